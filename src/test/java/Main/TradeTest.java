/*
 * Checks buying, bidding, removing and expiry against the players' balances and PCs. A sale pays
 * the seller at once, a new bid refunds the one it beats, a removal refunds the bidder, a closing
 * auction pays the seller and gives the Pokemon to the top bidder, and unsold listings return to
 * the seller. Payments and refunds also reach players who have left.
 */
package Main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import Utils.AuctionPokemon;

import org.junit.Test;

public class TradeTest extends ConsoleTest {
   @Test
   public void leftClickBuysASale() throws Exception {
      list("Ash", "Pikachu", "sell 1 600");
      list("Ash", "Eevee", "sell 1 100");
      // Slot 0 is the Pikachu at 600, above Misty's 500.
      assertTrue(run("cmd Ash pgt sellings", "click Ash 0 left").contains("[Ash] You cannot buy your own Pokemon!"));
      assertTrue(run("cmd Misty pgt sellings", "click Misty 0 left").contains("[Misty] You cannot afford to buy!"));
      String bought = run("cmd Misty pgt sellings", "click Misty 1 left", "bal Misty", "bal Ash", "pc Misty");
      assertTrue(bought.contains("[Misty] You've bought the Eevee at 100.0 Coins\n[Ash] Your Eevee has been sold for 100.0 Coins\n"));
      // Misty pays 100 (500 to 400), Ash receives it (1000 to 1100) and the Eevee goes to Misty's
      // PC.
      assertTrue(bought.endsWith("Misty: 400.0 Coins\nAsh: 1100.0 Coins\nMisty's PC:\n  Eevee Lv. 10\n"));
      assertEquals(1, listings().size());
   }

   @Test
   public void leftClickBidsOnAnAuction() throws Exception {
      list("Ash", "Eevee", "auct 1 400 200");
      assertTrue(run("cmd Ash pgt auctions", "click Ash 0 left").contains("[Ash] You can't bid if the offer is your own!"));
      // The first bid must be 600, the start of 400 plus the raise of 200, which Misty's 500
      // cannot cover.
      assertTrue(run("cmd Misty pgt auctions", "click Misty 0 left").contains("[Misty] You cannot afford to bid!"));
      String bid = run("cmd Brock pgt auctions", "click Brock 0 left", "bal Brock");
      // Brock's 600 is taken from him at once, leaving 400.
      assertTrue(bid.contains("[Ash] The Eevee you have made available for bid received a new bid!\n[Brock] You've bid 600.0 Coins on the Eevee\nBrock: 400.0 Coins\n"));
      // Misty rejoins with 1000 so she can afford the next bid of 800.
      run("join Misty 1000");
      String outbid = run("cmd Misty pgt auctions", "click Misty 0 left", "bal Brock", "bal Misty");
      // Misty's 800 leaves her 200, and Brock gets his 600 back, returning to 1000.
      assertTrue(outbid.contains("[Brock] The Eevee you've bid on received a new bid!") && outbid.endsWith("Brock: 1000.0 Coins\nMisty: 200.0 Coins\n"));
      assertEquals("Misty", listings().get(0).getLastOffer());
   }

   @Test
   public void clickOnAViewWhoseIdsHaveShiftedIsRefused() throws Exception {
      list("Ash", "Pikachu", "sell 1 100");
      list("Ash", "Eevee", "auct 1 50 5");
      list("Ash", "Onix", "sell 1 200");
      // Misty's auctions view still shows the Eevee when Brock buys the Pikachu, which shifts the
      // listings after it.
      run("cmd Misty pgt auctions", "cmd Brock pgt sellings", "click Brock 0 left");
      assertTrue(run("click Misty 0 left").contains("[Misty] This Pokemon is already taken!"));
      // The Onix, now second in the list, got no bid from the refused click.
      assertNull(listings().get(1).getLastOffer());
   }

