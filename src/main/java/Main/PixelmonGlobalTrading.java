package Main;

import Commands.PokemonGlobalTradingCMD;

import Events.onInventoryClick;

import Utils.AuctionPokemon;
import Utils.CColor;
import Utils.Config;
import Utils.SaveLoad;

import com.pixelmonmod.pixelmon.Pixelmon;
import com.pixelmonmod.pixelmon.enums.items.EnumPokeballs;

import java.io.IOException;
import java.time.ZonedDateTime;
import java.util.ArrayList;
import java.util.List;

import net.milkbowl.vault.economy.Economy;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.bukkit.plugin.RegisteredServiceProvider;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scheduler.BukkitRunnable;

/**
 * Plugin entry point that owns the shared listing list and the Vault economy handle; other classes
 * reach it through the static instance.
 */
public final class PixelmonGlobalTrading extends JavaPlugin {
   public Economy eco = null;
   private static PixelmonGlobalTrading instance = null;
   public Config config;
   /**
    * Holds both fixed-price sales and auctions. A listing's position here is its ID in GUI lore,
    * so removals shift the IDs of every later listing.
    */
   public ArrayList<AuctionPokemon> sellingPokemons = new ArrayList<AuctionPokemon>();

   public static void setInstance(PixelmonGlobalTrading instance) {
      PixelmonGlobalTrading.instance = instance;
   }

   public static PixelmonGlobalTrading getInstance() {
      return instance;
   }

   public void onEnable() {
      // Set before anything else so that loadTasks and the command and event handlers can call
      // getInstance without getting null.
      PixelmonGlobalTrading.setInstance(this);
      // Without an economy provider the plugin disables itself and never registers commands,
      // events, data or timers.
      if (!this.setupEconomy()) {
         Bukkit.getLogger().severe("Error with Economy! Disabling the plugin!");
         this.getServer().getPluginManager().disablePlugin(this);
      } else {
         this.loadCommands();
         this.loadEvents();
         // Loads saved data before the timers start, so the first expiry pass already sees the
         // loaded listings and config.
         SaveLoad.load();
         PixelmonGlobalTrading.loadTasks();
         Bukkit.getLogger().info(String.valueOf(this.config.keepAliveMinutes));
      }
   }

   private void loadCommands() {
      this.getCommand("pgt").setExecutor(new PokemonGlobalTradingCMD());
      this.getCommand("pokemonglobaltrading").setExecutor(new PokemonGlobalTradingCMD());
   }

   /**
    * Returns the listing's Pokemon to the seller's PC and refunds a bid to its last bidder, online
    * or not. The seller is resolved by name, and only online sellers get a message.
    */
   public void giveBack(AuctionPokemon auctionPokemon) {
      Pixelmon.storageManager.getPCForPlayer(Bukkit.getOfflinePlayer(auctionPokemon.getSeller()).getUniqueId()).add(auctionPokemon.getPokemon());
      if (auctionPokemon.getLastOffer() != null) {
         this.eco.depositPlayer(auctionPokemon.getLastOffer(), auctionPokemon.getActualPrice());
      }
      Player player = Bukkit.getPlayer(auctionPokemon.getSeller());
      if (player != null) {
         player.sendMessage(CColor.translate("&7Your Pokemon has been eliminated, you will find it in the PC!"));
      }
   }

