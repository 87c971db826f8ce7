/*
 * Copies an entity id and an item stack out of the raw packet at construction, looking up the
 * field names through FieldNames.
 */
package me.ralrira.protocolapi.packets;

import me.ralrira.protocolapi.FieldNames;
import me.ralrira.protocolapi.Reflection;

public class PacketPlayOutEntityEquipment
  extends Packet
{
  private int entityId;
  private Object itemStack;
  
  public PacketPlayOutEntityEquipment(Object nmsPacket)
  {
    super(nmsPacket);
    try
    {
      this.entityId = ((Integer)Reflection.getFieldValue(nmsPacket, FieldNames.ENTITY_ID
        .getFieldName())).intValue();
      
      // Stays untyped; if the id read above throws, this line never runs and itemStack remains
      // null.
      this.itemStack = Reflection.getFieldValue(nmsPacket, FieldNames.ITEMSTACK
        .getFieldName());
    }
    catch (Exception e)
    {
      e.printStackTrace();
    }
  }
  
  public int getEntityId()
  {
    return this.entityId;
  }
  
  public Object getItemStack()
  {
    return this.itemStack;
  }
}
