/*
 * Routes each raw outgoing or incoming packet object for a player through a chain of Bukkit events
 * and returns true unless a listener cancelled it. Each direction first compares the object's
 * simple class name with strings from decodeString to choose a typed wrapper from the packets
 * package. It then fires a raw-object event, a typed event when a wrapper was built, and a
 * PlayerPacket event that wraps the object in the other API's Packet class. decodeString reads
 * from two static tables that the static initializer fills: decodeChar applies a first,
 * position-based XOR pass, decodeString applies its own keyed pass, and each result is cached.
 * Incoming handling also reads and writes static flags on Reflection and Packet, so one call can
 * change how later calls behave.
 */
package me.ralrira.protocolapi;

import me.ralrira.pac.api.event.PlayerPacketReceivedEvent;
import me.ralrira.pac.api.event.PlayerPacketSentEvent;
import me.ralrira.protocolapi.events.PACReceivedPacketEvent;
import me.ralrira.protocolapi.events.PACReceivedPacketObjectEvent;
import me.ralrira.protocolapi.events.PACSentPacketEvent;
import me.ralrira.protocolapi.events.PACSentPacketObjectEvent;
import me.ralrira.protocolapi.packets.Packet;
import me.ralrira.protocolapi.packets.PacketPlayInArmAnimation;
import me.ralrira.protocolapi.packets.PacketPlayInBlockDig;
import me.ralrira.protocolapi.packets.PacketPlayInChat;
import me.ralrira.protocolapi.packets.PacketPlayInClientCommand;
import me.ralrira.protocolapi.packets.PacketPlayInCloseWindow;
import me.ralrira.protocolapi.packets.PacketPlayInCustomPayload;
import me.ralrira.protocolapi.packets.PacketPlayInEntityAction;
import me.ralrira.protocolapi.packets.PacketPlayInFlying;
import me.ralrira.protocolapi.packets.PacketPlayInKeepAlive;
import me.ralrira.protocolapi.packets.PacketPlayInLook;
import me.ralrira.protocolapi.packets.PacketPlayInPosition;
import me.ralrira.protocolapi.packets.PacketPlayInPositionLook;
import me.ralrira.protocolapi.packets.PacketPlayInSettings;
import me.ralrira.protocolapi.packets.PacketPlayInTabComplete;
import me.ralrira.protocolapi.packets.PacketPlayInUseEntity;
import me.ralrira.protocolapi.packets.PacketPlayOutEntityEquipment;
import me.ralrira.protocolapi.packets.PacketPlayOutEntityMetadata;
import me.ralrira.protocolapi.packets.PacketPlayOutMapChunk;
import me.ralrira.protocolapi.packets.PacketPlayOutPosition;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;

/**
 * Has only static members, so its state lives in the two string tables below and in the Reflection
 * and Packet flags that handleIncoming reads and writes.
 */
public class PacketManager {

