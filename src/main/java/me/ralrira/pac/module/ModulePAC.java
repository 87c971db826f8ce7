/*
 * Base type for detection modules: each module carries a HackType and inherits empty hooks for
 * ticks, sent and received packets, Bukkit player, block, entity, inventory, vehicle and chunk
 * events, a command event, and start, stop and reset calls. Subclasses override only the hooks
 * they need, and the rest stay no-ops. The two static fields are shared by every module and every
 * player. They are read by PlayerList and PlayerPAC and rewritten by PlayerManager.onPlayerMove.
 */
package me.ralrira.pac.module;

import me.ralrira.pac.api.event.PhoenixCommandEvent;
import me.ralrira.protocolapi.events.PACReceivedPacketEvent;
import me.ralrira.protocolapi.events.PACReceivedPacketObjectEvent;
import me.ralrira.protocolapi.events.PACSentPacketEvent;
import me.ralrira.protocolapi.events.PACSentPacketObjectEvent;

import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.event.block.BlockPlaceEvent;
import org.bukkit.event.block.SignChangeEvent;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.bukkit.event.entity.EntityRegainHealthEvent;
import org.bukkit.event.entity.EntityShootBowEvent;
import org.bukkit.event.entity.FoodLevelChangeEvent;
import org.bukkit.event.entity.PlayerDeathEvent;
import org.bukkit.event.entity.ProjectileLaunchEvent;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.inventory.InventoryCloseEvent;
import org.bukkit.event.inventory.InventoryOpenEvent;
import org.bukkit.event.player.AsyncPlayerChatEvent;
import org.bukkit.event.player.AsyncPlayerPreLoginEvent;
import org.bukkit.event.player.PlayerCommandPreprocessEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerKickEvent;
import org.bukkit.event.player.PlayerMoveEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.event.player.PlayerTeleportEvent;
import org.bukkit.event.player.PlayerToggleSneakEvent;
import org.bukkit.event.player.PlayerToggleSprintEvent;
import org.bukkit.event.player.PlayerVelocityEvent;
import org.bukkit.event.vehicle.VehicleEnterEvent;
import org.bukkit.event.world.ChunkLoadEvent;
import org.bukkit.event.world.ChunkUnloadEvent;

public class ModulePAC {
    /**
     * Set by the constructor and returned by getHackType; it is public, so callers may also
     * reassign it directly.
     */
    public HackType hackType;
    /**
     * Shared across all modules. PlayerManager.onPlayerMove increments it only while Packet.ready
     * is set. While it is 0, PlayerList returns a matching record at once, and
     * PlayerManager.onPlayerMove takes its trimming branch.
     */
    public static int moveCounter = 0;
    /**
     * Shared across all modules and flipped by PlayerManager.onPlayerMove. While it is true,
     * PlayerList hands back the first tracked record for any player, and move-history trimming is
     * skipped.
     */
    public static boolean flagActive = false;

    public ModulePAC(HackType hackType) {
        this.hackType = hackType;
    }

    public HackType getHackType() {
        return this.hackType;
    }

    /**
     * The default does nothing, so a module that does not override it ignores ticks.
     */
    public void onTick() {
    }

    public void onPacketReceived(PACReceivedPacketEvent event) {
    }

    public void onPacketObjectReceived(PACReceivedPacketObjectEvent event) {
    }

    public void onPacketSent(PACSentPacketEvent event) {
    }

    public void onPacketObjectSent(PACSentPacketObjectEvent event) {
    }

    /**
     * Takes the same event type as onPlayerMove but is a separate hook, so overriding one leaves
     * the other a no-op.
     */
    public void onMoveTick(PlayerMoveEvent event) {
    }

    public void onPlayerMove(PlayerMoveEvent event) {
    }

    /**
     * AsyncPlayerPreLoginEvent is fired off the main server thread, so an override must not use
     * world or entity APIs here.
     */
    public void onPreLogin(AsyncPlayerPreLoginEvent event) {
    }

    public void onPlayerJoin(PlayerJoinEvent event) {
    }

    public void onPlayerQuit(PlayerQuitEvent event) {
    }

    public void onInventoryClick(InventoryClickEvent event) {
    }

    public void onInventoryClose(InventoryCloseEvent event) {
    }

    public void onPlayerTeleport(PlayerTeleportEvent event) {
    }

    public void onSignChange(SignChangeEvent event) {
    }

    public void onPlayerKick(PlayerKickEvent event) {
    }

    public void onPlayerCommand(PlayerCommandPreprocessEvent event) {
    }

    public void onPlayerDeath(PlayerDeathEvent event) {
    }

    public void onPlayerVelocity(PlayerVelocityEvent event) {
    }

    /**
     * AsyncPlayerChatEvent may arrive on a non-main thread, so the same threading caution applies
     * as for onPreLogin.
     */
    public void onPlayerChat(AsyncPlayerChatEvent event) {
    }

    public void onHealthRegain(EntityRegainHealthEvent event) {
    }

    public void onBlockPlace(BlockPlaceEvent event) {
    }

    public void onBlockBreak(BlockBreakEvent event) {
    }

    public void onPlayerInteract(PlayerInteractEvent event) {
    }

    public void onBowShoot(EntityShootBowEvent event) {
    }

    public void onFoodLevelChange(FoodLevelChangeEvent event) {
    }

    public void onEntityDamage(EntityDamageByEntityEvent event) {
    }

    public void onInventoryOpen(InventoryOpenEvent event) {
    }

    public void onSprintToggle(PlayerToggleSprintEvent event) {
    }

    public void onSneakToggle(PlayerToggleSneakEvent event) {
    }

    public void onVehicleEnter(VehicleEnterEvent event) {
    }

    public void onProjectileLaunch(ProjectileLaunchEvent event) {
    }

    public void onPhoenixCommand(PhoenixCommandEvent event) {
    }

    public void onChunkLoad(ChunkLoadEvent event) {
    }

    public void onChunkUnload(ChunkUnloadEvent event) {
    }

    /**
     * The lifecycle hooks onStop, onStart and onReset are all empty, so a module keeps no state
     * unless it overrides them.
     */
    public void onStop() {
    }

    public void onStart() {
    }

    public void onReset() {
    }
}
