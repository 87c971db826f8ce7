/*
 * Flags players whose view pitch is outside the -90 to 90 range that a normal client can reach,
 * checked on each move tick. The observed pitch is packed into an attribute and passed to the
 * actions configured for this hack type. When those actions ask for cancellation, the player is
 * teleported back with the pitch clamped just inside the range. A notification is built after
 * every detection, whether or not it was cancelled, and the action result decides whether it is
 * shown.
 */
package me.ralrira.pac.module.checks.movement;

import me.ralrira.pac.Main;
import me.ralrira.pac.api.utils.Attribute;
import me.ralrira.pac.configuration.action.ActionInfo;
import me.ralrira.pac.configuration.action.ConfigAction;
import me.ralrira.pac.module.HackType;
import me.ralrira.pac.module.ModulePAC;
import me.ralrira.pac.module.PlayerList;
import me.ralrira.pac.notification.HackInfo;
import me.ralrira.pac.notification.SendInfo;

import org.bukkit.Location;
import org.bukkit.entity.Player;
import org.bukkit.event.player.PlayerMoveEvent;

public class HeadRoll extends ModulePAC {

    /**
     * Name under which the out-of-range pitch is reported in the attribute list; it is decoded
     * once when the class loads.
     */
    private static final String pitchAttributeKey = decode("");

    public HeadRoll() {
        super(HackType.HEAD_ROLL);
    }

    // XORs each character of an encoded literal with a repeating 7-value key
    private static String decode(String encoded) {
        char[] chars = encoded.toCharArray();
        for (int i = 0; i < chars.length; i++) {
            int key;
            // Position i picks key slot i % 7, so the eighth character reuses the slot of the
            // first.
            switch (i % 7) {
                case 0:
                    key = 75;
                    break;
                case 1:
                    key = 67;
                    break;
                case 2:
                    key = 26;
                    break;
                case 3:
                    key = 49;
                    break;
                case 4:
                    key = 48;
                    break;
                case 5:
                    key = 54;
                    break;
                default:
                    key = 81;
                    break;
            }
            chars[i] = (char) (chars[i] ^ key);
        }
        return new String(chars).intern();
    }

    @Override
    public void onMoveTick(PlayerMoveEvent event) {
        if (!HackType.HEAD_ROLL.isEnabled())
            return;

        float pitch = event.getPlayer().getLocation().getPitch();
        if (pitch > 90 || pitch < -90) {
            Player player = event.getPlayer();
            // Players holding the check's permission are exempt and trigger no actions or
            // notification.
            if (player.hasPermission(HackType.HEAD_ROLL.getPermission()))
                return;
            Location loc = player.getLocation();

            Attribute[] attributes = new Attribute[]{Attribute.get(pitchAttributeKey, loc.getPitch())};
            ActionInfo info = ConfigAction.executeActions(player, HackType.HEAD_ROLL, attributes);

            if (info.shouldCancel()) {
                // The pitch is clamped to 89 or -89 rather than 90, so the corrected view lies
                // strictly inside the allowed range; for example, a pitch of 120 becomes 89. The
                // change is made on a Location copy and only reaches the player through the
                // teleport below.
                if (pitch > 90) {
                    loc.setPitch(89);
                } else if (pitch < -90) {
                    loc.setPitch(-89);
                }
                Main.teleport(player, PlayerList.getPlayerPAC(player), loc);
            }

            HackInfo hackInfo = new HackInfo(HackType.HEAD_ROLL, player.getName(), null, 1, attributes);
            SendInfo.send(hackInfo, info.shouldNotify());
        }
    }

}
