/*
 * Screens connections before login as the anti-bot module and refuses them with a whitelist-kick
 * result and a configured message. Checks run in order: lock mode, addresses already marked as
 * bots, a rejoin delay after quitting, a per-address reconnect delay, then a global limit of one
 * admitted connection per connectionDelay. onPlayerQuit feeds quitTimes. Each throttled or
 * admitted attempt goes through recordLoginAttempt, which tracks names per address and blocks an
 * address once too many distinct names appear within nameWindow. Both handlers are synchronized,
 * so the three collections are only touched under this instance's lock.
 */
package me.ralrira.pac.module.checks.misc;

import java.util.ArrayList;
import java.util.HashMap;

import me.ralrira.pac.Main;
import me.ralrira.pac.configuration.ConfigMem;
import me.ralrira.pac.module.HackType;
import me.ralrira.pac.module.ModulePAC;

import org.bukkit.event.player.AsyncPlayerPreLoginEvent;
import org.bukkit.event.player.AsyncPlayerPreLoginEvent.Result;
import org.bukkit.event.player.PlayerQuitEvent;

public class Login extends ModulePAC {
   /**
    * Addresses marked as bots. Only recordLoginAttempt adds to this list and nothing here removes
    * entries, so a block lasts as long as this instance.
    */
   private ArrayList blockedAddresses = new ArrayList();
   /**
    * Maps a host address to the millisecond time of its latest quit; the entry is removed once a
    * rejoin after the delay is let through.
    */
   private HashMap quitTimes = new HashMap();
   /**
    * Maps a host address to its LoginInfo; the whole map is cleared when an admitted connection
    * finds more than 20000 entries.
    */
   private HashMap loginInfos = new HashMap();
   /**
    * Time of the last connection admitted by the global limit; the starting value of zero lets the
    * first connection through.
    */
   private long lastCleanup = 0L;
   public static boolean bypassFlag;
   /**
    * Built once in the static block; lockMode is compared against it.
    */
   private static final String hiddenString;
   public static int stopFlag;

   public Login() {
      super(HackType.ANTI_BOT);
   }

   @Override
   public synchronized void onPreLogin(AsyncPlayerPreLoginEvent event) {
      boolean bypass = bypassFlag;
      int stop = stopFlag;
      // With both flags clear, the method returns at once when anti-bot is off, letting the login
      // proceed.
      boolean enabled = ConfigMem.antiBotEnabled;

      // Refuse everyone while the configured mode matches and the plugin is not unlocked
      if (stop != 0) {
         if (!bypass && !enabled) {
            enabled = ConfigMem.lockMode.equals(hiddenString);
         }

         if (!enabled) {
            return;
         }
      } else if (bypass) {
         if (enabled) {
            event.disallow(Result.KICK_WHITELIST, ConfigMem.lockMessage);
         }
      } else {
         if (!enabled) {
            return;
         }

         if (!Main.unlocked && ConfigMem.lockMode.equals(hiddenString)) {
            event.disallow(Result.KICK_WHITELIST, ConfigMem.lockMessage);
            return;
         }
      }

      long delay = ConfigMem.connectionDelay;
      String hostAddress = event.getAddress().getHostAddress();
      String name = event.getName();

      // Addresses flagged as bots
      int result = this.blockedAddresses.contains(hostAddress) ? 1 : 0;
      boolean lookupQuit = !bypass;
      // An address already marked as a bot is refused only while blockBots is on.
      if (!bypass && result != 0) {
         result = ConfigMem.blockBots ? 1 : 0;
         if (stop != 0) {
            lookupQuit = false;
         } else if (result != 0) {
            event.disallow(Result.KICK_WHITELIST, ConfigMem.blockedMessage);
            return;
         }
      }

      if (lookupQuit) {
         result = this.quitTimes.containsKey(hostAddress) ? 1 : 0;
      }

      // Rejoining too soon after quitting
      boolean lookupInfos = !bypass;
      if (!bypass && result != 0) {
         result = ConfigMem.rejoinDelayEnabled ? 1 : 0;
         if (stop != 0) {
            lookupInfos = false;
         } else if (result != 0) {
            Long quitTime = (Long)this.quitTimes.get(hostAddress);
            // Example: quit at 10000 with rejoinDelay 5000. A login at 12000 is refused because
            // 15000 > 12000; one at 16000 passes and clears the entry.
            if (quitTime + ConfigMem.rejoinDelay > System.currentTimeMillis()) {
               event.disallow(Result.KICK_WHITELIST, ConfigMem.rejoinMessage);
               return;
            }

            this.quitTimes.remove(hostAddress);
         }
      }

      if (lookupInfos) {
         result = this.loginInfos.containsKey(hostAddress) ? 1 : 0;
      }

      // Reconnecting from the same address within the delay
      boolean checkGlobal = !bypass;
      if (!bypass && result != 0) {
         // The result is positive when the address was last seen less than delay ago. The refused
         // attempt is recorded, which refreshes lastSeen, so each retry restarts the wait.
         result = Long.compare(((LoginInfo)this.loginInfos.get(hostAddress)).lastSeen + delay, System.currentTimeMillis());
         if (stop != 0) {
            checkGlobal = false;
         } else if (result > 0) {
            event.disallow(Result.KICK_WHITELIST, ConfigMem.throttleMessage);
            this.recordLoginAttempt(hostAddress, name);
            return;
         }
      }

      // Only one new connection per delay across all addresses
      if (checkGlobal) {
         // Example: delay 1000, last admission at 5000. A newcomer at 5500 compares 6000 with
         // 5500, gets 1 and is refused at the end; one at 6500 gets -1 and is admitted.
         result = Long.compare(this.lastCleanup + delay, System.currentTimeMillis());
      }

      if (result < 0) {
         this.lastCleanup = System.currentTimeMillis();
         this.recordLoginAttempt(hostAddress, name);
         // An admitted connection returns after being recorded. If the map has grown past 20000
         // entries, it is emptied first, which also drops the entry just recorded.
         if (stop == 0 && !bypass && this.loginInfos.size() <= 20000) {
            return;
         }

         this.loginInfos.clear();
         if (stop != 0) {
            this.recordLoginAttempt(hostAddress, name);
            return;
         }

         if (!bypass) {
            return;
         }
      }

      // Reached when the global delay has not yet passed; the refused attempt still counts toward
      // the address's names.
      event.disallow(Result.KICK_WHITELIST, ConfigMem.throttleMessage);
      this.recordLoginAttempt(hostAddress, name);
   }

