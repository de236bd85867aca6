// The stand-in server's console, part of the stand-in server in stubs/ (see README.md); not a real
// server. It starts the stand-in server with the Vault and economy stand-ins registered, loads the
// plugin as a server does, ticks the scheduler 20 times a second and reads commands from standard input.
package server;

import com.pixelmonmod.pixelmon.Pixelmon;
import com.pixelmonmod.pixelmon.api.pokemon.Pokemon;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.util.Arrays;
import java.util.Map;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;

import net.milkbowl.vault.economy.Economy;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Server;
import org.bukkit.entity.Player;
import org.bukkit.event.inventory.InventoryAction;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryView;
import org.bukkit.inventory.ItemStack;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

public class Console {
    private static final String HELP = "Commands: join <player> <balance> | op <player> | leave <player> | give <player> <species> <level> [shiny]"
            + " | cmd <player> <command line> | view <player> | click <player> <slot> left|right|middle | party <player> | pc <player>"
            + " | bal <player> | wait <seconds> | stop";
    private static final String[] CLICKS = {"left", "right", "middle"};
    private final PrintStream out;
    private final Server server;
    private final StandInEconomy economy = new StandInEconomy();
    private final JavaPlugin plugin;

    /** Starts a server in the folder root and loads the plugin from plugin.yml, its data folder plugins/<name>/. */
    public Console(File root, boolean vault, boolean withEconomy, PrintStream out) throws ReflectiveOperationException, IOException {
        this.out = out;
        this.server = new Server(out);
        if (vault) {
            server.getPluginManager().addPlugin(() -> "Vault");
            if (withEconomy) {
                server.getServicesManager().register(Economy.class, economy);
            }
        }
        Map<String, Object> description;
        try (InputStream in = Console.class.getResourceAsStream("/plugin.yml")) {
            description = new Yaml().load(in);
        }
        String name = (String) description.get("name");
        plugin = (JavaPlugin) Class.forName((String) description.get("main")).getDeclaredConstructor().newInstance();
        plugin.init(server, name, new File(root, "plugins/" + name), ((Map<String, ?>) description.get("commands")).keySet());
        server.getPluginManager().addPlugin(plugin);
        server.getPluginManager().enablePlugin(plugin);
    }

    public Server getServer() {
        return server;
    }

    public void tick() {
        server.getScheduler().tick();
    }

    /** Runs one console line; false once the server has stopped. */
    public boolean run(String line) throws InterruptedException {
        String[] words = line.trim().split("\\s+", 3);
        try {
            String name = words.length > 1 ? words[1] : "";
            Player player = server.getPlayer(name);
            switch (words[0]) {
                case "":
                    return true;
                case "join":
                    double balance = Double.parseDouble(words[2]);
                    server.join(name);
                    economy.setBalance(name, balance);
                    out.println(name + " joined the game");
                    return true;
                case "op":
                    server.setOp(name);
                    out.println(name + " is now an operator");
                    return true;
                case "leave":
                    server.leave(name);
                    out.println(name + " left the game");
                    return true;
                case "give":
                    String[] pokemon = words[2].split("\\s+");
                    boolean added = Pixelmon.storageManager.getParty(Bukkit.getOfflinePlayer(name).getUniqueId()).add(new Pokemon(pokemon[0], Integer.parseInt(pokemon[1]), pokemon.length > 2 && pokemon[2].equals("shiny")));
                    out.println(added ? "Gave " + name + " a " + pokemon[0] : name + "'s party is full");
                    return true;
                case "party":
                    Pokemon[] party = Pixelmon.storageManager.getParty(Bukkit.getOfflinePlayer(name).getUniqueId()).getAll();
                    out.println(name + "'s party:");
                    for (int i = 0; i < party.length; i++) {
                        out.println("  " + (i + 1) + ": " + describe(party[i]));
                    }
                    return true;
                case "pc":
                    out.println(name + "'s PC:");
                    Pixelmon.storageManager.getPCForPlayer(Bukkit.getOfflinePlayer(name).getUniqueId()).getAll().forEach(p -> out.println("  " + describe(p)));
                    return true;
                case "bal":
                    out.println(name + ": " + economy.getBalance(name) + " " + economy.currencyNamePlural());
                    return true;
                case "wait":
                    for (long tick = Math.round(Double.parseDouble(name) * 20); tick > 0; tick--) {
                        tick();
                        Thread.sleep(50L);
                    }
                    return true;
                case "stop":
                    server.getPluginManager().disablePlugin(plugin);
                    out.println("Server stopped");
                    return false;
                default:
            }
            if (player == null) {
                out.println(words[0].matches("cmd|view|click") ? name + " is not online" : HELP);
            } else if (words[0].equals("cmd")) {
                server.dispatchCommand(player, words[2]);
            } else if (words[0].equals("view")) {
                view(player);
            } else if (words[0].equals("click")) {
                String[] click = words[2].split("\\s+");
                server.click(player, Integer.parseInt(click[0]), InventoryAction.values()[Arrays.asList(CLICKS).indexOf(click[1])]);
            }
        } catch (RuntimeException e) {
            out.println(HELP);
        }
        return true;
    }

    private void view(Player player) {
        InventoryView view = player.getOpenInventory();
        if (view == null) {
            out.println(player.getName() + " has no inventory open");
            return;
        }
        out.println(view.getTitle());
        Inventory inventory = view.getTopInventory();
        for (int slot = 0; slot < inventory.getSize(); slot++) {
            ItemStack item = inventory.getItem(slot);
            if (item != null) {
                StringBuilder line = new StringBuilder("  " + slot + ": " + ChatColor.stripColor(item.getItemMeta().getDisplayName()));
                if (item.getItemMeta().getLore() != null) {
                    item.getItemMeta().getLore().forEach(lore -> line.append(" | ").append(ChatColor.stripColor(lore).trim()));
                }
                out.println(line);
            }
        }
    }

    private static String describe(Pokemon pokemon) {
        return pokemon == null ? "-" : pokemon.getDisplayName() + " Lv. " + pokemon.getLevel() + (pokemon.isShiny() ? " (shiny)" : "");
    }

    /** Options: --no-vault starts the server without Vault, --no-economy with Vault but no economy. */
    public static void main(String[] args) throws Exception {
        Console console = new Console(new File("."), !Arrays.asList(args).contains("--no-vault"), !Arrays.asList(args).contains("--no-economy"), System.out);
        BlockingQueue<String> lines = new LinkedBlockingQueue<String>();
        Thread reader = new Thread(() -> {
            try (BufferedReader in = new BufferedReader(new InputStreamReader(System.in))) {
                for (String line = in.readLine(); line != null; line = in.readLine()) {
                    lines.add(line);
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
            lines.add("stop");
        });
        reader.setDaemon(true);
        reader.start();
        System.out.println(HELP);
        while (true) {
            for (String line = lines.poll(); line != null; line = lines.poll()) {
                if (!console.run(line)) {
                    return;
                }
            }
            console.tick();
            Thread.sleep(50L);
        }
    }
}
