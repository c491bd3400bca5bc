// Stand-in for the Bukkit 1.12 API (not Bukkit's code): only what RPG Missions calls.
package org.bukkit.plugin.java;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.HashMap;
import java.util.Map;

import org.bukkit.Server;
import org.bukkit.command.PluginCommand;
import org.yaml.snakeyaml.Yaml;

/** Loads a plugin, a jar or a classes folder, through its plugin.yml as a server loads plugins/*.jar. */
public final class JavaPluginLoader {

    private final Server server;

    public JavaPluginLoader(Server server) {
        this.server = server;
    }

    @SuppressWarnings("unchecked")
    public JavaPlugin loadPlugin(File file) throws Exception {
        URLClassLoader loader = new URLClassLoader(new URL[] {file.toURI().toURL()}, getClass().getClassLoader());
        URL description_url = loader.findResource("plugin.yml");
        if (description_url == null) {
            // Bukkit throws InvalidPluginException for this; this stub throws
            // IllegalArgumentException.
            throw new IllegalArgumentException(file + " holds no plugin.yml");
        }
        Map<String, Object> description;
        try (InputStream in = description_url.openStream()) {
            description = new Yaml().load(in);
        }
        Map<String, PluginCommand> commands = new HashMap<>();
        Map<String, Object> declared = (Map<String, Object>) description.get("commands");
        if (declared != null) {
            for (String name : declared.keySet()) {
                commands.put(name.toLowerCase(), new PluginCommand(name));
            }
        }
        // The main class is loaded without the name, version or dependency checks Bukkit makes on
        // plugin.yml.
        JavaPlugin plugin = Class.forName((String) description.get("main"), true, loader)
                .asSubclass(JavaPlugin.class).getDeclaredConstructor().newInstance();
        plugin.init(server, commands);
        return plugin;
    }
}
