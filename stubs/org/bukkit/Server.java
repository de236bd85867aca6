// Stand-in of Bukkit's Server, part of the stand-in server in stubs/ (see README.md): the log, the
// plugins, the services, the scheduler, the operators and the online players of one running server.
// It hands a player's command line and inventory clicks to the plugins, as a server does.
package org.bukkit;

import java.io.PrintStream;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.logging.Handler;
import java.util.logging.Level;
import java.util.logging.LogRecord;
import java.util.logging.Logger;

import org.bukkit.command.PluginCommand;
import org.bukkit.entity.Player;
import org.bukkit.event.inventory.InventoryAction;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.inventory.InventoryView;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.ServicesManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scheduler.BukkitScheduler;

public class Server {
    private final PrintStream out;
    private final Logger logger = Logger.getAnonymousLogger();
    private final BukkitScheduler scheduler = new BukkitScheduler(logger);
    private final PluginManager pluginManager = new PluginManager(this);
    private final ServicesManager servicesManager = new ServicesManager();
    private final Map<String, Player> players = new HashMap<String, Player>();
    private final Set<String> operators = new HashSet<String>();

    public Server(final PrintStream out) {
        this.out = out;
        logger.setUseParentHandlers(false);
        logger.addHandler(new Handler() {
            public void publish(LogRecord record) {
                out.println("[" + record.getLevel() + "] " + record.getMessage());
                if (record.getThrown() != null) {
                    record.getThrown().printStackTrace(out);
                }
            }

            public void flush() {
            }

            public void close() {
            }
        });
        Bukkit.setServer(this);
    }

    public Logger getLogger() {
        return logger;
    }

    public BukkitScheduler getScheduler() {
        return scheduler;
    }

    public PluginManager getPluginManager() {
        return pluginManager;
    }

    public ServicesManager getServicesManager() {
        return servicesManager;
    }

    /** Online players only. */
    public Player getPlayer(String name) {
        // Exact names only here, unlike Bukkit, which also finds an online player whose name
        // starts with this.
        return players.get(name.toLowerCase());
    }

    public OfflinePlayer getOfflinePlayer(String name) {
        Player player = getPlayer(name);
        return player != null ? player : new OfflinePlayer(name);
    }

    public Player join(String name) {
        Player player = new Player(name, out);
        players.put(name.toLowerCase(), player);
        return player;
    }

    public void leave(String name) {
        players.remove(name.toLowerCase());
    }

    public void setOp(String name) {
        operators.add(name.toLowerCase());
    }

    public boolean isOp(String name) {
        return operators.contains(name.toLowerCase());
    }

    /** Runs a player's command line, with or without its slash, through the enabled plugin that declares the command. */
    public void dispatchCommand(Player sender, String commandLine) {
        String[] words = commandLine.trim().replaceFirst("^/", "").split("\\s+");
        for (Plugin plugin : pluginManager.getPlugins()) {
            PluginCommand command = plugin instanceof JavaPlugin && ((JavaPlugin) plugin).isEnabled() ? ((JavaPlugin) plugin).getCommand(words[0]) : null;
            if (command != null) {
                try {
                    // A false result from the executor is ignored here; Bukkit would then send the
                    // command's usage from plugin.yml.
                    command.execute(sender, words[0], Arrays.copyOfRange(words, 1, words.length));
                } catch (RuntimeException e) {
                    logger.log(Level.SEVERE, "Unhandled exception executing command '" + commandLine + "' in plugin " + plugin.getName(), e);
                    sender.sendMessage("An internal error occurred while attempting to perform this command");
                }
                return;
            }
        }
        sender.sendMessage("Unknown command. Type \"/help\" for help.");
    }

    /** A click on a slot of the inventory that the player has open, handed to the plugins' listeners. */
    public void click(Player player, int slot, InventoryAction action) {
        InventoryView view = player.getOpenInventory();
        if (view == null) {
            out.println(player.getName() + " has no inventory open");
            return;
        }
        InventoryClickEvent event = new InventoryClickEvent(view, slot, action, player);
        pluginManager.callEvent(event);
        if (!event.isCancelled()) {
            // the click that no plugin cancels takes the item out of its slot
            view.getTopInventory().setItem(slot, null);
        }
    }
}