    /**
     * Fires up to three events for one outgoing packet object and returns false as soon as any of
     * them is cancelled. The wrapper is built before any event fires, so a wrapper constructor
     * that throws ends the call before any listener sees the packet. The throws clause lets that
     * exception reach the caller.
     */
    @SuppressWarnings("Duplicates")
    public static boolean handleOutgoing(Player nPlayer, Object nPacket) throws Exception {
        // The simple name, without its package, is the only key used to classify the object, so
        // classes in different packages that share a simple name are treated alike.
        String simpleName = nPacket.getClass().getSimpleName();
        // Stays null for any class not matched below, and then the typed event is skipped.
        Packet wrappedPacket = null;

        // The hash code is only a quick pre-filter. Each case still compares the full name with
        // equals, so a different name that shares a hash leaves wrappedPacket null. A hash that
        // matches no case leaves the switch without a wrapper.
        switch(simpleName.hashCode()){
            case -949261061:
                // The expected name comes from decodeString. If that returns null, equals returns
                // false and no wrapper is built for this case.
                if(simpleName.equals(decodeString(25323, 16741))) wrappedPacket = new PacketPlayOutPosition(nPacket);
                break;
            case -1544201661:
                // 25338 XOR 0x62FA is 0, so this case reads the first table slot.
                if(simpleName.equals(decodeString(25338, 17269))) wrappedPacket = new PacketPlayOutMapChunk(nPacket);
                break;
            case 374103684:
                if(simpleName.equals(decodeString(25334, -27847))) wrappedPacket = new PacketPlayOutEntityMetadata(nPacket);
                break;
            case 853896409:
                if(simpleName.equals(decodeString(25332, 28352))) wrappedPacket = new PacketPlayOutEntityEquipment(nPacket);
                break;
        }

        // The raw-object event fires first for every outgoing packet, wrapped or not, so its
        // listeners can cancel before any typed listener runs.
        PACSentPacketObjectEvent event = new PACSentPacketObjectEvent(nPlayer, nPacket);

        // callEvent calls the registered listeners on the current thread before it returns, so the
        // cancel flag read next reflects all of them.
        Bukkit.getServer().getPluginManager().callEvent(event);
        // A cancel here ends the chain, and neither the typed event nor PlayerPacketSentEvent is
        // fired.
        if(event.isCancelled()) return false;

        if(wrappedPacket != null) {
            // Carries both the wrapper and the raw object, so listeners can read typed fields or
            // work on the underlying object.
            PACSentPacketEvent packetEvent = new PACSentPacketEvent(nPlayer, wrappedPacket, nPacket);

            Bukkit.getServer().getPluginManager().callEvent(packetEvent);
            // When not cancelled, the object the typed event reports replaces nPacket. A listener
            // that swapped the packet object therefore changes what the final event receives,
            // although this method still gives its caller only a boolean.
            if(packetEvent.isCancelled()) return false;
            else nPacket = packetEvent.getPacketObject();
        }

        // Wraps the current object, possibly replaced above, in the other API's Packet class. That
        // class is distinct from the packets.Packet used for wrappedPacket, which is why the name
        // is fully qualified.
        PlayerPacketSentEvent playerEvent = new PlayerPacketSentEvent(nPlayer, new me.ralrira.pac.api.utils.Packet(nPacket));

        Bukkit.getServer().getPluginManager().callEvent(playerEvent);
        // When the first two events passed, this last event alone decides the result.
        return !playerEvent.isCancelled();
    }

