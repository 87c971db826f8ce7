/*
 * Keeps each player's PlayerPAC current. It counts arm-swing and movement packets and seeds move
 * history with copies of the current position, on join or through fillMoveHistory. On each move or
 * teleport it stores a MovementData snapshot and appends a MoveTick. While flagActive is false,
 * the move and teleport handlers trim the history to five entries. onPlayerMove also rewrites the
 * shared ModulePAC.flagActive and moveCounter from Packet.initialized and Packet.ready, and those
 * values change how PlayerList and PlayerPAC act on later calls.
 */
package me.ralrira.pac.module;

import java.util.Iterator;

import me.ralrira.pac.misc.MoveTick;
import me.ralrira.pac.misc.MovementData;
import me.ralrira.protocolapi.events.PACReceivedPacketEvent;
import me.ralrira.protocolapi.packets.Packet;
import me.ralrira.protocolapi.packets.PacketPlayInArmAnimation;
import me.ralrira.protocolapi.packets.PacketPlayInFlying;
import me.ralrira.protocolapi.packets.PacketPlayInLook;
import me.ralrira.protocolapi.packets.PacketPlayInPosition;
import me.ralrira.protocolapi.packets.PacketPlayInPositionLook;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.block.BlockFace;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerMoveEvent;
import org.bukkit.event.player.PlayerTeleportEvent;

