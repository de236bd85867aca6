/*
 * Handles clicks in the plugin's paged chest menus: the player auction menu, the fixed-price
 * sellings menu and the admin menu over either list. Each handler first checks the view title and
 * leaves other inventories alone. It cancels the click so no item moves, reads the page number
 * from the title, and treats items named Next or Back as page turns. Any other item is resolved
 * through the plugin instance into an AuctionPokemon. A right click shows its stats; otherwise the
 * click removes, bids on or buys the listing, moving money through the shared Vault economy and
 * the plugin's sellingPokemons list.
 */
package Events;

import Main.PixelmonGlobalTrading;

import Utils.AuctionPokemon;
import Utils.CColor;
import Utils.GUIManager;
import Utils.SaveLoad;

import com.pixelmonmod.pixelmon.Pixelmon;
import com.pixelmonmod.pixelmon.entities.pixelmon.stats.EVStore;
import com.pixelmonmod.pixelmon.entities.pixelmon.stats.IVStore;

import java.time.ZonedDateTime;

import net.milkbowl.vault.economy.Economy;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.InventoryAction;
import org.bukkit.event.inventory.InventoryClickEvent;

public class onInventoryClick implements Listener {

    /**
     * Read once when the listener is built, so the plugin instance and its economy must be ready
     * before registration. The handlers use this field for deposits and withdrawals but fetch the
     * economy again for balances and currency names.
     */
    Economy eco = PixelmonGlobalTrading.getInstance().getEconomy();

