/*
 * Handles the /pgt command, choosing the action from the first argument without regard to case.
 * The auctions and sellings subcommands open the listing GUI at page 1. The admin subcommand needs
 * the pgt.admin permission; it either opens an admin GUI or hands listings back to their sellers
 * and drops them from the plugin's shared sellingPokemons list. The auct and sell subcommands take
 * a Pokemon from a 1-based party slot and check the numbers and the maxOffers cap. They then add a
 * new AuctionPokemon to the plugin, save through SaveLoad and empty the slot. Every path returns
 * true.
 */
package Commands;

import Main.PixelmonGlobalTrading;

import Utils.AuctionPokemon;
import Utils.CColor;
import Utils.GUIManager;
import Utils.SaveLoad;

import com.pixelmonmod.pixelmon.Pixelmon;
import com.pixelmonmod.pixelmon.api.pokemon.Pokemon;
import com.pixelmonmod.pixelmon.api.storage.PartyStorage;

import java.util.ArrayList;
import java.util.Objects;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class PokemonGlobalTradingCMD implements CommandExecutor {

    @Override
    public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
        // With no arguments there is nothing to switch on, so only the usage line is sent.
        if (args.length == 0) {
            sender.sendMessage(CColor.translate("&7Usage: &b/pgt <auctions | sellings | sell | auct | admin>"));
            return true;
        }
        // A first argument that matches no case falls out of the switch with no message and still
        // reaches return true.
        switch (args[0].toLowerCase()) {
            case "auctions": {
                // Page 1 is the first page. The boolean picks timed auctions (true) or fixed-price
                // listings (false), and the "sellings" case below passes false.
                GUIManager.openAuctionGUI((Player)sender, 1, true);
                sender.sendMessage(CColor.translate("&7Left Click To Buy/Rise"));
                sender.sendMessage(CColor.translate("&7Middle Click To Delect"));
                break;
            }
            case "sellings": {
                GUIManager.openAuctionGUI((Player)sender, 1, false);
                sender.sendMessage(CColor.translate("&7Left Click To Buy/Rise"));
                sender.sendMessage(CColor.translate("&7Middle Click To Delect"));
                break;
            }
            case "admin": {
                if (!sender.hasPermission("pgt.admin")) {
                    sender.sendMessage(CColor.translate("&cYou don't have permission."));
                    return true;
                }
                // The admin branch needs exactly two arguments. For example, "/pgt admin delall"
                // passes, while "/pgt admin" or one with an extra word gets the usage line.
                if (args.length != 2) {
                    sender.sendMessage(CColor.translate("&7Usage: &b/pgt admin <sellings | auctions | delall | delsellings | delauctions>"));
                    return true;
                }
                switch (args[1].toLowerCase()){
                    case "sellings": {
                        // The admin GUI takes the same page and kind flags as openAuctionGUI. Here
                        // false selects fixed-price listings and true, in the next case, selects
                        // auctions.
                        GUIManager.openAdminGUI((Player)sender, 1, false);
                        sender.sendMessage(CColor.translate("&7Left Click To Delect"));
                        break;
                    }
                    case "auctions": {
                        GUIManager.openAdminGUI((Player)sender, 1, true);
                        sender.sendMessage(CColor.translate("&7Left Click To Delect"));
                        break;
                    }
                    case "delsellings": {
                        // Every matching fixed-price listing is given back to its seller before it
                        // is removed from the live list and the save drops it.
                        // One "Delected!" message is sent per listing.
                        new ArrayList<AuctionPokemon>(PixelmonGlobalTrading.getInstance().sellingPokemons).stream()
                                .filter(pokemon -> !pokemon.isAuction)
                                .forEach(pokemon -> {
                                    PixelmonGlobalTrading.getInstance().giveBack(pokemon);
                                    PixelmonGlobalTrading.getInstance().sellingPokemons.remove(pokemon);
                                    sender.sendMessage(CColor.translate("&7Delected!"));
                                });
                        try {
                            SaveLoad.save();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        break;
                    }
                    case "delauctions": {
                        // The stream runs over a copy, so removing entries from sellingPokemons
                        // inside forEach does not change the collection being iterated. Only
                        // entries with isAuction set are returned and removed, one message each.
                        new ArrayList<AuctionPokemon>(PixelmonGlobalTrading.getInstance().sellingPokemons).stream()
                                .filter(pokemon -> pokemon.isAuction)
                                .forEach(pokemon -> {
                                    PixelmonGlobalTrading.getInstance().giveBack(pokemon);
                                    PixelmonGlobalTrading.getInstance().sellingPokemons.remove(pokemon);
                                    sender.sendMessage(CColor.translate("&7Delected!"));
                                });
                        try {
                            // Save failures are only printed to the console. By this point the
                            // in-memory list has already lost the entries.
                            SaveLoad.save();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        break;
                    }
                    case "delall": {
                        // Every listing is given back before the list is cleared. Reversing the
                        // order would leave nothing to give back.
                        PixelmonGlobalTrading.getInstance().sellingPokemons.forEach(pokemon -> PixelmonGlobalTrading.getInstance().giveBack(pokemon));
                        // Only one "Delected!" message is sent here, however many listings were
                        // cleared, including none.
                        PixelmonGlobalTrading.getInstance().sellingPokemons.clear();
                        sender.sendMessage(CColor.translate("&7Delected!"));
                        try {
                            SaveLoad.save();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        break;
                    }
                    // An unknown admin action returns before the outer break and only sends the
                    // usage text.
                    default: {
                        sender.sendMessage(CColor.translate("&7Usage: &b/pgt admin <sellings | auctions | delall | delsellings | delauctions>"));
                        return true;
                    }
                }
                break;
            }
            case "auct": {
                // auct needs exactly four arguments: subcommand, slot, starting price and raise.
                if (args.length != 4) {
                    sender.sendMessage(CColor.translate("&7Usage: &b/pgt auct <position> <price> <raise>"));
                    return true;
                }
                int pos = 0;
                try {
                    // Slots are typed from 1, so "3" becomes index 2. Input "0" becomes -1, and
                    // the lookup below is then expected to fail into the outer catch.
                    pos = Integer.parseInt(args[1]) - 1;
                }
                catch (Exception e) {
                    sender.sendMessage(CColor.translate("&cEnter a correct slot number!"));
                    return true;
                }
                PartyStorage storage = Pixelmon.storageManager.getParty(((Player)sender).getUniqueId());
                // Any exception in this block lands in the catch below, not only an empty or
                // out-of-range slot. Every such failure gets the same wrong-slot message.
                try {
                    Pokemon pokemon = Objects.requireNonNull(storage.get(pos));
                    double price = 0;
                    try {
                        price = Double.parseDouble(args[2]);
                    }
                    catch (Exception e) {
                        sender.sendMessage(CColor.translate("&cEnter a valid price!"));
                        return true;
                    }
                    // The price may be zero but not negative, NaN or infinite. For example, "0"
                    // passes and "-5" is rejected.
                    if (Double.isNaN(price) || Double.isInfinite(price) || price < 0) {
                        sender.sendMessage(CColor.translate("&cEnter a valid price!"));
                        return true;
                    }
                    double raise = 0;
                    try {
                        raise = Double.parseDouble(args[3]);
                    }
                    catch (Exception e) {
                        sender.sendMessage(CColor.translate("&cEnter a valid raise!"));
                        return true;
                    }
                    // The raise must be strictly greater than 1. So "1.5" passes, while "1" and
                    // "0.5" are rejected along with NaN and infinity.
                    if (Double.isNaN(raise) || Double.isInfinite(raise) || raise <= 1) {
                        sender.sendMessage(CColor.translate("&cEnter a valid raise!"));
                        return true;
                    }
                    // The count of current auction listings is compared with config.maxOffers.
                    // With maxOffers 10 and ten auctions live, the eleventh is refused.
                    if (PixelmonGlobalTrading.getInstance().getAuctionPokemon().size() >= PixelmonGlobalTrading.getInstance().config.maxOffers) {
                        sender.sendMessage(CColor.translate("&cThere are too many offerings at the moment!"));
                        return true;
                    }
                    // The seller is stored by command-sender name, isAuction is true and the
                    // starting price is passed twice, in the third and last positions.
                    AuctionPokemon auctionPokemon = new AuctionPokemon(pokemon, sender.getName(), price, true, raise, price);
                    // The admin flag comes from the seller's permission at listing time.
                    auctionPokemon.setAdmin(sender.hasPermission("pgt.admin"));
                    PixelmonGlobalTrading.getInstance().add(auctionPokemon);
                    try {
                        SaveLoad.save();
                    }
                    catch (Exception e) {
                        e.printStackTrace();
                    }
                    // The party slot is emptied only after the listing has been added and the save
                    // attempted. The listing already holds the Pokemon object taken from that
                    // slot.
                    Pixelmon.storageManager.getParty(((Player)sender).getUniqueId()).set(pos, null);
                    sender.sendMessage(CColor.translate("&7Your &e" + auctionPokemon.getPokemon().getDisplayName() + " &7is now available for sale!"));
                }
                catch (Exception e) {
                    sender.sendMessage(CColor.translate("&cYou don't have a Pokemon in that position! Remember they go from 1 to 6!"));
                    // The party is listed only when it holds at least one Pokemon. Either way the
                    // command ends here.
                    if (storage.countAll() > 0) {
                        sender.sendMessage(CColor.translate("&7Here are your pokemons:"));
                        for (Pokemon p : storage.getAll()) {
                            if (p != null) {
                                // getSlot returns a 0-based index, so one is added to match the
                                // slot numbers players type.
                                sender.sendMessage(CColor.translate("&7" + (storage.getSlot(p) + 1) + " &e" + p.getDisplayName()));
                            }
                        }
                        sender.sendMessage(CColor.translate("&7-------- // --------"));
                        return true;
                    }
                    return true;
                }
                break;
            }
            case "sell": {
                // sell takes a slot and a price but no raise, so it needs exactly three arguments.
                if (args.length != 3) {
                    sender.sendMessage(CColor.translate("&7Usage: &b/pgt sell <position> <price>"));
                    return true;
                }
                int pos = 0;
                try {
                    // The same 1-based to 0-based conversion is used as in auct. For example, "1"
                    // becomes index 0.
                    pos = Integer.parseInt(args[1]) - 1;
                }
                catch (Exception e) {
                    sender.sendMessage(CColor.translate("&cEnter a valid number!"));
                    return true;
                }
                PartyStorage storage = Pixelmon.storageManager.getParty(((Player)sender).getUniqueId());
                try {
                    // storage.get returns null for an empty slot without throwing, so requireNonNull
                    // sends an empty slot to the catch as well.
                    Pokemon pokemon = Objects.requireNonNull(storage.get(pos));
                    double price = 0;
                    try {
                        price = Double.parseDouble(args[2]);
                    }
                    catch (Exception e) {
                        sender.sendMessage(CColor.translate("&cEnter a valid price!"));
                        return true;
                    }
                    // The price rules match auct: zero is allowed, and negative, NaN or infinite
                    // values are rejected.
                    if (Double.isNaN(price) || Double.isInfinite(price) || price < 0) {
                        sender.sendMessage(CColor.translate("&cEnter a valid price!"));
                        return true;
                    }
                    // Here the count of fixed-price listings is compared with the same maxOffers
                    // limit that auct uses for auctions.
                    if (PixelmonGlobalTrading.getInstance().getSellingPokemon().size() >= PixelmonGlobalTrading.getInstance().config.maxOffers) {
                        sender.sendMessage(CColor.translate("&cThere are too many offerings at the moment!"));
                        return true;
                    }
                    // For a fixed-price listing, isAuction is false and both trailing numbers are
                    // 0.0, so the raise rules above do not apply.
                    AuctionPokemon auctionPokemon = new AuctionPokemon(pokemon, sender.getName(), price, false, 0.0, 0.0);
                    auctionPokemon.setAdmin(sender.hasPermission("pgt.admin"));
                    PixelmonGlobalTrading.getInstance().add(auctionPokemon);
                    try {
                        SaveLoad.save();
                    }
                    catch (Exception e) {
                        e.printStackTrace();
                    }
                    // As in auct, the slot is cleared only after add and save have run. An
                    // exception before this line leaves the Pokemon in the party.
                    Pixelmon.storageManager.getParty(((Player)sender).getUniqueId()).set(pos, null);
                    sender.sendMessage(CColor.translate("&7Your &e" + auctionPokemon.getPokemon().getDisplayName() + " &7is now available for sale!"));
                }
                catch (Exception e) {
                    // This reaches every exception in the try, not only a missing Pokemon, and
                    // answers with the wrong-slot message.
                    sender.sendMessage(CColor.translate("&cYou don't have a Pokemon in that position! Remember they go from 1 to 6!"));
                    if (storage.countAll() > 0) {
                        sender.sendMessage(CColor.translate("&7Here are your pokemons:"));
                        for (Pokemon p : storage.getAll()) {
                            if (p != null) {
                                sender.sendMessage(CColor.translate("&7" + (storage.getSlot(p) + 1) + " &e" + p.getDisplayName()));
                            }
                        }
                        sender.sendMessage(CColor.translate("&7-------- // --------"));
                        return true;
                    }
                    return true;
                }
                break;
            }
        }
        // Returning true on every path means Bukkit never prints the plugin's registered usage for
        // this command. All usage text comes from the messages above.
        return true;
    }
}
