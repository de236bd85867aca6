// Stand-in of Bukkit's InventoryAction, part of the stand-in server in stubs/ (see README.md): a left
// click is PICKUP_ALL, a right click PICKUP_HALF, a middle click CLONE_STACK.
package org.bukkit.event.inventory;

public enum InventoryAction {
    PICKUP_ALL, PICKUP_HALF, CLONE_STACK
}
