/*
 * Builds the paged chest views of the listings, one for players and one for admins, each showing
 * either auctions or fixed-price sales. Each view is a 54-slot inventory whose first 45 slots hold
 * listings, with a Back pane in slot 45 and a Next pane in slot 53. Every listing item ends its
 * lore with the listing's position in the full sellingPokemons list, which the plugin's getObject
 * parses to find the listing again on click. That line must therefore stay last and keep its exact
 * prefix. The title ends with the 1-based page number.
 */
package Utils;

import Main.PixelmonGlobalTrading;

import com.pixelmonmod.pixelmon.api.pokemon.Pokemon;
import com.pixelmonmod.pixelmon.battles.attacks.Attack;
import com.pixelmonmod.pixelmon.enums.items.EnumPokeballs;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

public class GUIManager {
   /**
    * page is 1-based on entry; the listings are a snapshot of the filtered list taken when the
    * view opens.
    */
   public static void openAuctionGUI(Player player, int page, boolean auction) {
      String title = auction ? "PgT Auction" : "PgT Sellings";
      // The title carries the page number as given, before the decrement below makes it 0-based.
      Inventory inv = Bukkit.createInventory(player, 54, title + " | " + page);
      --page;
      List<AuctionPokemon> pokemons = new ArrayList<AuctionPokemon>(auction ? PixelmonGlobalTrading.getInstance().getAuctionPokemon() : PixelmonGlobalTrading.getInstance().getSellingPokemon());
      int slot = 0;
      int lastShown = 0;
      // An IndexOutOfBoundsException anywhere in the loop ends it quietly, keeping the items
      // already placed and the lastShown reached so far.
      try {
         // Covers indices 45*page to 45*page+44, capped at the list size; e.g. page 2 becomes 1
         // and shows indices 45 to 89 in slots 0 to 44.
         for (int i = 45 * page; i < 45 * (page + 1) && i < pokemons.size(); ++i) {
            String prezzo;
            StringBuilder mosse;
            StringBuilder egg;
            StringBuilder shiny;
            ItemStack item = new ItemStack(Material.MAGMA_CREAM);
            ItemMeta meta = item.getItemMeta();
            // Without meta, the item is still placed, but with no name or lore.
            if (meta != null) {
               Pokemon pokemon = pokemons.get(i).getPokemon();
               meta.setDisplayName(CColor.translate("&e" + pokemon.getSpecies()));
               mosse = new StringBuilder();
               // Builds a comma-separated move list, skipping empty move slots; each name gets a
               // trailing ", ".
               for (Attack attack : pokemon.getMoveset().attacks) {
                  if (attack == null) continue;
                  mosse.append(attack.getMove().getAttackName()).append(", ");
               }
               if (mosse.length() == 0) {
                  mosse = new StringBuilder("&5 -No Move- &b");
               }
               if (pokemon.isEgg()) {
                  egg = new StringBuilder("&4Is Egg! &b");
               } else {
                  egg = new StringBuilder("&9 -No Egg- &b");
               }
               if (pokemon.isShiny()) {
                  shiny = new StringBuilder("&3Is Shiny! &b");
               } else {
                  shiny = new StringBuilder("&9 -No Shiny- &b");
               }
               // Drops the last two characters: the trailing ", " after the last move, or the
               // closing "&b" of the no-move placeholder.
               mosse.setLength(mosse.length() - 2);
               // Thirteen lore lines, translated as a batch; an admin listing shows "Admin"
               // instead of the seller's name.
               ArrayList<String> lore = new ArrayList<String>(CColor.translate(Arrays.asList(egg.toString(), shiny.toString(), "&9Level: &b" + pokemon.getLevel(), "&9Gender: &b" + pokemon.getGender().toString(), "&9Ability: &b" + pokemon.getAbility().getName(), "&9Growth: &b" + pokemon.getGrowth().toString(), "&9Nature: &b" + pokemon.getNature().toString(), "&9Form: &b" + pokemon.getForm(), "&9Ball: &b" + pokemon.getCaughtBall().toString(), "&9HP: &b" + pokemon.getHealth() + "&3/&b" + pokemon.getMaxHealth(), "&9MoveSet: &f" + mosse.toString(), "&9Stats: &f[Right Click]", "&9Seller: &b" + (pokemons.get(i).isAdmin() ? "Admin" : pokemons.get(i).getSeller()))));
               // An auction shows its current price, while a sale shows its startPrice followed by
               // the economy's plural currency name.
               prezzo = auction ? "&9Price: &b" + pokemons.get(i).getActualPrice() : "&9Price: &b" + pokemons.get(i).getStartPrice() + " " + PixelmonGlobalTrading.getInstance().getEconomy().currencyNamePlural();
               lore.add(CColor.translate(prezzo));
               if (auction) {
                  // Only auctions show the bid step.
                  lore.add(CColor.translate("&9Raise: &b" + pokemons.get(i).getIncrement() + " " + PixelmonGlobalTrading.getInstance().getEconomy().currencyNamePlural()));
               }
               // epoch is in seconds, so it is scaled to milliseconds for Date; SimpleDateFormat
               // formats it in the server's default time zone.
               lore.add(CColor.translate("&9Date Added: &b" + new SimpleDateFormat("HH:mm dd/MM").format(new Date(pokemons.get(i).getEpoch() * 1000L))));
               // Position in the full list of both kinds, found by identity since AuctionPokemon
               // does not override equals; e.g. with a sale then an auction in sellingPokemons,
               // the auction view shows that auction with ID 1.
               int id = PixelmonGlobalTrading.getInstance().sellingPokemons.indexOf(pokemons.get(i));
               // Must stay the last lore line with this exact prefix, since getObject strips
               // colours and this same prefix before parsing the number.
               lore.add(CColor.translate("&6\u00e2\u20ac\u00a2 &9ID: &b" + id));
               meta.setLore(lore);
            }
            item.setItemMeta(meta);
            // slot restarts at 0 on every page, independent of i.
            inv.setItem(slot, item);
            ++slot;
            // lastShown remembers the last index shown. It drives the Next button below.
            lastShown = i;
         }
      }
      catch (IndexOutOfBoundsException e) {
      }
      // Back appears only after the first page, in the bottom-left slot of the six-row chest.
      if (page != 0) {
         ItemStack indietro = new ItemStack(Material.STAINED_GLASS_PANE, 1, (short)14);
         ItemMeta indietroMeta = indietro.getItemMeta();
         if (indietroMeta != null) {
            indietroMeta.setDisplayName(CColor.translate("&cBack"));
         }
         indietro.setItemMeta(indietroMeta);
         inv.setItem(45, indietro);
      }
      // Next appears when listings remain past the last one shown. When nothing is shown,
      // lastShown stays 0, so an empty list gets no Next button and a one-item list gets none
      // either.
      if (pokemons.size() - 1 > lastShown) {
         // Next goes in the bottom-right slot, 53.
         ItemStack avanti = new ItemStack(Material.STAINED_GLASS_PANE, 1, (short)13);
         ItemMeta avantiMeta = avanti.getItemMeta();
         if (avantiMeta != null) {
            avantiMeta.setDisplayName(CColor.translate("&cNext"));
         }
         avanti.setItemMeta(avantiMeta);
         inv.setItem(53, avanti);
      }
      player.openInventory(inv);
   }