    @EventHandler
    public void onInventoryClickAsta(InventoryClickEvent event){
        // The title carries both the menu kind and the page, so it is the only state passed
        // between GUIManager and this handler.
        String title = event.getView().getTitle();
        if (!title.contains("PgT Auction | ")){
            return;
        }
        // Cancelled before any other check, so even clicks on empty slots cannot move items in or
        // out of the menu.
        event.setCancelled(true);
        if (event.getCurrentItem() == null) return;
        if (event.getCurrentItem().getItemMeta() == null) return;
        String item = ChatColor.stripColor(event.getCurrentItem().getItemMeta().getDisplayName());
        // Whatever follows the prefix must be a plain integer. "PgT Auction | 3" gives page 3; any
        // other text makes parseInt throw.
        int page = Integer.parseInt(title.replace("PgT Auction | ", ""));

        if(item.equals("Next")) {
            GUIManager.openAuctionGUI((Player) event.getWhoClicked(), page + 1, true);
            return;
        } else if(item.equals("Back")) {
            GUIManager.openAuctionGUI((Player) event.getWhoClicked(), page - 1, true);
            return;
        }

        // The true flag picks the auction list. A null result means the clicked item no longer
        // matches a listing, for example because another player bought or removed it while this
        // menu stayed open.
        AuctionPokemon pokemon = PixelmonGlobalTrading.getInstance().getObject(event.getCurrentItem(), true);
        if (pokemon == null){
            event.getWhoClicked().sendMessage(CColor.translate("&cThis Pokemon is already taken!"));
            event.getWhoClicked().closeInventory();
            return;
        }
        // In Bukkit, PICKUP_HALF is the usual right click, so right-clicking only prints the IV
        // and EV spreads and changes nothing.
        if (event.getAction() == InventoryAction.PICKUP_HALF){
            event.getWhoClicked().sendMessage(CColor.translate("&9Stats:"));
            IVStore iv = pokemon.getPokemon().getIVs();
            EVStore ev = pokemon.getPokemon().getEVs();
            event.getWhoClicked().sendMessage(CColor.translate("&bIV: &fAttack: &9" + iv.attack + " &fDefence: &9" + iv.defence + " &fHP: &9" + iv.hp + " &fSpecial ATK.: &9" + iv.specialAttack + " &fSpecial DEF.: &9" + iv.specialDefence + " &fSpeed: &9" + iv.speed));
            event.getWhoClicked().sendMessage(CColor.translate("&bEV: &fAttack: &9" + ev.attack + " &fDefencea: &9" + ev.defence + " &fHP: &9" + ev.hp + " &fSpecial ATK.: &9" + ev.specialAttack + " &fSpecial DEF.: &9" + ev.specialDefence + " &fSpeed: &9" + ev.speed));
            return;
        } else if (event.getAction() == InventoryAction.CLONE_STACK){
            if (pokemon.getSeller().equals(event.getWhoClicked().getName())){
                PixelmonGlobalTrading.getInstance().giveBack(pokemon);
                PixelmonGlobalTrading.getInstance().sellingPokemons.remove(pokemon);
                try {
                    SaveLoad.save();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                event.getWhoClicked().closeInventory();
                // Only the current top bidder is told. This branch refunds no money to that
                // bidder.
                if (pokemon.getLastOffer() != null){
                    Player lastOffer = Bukkit.getPlayer(pokemon.getLastOffer());
                    if (lastOffer != null) {
                        lastOffer.sendMessage(CColor.translate("&7The &e" + pokemon.getPokemon().getDisplayName() + " &7has been removed by the owner"));
                    }
                }
                event.getWhoClicked().sendMessage(CColor.translate("&cThis Pokemon as removed!"));
            } else {
                event.getWhoClicked().sendMessage(CColor.translate("&cYou can't del this Pokemon!"));
            }
            return;
        }

        // A plain left click on an auction listing is a bid, which the seller may not place on
        // their own listing.
        if (pokemon.getSeller().equals(event.getWhoClicked().getName())){
            event.getWhoClicked().sendMessage(CColor.translate("&cYou can't bid if the offer is your own!"));
            return;
        }

        double bal = PixelmonGlobalTrading.getInstance().getEconomy().getBalance(event.getWhoClicked().getName());
        // A bid always raises the price by exactly one increment. With actualPrice 100 and
        // increment 10, the bidder needs at least 110.
        if (bal < (pokemon.getActualPrice() + pokemon.getIncrement())){
            event.getWhoClicked().sendMessage(CColor.translate("&cYou cannot afford to bid!"));
            event.getWhoClicked().closeInventory();
            return;
        }

        // The earlier top bidder gets back the full current price, which is what they paid for
        // their bid. In the example above, that is 100, before the price moves.
        if (pokemon.getLastOffer() != null){
            eco.depositPlayer(pokemon.getLastOffer(), pokemon.getActualPrice());
            Player lastOffer = Bukkit.getPlayer(pokemon.getLastOffer());
            if (lastOffer != null){
                lastOffer.sendMessage(CColor.translate("&7The &e" + pokemon.getPokemon().getDisplayName() + " &7you've bid on received a new bid!"));
            }
        }
        // The order matters: the refund above used the old price, and the withdrawal below uses
        // this new one. In the example, the new bidder is charged 110.
        pokemon.actualPrice = pokemon.getActualPrice() + pokemon.getIncrement();
        Player vendor = Bukkit.getPlayer(pokemon.getSeller());
        if(vendor != null){
            vendor.sendMessage(CColor.translate("&7The &e" + pokemon.getPokemon().getDisplayName() + " &7you have made available for bid received a new bid!"));
        }
        // Stores the time of the bid as Unix seconds.
        pokemon.lastOfferEpoch = ZonedDateTime.now().toEpochSecond();
        event.getWhoClicked().sendMessage(CColor.translate("&7You've bid &a" + pokemon.getActualPrice() + " " + PixelmonGlobalTrading.getInstance().getEconomy().currencyNamePlural() + "&7 on the &a" + pokemon.getPokemon().getDisplayName()));
        eco.withdrawPlayer(event.getWhoClicked().getName(), pokemon.actualPrice);
        // The name is stored, not the Player, so the next refund can be made by name even when
        // this bidder is offline.
        pokemon.lastOffer = event.getWhoClicked().getName();
    }

    /**
     * Serves both admin views. The word "Auction" in the title decides whether the auction list or
     * the sellings list is paged and searched.
     */
    @EventHandler
    public void onAdminInvClickAste(InventoryClickEvent event){
        String title = event.getView().getTitle();
        if (!(title.contains("Sellings Admin") || title.contains("Auction Admin"))){
            return;
        }
        event.setCancelled(true);
        if (event.getCurrentItem() == null) return;
        if (event.getCurrentItem().getItemMeta() == null) return;
        String item = ChatColor.stripColor(event.getCurrentItem().getItemMeta().getDisplayName());
        // Admin titles hold the page after " | ". "Auction Admin | 2" splits into "Auction Admin"
        // and "2", which gives page 2.
        int page = Integer.parseInt(title.split(" \\| ")[1]);

        if(item.equals("Next")) {
            GUIManager.openAdminGUI((Player) event.getWhoClicked(), page + 1, title.contains("Auction"));
            return;
        } else if(item.equals("Back")) {
            GUIManager.openAdminGUI((Player) event.getWhoClicked(), page - 1, title.contains("Auction"));
            return;
        }

        AuctionPokemon pokemon = PixelmonGlobalTrading.getInstance().getObject(event.getCurrentItem(), title.contains("Auction"));
        if (pokemon == null){
            event.getWhoClicked().sendMessage(CColor.translate("&cThis Pokemon is already taken!"));
            event.getWhoClicked().closeInventory();
            return;
        }
        if (event.getAction() == InventoryAction.PICKUP_HALF){
            event.getWhoClicked().sendMessage(CColor.translate("&9Stat:"));
            IVStore iv = pokemon.getPokemon().getIVs();
            EVStore ev = pokemon.getPokemon().getEVs();
            event.getWhoClicked().sendMessage(CColor.translate("&bIV: &fAttack: &9" + iv.attack + " &fDefence: &9" + iv.defence + " &fHP: &9" + iv.hp + " &fSpecial ATK.: &9" + iv.specialAttack + " &fSpecial DEF.: &9" + iv.specialDefence + " &fSpeed: &9" + iv.speed));
            event.getWhoClicked().sendMessage(CColor.translate("&bEV: &fAttack: &9" + ev.attack + " &fDefencea: &9" + ev.defence + " &fHP: &9" + ev.hp + " &fSpecial ATK.: &9" + ev.specialAttack + " &fSpecial DEF.: &9" + ev.specialDefence + " &fSpeed: &9" + ev.speed));
            return;
        } else {
            if (pokemon.getLastOffer() != null){
                Player lastOffer = Bukkit.getPlayer(pokemon.getLastOffer());
                if (lastOffer != null){
                    lastOffer.sendMessage(CColor.translate("&7The &e" + pokemon.getPokemon().getDisplayName() + " &7has been removed by the Admin"));
                }
            }
            PixelmonGlobalTrading.getInstance().giveBack(pokemon);
            PixelmonGlobalTrading.getInstance().sellingPokemons.remove(pokemon);
            try {
                SaveLoad.save();
            } catch (Exception e) {
                e.printStackTrace();
            }
            event.getWhoClicked().closeInventory();
            event.getWhoClicked().sendMessage(CColor.translate("&cThis Pokemon as removed!"));
        }
    }

    /**
     * Fixed-price menu. It mirrors the auction handler's page turns, stats and owner removal, but
     * a left click buys the Pokemon outright at startPrice.
     */
    @EventHandler
    public void onInventoryClickVendita(InventoryClickEvent event){
        String title = event.getView().getTitle();
        if (!title.contains("PgT Sellings | ")){
            return;
        }
        event.setCancelled(true);
        if (event.getCurrentItem() == null) return;
        if (event.getCurrentItem().getItemMeta() == null) return;
        String item = ChatColor.stripColor(event.getCurrentItem().getItemMeta().getDisplayName());
        int page = Integer.parseInt(title.replace("PgT Sellings | ", ""));

        if(item.equals("Next")) {
            GUIManager.openAuctionGUI((Player) event.getWhoClicked(), page + 1, false);
            return;
        } else if(item.equals("Back")) {
            GUIManager.openAuctionGUI((Player) event.getWhoClicked(), page - 1, false);
            return;
        }

        // The false flag searches the sellings list instead of the auction list.
        AuctionPokemon pokemon = PixelmonGlobalTrading.getInstance().getObject(event.getCurrentItem(), false);
        if (pokemon == null){
            event.getWhoClicked().sendMessage(CColor.translate("&cThis Pokemon is already taken!"));
            event.getWhoClicked().closeInventory();
            return;
        }
        if (event.getAction() == InventoryAction.PICKUP_HALF){
            event.getWhoClicked().sendMessage(CColor.translate("&9Stat:"));
            IVStore iv = pokemon.getPokemon().getIVs();
            EVStore ev = pokemon.getPokemon().getEVs();
            event.getWhoClicked().sendMessage(CColor.translate("&bIV: &fAttack: &9" + iv.attack + " &fDefence: &9" + iv.defence + " &fHP: &9" + iv.hp + " &fSpecial ATK.: &9" + iv.specialAttack + " &fSpecial DEF.: &9" + iv.specialDefence + " &fSpeed: &9" + iv.speed));
            event.getWhoClicked().sendMessage(CColor.translate("&bEV: &fAttack: &9" + ev.attack + " &fDefencea: &9" + ev.defence + " &fHP: &9" + ev.hp + " &fSpecial ATK.: &9" + ev.specialAttack + " &fSpecial DEF.: &9" + ev.specialDefence + " &fSpeed: &9" + ev.speed));
            return;
        } else if (event.getAction() == InventoryAction.CLONE_STACK){
            if (pokemon.getSeller().equals(event.getWhoClicked().getName())){
                PixelmonGlobalTrading.getInstance().giveBack(pokemon);
                PixelmonGlobalTrading.getInstance().sellingPokemons.remove(pokemon);
                try {
                    SaveLoad.save();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                event.getWhoClicked().closeInventory();
                event.getWhoClicked().sendMessage(CColor.translate("&cThis Pokemon as removed!"));
            } else {
                event.getWhoClicked().sendMessage(CColor.translate("&cYou can't del this Pokemon!"));
            }
            return;
        }

        if (pokemon.getSeller().equals(event.getWhoClicked().getName())){
            event.getWhoClicked().sendMessage(CColor.translate("&cYou cannot buy your own Pokemon!"));
            return;
        }

        double bal = PixelmonGlobalTrading.getInstance().getEconomy().getBalance(event.getWhoClicked().getName());
        // A balance equal to startPrice is enough, since only a smaller balance is refused.
        if (bal < pokemon.getStartPrice()){
            event.getWhoClicked().sendMessage(CColor.translate("&cYou cannot afford to buy!"));
            event.getWhoClicked().closeInventory();
            return;
        }

        // The Pokemon goes into the buyer's PC storage, looked up by UUID, before any money moves.
        Pixelmon.storageManager.getPCForPlayer(event.getWhoClicked().getUniqueId()).add(pokemon.getPokemon());
        eco.withdrawPlayer(event.getWhoClicked().getName(), pokemon.getStartPrice());
        event.getWhoClicked().sendMessage(CColor.translate("&7You've bought the &a" + pokemon.getPokemon().getDisplayName() + "&7 at &e" + pokemon.getStartPrice() + " " + PixelmonGlobalTrading.getInstance().getEconomy().currencyNamePlural()));
        // Paid through the offline player, so the seller is credited even when not online. The
        // online lookup below is only for the chat notice.
        eco.depositPlayer(Bukkit.getOfflinePlayer(pokemon.getSeller()), pokemon.getStartPrice());
        Player seller = Bukkit.getPlayer(pokemon.getSeller());
        if(seller != null){
            seller.sendMessage(CColor.translate("&7Your &a" + pokemon.getPokemon().getDisplayName() + "&7 has been sold for &e" + pokemon.getStartPrice() + " " + PixelmonGlobalTrading.getInstance().getEconomy().currencyNamePlural()));
        }
        // The sale ends by dropping the listing from the shared list, so later clicks on a stale
        // menu find nothing and get the "already taken" message.
        PixelmonGlobalTrading.getInstance().sellingPokemons.remove(pokemon);
        event.getWhoClicked().closeInventory();
    }
}