   @Override
   public synchronized void onPlayerQuit(PlayerQuitEvent event) {
      // Keyed by host address, the same way as the pre-login checks, so a later login from this
      // address finds this time.
      this.quitTimes.put(event.getPlayer().getAddress().getAddress().getHostAddress(), System.currentTimeMillis());
   }

   /**
    * For an unknown address, starts a LoginInfo holding this name, with both times set to now. For
    * a known address, refreshes lastSeen and, only if the name is new, adds it and checks the name
    * window.
    */
   private void recordLoginAttempt(String address, String name) {
      if (!this.loginInfos.containsKey(address)) {
         LoginInfo info = new LoginInfo(this);
         info.lastSeen = System.currentTimeMillis();
         info.firstAttempt = info.lastSeen;
         info.playerNames.add(name);
         this.loginInfos.put(address, info);
      } else {
         // Update last seen
         ((LoginInfo)this.loginInfos.get(address)).lastSeen = System.currentTimeMillis();

         // If player already recorded
         if (((LoginInfo)this.loginInfos.get(address)).playerNames.contains(name)) {
            return;
         }

         // First login attempt
         if (((LoginInfo)this.loginInfos.get(address)).playerNames.size() == 0) {
            ((LoginInfo)this.loginInfos.get(address)).firstAttempt = System.currentTimeMillis();
         }

         // Store name
         ((LoginInfo)this.loginInfos.get(address)).playerNames.add(name);

         // Bot detection
         if (((LoginInfo)this.loginInfos.get(address)).firstAttempt + ConfigMem.nameWindow > System.currentTimeMillis()) {
            // Example: maxNames 3, nameWindow 10000, with names at 0, 2000 and 4000 ms. The third
            // name arrives inside the window with 3 names, so the address's info is dropped and
            // the address is blocked when blockBots is on.
            if (((LoginInfo)this.loginInfos.get(address)).playerNames.size() >= ConfigMem.maxNames && ConfigMem.blockBots) {
               this.loginInfos.remove(address);
               this.blockedAddresses.add(address);
            }
            // Inside the window the method ends here; once the window has expired, the names
            // restart with just this one and a new firstAttempt.
            return;
         }

         // Reset main tracker
         ((LoginInfo)this.loginInfos.get(address)).playerNames.clear();
         ((LoginInfo)this.loginInfos.get(address)).firstAttempt = System.currentTimeMillis();
         ((LoginInfo)this.loginInfos.get(address)).playerNames.add(name);
      }
   }

   static {
      // hiddenString is made by XOR-ing each character with a key chosen by its position modulo 7,
      // then interned.
      char[] chars = "".toCharArray();

      for(int index = 0; index < chars.length; ++index) {
         int key;
         switch(index % 7) {
         case 0:
            key = 3;
            break;
         case 1:
            key = 20;
            break;
         case 2:
            key = 38;
            break;
         case 3:
            key = 114;
            break;
         case 4:
            key = 12;
            break;
         case 5:
            key = 120;
            break;
         default:
            key = 54;
         }

         chars[index] = (char)(chars[index] ^ key);
      }

      hiddenString = (new String(chars)).intern();
   }

   /**
    * Per-address record: lastSeen is refreshed on every recorded attempt, firstAttempt opens the
    * name window, and playerNames holds the distinct names seen in that window.
    */
   private static class LoginInfo {
      long lastSeen;
      long firstAttempt;
      ArrayList playerNames;
      final Login owner;

      private LoginInfo(Login login) {
         this.owner = login;
         this.lastSeen = 0L;
         this.firstAttempt = 0L;
         this.playerNames = new ArrayList();
      }
   }
}
