/*
 * Reads an entity id and an enum action from the raw packet at construction and exposes both as
 * ints.
 */
package me.ralrira.protocolapi.packets;

import me.ralrira.protocolapi.Reflection;

public class PacketPlayInUseEntity
  extends Packet
{
  private int entityId;
  private int action;
  
  public PacketPlayInUseEntity(Object nmsPacket)
  {
    super(nmsPacket);
    try
    {
      this.entityId = ((Integer)Reflection.getFieldValue(nmsPacket, "")).intValue();
      // The action is kept as the enum constant's ordinal, so its meaning depends on the order of
      // the constants.
      this.action = ((Enum)Reflection.getFieldValue(nmsPacket, actionFieldName)).ordinal();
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
  
  public int getAction()
  {
    return this.action;
  }
  
  private static final String actionFieldName = "".intern();
}
