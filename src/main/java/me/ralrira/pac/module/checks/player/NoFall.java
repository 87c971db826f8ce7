/*
 * Replaces the onGround flag in incoming movement packets with the server's own ground test, so a
 * client cannot claim to be on the ground to avoid fall damage. For packets that carry
 * coordinates, the location tested comes from the packet; otherwise it is the player's current
 * server location. The modified packet object is then written back to the event.
 */
package me.ralrira.pac.module.checks.player;

import me.ralrira.pac.misc.MovementUtil;
import me.ralrira.pac.module.HackType;
import me.ralrira.pac.module.ModulePAC;
import me.ralrira.pac.module.PlayerList;
import me.ralrira.protocolapi.FieldNames;
import me.ralrira.protocolapi.Reflection;
import me.ralrira.protocolapi.events.PACReceivedPacketEvent;
import me.ralrira.protocolapi.packets.PacketPlayInFlying;
import me.ralrira.protocolapi.packets.PacketPlayInLook;
import me.ralrira.protocolapi.packets.PacketPlayInPosition;
import me.ralrira.protocolapi.packets.PacketPlayInPositionLook;

import org.bukkit.Location;

public class NoFall extends ModulePAC {

    public NoFall() {
        super(HackType.NO_FALL);
    }

    @Override
    public void onPacketReceived(PACReceivedPacketEvent event) {
        if (!HackType.NO_FALL.isEnabled())
            return;

        PlayerList.getPlayerPAC(event.getPlayer());

        // Only the four movement packet kinds continue past this point; any other packet returns
        // untouched.
        Object packetObject;
        if (event.getPacket() instanceof PacketPlayInFlying)
            packetObject = event.getPacketObject();
        else if (event.getPacket() instanceof PacketPlayInPosition)
            packetObject = event.getPacketObject();
        else if (event.getPacket() instanceof PacketPlayInLook)
            packetObject = event.getPacketObject();
        else if (event.getPacket() instanceof PacketPlayInPositionLook)
            packetObject = event.getPacketObject();
        else return;

        // Flying and look-only packets carry no coordinates, so the player's current location is
        // used for them. Position packets build a location from their own coordinates instead.
        Location loc = event.getPlayer().getLocation();
        if (event.getPacket() instanceof PacketPlayInPosition) {
            PacketPlayInPosition position = (PacketPlayInPosition) event.getPacket();
            loc = new Location(event.getPlayer().getWorld(), position.getX(), position.getY(), position.getZ());
        } else if (event.getPacket() instanceof PacketPlayInPositionLook) {
            PacketPlayInPositionLook lookPacket = (PacketPlayInPositionLook) event.getPacket();
            loc = new Location(event.getPlayer().getWorld(), lookPacket.getX(), lookPacket.getY(), lookPacket.getZ(), lookPacket.getYaw(), lookPacket.getPitch());
        }
        boolean onGround = MovementUtil.isOnGround(loc);

        // Overwrite the client's onGround flag with the server-side ground check
        if (event.getPacket() instanceof PacketPlayInFlying)
            Reflection.setField(packetObject, FieldNames.POS_ONGROUND.getFieldName(), onGround);
        else
            Reflection.setSuperclassField(packetObject, FieldNames.POS_ONGROUND.getFieldName(), onGround);
        event.setPacketObject(packetObject);
    }


}
