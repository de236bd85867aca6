/*
 * Holds one listing in the plugin's shared sellingPokemons list, either a fixed-price sale or an
 * auction as chosen by isAuction. The plugin's timers read its times and prices: epoch drives
 * expiry after keepAliveHours, while lastOffer, lastOfferEpoch and actualPrice decide when an
 * auction closes and who receives the Pokemon.
 */
package Utils;

import com.pixelmonmod.pixelmon.api.pokemon.Pokemon;

import java.time.ZonedDateTime;

public class AuctionPokemon {
   public Pokemon pokemon;
   public String seller;
   public boolean isAdmin = false;
   /**
    * Name of the highest bidder, null until setLastOffer is called; the expiry timer returns a
    * listing to its seller only while this is null.
    */
   public String lastOffer;
   public double startPrice;
   public boolean isAuction;
   public double increment;
   /**
    * Current price; the auction timer closes nothing while it still equals startPrice.
    */
   public double actualPrice;
   /**
    * Creation time in epoch seconds.
    */
   public long epoch;
   public long lastOfferEpoch;

   public AuctionPokemon(Pokemon pokemon, String seller, double price, boolean isAuction, double increment, double actualPrice) {
      this.pokemon = pokemon;
      this.seller = seller;
      this.startPrice = price;
      this.isAuction = isAuction;
      this.increment = increment;
      this.actualPrice = actualPrice;
      this.epoch = ZonedDateTime.now().toEpochSecond();
      // Starting equal to epoch means no bid yet, so the auction timer skips the listing until
      // setLastOfferEpoch moves this past epoch.
      this.lastOfferEpoch = this.epoch;
   }

   /**
    * Keeps a given creation time instead of now, so expiry is counted from that time.
    */
   public AuctionPokemon(Pokemon pokemon, String seller, double price, boolean isAuction, double increment, double actualPrice, long epoch) {
      this.pokemon = pokemon;
      this.seller = seller;
      this.startPrice = price;
      this.isAuction = isAuction;
      this.increment = increment;
      this.actualPrice = actualPrice;
      this.epoch = epoch;
      this.lastOfferEpoch = this.epoch;
   }

   public String getSeller() {
      return this.seller;
   }

   public Pokemon getPokemon() {
      return this.pokemon;
   }

   public double getStartPrice() {
      return this.startPrice;
   }

   public long getEpoch() {
      return this.epoch;
   }

   public double getActualPrice() {
      return this.actualPrice;
   }

   public long getLastOfferEpoch() {
      return this.lastOfferEpoch;
   }

   public void setAdmin(boolean admin) {
      this.isAdmin = admin;
   }

   public double getIncrement() {
      return this.increment;
   }

   public String getLastOffer() {
      return this.lastOffer;
   }

   public boolean isAdmin() {
      return this.isAdmin;
   }

   public void setLastOffer(String player) {
      this.lastOffer = player;
   }

   public void setLastOfferEpoch(long epoch) {
      this.lastOfferEpoch = epoch;
   }

   public boolean isAuction() {
      return this.isAuction;
   }
}
