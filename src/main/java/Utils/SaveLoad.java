/*
 * Moves the listings and settings between disk and the plugin instance. load sets plugin.config
 * from config.yml, or a default Config when that file is absent, and then appends each listing
 * stored in listings.dat to plugin.sellingPokemons; save writes a snapshot of that list back. The
 * file holds one root compound with a Count and one child compound per listing keyed "0", "1" and
 * so on, so list order survives a restart. load only appends, so running it on a list that already
 * holds listings would duplicate them.
 */
package Utils;

import Main.PixelmonGlobalTrading;

import com.pixelmonmod.pixelmon.Pixelmon;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import net.minecraft.nbt.CompressedStreamTools;
import net.minecraft.nbt.NBTTagCompound;

import org.bukkit.configuration.file.YamlConfiguration;

/**
 * Reads config.yml and keeps the listings in listings.dat, both in the plugin's data folder. Each
 * listing is one compound, stored under its position in sellingPokemons.
 */
public class SaveLoad {
   public static void load() {
      PixelmonGlobalTrading plugin = PixelmonGlobalTrading.getInstance();
      File config = new File(plugin.getDataFolder(), "config.yml");
      plugin.config = config.exists() ? new Config(YamlConfiguration.loadConfiguration(config)) : new Config();
      try {
         // CompressedStreamTools.read(File) returns null when the file does not exist, as on a
         // first start, and the check below turns that into an empty list; config is already set
         // by then.
         NBTTagCompound listings = CompressedStreamTools.read(new File(plugin.getDataFolder(), "listings.dat"));
         if (listings == null) {
            return;
         }
         // Count bounds the keys read: with a count of 2 the loop reads the compounds "0" and "1"
         // in that order, so listings come back in the positions save gave them.
         for (int i = 0; i < listings.getInteger("Count"); ++i) {
            NBTTagCompound tag = listings.getCompoundTag(String.valueOf(i));
            // The Pokemon is rebuilt from its nested compound through the mod's factory, and the
            // other fields go back into the constructor as save wrote them.
            AuctionPokemon auctionPokemon = new AuctionPokemon(Pixelmon.pokemonFactory.create(tag.getCompoundTag("Pokemon")), tag.getString("Seller"), tag.getDouble("StartPrice"), tag.getBoolean("Auction"), tag.getDouble("Increment"), tag.getDouble("ActualPrice"), tag.getLong("Epoch"));
            auctionPokemon.setAdmin(tag.getBoolean("Admin"));
            // save writes LastOffer only when a bid exists, and getString on a missing key gives
            // an empty string, so hasKey is what keeps "no bidder" as null.
            auctionPokemon.setLastOffer(tag.hasKey("LastOffer") ? tag.getString("LastOffer") : null);
            auctionPokemon.setLastOfferEpoch(tag.getLong("LastOfferEpoch"));
            plugin.sellingPokemons.add(auctionPokemon);
         }
      }
      catch (IOException e) {
         // A read failure is only logged: listings added before the failing one stay, and the
         // plugin carries on with them.
         e.printStackTrace();
      }
   }

   /**
    * Rewrites the whole file from the current listings on each call; an IOException goes to the
    * caller.
    */
   public static void save() throws IOException {
      PixelmonGlobalTrading plugin = PixelmonGlobalTrading.getInstance();
      // a copy, since the autosave runs off the main thread while listings change on it
      List<AuctionPokemon> pokemons = new ArrayList<AuctionPokemon>(plugin.sellingPokemons);
      NBTTagCompound listings = new NBTTagCompound();
      // Count is the snapshot's size, so it matches the keys written below even if the live list
      // changes meanwhile.
      listings.setInteger("Count", pokemons.size());
      for (int i = 0; i < pokemons.size(); ++i) {
         AuctionPokemon auctionPokemon = pokemons.get(i);
         NBTTagCompound tag = new NBTTagCompound();
         tag.setTag("Pokemon", auctionPokemon.getPokemon().writeToNBT(new NBTTagCompound()));
         tag.setString("Seller", auctionPokemon.getSeller());
         tag.setDouble("StartPrice", auctionPokemon.getStartPrice());
         tag.setBoolean("Auction", auctionPokemon.isAuction());
         tag.setDouble("Increment", auctionPokemon.getIncrement());
         tag.setDouble("ActualPrice", auctionPokemon.getActualPrice());
         tag.setLong("Epoch", auctionPokemon.getEpoch());
         tag.setBoolean("Admin", auctionPokemon.isAdmin());
         if (auctionPokemon.getLastOffer() != null) {
            tag.setString("LastOffer", auctionPokemon.getLastOffer());
         }
         tag.setLong("LastOfferEpoch", auctionPokemon.getLastOfferEpoch());
         listings.setTag(String.valueOf(i), tag);
      }
      // The data folder may not exist yet on a first save, and writing into a missing folder would
      // fail.
      plugin.getDataFolder().mkdirs();
      CompressedStreamTools.write(listings, new File(plugin.getDataFolder(), "listings.dat"));
   }
}
