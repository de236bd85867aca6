// Stand-in of Bukkit's HumanEntity, part of the stand-in server in stubs/ (see README.md).
package org.bukkit.entity;

import java.util.UUID;

import org.bukkit.command.CommandSender;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryView;

public interface HumanEntity extends CommandSender {
    UUID getUniqueId();

    InventoryView openInventory(Inventory inventory);

    void closeInventory();
}
