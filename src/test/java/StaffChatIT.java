/*
 * Integration tests copy the built jars into a temporary plugins folder and start a mocked proxy
 * whose players hold the given permissions. They then check which chat lines are cancelled and who
 * receives what.
 */
import static org.junit.Assert.*;

import java.io.File;
import java.nio.file.Files;
import java.util.List;
import org.junit.*;
import org.junit.rules.TemporaryFolder;

public class StaffChatIT {
	@Rule public TemporaryFolder plugins = new TemporaryFolder();

	Proxy start(String... players) throws Exception {
		// These tests use whatever jars the build left in target, so packaging must run first.
		// listFiles returns null when target is missing.
		for (File jar : new File("target").listFiles((d, n) -> n.endsWith(".jar")))
			Files.copy(jar.toPath(), plugins.getRoot().toPath().resolve(jar.getName()));
		return new Proxy(plugins.getRoot(), players);
	}

	@Test
	public void hashLineReachesReceivers() throws Exception {
		Proxy proxy = start("mod=BungeeStaffChat.Send,BungeeStaffChat.Receive", "helper=BungeeStaffChat.Receive", "guest");
		String message = "§c[StaffChat] §rmod: hi #all";
		assertEquals(List.of("cancelled", "mod <- " + message, "helper <- " + message), proxy.chat("mod", "#hi #all"));
		assertEquals(List.of("sent to server"), proxy.chat("guest", "#hi"));
	}

	@Test
	public void prefixLineReachesBcscUsersWhileModuleIsOn() throws Exception {
		Proxy proxy = start("staff=bcsc.use", "guest");
		assertEquals(List.of("cancelled", "staff <- §7[lobby] §eSTAFF (staff)§f: help me"), proxy.chat("staff", "@help me"));
		assertEquals(List.of("sent to server"), proxy.chat("guest", "@help"));
		// A line beginning with a slash, here /@cmd, is not treated as a prefix message and passes
		// through.
		assertEquals(List.of("sent to server"), proxy.chat("staff", "/@cmd"));
	}

	@Test
	public void prefixLinePassesWhileConfigTurnsModuleOff() throws Exception {
		// This file is written before start, so the plugin finds an existing config.yml and skips
		// copying its bundled default.
		Files.writeString(plugins.newFolder("BungeeStaffChat").toPath().resolve("config.yml"), "Modules: {Enabled: {Prefix: false}}");
		assertEquals(List.of("sent to server"), start("staff=bcsc.use").chat("staff", "@help"));
	}
}