   /**
    * Same layout as openAuctionGUI, but items are Poke Ball blocks.
    */
   public static void openAdminGUI(Player player, int page, boolean auction) {
      String title = auction ? "Auction Admin" : "Sellings Admin";
      Inventory inv = Bukkit.createInventory(player, 54, title + " | " + page);
      --page;
      List<AuctionPokemon> pokemons = new ArrayList<AuctionPokemon>(auction ? PixelmonGlobalTrading.getInstance().getAuctionPokemon() : PixelmonGlobalTrading.getInstance().getSellingPokemon());
      int slot = 0;
      int lastShown = 0;
      try {
         // Same paging as the player view: up to 45 listings from index 45*page.
         for (int i = 45 * page; i < 45 * (page + 1) && i < pokemons.size(); ++i) {
            String prezzo;
            StringBuilder mosse;
            StringBuilder egg;
            StringBuilder shiny;
            // getObject also accepts this Poke Ball block material alongside MAGMA_CREAM and
            // BARRIER, so clicks on admin items resolve to listings too.
            ItemStack item = new ItemStack(Material.convertModItemMaterialToBlock(Material.getBlockMaterial(EnumPokeballs.PokeBall.getIndex())));
            ItemMeta meta = item.getItemMeta();
            if (meta != null) {
               Pokemon pokemon = pokemons.get(i).getPokemon();
               meta.setDisplayName(CColor.translate("&e" + pokemon.getSpecies()));
               mosse = new StringBuilder();
               for (Attack attack : pokemon.getMoveset().attacks) {
                  if (attack == null) continue;
                  mosse.append(attack.getMove().getAttackName()).append(", ");
               }
               if (mosse.length() == 0) {
                  mosse = new StringBuilder("&5 -No Move- &b");
               }
               if (pokemon.isEgg()) {
                  egg = new StringBuilder("&4Is Egg! &b");
               } else {
                  egg = new StringBuilder("&9 -No Egg- &b");
               }
               if (pokemon.isShiny()) {
                  shiny = new StringBuilder("&3Is Shiny! &b");
               } else {
                  shiny = new StringBuilder("&9 -No Shiny- &b");
               }
               mosse.setLength(mosse.length() - 2);
               // Same thirteen lines as the player view, except the stats line reads "Stat".
               ArrayList<String> lore = new ArrayList<String>(CColor.translate(Arrays.asList(egg.toString(), shiny.toString(), "&9Level: &b" + pokemon.getLevel(), "&9Gender: &b" + pokemon.getGender().toString(), "&9Ability: &b" + pokemon.getAbility().getName(), "&9Growth: &b" + pokemon.getGrowth().toString(), "&9Nature: &b" + pokemon.getNature().toString(), "&9Form: &b" + pokemon.getForm(), "&9Ball: &b" + pokemon.getCaughtBall().toString(), "&9HP: &b" + pokemon.getHealth() + "&3/&b" + pokemon.getMaxHealth(), "&9MoveSet: &f" + mosse.toString(), "&9Stat: &f[Right Click]", "&9Seller: &b" + (pokemons.get(i).isAdmin() ? "Admin" : pokemons.get(i).getSeller()))));
               // Labels differ from the player view: "Actual Price" here, and "Rise" below for the
               // bid step.
               prezzo = auction ? "&9Actual Price: &b" + pokemons.get(i).getActualPrice() : "&9Price: &b" + pokemons.get(i).getStartPrice() + " " + PixelmonGlobalTrading.getInstance().getEconomy().currencyNamePlural();
               lore.add(CColor.translate(prezzo));
               if (auction) {
                  lore.add(CColor.translate("&9Rise: &b" + pokemons.get(i).getIncrement() + " " + PixelmonGlobalTrading.getInstance().getEconomy().currencyNamePlural()));
               }
               lore.add(CColor.translate("&9Date Added: &b" + new SimpleDateFormat("HH:mm dd/MM").format(new Date(pokemons.get(i).getEpoch() * 1000L))));
               // As in the player view, the position in sellingPokemons, which getObject indexes.
               lore.add(CColor.translate("&6\u00e2\u20ac\u00a2 &9ID: &b" + PixelmonGlobalTrading.getInstance().sellingPokemons.indexOf(pokemons.get(i))));
               meta.setLore(lore);
            }
            item.setItemMeta(meta);
            inv.setItem(slot, item);
            ++slot;
            lastShown = i;
         }
      }
      catch (IndexOutOfBoundsException e) {
      }
      if (page != 0) {
         ItemStack indietro = new ItemStack(Material.STAINED_GLASS_PANE, 1, (short)14);
         ItemMeta indietroMeta = indietro.getItemMeta();
         if (indietroMeta != null) {
            indietroMeta.setDisplayName(CColor.translate("&cBack"));
         }
         indietro.setItemMeta(indietroMeta);
         inv.setItem(45, indietro);
      }
      // E.g. 50 auctions on page 1: lastShown ends at 44 and 49 > 44, so Next appears; with
      // exactly 45, 44 > 44 fails and there is no Next.
      if (pokemons.size() - 1 > lastShown) {
         ItemStack avanti = new ItemStack(Material.STAINED_GLASS_PANE, 1, (short)13);
         ItemMeta avantiMeta = avanti.getItemMeta();
         if (avantiMeta != null) {
            avantiMeta.setDisplayName(CColor.translate("&cNext"));
         }
         avanti.setItemMeta(avantiMeta);
         inv.setItem(53, avanti);
      }
      player.openInventory(inv);
   }
}