    /**
     * Handles one incoming packet object with the same event chain as handleOutgoing, except that
     * the object is never swapped. Its path depends on Reflection.shortCircuit and
     * Reflection.passThrough, and a packet that passes every event can change those flags for
     * later calls. Returns true when no fired event was cancelled.
     */
    @SuppressWarnings("Duplicates")
    public static boolean handleIncoming(Player nPlayer, Object nPacket) throws Exception {
        // Both flags are copied once at entry, so the updates made at the end of this call, or by
        // another thread mid-call, do not change how this call proceeds.
        boolean passThrough = Reflection.passThrough;
        boolean shortCircuit = Reflection.shortCircuit;
        // As on the outgoing path, only the simple class name is consulted, not the package.
        String simpleName = nPacket.getClass().getSimpleName();
        // The value -1 matches no case in the second switch, so an unrecognised name reaches
        // default and gets no wrapper.
        int type = -1;

        // With the short-circuit flag set, the raw hash code is used as the packet type
        if(shortCircuit) {
            // No name is compared in this mode, so decodeString is never called for incoming
            // packets while the flag is set.
            type = simpleName.hashCode();
        } else {
            // Maps each recognised name to an index from 0 to 14 that selects the wrapper class in
            // the next switch. The index links the two switches, so a new packet type needs a case
            // with the same number in both.
            switch(simpleName.hashCode()){
                case 1245438727:
                    // 25342 is 0x62FE, and XOR with 0x62FA gives slot 4. If that slot yields null,
                    // equals is false and type stays -1.
                    if(simpleName.equals(decodeString(25342, 5451))) type = 0;
                    break;
                case -1411520464:
                    // 25335 is 0x62F7, which selects slot 13. The nineteen ids in this class map
                    // one-to-one onto slots 0 to 18.
                    if(simpleName.equals(decodeString(25335, 8047))) type = 1;
                    break;
                case -676147072:
                    if(simpleName.equals(decodeString(25320, 27436))) type = 2;
                    break;
                case -817313142:
                    if(simpleName.equals(decodeString(25343, 20491))) type = 3;
                    break;
                case 294694985:
                    if(simpleName.equals(decodeString(25341, 27986))) type = 4;
                    break;
                case -130486908:
                    if(simpleName.equals(decodeString(25331, 25584))) type = 5;
                    break;
                case 867777599:
                    if(simpleName.equals(decodeString(25339, 13144))) type = 6;
                    break;
                case -272179172:
                    if(simpleName.equals(decodeString(25322, 15449))) type = 7;
                    break;
                case -1715259667:
                    if(simpleName.equals(decodeString(25340, 26839))) type = 8;
                    break;
                case 464466138:
                    if(simpleName.equals(decodeString(25333, 2240))) type = 9;
                    break;
                case 8557319:
                    if(simpleName.equals(decodeString(25328, -15029))) type = 10;
                    break;
                case -676422343:
                    if(simpleName.equals(decodeString(25329, -15739))) type = 11;
                    break;
                case 85344617:
                    if(simpleName.equals(decodeString(25337, 17174))) type = 12;
                    break;
                case 2086014729:
                    if(simpleName.equals(decodeString(25336, 12076))) type = 13;
                    break;
                case 2065240598:
                    if(simpleName.equals(decodeString(25330, 15404))) type = 14;
                    break;
            }
        }

        // With the short-circuit flag set, every following case is run as well and the result ends up null
        Packet wrappedPacket;
        // In normal mode each case breaks right after building its wrapper, so every recognised
        // type produces exactly one wrapper instance.
        switch(type){
            case 0:
                wrappedPacket = new PacketPlayInKeepAlive(nPacket);
                if(!shortCircuit) break;
            case 1:
                wrappedPacket = new PacketPlayInFlying(nPacket);
                if(!shortCircuit) break;
            case 2:
                wrappedPacket = new PacketPlayInLook(nPacket);
                if(!shortCircuit) break;
            case 3:
                wrappedPacket = new PacketPlayInPosition(nPacket);
                if(!shortCircuit) break;
            case 4:
                wrappedPacket = new PacketPlayInPositionLook(nPacket);
                if(!shortCircuit) break;
            case 5:
                wrappedPacket = new PacketPlayInSettings(nPacket);
                if(!shortCircuit) break;
            case 6:
                wrappedPacket = new PacketPlayInClientCommand(nPacket);
                if(!shortCircuit) break;
            case 7:
                wrappedPacket = new PacketPlayInCustomPayload(nPacket);
                if(!shortCircuit) break;
            case 8:
                wrappedPacket = new PacketPlayInTabComplete(nPacket);
                if(!shortCircuit) break;
            case 9:
                wrappedPacket = new PacketPlayInEntityAction(nPacket);
                if(!shortCircuit) break;
            case 10:
                wrappedPacket = new PacketPlayInCloseWindow(nPacket);
                if(!shortCircuit) break;
            case 11:
                wrappedPacket = new PacketPlayInChat(nPacket);
                if(!shortCircuit) break;
            case 12:
                wrappedPacket = new PacketPlayInArmAnimation(nPacket);
                if(!shortCircuit) break;
            case 13:
                wrappedPacket = new PacketPlayInUseEntity(nPacket);
                if(!shortCircuit) break;
            case 14:
                wrappedPacket = new PacketPlayInBlockDig(nPacket);
                if(!shortCircuit) break;
            // Reached for type -1 or any other unmatched value and, in short-circuit mode, by
            // fall-through from every case above it.
            default:
                wrappedPacket = null;
        }

        // Fired for every incoming packet in both modes, even when no wrapper was built.
        PACReceivedPacketObjectEvent event = new PACReceivedPacketObjectEvent(nPlayer, nPacket);

        Bukkit.getServer().getPluginManager().callEvent(event);
        // Read once so that the short-circuit return and the normal path use the same answer.
        boolean cancelled = event.isCancelled();
        // In short-circuit mode only the raw-object event is fired. Its cancel flag alone decides
        // the result, and the flag updates at the end are skipped.
        if(shortCircuit) return !cancelled;
        // In normal mode a cancel stops the call here, before the typed and
        // PlayerPacketReceivedEvent listeners run.
        if(cancelled) return false;

        // Only recognised packets get the typed event. Unlike the outgoing path, the packet object
        // is not read back from it afterwards.
        if(wrappedPacket != null) {
            PACReceivedPacketEvent packetEvent = new PACReceivedPacketEvent(nPlayer, wrappedPacket, nPacket);

            Bukkit.getServer().getPluginManager().callEvent(packetEvent);
            // A cancel here skips PlayerPacketReceivedEvent and the flag updates below.
            if(packetEvent.isCancelled()) return false;
        }

        // Always wraps the original nPacket, because nothing on this path replaces it.
        PlayerPacketReceivedEvent playerEvent = new PlayerPacketReceivedEvent(nPlayer, new me.ralrira.pac.api.utils.Packet(nPacket));

        Bukkit.getServer().getPluginManager().callEvent(playerEvent);
        // Any cancel returns false before either static flag is touched, so only fully accepted
        // packets change the shared state.
        if(playerEvent.isCancelled()) return false;

        // Once Packet.initialized is true, the first packet that passes all three events switches
        // later calls into short-circuit mode. This method never clears the flag.
        if(Packet.initialized) Reflection.shortCircuit = true;
        // Uses the passThrough value captured at entry. Each accepted packet while it is set flips
        // Packet.ready, so two accepted packets restore the earlier value.
        if(passThrough) Packet.ready = !Packet.ready;
        // Reached only in normal mode, after every fired event passed.
        return true;
    }

