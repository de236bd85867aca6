/*
 * Checks /pgt sell and /pgt auct: a valid command moves the Pokemon from the party into a new
 * listing and saves listings.dat, while each bad argument gets its own message and lists nothing.
 */
package Main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import Utils.AuctionPokemon;

import java.io.File;

import org.junit.Test;

public class ListingTest extends ConsoleTest {
   @Test
   public void sellListsThePokemonFromTheParty() throws Exception {
      // Position 1 is the first party slot, where the helper has just put a level 10 Pikachu.
      assertTrue(list("Ash", "Pikachu", "sell 1 100").contains("[Ash] Your Pikachu is now available for sale!"));
      AuctionPokemon listing = listings().get(0);
      assertEquals("Pikachu", listing.getPokemon().getSpecies());
      assertEquals("Ash", listing.getSeller());
      assertFalse(listing.isAuction());
      assertEquals(100, listing.getStartPrice(), 0);
      // The listed Pokemon leaves its party slot, which now prints as empty.
      assertTrue(run("party Ash").contains("  1: -\n"));
      // The listing is written to disk as soon as it is made.
      assertTrue(new File(folder.getRoot(), "plugins/PixelmonGlobalTrading/listings.dat").exists());
   }

   @Test
   public void sellRefusesBadArguments() throws Exception {
      run("give Ash Pikachu 10");
      // Too few arguments give the usage line before any number is parsed.
      assertTrue(run("cmd Ash pgt sell 1").contains("[Ash] Usage: /pgt sell <position> <price>"));
      assertTrue(run("cmd Ash pgt sell one 100").contains("[Ash] Enter a valid number!"));
      // NaN and a negative price are refused along with text that is not a number.
      for (String price : new String[] {"abc", "NaN", "-1"}) {
         assertTrue(run("cmd Ash pgt sell 1 " + price).contains("[Ash] Enter a valid price!"));
      }
      String answer = run("cmd Ash pgt sell 7 100");
      // A slot with no Pokemon is refused, and the reply lists the party so the player can pick a
      // filled position.
      assertTrue(answer.contains("[Ash] You don't have a Pokemon in that position!") && answer.contains("[Ash] 1 Pikachu"));
      assertTrue(listings().isEmpty());
   }

   @Test
   public void auctListsAnAuction() throws Exception {
      assertTrue(list("Ash", "Eevee", "auct 1 50 5").contains("[Ash] Your Eevee is now available for sale!"));
      AuctionPokemon listing = listings().get(0);
      assertTrue(listing.isAuction());
      // A new auction's current price starts at its start price.
      assertEquals(50, listing.getActualPrice(), 0);
      assertEquals(5, listing.getIncrement(), 0);
   }

   @Test
   public void auctRefusesBadArguments() throws Exception {
      run("give Ash Eevee 10");
      assertTrue(run("cmd Ash pgt auct 1 50").contains("[Ash] Usage: /pgt auct <position> <price> <raise>"));
      assertTrue(run("cmd Ash pgt auct x 50 5").contains("[Ash] Enter a correct slot number!"));
      assertTrue(run("cmd Ash pgt auct 1 -1 5").contains("[Ash] Enter a valid price!"));
      // Infinity and a raise of 1 are refused as well as text.
      for (String raise : new String[] {"abc", "Infinity", "1"}) {
         assertTrue(run("cmd Ash pgt auct 1 50 " + raise).contains("[Ash] Enter a valid raise!"));
      }
      assertTrue(listings().isEmpty());
   }

   @Test
   public void salesAndAuctionsEachStopAtMaxOffers() throws Exception {
      // Ten sales from the first party slot fill the default limit on sales.
      for (int i = 0; i < 10; ++i) {
         list("Ash", "Pikachu", "sell 1 100");
      }
      assertTrue(list("Ash", "Eevee", "sell 1 100").contains("[Ash] There are too many offerings at the moment!"));
      // The auction is still accepted, so sales and auctions are counted apart; the refused Eevee
      // stayed in slot 1.
      assertTrue(run("cmd Ash pgt auct 1 100 5").contains("[Ash] Your Eevee is now available for sale!"));
   }

   @Test
   public void emptySlotIsRefusedAndNothingIsListed() throws Exception {
      run("give Ash Pikachu 10");
      // Position 2 is empty because only one Pokemon was given.
      for (String arguments : new String[] {"sell 2 100", "auct 2 100 5"}) {
         String answer = run("cmd Ash pgt " + arguments);
         assertTrue(answer.contains("[Ash] You don't have a Pokemon in that position!") && answer.contains("[Ash] 1 Pikachu"));
      }
      assertTrue(listings().isEmpty());
   }
}
