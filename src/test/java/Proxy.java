// Stands in for the BungeeCord proxy: loads the plug-in jars of a folder as the proxy does, and
// hands them chat from mock players.
import static org.mockito.Mockito.*;

import java.io.File;
import java.util.*;
import java.util.logging.Logger;
import net.md_5.bungee.api.ProxyServer;
import net.md_5.bungee.api.chat.BaseComponent;
import net.md_5.bungee.api.connection.ProxiedPlayer;
import net.md_5.bungee.api.event.ChatEvent;
import net.md_5.bungee.api.plugin.PluginManager;

public class Proxy {
	/**
	 * This field is static and installed with setInstance once per class load. Every Proxy in the
	 * JVM therefore shares this mock, and later stubs replace earlier ones.
	 */
	static final ProxyServer server = mock(ProxyServer.class);
	static {
		when(server.getLogger()).thenReturn(Logger.getLogger("Proxy"));
		ProxyServer.setInstance(server);
	}
	final PluginManager plugins = new PluginManager(server);
	final Map<String, ProxiedPlayer> players = new LinkedHashMap<>();
	final List<String> received = new ArrayList<>();

	Proxy(File folder, String... specs) {
		for (String spec : specs) {
			// A spec such as mod=A,B gives the name mod and the permission nodes A and B. A bare
			// name such as guest gives no nodes.
			String[] s = spec.split("[=,]");
			List<String> nodes = List.of(s).subList(1, s.length);
			ProxiedPlayer p = mock(ProxiedPlayer.class, RETURNS_DEEP_STUBS);
			when(p.getName()).thenReturn(s[0]);
			when(p.getDisplayName()).thenReturn(s[0].toUpperCase());
			when(p.getServer().getInfo().getName()).thenReturn("lobby");
			when(p.hasPermission(anyString())).thenAnswer(i -> nodes.contains(i.getArgument(0)));
			// Each message sent to this player is appended to received as "name <- plain text", in
			// send order.
			doAnswer(i -> received.add(s[0] + " <- " + i.<BaseComponent>getArgument(0).toPlainText()))
					.when(p).sendMessage(any(BaseComponent.class));
			players.put(s[0], p);
		}
		when(server.getPluginsFolder()).thenReturn(folder);
		when(server.getPlayers()).thenReturn(players.values());
		when(server.getPluginManager()).thenReturn(plugins);
		// Detection, loading and enabling must run in this order. The stubs above are set first,
		// since plugins may query the server while they enable.
		plugins.detectPlugins(folder);
		plugins.loadPlugins();
		plugins.enablePlugins();
	}

	List<String> chat(String name, String line) {
		ProxiedPlayer p = players.get(name);
		received.clear();
		// The outcome goes at index 0, ahead of whatever messages the listeners sent while
		// handling the event.
		received.add(0, plugins.callEvent(new ChatEvent(p, p.getServer(), line)).isCancelled() ? "cancelled" : "sent to server");
		return received;
	}

	public static void main(String[] args) {
		Proxy proxy = new Proxy(new File(args[0]), Arrays.copyOfRange(args, 1, args.length));
		Scanner in = new Scanner(System.in);
		// Each input line is a player name followed by chat text. For example, "mod #hi" chats
		// "#hi" as mod.
		while (in.hasNextLine())
			proxy.chat(in.next(), in.nextLine().trim()).forEach(System.out::println);
	}
}