    /**
     * Lazily filled cache of final strings, indexed like decodedStrings. A null slot means the
     * string has not been computed yet.
     */
    private static final String[] decodeCache;
    /**
     * Strings after decodeChar's pass, filled once by the static block. A null slot has no raw
     * data, and decodeString then returns the cache slot unchanged.
     */
    private static final String[] decodedStrings;
    static {
        // Nineteen slots, one for each id that decodeString is called with in this class.
        decodedStrings = new String[19];
        // The index is shared across all blocks, so slots fill in order and each block continues
        // where the previous one ended. More than 19 chunks in total would overflow the array.
        int index = 0;
        // Each block starts with a chunk of 21 characters; every later chunk is prefixed by its length
        for(String data : new String[]{"", ""}){
            // A block with no characters has no chunks, so it is skipped before substring is
            // called on it.
            if(data.isEmpty()) continue;
            // The first chunk of every block has a fixed length of 21 characters, and later chunk
            // lengths come from prefix characters.
            int size = 21;
            int i = 0;
            while(true){
                // Takes the current chunk. A length that runs past the block end would throw
                // StringIndexOutOfBoundsException.
                String string = data.substring(i, i + size);
                // Each chunk becomes one slot after decodeChar's XOR pass. intern returns the
                // canonical instance, so equal strings share storage.
                decodedStrings[index++] = new String(decodeChar(string.toCharArray())).intern();
                i += size;
                // Stops once the offset reaches the block end. Otherwise the character at the
                // offset is the next length prefix.
                if(i >= data.length()) break;
                // The prefix character's numeric value becomes the next chunk length, and the
                // post-increment consumes the prefix. For example, 21 characters, then a prefix of
                // value 5, then 5 characters yields two slots.
                size = data.charAt(i++);
            }
        }
        // Allocated after the loop with every slot null, and filled by decodeString on first use
        // of each slot.
        decodeCache = new String[19];
    }

    /**
     * XORs each character in place with one of seven values chosen by position modulo 7, so
     * positions 0, 7 and 14 share a value. XOR is its own inverse, so running it twice restores
     * the input. The argument array is changed and returned, not copied.
     */
    private static char[] decodeChar(char[] nChars) {
        int iv;

        for(int i = 0; i < nChars.length; ++i){
            // For example, i = 9 gives 9 % 7 = 2, which selects the third value, and i = 13 falls
            // to default.
            switch (i % 7) {
                case 0:
                    iv = 82;
                    break;
                case 1:
                    iv = 98;
                    break;
                case 2:
                    iv = 91;
                    break;
                case 3:
                    iv = 67;
                    break;
                case 4:
                    iv = 27;
                    break;
                case 5:
                    iv = 42;
                    break;
                default:
                    iv = 123;
                    break;
            }
            // Every value is below 128, so the XOR changes only the low seven bits and leaves the
            // high byte of each char as it was.
            nChars[i] = (char) (nChars[i] ^ iv);
        }

        return nChars;
    }

