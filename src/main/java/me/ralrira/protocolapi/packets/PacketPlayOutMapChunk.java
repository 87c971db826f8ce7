/*
 * Pulls chunk X and Z coordinates from the raw packet at construction, and the getters return
 * them.
 */
package me.ralrira.protocolapi.packets;

import me.ralrira.protocolapi.Reflection;

public class PacketPlayOutMapChunk
  extends Packet
{
  /**
   * Package-private fields; both stay 0 when a reflective read in the constructor throws.
   */
  int chunkX;
  int chunkZ;
  
  public PacketPlayOutMapChunk(Object nmsPacket)
  {
    super(nmsPacket);
    try
    {
      this.chunkX = ((Integer)Reflection.getFieldValue(nmsPacket, "")).intValue();
      this.chunkZ = ((Integer)Reflection.getFieldValue(nmsPacket, "")).intValue();
    }
    catch (Exception e)
    {
      e.printStackTrace();
    }
  }
  
  public int getChunkX()
  {
    return this.chunkX;
  }
  
  public int getChunkZ()
  {
    return this.chunkZ;
  }
}
