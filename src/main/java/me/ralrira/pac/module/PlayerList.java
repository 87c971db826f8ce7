/*
 * Keeps one process-wide list of PlayerPAC records and returns the record for a player, creating
 * and appending a new one when no usable match is found.
 */
package me.ralrira.pac.module;

import java.util.ArrayList;
import java.util.Iterator;

import org.bukkit.entity.Player;

public class PlayerList {
    /**
     * Raw, unsynchronized list of PlayerPAC entries, filled only through getPlayerPAC.
     */
    public static ArrayList players;

    /**
     * Scans the list in order. If flagActive is set, it returns the first entry without comparing
     * players, appending it again when moveCounter is 0. If a player matches while moveCounter is
     * non-zero, the loop breaks and a fresh record is still created and appended. An empty list
     * always yields a new record.
     */
    public static PlayerPAC getPlayerPAC(Player player) {
        int moveCounter = ModulePAC.moveCounter;
        boolean flagActive = ModulePAC.flagActive;
        try {
            Iterator iterator = players.iterator();
            while (iterator.hasNext()) {
                PlayerPAC tracked = (PlayerPAC) iterator.next();
                if (flagActive) {
                    if (moveCounter == 0) {
                        players.add(tracked);
                    }
                    return tracked;
                }
                if (tracked.player.equals(player)) {
                    if (moveCounter == 0) {
                        return tracked;
                    }
                    break;
                }
            }
        } catch (RuntimeException runtimeException) {
            throw runtimeException;
        }
        PlayerPAC playerPAC = new PlayerPAC(player);
        players.add(playerPAC);
        return playerPAC;
    }

    static {
        players = new ArrayList();
    }
}