public class PlayerManager
implements Listener {
    /**
     * Arm-animation packets bump armSwings and return. Each of the four movement packet types
     * breaks out of block5 to the movePackets increment. Any other packet returns without touching
     * state.
     */
    @EventHandler
    public void onPacketReceived(PACReceivedPacketEvent e) {
        block5: {
            block4: {
                if (!(e.getPacket() instanceof PacketPlayInArmAnimation)) break block4;
                PlayerList.getPlayerPAC(e.getPlayer()).armSwings++;
                return;
            }
            try {
                if (e.getPacket() instanceof PacketPlayInFlying) break block5;
                if (e.getPacket() instanceof PacketPlayInPosition) break block5;
                if (e.getPacket() instanceof PacketPlayInLook) break block5;
                if (!(e.getPacket() instanceof PacketPlayInPositionLook)) {
                    return;
                }
            } catch (RuntimeException runtimeException) {
                throw runtimeException;
            }
        }
        PlayerList.getPlayerPAC(e.getPlayer()).movePackets++;
    }

    @EventHandler
    public void onPlayerJoin(PlayerJoinEvent e) {
        // The lookup creates the record on first join. The loop then adds five identical MoveTicks
        // at the join position, so the history starts with five entries.
        PlayerPAC playerPAC = PlayerList.getPlayerPAC(e.getPlayer());
        int n = 0;
        try {
            while (n < 5) {
                playerPAC.moveHistory.add(new MoveTick(e.getPlayer().getLocation().getX(), e.getPlayer().getLocation().getY(), e.getPlayer().getLocation().getZ(), e.getPlayer().getLocation().getYaw(), e.getPlayer().getLocation().getPitch(), e.getPlayer().getLocation().getWorld()));
                ++n;
            }
        } catch (RuntimeException runtimeException) {
            throw runtimeException;
        }
    }

    /**
     * Seeds history for every online player. When flagActive is false, the inner loop runs until i
     * reaches 5 and then moves to the next player, adding five entries each. When it is true, the
     * do-while condition fails after one pass, so each player gets one entry.
     */
    public void fillMoveHistory() {
        // Read once before the loop, so a change made during the run is not seen.
        boolean flagActive = ModulePAC.flagActive;
        Iterator iterator = Bukkit.getOnlinePlayers().iterator();
        block3: while (iterator.hasNext()) {
            Player player = (Player)iterator.next();
            PlayerPAC playerPAC = PlayerList.getPlayerPAC(player);
            int i = 0;
            do {
                try {
                    if (i >= 5) {
                        if (flagActive) {
                            return;
                        }
                        continue block3;
                    }
                    playerPAC.moveHistory.add(new MoveTick(player.getLocation().getX(), player.getLocation().getY(), player.getLocation().getZ(), player.getLocation().getYaw(), player.getLocation().getPitch(), player.getLocation().getWorld()));
                    ++i;
                } catch (RuntimeException runtimeException) {
                    throw runtimeException;
                }
            } while (!flagActive);
        }
    }

    /**
     * LOWEST priority makes this run before other listeners of the same event, so the snapshot is
     * in place when they fire.
     */
    @EventHandler(priority=EventPriority.LOWEST)
    public void onPlayerMove(PlayerMoveEvent e) {
        PlayerPAC playerPAC = PlayerList.getPlayerPAC(e.getPlayer());
        int moveCounter = ModulePAC.moveCounter;
        MovementData movementData = new MovementData();
        movementData.y = e.getTo().getY();
        // Y is zeroed in both locations so that distance is purely horizontal: moving from (0, 64,
        // 0) to (3, 70, 4) gives 5, while the real height is kept in movementData.y.
        movementData.to = new Location(e.getTo().getWorld(), e.getTo().getX(), 0.0, e.getTo().getZ(), e.getTo().getYaw(), e.getTo().getPitch());
        boolean flagActive = ModulePAC.flagActive;
        // The from location is built in the destination's world because Location.distance throws
        // when the two worlds differ.
        movementData.from = new Location(e.getTo().getWorld(), e.getFrom().getX(), 0.0, e.getFrom().getZ(), e.getFrom().getYaw(), e.getFrom().getPitch());
        movementData.distance = movementData.to.distance(movementData.from);
        // Records the block types at the feet, below, above and two above the destination.
        movementData.blockType = e.getTo().getBlock().getType();
        movementData.belowType = e.getTo().getBlock().getRelative(BlockFace.DOWN).getType();
        movementData.aboveType = e.getTo().getBlock().getRelative(BlockFace.UP).getType();
        movementData.headType = e.getTo().getBlock().getRelative(BlockFace.UP).getRelative(BlockFace.UP).getType();
        try {
            playerPAC.movementData = movementData;
            // ArrayList.add returns true, so bl2 starts as 1.
            int bl2 = playerPAC.moveHistory.add(new MoveTick(e.getTo().getX(), e.getTo().getY(), e.getTo().getZ(), e.getTo().getYaw(), e.getTo().getPitch(), e.getTo().getWorld())) ? 1 : 0;
            // When moveCounter is 0, the oldest tick is dropped once the history exceeds five, and
            // flagActive is flipped whenever Packet.initialized is set.
            if (moveCounter == 0) {
                if (!flagActive && playerPAC.moveHistory.size() > 5) {
                    playerPAC.moveHistory.remove(0);
                }
                bl2 = Packet.initialized ? 1 : 0;
                if (bl2 != 0) {
                    ModulePAC.flagActive = !flagActive;
                }
            } else {
                // Because bl2 is still 1 from add, this branch sets flagActive to false whenever
                // moveCounter is non-zero.
                ModulePAC.flagActive = bl2 == 0;
            }
            // The counter grows only while Packet.ready is set. The local copy is written back so
            // the other classes see the new value.
            if (Packet.ready) {
                ++moveCounter;
                ModulePAC.moveCounter = moveCounter;
            }
        } catch (RuntimeException runtimeException) {
            throw runtimeException;
        }
    }

    /**
     * Builds the same snapshot as onPlayerMove, but distance is set to 0 rather than measured, so
     * readers of movementData see no horizontal travel for a teleport. It does not touch
     * moveCounter or flagActive.
     */
    @EventHandler
    public void onPlayerTeleport(PlayerTeleportEvent e) {
        PlayerPAC playerPAC = PlayerList.getPlayerPAC(e.getPlayer());
        MovementData movementData = new MovementData();
        movementData.y = e.getTo().getY();
        movementData.to = new Location(e.getTo().getWorld(), e.getTo().getX(), 0.0, e.getTo().getZ(), e.getTo().getYaw(), e.getTo().getPitch());
        movementData.from = new Location(e.getTo().getWorld(), e.getFrom().getX(), 0.0, e.getFrom().getZ(), e.getFrom().getYaw(), e.getFrom().getPitch());
        boolean flagActive = ModulePAC.flagActive;
        movementData.distance = 0.0;
        movementData.blockType = e.getTo().getBlock().getType();
        movementData.belowType = e.getTo().getBlock().getRelative(BlockFace.DOWN).getType();
        try {
            movementData.aboveType = e.getTo().getBlock().getRelative(BlockFace.UP).getType();
            movementData.headType = e.getTo().getBlock().getRelative(BlockFace.UP).getRelative(BlockFace.UP).getType();
            playerPAC.movementData = movementData;
            playerPAC.moveHistory.add(new MoveTick(e.getTo().getX(), e.getTo().getY(), e.getTo().getZ(), e.getTo().getYaw(), e.getTo().getPitch(), e.getTo().getWorld()));
            // Trims the oldest tick only when flagActive is false and the history holds more than
            // five entries.
            if (flagActive) return;
            if (playerPAC.moveHistory.size() <= 5) return;
            playerPAC.moveHistory.remove(0);
            return;
        } catch (RuntimeException runtimeException) {
            throw runtimeException;
        }
    }
}