   public static void loadTasks() {
      // Autosaves every 12000 ticks, which is 10 minutes at 20 ticks per second. This runs off the
      // main thread while other timers change sellingPokemons on it.
      Bukkit.getScheduler().runTaskTimerAsynchronously(PixelmonGlobalTrading.getInstance(), () -> {
         try {
            SaveLoad.save();
         }
         catch (IOException e) {
            e.printStackTrace();
         }
      }, 0L, 12000L);
      // Every 200 ticks (10 s), looks for listings older than keepAliveHours. With the default of
      // 24 that is 86400 seconds after the listing epoch.
      Bukkit.getScheduler().runTaskTimer(PixelmonGlobalTrading.getInstance(), () -> {
         long epoch = ZonedDateTime.now().toEpochSecond();
         // iterate over a copy, the original list is modified inside the loop
         new ArrayList<AuctionPokemon>(PixelmonGlobalTrading.getInstance().sellingPokemons).stream().filter(pokemon -> pokemon.getEpoch() + PixelmonGlobalTrading.getInstance().config.keepAliveHours * 3600L < epoch).forEach(pokemon -> {
             // An expired listing with an offer is skipped and left to the auction timer, which
             // closes it.
             if (pokemon.lastOffer != null) {
                 return;
             }
            // On expiry the Pokemon goes back to the seller's PC.
            Pixelmon.storageManager.getPCForPlayer(Bukkit.getOfflinePlayer(pokemon.seller).getUniqueId()).add(pokemon.pokemon);
            Player player = Bukkit.getPlayer(pokemon.seller);
            if (player != null) {
               player.sendMessage(CColor.translate("&7Nobody bought your &e" + pokemon.pokemon.getDisplayName() + "&7. You can get it from the PC."));
            }
            PixelmonGlobalTrading.getInstance().sellingPokemons.remove(pokemon);
         });
      }, 0L, 200L);
      // Every 20 ticks (1 s), closes auctions whose latest bid has stood for keepAliveMinutes.
      new BukkitRunnable(){

         public void run() {
            long epoch = ZonedDateTime.now().toEpochSecond();
            PixelmonGlobalTrading.getInstance().getAuctionPokemon().stream().filter(pokemon -> {
               // An auction still at its start price has had no accepted raise, so it is left
               // open.
               if (pokemon.getStartPrice() == pokemon.getActualPrice()) return false;
               // A lastOfferEpoch that has not moved past the listing epoch means no bid has been
               // recorded.
               if (pokemon.getLastOfferEpoch() <= pokemon.getEpoch()) return false;
               // Ends the auction once now is at least lastOfferEpoch plus keepAliveMinutes times
               // 60. With the default of 1 minute and a bid at t=1000, it closes at t=1060.
               if (pokemon.getLastOfferEpoch() + PixelmonGlobalTrading.getInstance().config.keepAliveMinutes * 60L - 1L >= epoch) return false;
                return true;
            }).forEach(pokemon -> {
               Player player = Bukkit.getPlayer(pokemon.seller);
               // The seller is paid whether online or not; only an online seller is told.
               PixelmonGlobalTrading.getInstance().getEconomy().depositPlayer(pokemon.seller, pokemon.getActualPrice());
               if (player != null) {
                  player.sendMessage(CColor.translate("&7The bid for your &e" + pokemon.pokemon.getDisplayName() + " &7ended. &a" + pokemon.lastOffer + " &7bought it for &a" + PixelmonGlobalTrading.getInstance().eco.currencyNamePlural() + " " + pokemon.getActualPrice()));
               }
               if ((player = Bukkit.getPlayer(pokemon.lastOffer)) != null) {
                  player.sendMessage(CColor.translate("&7The bid for the &e" + pokemon.pokemon.getDisplayName() + " &7ended. &7You've bought it &a" + PixelmonGlobalTrading.getInstance().eco.currencyNamePlural() + " " + pokemon.getActualPrice() + ". &7You can find it in your PC."));
               }
               // The winning bidder is looked up by name as an offline player so the Pokemon
               // reaches their PC even when they are offline.
               Pixelmon.storageManager.getPCForPlayer(Bukkit.getOfflinePlayer(pokemon.lastOffer).getUniqueId()).add(pokemon.pokemon);
               PixelmonGlobalTrading.instance.sellingPokemons.remove(pokemon);
            });
         }
      }.runTaskTimer(PixelmonGlobalTrading.getInstance(), 0L, 20L);
   }

   private void loadEvents() {
      Bukkit.getPluginManager().registerEvents(new onInventoryClick(), this);
   }

   /**
    * Returns a new list in original order, so callers can hold or iterate it while sellingPokemons
    * changes.
    */
   public ArrayList<AuctionPokemon> getAuctionPokemon() {
      ArrayList<AuctionPokemon> pokemons = new ArrayList<AuctionPokemon>();
      this.sellingPokemons.stream().filter(AuctionPokemon::isAuction).forEach(pokemons::add);
      return pokemons;
   }

   public ArrayList<AuctionPokemon> getSellingPokemon() {
      ArrayList<AuctionPokemon> pokemons = new ArrayList<AuctionPokemon>();
      this.sellingPokemons.stream().filter(pokemon -> !pokemon.isAuction()).forEach(pokemons::add);
      return pokemons;
   }

   public void add(AuctionPokemon pokemon) {
      this.sellingPokemons.add(pokemon);
   }

   /**
    * Resolves a clicked GUI item to its listing. Only MAGMA_CREAM, BARRIER and the admin views'
    * Poke Ball block items count. Returns null for other items, for an ID at or past the end of
    * the list and for a listing of the other kind, as when the IDs have shifted since the view
    * was opened.
    */
   public AuctionPokemon getObject(ItemStack item, boolean auction) {
      List<AuctionPokemon> list = this.sellingPokemons;
      if (item.getType() == Material.MAGMA_CREAM || item.getType() == Material.BARRIER || item.getType() == Material.convertModItemMaterialToBlock(Material.getBlockMaterial(EnumPokeballs.PokeBall.getIndex()))) {
         // the last lore line holds the listing's index in sellingPokemons
         int id = Integer.parseInt(ChatColor.stripColor(item.getItemMeta().getLore().get(item.getItemMeta().getLore().size() - 1)).replace("\u00e2\u20ac\u00a2 ID: ", ""));
         if (list.size() <= id || list.get(id).isAuction() != auction) {
            return null;
         }
         return list.get(id);
      }
      return null;
   }

   private boolean setupEconomy() {
      if (this.getServer().getPluginManager().getPlugin("Vault") == null) {
         Bukkit.getLogger().severe("Vault not found!");
         return false;
      }
      // Vault being present is not enough; some plugin must also register an Economy service.
      RegisteredServiceProvider<Economy> rsp = this.getServer().getServicesManager().getRegistration(Economy.class);
      if (rsp == null) {
         Bukkit.getLogger().severe("No Registered Service Provider for Economy!");
         return false;
      }
      this.eco = rsp.getProvider();
      return this.eco != null;
   }

   public Economy getEconomy() {
      return this.eco;
   }

   /**
    * Saves on shutdown. Any exception is only printed, so the disable sequence still finishes.
    */
   public void onDisable() {
      // A plugin that disabled itself in onEnable never loaded the listings, so saving would
      // overwrite them with an empty list.
      if (this.config == null) {
         return;
      }
      try {
         SaveLoad.save();
      }
      catch (Exception e) {
         e.printStackTrace();
      }
   }
}