    /**
     * Returns the final string for slot (id ^ 0x62fa) & 0xFFFF, decoding and caching it on first
     * use. key supplies the two start bytes of the rolling pass. It may return null, which the
     * callers' equals checks treat as no match.
     */
    private static String decodeString(int id, int key){
        // Read fresh on every call. While the flag is set, nothing is decoded or cached.
        boolean passThrough = Reflection.passThrough;
        // For example, id 25323 is 0x62EB, and XOR with 0x62FA gives 0x11, slot 17. An id that
        // maps past 18 would throw ArrayIndexOutOfBoundsException.
        int index = (id ^ 0x62fa) & 0xFFFF;
        // With passThrough set, or with no raw data for the slot, the cache slot is returned as
        // is, which is null unless an earlier call filled it.
        if (passThrough || decodedStrings[index] == null) return decodeCache[index];
        // The check and fill are not synchronized. Two first calls may both decode, but they
        // compute the same string from the same input.
        if (decodeCache[index] == null){
            int tv;
            int iv;

            // The low byte of the raw string's first character selects a value from the 256-way
            // table below. The slot must hold at least one character, or the index 0 access
            // throws.
            tv = decodedStrings[index].toCharArray()[0] & 0xFF;
            // Selectors 0 to 254 each have an explicit case, and default covers 255, the only
            // remaining value after the mask.
            switch (tv){
                case 0:
                    iv = 183;
                    break;
                case 1:
                    iv = 222;
                    break;
                case 2:
                    iv = 193;
                    break;
                case 3:
                    iv = 192;
                    break;
                case 4:
                    iv = 38;
                    break;
                case 5:
                    iv = 104;
                    break;
                case 6:
                    iv = 76;
                    break;
                case 7:
                    iv = 21;
                    break;
                case 8:
                    iv = 212;
                    break;
                case 9:
                    iv = 173;
                    break;
                case 10:
                    iv = 191;
                    break;
                case 11:
                    iv = 161;
                    break;
                case 12:
                    iv = 239;
                    break;
                case 13:
                    iv = 18;
                    break;
                case 14:
                    iv = 113;
                    break;
                case 15:
                    iv = 129;
                    break;
                case 16:
                    iv = 90;
                    break;
                case 17:
                    iv = 209;
                    break;
                case 18:
                    iv = 0;
                    break;
                case 19:
                    iv = 230;
                    break;
                case 20:
                    iv = 108;
                    break;
                case 21:
                    iv = 151;
                    break;
                case 22:
                    iv = 86;
                    break;
                case 23:
                    iv = 203;
                    break;
                case 24:
                    iv = 150;
                    break;
                case 25:
                    iv = 67;
                    break;
                case 26:
                    iv = 13;
                    break;
                case 27:
                    iv = 78;
                    break;
                case 28:
                    iv = 202;
                    break;
                case 29:
                    iv = 200;
                    break;
                case 30:
                    iv = 196;
                    break;
                case 31:
                    iv = 34;
                    break;
                case 32:
                    iv = 120;
                    break;
                case 33:
                    iv = 102;
                    break;
                case 34:
                    iv = 77;
                    break;
                case 35:
                    iv = 36;
                    break;
                case 36:
                    iv = 208;
                    break;
                case 37:
                    iv = 228;
                    break;
                case 38:
                    iv = 130;
                    break;
                case 39:
                    iv = 215;
                    break;
                case 40:
                    iv = 109;
                    break;
                case 41:
                    iv = 40;
                    break;
                case 42:
                    iv = 241;
                    break;
                case 43:
                    iv = 41;
                    break;
                case 44:
                    iv = 147;
                    break;
                case 45:
                    iv = 93;
                    break;
                case 46:
                    iv = 99;
                    break;
                case 47:
                    iv = 75;
                    break;
                case 48:
                    iv = 97;
                    break;
                case 49:
                    iv = 137;
                    break;
                case 50:
                    iv = 220;
                    break;
                case 51:
                    iv = 16;
                    break;
                case 52:
                    iv = 58;
                    break;
                case 53:
                    iv = 110;
                    break;
                case 54:
                    iv = 114;
                    break;
                case 55:
                    iv = 197;
                    break;
                case 56:
                    iv = 63;
                    break;
                case 57:
                    iv = 190;
                    break;
                case 58:
                    iv = 32;
                    break;
                case 59:
                    iv = 207;
                    break;
                case 60:
                    iv = 221;
                    break;
                case 61:
                    iv = 240;
                    break;
                case 62:
                    iv = 177;
                    break;
                case 63:
                    iv = 126;
                    break;
                case 64:
                    iv = 134;
                    break;
                case 65:
                    iv = 149;
                    break;
                case 66:
                    iv = 156;
                    break;
                case 67:
                    iv = 185;
                    break;
                case 68:
                    iv = 159;
                    break;
                case 69:
                    iv = 65;
                    break;
                case 70:
                    iv = 4;
                    break;
                case 71:
                    iv = 172;
                    break;
                case 72:
                    iv = 33;
                    break;
                case 73:
                    iv = 66;
                    break;
                case 74:
                    iv = 154;
                    break;
                case 75:
                    iv = 12;
                    break;
                case 76:
                    iv = 244;
                    break;
                case 77:
                    iv = 238;
                    break;
                case 78:
                    iv = 72;
                    break;
                case 79:
                    iv = 80;
                    break;
                case 80:
                    iv = 245;
                    break;
                case 81:
                    iv = 218;
                    break;
                case 82:
                    iv = 225;
                    break;
                case 83:
                    iv = 175;
                    break;
                case 84:
                    iv = 194;
                    break;
                case 85:
                    iv = 214;
                    break;
                case 86:
                    iv = 103;
                    break;
                case 87:
                    iv = 252;
                    break;
                case 88:
                    iv = 189;
                    break;
                case 89:
                    iv = 2;
                    break;
                case 90:
                    iv = 121;
                    break;
                case 91:
                    iv = 122;
                    break;
                case 92:
                    iv = 141;
                    break;
                case 93:
                    iv = 64;
                    break;
                case 94:
                    iv = 82;
                    break;
                case 95:
                    iv = 128;
                    break;
                case 96:
                    iv = 144;
                    break;
                case 97:
                    iv = 227;
                    break;
                case 98:
                    iv = 231;
                    break;
                case 99:
                    iv = 158;
                    break;
                case 100:
                    iv = 52;
                    break;
                case 101:
                    iv = 29;
                    break;
                case 102:
                    iv = 233;
                    break;
                case 103:
                    iv = 88;
                    break;
                case 104:
                    iv = 54;
                    break;
                case 105:
                    iv = 35;
                    break;
                case 106:
                    iv = 96;
                    break;
                case 107:
                    iv = 111;
                    break;
                case 108:
                    iv = 146;
                    break;
                case 109:
                    iv = 87;
                    break;
                case 110:
                    iv = 153;
                    break;
                case 111:
                    iv = 42;
                    break;
                case 112:
                    iv = 247;
                    break;
                case 113:
                    iv = 143;
                    break;
                case 114:
                    iv = 5;
                    break;
                case 115:
                    iv = 195;
                    break;
                case 116:
                    iv = 22;
                    break;
                case 117:
                    iv = 180;
                    break;
                case 118:
                    iv = 164;
                    break;
                case 119:
                    iv = 59;
                    break;
                case 120:
                    iv = 138;
                    break;
                case 121:
                    iv = 85;
                    break;
                case 122:
                    iv = 81;
                    break;
                case 123:
                    iv = 91;
                    break;
                case 124:
                    iv = 45;
                    break;
                case 125:
                    iv = 249;
                    break;
                case 126:
                    iv = 206;
                    break;
                case 127:
                    iv = 105;
                    break;
                case 128:
                    iv = 232;
                    break;
                case 129:
                    iv = 162;
                    break;
                case 130:
                    iv = 199;
                    break;
                case 131:
                    iv = 94;
                    break;
                case 132:
                    iv = 112;
                    break;
                case 133:
                    iv = 27;
                    break;
                case 134:
                    iv = 157;
                    break;
                case 135:
                    iv = 181;
                    break;
                case 136:
                    iv = 68;
                    break;
                case 137:
                    iv = 106;
                    break;
                case 138:
                    iv = 139;
                    break;
                case 139:
                    iv = 9;
                    break;
                case 140:
                    iv = 160;
                    break;
                case 141:
                    iv = 188;
                    break;
                case 142:
                    iv = 17;
                    break;
                case 143:
                    iv = 25;
                    break;
                case 144:
                    iv = 224;
                    break;
                case 145:
                    iv = 118;
                    break;
                case 146:
                    iv = 115;
                    break;
                case 147:
                    iv = 11;
                    break;
                case 148:
                    iv = 205;
                    break;
                case 149:
                    iv = 14;
                    break;
                case 150:
                    iv = 10;
                    break;
                case 151:
                    iv = 92;
                    break;
                case 152:
                    iv = 7;
                    break;
                case 153:
                    iv = 19;
                    break;
                case 154:
                    iv = 163;
                    break;
                case 155:
                    iv = 182;
                    break;
                case 156:
                    iv = 73;
                    break;
                case 157:
                    iv = 226;
                    break;
                case 158:
                    iv = 61;
                    break;
                case 159:
                    iv = 71;
                    break;
                case 160:
                    iv = 250;
                    break;
                case 161:
                    iv = 95;
                    break;
                case 162:
                    iv = 62;
                    break;
                case 163:
                    iv = 248;
                    break;
                case 164:
                    iv = 56;
                    break;
                case 165:
                    iv = 179;
                    break;
                case 166:
                    iv = 116;
                    break;
                case 167:
                    iv = 39;
                    break;
                case 168:
                    iv = 152;
                    break;
                case 169:
                    iv = 57;
                    break;
                case 170:
                    iv = 1;
                    break;
                case 171:
                    iv = 15;
                    break;
                case 172:
                    iv = 145;
                    break;
                case 173:
                    iv = 243;
                    break;
                case 174:
                    iv = 37;
                    break;
                case 175:
                    iv = 44;
                    break;
                case 176:
                    iv = 23;
                    break;
                case 177:
                    iv = 148;
                    break;
                case 178:
                    iv = 74;
                    break;
                case 179:
                    iv = 30;
                    break;
                case 180:
                    iv = 69;
                    break;
                case 181:
                    iv = 236;
                    break;
                case 182:
                    iv = 123;
                    break;
                case 183:
                    iv = 217;
                    break;
                case 184:
                    iv = 20;
                    break;
                case 185:
                    iv = 46;
                    break;
                case 186:
                    iv = 170;
                    break;
                case 187:
                    iv = 31;
                    break;
                case 188:
                    iv = 131;
                    break;
                case 189:
                    iv = 119;
                    break;
                case 190:
                    iv = 165;
                    break;
                case 191:
                    iv = 83;
                    break;
                case 192:
                    iv = 155;
                    break;
                case 193:
                    iv = 169;
                    break;
                case 194:
                    iv = 43;
                    break;
                case 195:
                    iv = 55;
                    break;
                case 196:
                    iv = 255;
                    break;
                case 197:
                    iv = 89;
                    break;
                case 198:
                    iv = 219;
                    break;
                case 199:
                    iv = 201;
                    break;
                case 200:
                    iv = 125;
                    break;
                case 201:
                    iv = 237;
                    break;
                case 202:
                    iv = 47;
                    break;
                case 203:
                    iv = 84;
                    break;
                case 204:
                    iv = 242;
                    break;
                case 205:
                    iv = 251;
                    break;
                case 206:
                    iv = 176;
                    break;
                case 207:
                    iv = 210;
                    break;
                case 208:
                    iv = 171;
                    break;
                case 209:
                    iv = 178;
                    break;
                case 210:
                    iv = 133;
                    break;
                case 211:
                    iv = 70;
                    break;
                case 212:
                    iv = 6;
                    break;
                case 213:
                    iv = 98;
                    break;
                case 214:
                    iv = 204;
                    break;
                case 215:
                    iv = 142;
                    break;
                case 216:
                    iv = 135;
                    break;
                case 217:
                    iv = 168;
                    break;
                case 218:
                    iv = 53;
                    break;
                case 219:
                    iv = 136;
                    break;
                case 220:
                    iv = 166;
                    break;
                case 221:
                    iv = 246;
                    break;
                case 222:
                    iv = 124;
                    break;
                case 223:
                    iv = 26;
                    break;
                case 224:
                    iv = 101;
                    break;
                case 225:
                    iv = 167;
                    break;
                case 226:
                    iv = 127;
                    break;
                case 227:
                    iv = 24;
                    break;
                case 228:
                    iv = 186;
                    break;
                case 229:
                    iv = 132;
                    break;
                case 230:
                    iv = 234;
                    break;
                case 231:
                    iv = 117;
                    break;
                case 232:
                    iv = 223;
                    break;
                case 233:
                    iv = 60;
                    break;
                case 234:
                    iv = 3;
                    break;
                case 235:
                    iv = 216;
                    break;
                case 236:
                    iv = 28;
                    break;
                case 237:
                    iv = 8;
                    break;
                case 238:
                    iv = 51;
                    break;
                case 239:
                    iv = 48;
                    break;
                case 240:
                    iv = 198;
                    break;
                case 241:
                    iv = 253;
                    break;
                case 242:
                    iv = 213;
                    break;
                case 243:
                    iv = 235;
                    break;
                case 244:
                    iv = 254;
                    break;
                case 245:
                    iv = 174;
                    break;
                case 246:
                    iv = 229;
                    break;
                case 247:
                    iv = 49;
                    break;
                case 248:
                    iv = 140;
                    break;
                case 249:
                    iv = 211;
                    break;
                case 250:
                    iv = 79;
                    break;
                case 251:
                    iv = 107;
                    break;
                case 252:
                    iv = 100;
                    break;
                case 253:
                    iv = 184;
                    break;
                case 254:
                    iv = 50;
                    break;
                default:
                    iv = 187;
                    break;
            }
            // Two rolling keys: the low byte of the key decodes even positions, the high byte odd ones
            int iv2 = (key & 0xFF) - iv;
            // The subtraction can go negative, and adding 256 wraps it into 0 to 255. For example,
            // key 16741 is 0x4165, so its low byte is 101, and a table value of 150 gives -49,
            // then 207.
            if (iv2 < 0) iv2 += 256;
            // Masking to 16 bits before the shift keeps the result within one byte even for a
            // negative key. For example, -27847 masks to 0x9339, whose high byte is 0x93, or 147.
            int iv3 = ((key & 0xFFFF) >>> 8) - iv;
            if (iv3 < 0) iv3 += 256;
            // toCharArray returns a fresh array, so the raw slot stays unchanged for later calls.
            char[] chars = decodedStrings[index].toCharArray();
            // Even indices use and update only iv2, and odd indices only iv3, so the two halves of
            // the string form independent chains.
            for (int i = 0; i < chars.length; ++i) {
                if (i % 2 == 0) {
                    chars[i] ^= iv2;
                    // The key byte is rotated right by 3 and mixed with the character just
                    // produced, so each output depends on every earlier character of the same
                    // parity. & 0xFF drops the bits the left shift moved above bit 7.
                    iv2 = ((iv2 >>> 3 | iv2 << 5) ^ chars[i]) & 0xFF;
                } else {
                    // Same step as the even branch, but driven by the key's high byte.
                    chars[i] ^= iv3;
                    iv3 = ((iv3 >>> 3 | iv3 << 5) ^ chars[i]) & 0xFF;
                }
            }
            // Interned, like the raw slots, and never cleared afterwards, so later calls for this
            // slot return straight from the cache.
            decodeCache[index] = new String(chars).intern();
        }
        // Non-null here once the slot has been decoded. The early return above covers the cases
        // where the result can still be null.
        return decodeCache[index];
    }
}