   @Test
   public void offlinePlayersAreStillPaidAndRefunded() throws Exception {
      list("Ash", "Pikachu", "sell 1 100");
      for (String species : new String[] {"Eevee", "Onix", "Abra"}) {
         list("Ash", species, "auct 1 50 5");
      }
      // Misty bids 55 on each of the three auctions, 165 in all, then goes offline.
      run("cmd Misty pgt auctions", "click Misty 0 left", "click Misty 1 left", "click Misty 2 left", "leave Misty");
      // Brock outbids her on the Eevee, Ash removes the Onix, and the admin removes the Abra, now
      // at slot 1; each of these refunds her 55.
      run("cmd Brock pgt auctions", "click Brock 0 left", "cmd Ash pgt auctions", "click Ash 1 middle", "cmd Brock pgt admin auctions", "click Brock 1 left");
      assertEquals("Misty: 500.0 Coins\n", run("bal Misty"));
      run("leave Ash", "cmd Brock pgt sellings", "click Brock 0 left");
      // Moving the Eevee auction's times back lets the next wait close it.
      listings().get(0).epoch -= 120;
      listings().get(0).lastOfferEpoch -= 60;
      // While offline, Ash gets 100 for the Pikachu and 60 for the Eevee, Brock's bid of 55 plus
      // the raise: 1000 + 100 + 60 = 1160.
      assertTrue(run("wait 1", "bal Ash").endsWith("\nAsh: 1160.0 Coins\n"));
   }

   @Test
   public void middleClickRemovesOnlyOnesOwnListing() throws Exception {
      list("Ash", "Eevee", "auct 1 50 5");
      run("cmd Misty pgt auctions", "click Misty 0 left");
      // Only the seller may remove with a middle click; a bidder is refused.
      assertTrue(run("cmd Misty pgt auctions", "click Misty 0 middle").contains("[Misty] You can't del this Pokemon!"));
      String removed = run("cmd Ash pgt auctions", "click Ash 0 middle", "pc Ash", "bal Misty");
      assertTrue(removed.contains("[Misty] The Eevee has been removed by the owner\n[Ash] This Pokemon as removed!\n"));
      // The seller's removal returns the Eevee to his PC and refunds Misty's 55.
      assertTrue(removed.endsWith("Ash's PC:\n  Eevee Lv. 10\nMisty: 500.0 Coins\n"));
      assertTrue(listings().isEmpty());
   }

   @Test
   public void auctionClosesAfterKeepAliveMinutes() throws Exception {
      list("Ash", "Eevee", "auct 1 50 5");
      run("cmd Misty pgt auctions", "click Misty 0 left");
      // One tick right after the bid leaves the auction open.
      console.tick();
      assertEquals(1, listings().size());
      // Moving the start back 120 and the last bid back 60 is expected to put the auction past its
      // closing time.
      listings().get(0).epoch -= 120;
      listings().get(0).lastOfferEpoch -= 60;
      String closed = run("wait 1", "pc Misty", "bal Ash");
      assertTrue(closed.contains("[Ash] The bid for your Eevee ended. Misty bought it for Coins 55.0\n[Misty] The bid for the Eevee ended. You've bought it Coins 55.0. You can find it in your PC.\n"));
      // Ash receives Misty's 55, and the Eevee is in her PC.
      assertTrue(closed.endsWith("Misty's PC:\n  Eevee Lv. 10\nAsh: 1055.0 Coins\n"));
      assertTrue(listings().isEmpty());
   }

   @Test
   public void unsoldListingExpiresBackToTheSeller() throws Exception {
      list("Ash", "Pikachu", "sell 1 100");
      list("Ash", "Eevee", "auct 1 50 5");
      list("Ash", "Onix", "auct 1 50 5");
      run("cmd Misty pgt auctions", "click Misty 1 left");
      for (AuctionPokemon listing : listings()) {
         // Each listing is moved back just over 24 * 3600, which the test expects to be past
         // expiry.
         listing.epoch -= 24 * 3600 + 1;
      }
      String expired = run("wait 0.05", "pc Ash", "pc Misty");
      assertTrue(expired.contains("[Ash] Nobody bought your Pikachu. You can get it from the PC.\n[Ash] Nobody bought your Eevee. You can get it from the PC.\n"));
      // The Pikachu sale and the Eevee auction with no bid return to Ash's PC; the Onix, which
      // Misty bid on, goes to neither PC.
      assertTrue(expired.endsWith("Ash's PC:\n  Pikachu Lv. 10\n  Eevee Lv. 10\nMisty's PC:\n"));
      assertEquals("Onix", listings().get(0).getPokemon().getSpecies());
   }
}
