package me.ralrira.pac.module.checks.misc;

import java.util.ArrayList;

class Login$LoginInfo {
   long lastSeen;
   long firstAttempt;
   ArrayList playerNames;
   final Login owner;

   private Login$LoginInfo(Login login) {
      this.owner = login;
      this.lastSeen = 0L;
      this.firstAttempt = 0L;
      this.playerNames = new ArrayList();
   }

   Login$LoginInfo(Login login, Login$1 marker) {
      this(login);
   }
}
