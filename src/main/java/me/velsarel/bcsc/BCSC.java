/*
 * Holds settings taken from the loaded configuration, plus a display-name lookup. Main.config must
 * already be set when this class first initializes, or reading these fields fails.
 */
package me.velsarel.bcsc;

import me.velsarel.BungeeStaffChat.Main;
import net.md_5.bungee.api.connection.ProxiedPlayer;

public class BCSC {

    /** Read once when the class loads, as Messages.Prefix is. */
    public static final Values values = new Values();

    public static class Values {
        public final boolean MODULES_ENABLED_PREFIX = Main.config.getBoolean("Modules.Enabled.Prefix");
        public final String PREFIX = Main.config.getString("StaffChat.Prefix");
        public final String STAFFCHAT = Main.config.getString("StaffChat.Format");
    }

    public static String getDisplayName(ProxiedPlayer player) {
        return player.getDisplayName();
    }

}
