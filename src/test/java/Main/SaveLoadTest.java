/*
 * Checks that a restart keeps every listing field and the list order, and that config.yml sets the
 * time and count limits.
 */
package Main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import Utils.AuctionPokemon;

import org.junit.Test;

public class SaveLoadTest extends ConsoleTest {
   /**
    * Joins every stored field of each listing with what the sale and auction views and their stats
    * print, so a field lost in save and load changes the string.
    */
   private String shown() throws Exception {
      StringBuilder fields = new StringBuilder();
      for (AuctionPokemon listing : listings()) {
         fields.append(listing.seller).append(listing.startPrice).append(listing.isAuction).append(listing.increment).append(listing.actualPrice)
               .append(listing.epoch).append(listing.isAdmin).append(listing.lastOffer).append(listing.lastOfferEpoch).append('\n');
      }
      return fields + run("cmd Misty pgt sellings", "view Misty", "click Misty 0 right", "click Misty 1 right", "cmd Misty pgt auctions", "view Misty", "click Misty 0 right");
   }

   @Test
   public void listingsSurviveARestartInTheirOrder() throws Exception {
      list("Ash", "Pikachu", "sell 1 100");
      list("Brock", "Eevee", "auct 1 50 5");
      list("Brock", "Onix", "sell 1 300");
      run("cmd Misty pgt auctions", "click Misty 0 left");
      // The auction's start and last bid are moved back so that, once reloaded, it closes within a
      // second of waiting.
      listings().get(1).epoch -= 120;
      listings().get(1).lastOfferEpoch -= 60;
      String before = shown();
      restartWithConfig(null);
      assertEquals(before, shown());
      // Misty's bid survived the restart, so the closing auction puts the Eevee in her PC.
      assertTrue(run("wait 1", "pc Misty").endsWith("Misty's PC:\n  Eevee Lv. 10\n"));
   }

   @Test
   public void configSetsTheLimits() throws Exception {
      restartWithConfig("keepAliveHours: 2\nkeepAliveMinutes: 5\nmaxOffers: 1\n");
      assertTrue(list("Ash", "Pikachu", "sell 1 100").contains("[Ash] Your Pikachu is now available for sale!"));
      // With maxOffers at 1, the second sale is refused.
      assertTrue(list("Ash", "Eevee", "sell 1 100").contains("[Ash] There are too many offerings at the moment!"));
      assertEquals(2, PixelmonGlobalTrading.getInstance().config.keepAliveHours);
      assertEquals(5, PixelmonGlobalTrading.getInstance().config.keepAliveMinutes);
   }
}
