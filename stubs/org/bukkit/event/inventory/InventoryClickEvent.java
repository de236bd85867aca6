// Stand-in of Bukkit's InventoryClickEvent, part of the stand-in server in stubs/ (see README.md).
package org.bukkit.event.inventory;

import org.bukkit.entity.HumanEntity;
import org.bukkit.inventory.InventoryView;
import org.bukkit.inventory.ItemStack;

public class InventoryClickEvent {
    private final InventoryView view;
    private final int slot;
    private final InventoryAction action;
    private final HumanEntity whoClicked;
    private boolean cancelled;

    public InventoryClickEvent(InventoryView view, int slot, InventoryAction action, HumanEntity whoClicked) {
        this.view = view;
        this.slot = slot;
        this.action = action;
        this.whoClicked = whoClicked;
    }

    public InventoryView getView() {
        return view;
    }

    /**
     * Reads only the top inventory here, while Bukkit reads the clicked raw slot, which may lie in
     * the player's own inventory.
     */
    public ItemStack getCurrentItem() {
        return view.getTopInventory().getItem(slot);
    }

    public HumanEntity getWhoClicked() {
        return whoClicked;
    }

    public InventoryAction getAction() {
        return action;
    }

    public boolean isCancelled() {
        return cancelled;
    }

    public void setCancelled(boolean cancelled) {
        this.cancelled = cancelled;
    }
}
