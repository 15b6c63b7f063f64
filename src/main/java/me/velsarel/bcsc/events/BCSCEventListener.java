package me.velsarel.bcsc.events;

import me.velsarel.bcsc.BCSC;

import net.md_5.bungee.api.ChatColor;
import net.md_5.bungee.api.ProxyServer;
import net.md_5.bungee.api.chat.TextComponent;
import net.md_5.bungee.api.connection.ProxiedPlayer;
import net.md_5.bungee.api.event.ChatEvent;
import net.md_5.bungee.api.plugin.Listener;
import net.md_5.bungee.event.EventHandler;

/**
 * Only plain chat is handled; with the prefix module off, nothing is intercepted.
 */
public class BCSCEventListener implements Listener {

    /**
     * An event executed whenever a player triggers a ChatEvent.
     * @param chatEventArg - An object that contains information about the ChatEvent.
     */
    @EventHandler
    public void onChatEvent(ChatEvent chatEventArg) {

        // If message is a proxy or server command, return.
        if (chatEventArg.isCommand() || chatEventArg.isProxyCommand())
            return;

        // Declare ProxiedPlayer object for the player that triggered this event.
        ProxiedPlayer player = (ProxiedPlayer) chatEventArg.getSender();
        // Declare message object from chatEventArg.
        String message = chatEventArg.getMessage();

        // If prefixes are enabled...
        if (BCSC.values.MODULES_ENABLED_PREFIX) {

            // If message starts with the set prefix...
            if (message.startsWith(BCSC.values.PREFIX) && player.hasPermission("bcsc.use")) {

                // Cancel the event.
                chatEventArg.setCancelled(true);

                // Forward the message to all players with the "bcsc.use" permission.
                message = message.substring(BCSC.values.PREFIX.length());
                // The sender also holds "bcsc.use", so they receive their own message. With prefix
                // "#", "#hi" is sent as "hi".
                for (ProxiedPlayer proxiedPlayerObj : ProxyServer.getInstance().getPlayers()) {
                    if (proxiedPlayerObj.hasPermission("bcsc.use")) {
                        // Color codes are translated in the template before the placeholders are
                        // filled, so & codes typed by the player stay literal. {MESSAGE} is
                        // replaced last, so placeholder text inside the message is not expanded.
                        proxiedPlayerObj.sendMessage(new TextComponent(ChatColor.translateAlternateColorCodes('&', BCSC.values.STAFFCHAT)
                                .replace("{PLAYERNAME}", player.getName())
                                .replace("{DISPLAYNAME}", BCSC.getDisplayName(player))
                                .replace("{SERVER}", player.getServer().getInfo().getName())
                                .replace("{MESSAGE}", message)));
                    }
                }
            }
        }
    }

}
