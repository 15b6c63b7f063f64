/*
 * Relays chat beginning with "#" from players holding the send permission to every online player
 * holding the receive permission, formatted as prefix, sender name, configured signature and text.
 */
package me.velsarel.BungeeStaffChat;

import net.md_5.bungee.api.ProxyServer;
import net.md_5.bungee.api.chat.TextComponent;
import net.md_5.bungee.api.connection.ProxiedPlayer;
import net.md_5.bungee.api.event.ChatEvent;
import net.md_5.bungee.api.plugin.Listener;
import net.md_5.bungee.event.EventHandler;

public class Commands implements Listener
{
	
// Chat Events
@EventHandler
public void onStaffChatEvent(ChatEvent event) {
    
    ProxiedPlayer Sender = (ProxiedPlayer) event.getSender();
    String Message = event.getMessage();
    
        // Chat Permission
                if(Message.startsWith("#") && Sender.hasPermission("BungeeStaffChat.Send")) {
                        // Cancelling keeps the staff message out of normal chat on the backend
                        // server.
                        event.setCancelled(true);

                            for(ProxiedPlayer Recipient : ProxyServer.getInstance().getPlayers()) {
                                if(Recipient.hasPermission("BungeeStaffChat.Receive")) {
                                // Only the first "#" is removed, so "#hi #all" is delivered as "hi
                                // #all".
                                Recipient.sendMessage(new TextComponent(Messages.Prefix+ Sender.getName() + Main.config.getString("Global.msgSignature") + Message.replaceFirst("#", "")));
                             
                             }
                    }
                }
    }
}
