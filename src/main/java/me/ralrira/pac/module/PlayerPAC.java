/*
 * Mutable per-player state: counters, timestamps, flags, last position and velocity, a sample
 * list, a free-form data map, the latest MovementData and a MoveTick history. Listeners and
 * modules read and write these fields directly. speed is private, and setSpeed and addSpeed stamp
 * lastUpdate with the current time while reduceSpeed does not. The constructor also toggles the
 * shared Packet.initialized and Packet.ready flags according to the ModulePAC state.
 */
package me.ralrira.pac.module;

import java.util.ArrayList;
import java.util.HashMap;

import me.ralrira.pac.misc.MovementData;
import me.ralrira.protocolapi.packets.Packet;

import org.bukkit.Location;
import org.bukkit.entity.Player;
import org.bukkit.util.Vector;

public class PlayerPAC {
    public Player player;
    public boolean flagged = false;
    public ArrayList samples;
    public boolean inAir = false;
    public long startTime = 0L;
    public int airTicks = 0;
    public double fallDistance = 0.0;
    public long lastAttackTime = 0L;
    public int hitCount = 0;
    public int offGroundTicks = 0;
    public long lastPacketTime = 0L;
    public Location lastLocation = null;
    public double deltaX = 0.0;
    public double deltaZ = 0.0;
    public double deltaY = 0.0;
    public int jumpTicks = 0;
    public int sprintTicks = 0;
    public boolean sneaking = false;
    public boolean sprinting = false;
    public int teleportTicks = 0;
    public double horizontalSpeed = 0.0;
    public double verticalSpeed = 0.0;
    public boolean onGround = false;
    public double velocityY = 0.0;
    public long lastFlyTime = 0L;
    public long lastBlockTime = 0L;
    public long lastVelocityTime = 0L;
    public long lastLookTime = 0L;
    public int clicksPerSecond;
    public int armSwings;
    public int ticks;
    public int movePackets;
    public int movementPacketRate;
    public double lastDistance = 0.0;
    public long lastSneakTime = 0L;
    public String lastMessage = "";
    public double averageSpeed = 0.0;
    public Vector velocity = new Vector(0, 0, 0);
    public long lastKeepAlive = 0L;
    /**
     * Changed only through the speed methods below; lastUpdate records when it was last set or
     * added to.
     */
    private double speed = 0.0;
    private long lastUpdate = 0L;
    public long lastHitTime = 0L;
    public int maxViolations = 1;
    public boolean inVehicle;
    public long lastBowTime;
    /**
     * Holds {-1, -1} until real chunk coordinates are stored.
     */
    public int[] lastChunk;
    public HashMap data;
    public MovementData movementData;
    /**
     * Appended by PlayerManager and cut back to five entries there while flagActive is false.
     */
    public ArrayList moveHistory;

    public void setSpeed(double speed) {
        this.speed = speed;
        this.lastUpdate = System.currentTimeMillis();
    }

    public void addSpeed(double speedDelta) {
        this.speed += speedDelta;
        this.lastUpdate = System.currentTimeMillis();
    }

    /**
     * Leaves lastUpdate unchanged, so getLastUpdate still reports the last setSpeed or addSpeed
     * call.
     */
    public void reduceSpeed(double n) {
        this.speed-=n;
    }

    public long getLastUpdate() {
        return this.lastUpdate;
    }

    public double getSpeed() {
        return this.speed;
    }

    /**
     * With moveCounter 0 and flagActive false, it returns without touching Packet. With
     * moveCounter 0 and flagActive true, it inverts Packet.initialized and returns. With
     * moveCounter non-zero, it sets initialized to the opposite of flagActive and then inverts
     * Packet.ready.
     */
    public PlayerPAC(Player player) {
        boolean bl;
        int moveCounter = ModulePAC.moveCounter;
        this.samples = new ArrayList();
        this.inAir = false;
        boolean flagActive = ModulePAC.flagActive;
        this.lastHitTime = 0L;
        this.inVehicle = false;
        this.lastBowTime = 0L;
        this.lastChunk = new int[]{-1, -1};
        this.data = new HashMap();
        this.moveHistory = new ArrayList();
        this.player = player;
        bl = flagActive;
        try {
            if (moveCounter == 0) {
                if (!bl) return;
                bl = Packet.initialized;
            }
            Packet.initialized = !bl;
        } catch (RuntimeException runtimeException) {
            throw runtimeException;
        }
        try {
            if (moveCounter == 0) return;
            Packet.ready=!Packet.ready;
            return;
        } catch (RuntimeException runtimeException) {
            throw runtimeException;
        }
    }
}
