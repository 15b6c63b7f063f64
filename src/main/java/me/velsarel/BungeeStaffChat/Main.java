/*
 * Loads the plugin's YAML settings when the proxy enables it, and publishes them through a shared
 * static field. If no config.yml exists in the data folder yet, the bundled default is copied
 * there first. After that, two event listeners are registered.
 */
package me.velsarel.BungeeStaffChat;

import java.io.File;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;

import me.velsarel.bcsc.events.BCSCEventListener;
import net.md_5.bungee.api.plugin.Plugin;
import net.md_5.bungee.config.Configuration;
import net.md_5.bungee.config.ConfigurationProvider;
import net.md_5.bungee.config.YamlConfiguration;

public class Main extends Plugin
{

/**
 * This is null until onEnable assigns it, so any class that reads it must first be used after
 * enabling.
 */
public static Configuration config;

@Override
public void onEnable() {
    File file = new File(getDataFolder(), "config.yml");
    try {
        if(!file.exists()) {
            getDataFolder().mkdirs();
            Files.copy(getResourceAsStream("config.yml"), file.toPath());
        }
        config = ConfigurationProvider.getProvider(YamlConfiguration.class).load(file);
    } catch(IOException e) {
        throw new UncheckedIOException(e);
    }
    getProxy().getPluginManager().registerListener(this, new Commands());
    getProxy().getPluginManager().registerListener(this, new BCSCEventListener());
}
}
