// Stand-in of Bukkit's PluginManager, part of the stand-in server in stubs/ (see README.md): the
// loaded plugins, enabling and disabling them, and the listeners' @EventHandler methods that each
// event is handed to.
package org.bukkit.plugin;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.logging.Level;

import org.bukkit.Server;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.plugin.java.JavaPlugin;

public class PluginManager {
    private final Server server;
    private final List<Plugin> plugins = new ArrayList<Plugin>();
    private final Map<Listener, Plugin> listeners = new LinkedHashMap<Listener, Plugin>();

    public PluginManager(Server server) {
        this.server = server;
    }

    public void addPlugin(Plugin plugin) {
        plugins.add(plugin);
    }

    public List<Plugin> getPlugins() {
        return plugins;
    }

    public Plugin getPlugin(String name) {
        for (Plugin plugin : plugins) {
            if (plugin.getName().equals(name)) {
                return plugin;
            }
        }
        return null;
    }

    public void enablePlugin(JavaPlugin plugin) {
        server.getLogger().info("Enabling " + plugin.getName());
        try {
            plugin.setEnabled(true);
        } catch (RuntimeException e) {
            server.getLogger().log(Level.SEVERE, "Error occurred while enabling " + plugin.getName(), e);
            disablePlugin(plugin);
        }
    }

    /** Stops the plugin's tasks and listeners, then calls its onDisable; its commands no longer answer. */
    public void disablePlugin(Plugin plugin) {
        if (!(plugin instanceof JavaPlugin) || !((JavaPlugin) plugin).isEnabled()) {
            return;
        }
        server.getLogger().info("Disabling " + plugin.getName());
        // Bukkit calls onDisable before cancelling tasks; here a task that onDisable schedules is
        // not cancelled.
        server.getScheduler().cancelTasks(plugin);
        listeners.values().removeIf(plugin::equals);
        ((JavaPlugin) plugin).setEnabled(false);
    }

    public void registerEvents(Listener listener, Plugin plugin) {
        listeners.put(listener, plugin);
    }

    /** Calls every registered @EventHandler method that takes this kind of event. */
    public void callEvent(Object event) {
        for (Map.Entry<Listener, Plugin> entry : new ArrayList<Map.Entry<Listener, Plugin>>(listeners.entrySet())) {
            for (Method method : entry.getKey().getClass().getMethods()) {
                if (method.isAnnotationPresent(EventHandler.class) && method.getParameterTypes().length == 1 && method.getParameterTypes()[0].isInstance(event)) {
                    try {
                        method.invoke(entry.getKey(), event);
                    } catch (InvocationTargetException | IllegalAccessException e) {
                        server.getLogger().log(Level.SEVERE, "Could not pass event " + event.getClass().getSimpleName() + " to " + entry.getValue().getName(), e.getCause());
                    }
                }
            }
        }
    }
}
