/*
 * Snapshots a position and facing from the raw packet at construction: three doubles for
 * coordinates and two floats for yaw and pitch.
 */
package me.ralrira.protocolapi.packets;

import me.ralrira.protocolapi.Reflection;

public class PacketPlayOutPosition
  extends Packet
{
  private double x;
  private double y;
  private double z;
  private float yaw;
  private float pitch;
  
  public PacketPlayOutPosition(Object nmsPacket)
  {
    super(nmsPacket);
    try
    {
      // Reads run in the order x, y, z, yaw, pitch, so an exception at any step leaves that value
      // and every later one at 0.
      this.x = ((Double)Reflection.getFieldValue(nmsPacket, "")).doubleValue();
      this.y = ((Double)Reflection.getFieldValue(nmsPacket, "")).doubleValue();
      this.z = ((Double)Reflection.getFieldValue(nmsPacket, "")).doubleValue();
      // These are boxed Float casts, so a Double value here would throw ClassCastException.
      this.yaw = ((Float)Reflection.getFieldValue(nmsPacket, "")).floatValue();
      this.pitch = ((Float)Reflection.getFieldValue(nmsPacket, "")).floatValue();
    }
    catch (Exception e)
    {
      e.printStackTrace();
    }
  }
  
  public double getX()
  {
    return this.x;
  }
  
  public double getY()
  {
    return this.y;
  }
  
  public double getZ()
  {
    return this.z;
  }
  
  public float getYaw()
  {
    return this.yaw;
  }
  
  public float getPitch()
  {
    return this.pitch;
  }
}
