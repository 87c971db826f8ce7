/*
 * Extracts an entity id and the list of watchable objects from the raw packet at construction,
 * using field names from FieldNames.
 */
package me.ralrira.protocolapi.packets;

import java.util.List;

import me.ralrira.protocolapi.FieldNames;
import me.ralrira.protocolapi.Reflection;

public class PacketPlayOutEntityMetadata
  extends Packet
{
  private int entityId;
  private List watchableObjects;
  
  public PacketPlayOutEntityMetadata(Object nmsPacket)
  {
    super(nmsPacket);
    try
    {
      this.entityId = ((Integer)Reflection.getFieldValue(nmsPacket, FieldNames.METADATA_ENTITY_ID
        .getFieldName())).intValue();
      // The list reference is stored as returned, so getWatchableObjects hands out that same
      // instance.
      this.watchableObjects = ((List)Reflection.getFieldValue(nmsPacket, FieldNames.WATCHABLE_OBJECT.getFieldName()));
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
  
  public List getWatchableObjects()
  {
    return this.watchableObjects;
  }
}
