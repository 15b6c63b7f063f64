/*
 * Static prefix built once from Global.Prefix, so Main.config must load first.
 */
package me.velsarel.BungeeStaffChat;

import net.md_5.bungee.api.ChatColor;

public class Messages {
	
public static String Prefix = ChatColor.translateAlternateColorCodes('&', Main.config.getString("Global.Prefix")) + " " + ChatColor.RESET;
}
