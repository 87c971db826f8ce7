/*
 * Schedules three repeating Bukkit tasks when constructed. An async task every 20 ticks copies
 * each PlayerPAC's arm-swing and move-packet counts into its per-second fields, zeroes the counts,
 * then calls onStart on every module. A second async task calls onStop on every module each tick.
 * A main-thread task each tick counts ticks in Main.tpsCounter, recomputes tps once 20 ticks have
 * passed, and then calls onReset on every module.
 */
package me.ralrira.pac.module.checks;

import java.util.Iterator;

import me.ralrira.pac.Main;
import me.ralrira.pac.module.ModulePAC;
import me.ralrira.pac.module.PlayerList;
import me.ralrira.pac.module.PlayerPAC;

import org.bukkit.Bukkit;

public class AsyncThreads {
   public static int skipFlag;
   public static int breakFlag;

   public AsyncThreads() {
      this.scheduleTasks();
   }

   private void scheduleTasks() {
      // Once per second: roll the per-player counters over, then notify the modules
      Bukkit.getScheduler().runTaskTimerAsynchronously(Main.getInstance(), () -> {
         // The flag is read once per run; when it is nonzero, each of the two loops below stops
         // after its first element.
         int flag = breakFlag;
         Iterator iterator = PlayerList.players.iterator();

         while(true) {
            if (iterator.hasNext()) {
               PlayerPAC pac = (PlayerPAC)iterator.next();
               // Swings counted over the last second become the click rate, and zeroing them
               // starts the next one-second window.
               pac.clicksPerSecond = pac.armSwings;
               pac.armSwings = 0;
               pac.movementPacketRate = pac.movePackets;
               pac.movePackets = 0;
               if (flag != 0) {
                  break;
               }

               continue;
            }

            iterator = Main.moduleManager.modules.iterator();
            break;
         }

         while(iterator.hasNext()) {
            ((ModulePAC)iterator.next()).onStart();
            if (flag != 0) {
               break;
            }
         }

      }, 20L, 20L);
      // Runs every tick off the main thread, alongside the synchronous task scheduled below.
      Bukkit.getScheduler().runTaskTimerAsynchronously(Main.getInstance(), () -> {
         Iterator iterator = Main.moduleManager.modules.iterator();

         while(iterator.hasNext()) {
            ModulePAC module = (ModulePAC)iterator.next();
            module.onStop();
         }

      }, 1L, 1L);
      // Every tick: measure the TPS over 20 ticks, then tick the modules
      Bukkit.getScheduler().runTaskTimer(Main.getInstance(), () -> {
         int skip = skipFlag;
         int stop = breakFlag;

         update: {
            double elapsed;
            measure: {
               int compare;
               check: {
                  start: {
                     compare = Long.compare(Main.tpsCounter.lastTime, 0L);
                     if (stop != 0 || skip != 0) {
                        break check;
                     }

                     // A lastTime of zero means no window has started yet, so the first tick
                     // stamps the window's start time.
                     if (compare != 0) {
                        break start;
                     }

                     Main.tpsCounter.lastTime = System.currentTimeMillis();
                  }

                  Main.tpsCounter.ticks += 1.0D;
                  elapsed = Main.tpsCounter.ticks;
                  if (skip != 0) {
                     break measure;
                  }

                  // A window closes at 20 counted ticks; below that, the TPS update is skipped but
                  // modules are still reset.
                  compare = elapsed > 20.0D ? 1 : (elapsed == 20.0D ? 0 : -1);
               }

               if (compare < 0) {
                  break update;
               }

               elapsed = System.currentTimeMillis() - Main.tpsCounter.lastTime;
            }

            // elapsed is in milliseconds here. Example: 20 ticks over 1000 ms gives 20 / 1.0 =
            // 20.0 TPS, and over 1250 ms gives 20 / 1.25 = 16.0.
            Main.tpsCounter.tps = 20.0D / (elapsed / 1000.0D);
            // Restarting the window here makes each TPS value cover exactly 20 ticks.
            Main.tpsCounter.ticks = 0.0D;
            Main.tpsCounter.lastTime = System.currentTimeMillis();
         }

         Iterator iterator = Main.moduleManager.modules.iterator();

         while(iterator.hasNext()) {
            ModulePAC module = (ModulePAC)iterator.next();
            module.onReset();
            if (skip != 0) {
               break;
            }
         }

      }, 1L, 1L);
   }
}
