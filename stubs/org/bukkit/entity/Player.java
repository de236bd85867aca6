// Stand-in of Bukkit's Player, part of the stand-in server in stubs/ (see README.md): an online
// player whose messages the console prints as "[<player>] <text>", colour codes stripped.
package org.bukkit.entity;

import java.io.PrintStream;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.OfflinePlayer;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryView;

public class Player extends OfflinePlayer implements HumanEntity {
    private final PrintStream out;
    private InventoryView openInventory;

    public Player(String name, PrintStream out) {
        super(name);
        this.out = out;
    }

    public void sendMessage(String message) {
        out.println("[" + getName() + "] " + ChatColor.stripColor(message));
    }

    /** Operators hold every permission; the plugin's one permission, pgt.admin, is given to them by default. */
    public boolean hasPermission(String permission) {
        return Bukkit.getServer().isOp(getName());
    }

    public InventoryView openInventory(Inventory inventory) {
        return openInventory = new InventoryView(inventory);
    }

    public void closeInventory() {
        openInventory = null;
    }

    public InventoryView getOpenInventory() {
        return openInventory;
    }
}
