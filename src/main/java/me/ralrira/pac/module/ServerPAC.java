/*
 * Holds server tick-rate figures, with tps starting at the standard 20.
 */
package me.ralrira.pac.module;

public class ServerPAC {
    public double tps = 20.0;
    public double ticks = 0.0;
    public long lastTime = 0L;

    public double getTps() {
        return this.tps;
    }
}
