/*
 * Checks the /pgt admin subcommands through the console: only the operator Brock may open the
 * admin views, a left click there deletes the listing shown and a right click shows its stats, and
 * the bulk deletes send each Pokemon back to its seller's PC and refund any bidder.
 */
package Main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class AdminTest extends ConsoleTest {
   @Test
   public void adminViewsNeedThePermission() throws Exception {
      list("Ash", "Pikachu", "sell 1 100");
      // Ash is not an operator, so the admin view is refused before anything is shown.
      assertTrue(run("cmd Ash pgt admin sellings").contains("[Ash] You don't have permission."));
      assertTrue(run("cmd Brock pgt admin").contains("[Brock] Usage: /pgt admin <sellings | auctions | delall | delsellings | delauctions>"));
      // An unknown subcommand gets the same usage line as none at all.
      assertTrue(run("cmd Brock pgt admin other").contains("[Brock] Usage: /pgt admin"));
      // The admin sellings view shows the one sale at slot 0 under its own title and a left-click
      // hint.
      assertTrue(run("cmd Brock pgt admin sellings", "view Brock").contains("[Brock] Left Click To Delect\nSellings Admin | 1\n  0: Pikachu | "));
      assertTrue(run("cmd Brock pgt admin auctions", "view Brock").contains("\nAuction Admin | 1\n"));
   }

   @Test
   public void adminClicksReachTheListingShown() throws Exception {
      list("Ash", "Pikachu", "sell 1 100");
      list("Ash", "Eevee", "auct 1 50 5");
      // Misty bids 55 on the Eevee, the start of 50 plus the raise of 5, so her balance drops to
      // 445 until the refund below.
      run("cmd Misty pgt auctions", "click Misty 0 left");
      // The admin auctions view lists only the Eevee, so slot 0 is the auction and not the Pikachu
      // sale.
      assertTrue(run("cmd Brock pgt admin auctions", "click Brock 0 right").contains("[Brock] Stat:\n[Brock] IV: "));
      String removed = run("click Brock 0 left", "pc Ash", "bal Misty");
      // Deleting returns the Eevee to Ash's PC and gives Misty her 55 back, bringing her to 500
      // again.
      assertTrue(removed.contains("[Misty] The Eevee has been removed by the Admin\n") && removed.endsWith("Ash's PC:\n  Eevee Lv. 10\nMisty: 500.0 Coins\n"));
      // Only the Pikachu sale is left.
      assertEquals("Pikachu", listings().get(0).getPokemon().getSpecies());
   }

   @Test
   public void bulkDeletesReturnEveryListingToItsSeller() throws Exception {
      for (String species : new String[] {"Pikachu", "Eevee"}) {
         list("Ash", species, "sell 1 100");
         list("Misty", species, "auct 1 50 5");
      }
      // Ash's two sales go back to his PC in listing order while Misty's two auctions stay.
      String deleted = run("cmd Brock pgt admin delsellings", "pc Ash");
      assertTrue(deleted.contains("[Brock] Delected!\n[Ash]") && deleted.endsWith("Ash's PC:\n  Pikachu Lv. 10\n  Eevee Lv. 10\n"));
      assertEquals(2, listings().size());
      // Brock bids 55 on the first auction so that delauctions must refund him.
      run("cmd Brock pgt auctions", "click Brock 0 left");
      assertTrue(run("cmd Brock pgt admin delauctions", "pc Misty").endsWith("Misty's PC:\n  Pikachu Lv. 10\n  Eevee Lv. 10\n"));
      list("Ash", "Onix", "sell 1 100");
      list("Misty", "Onix", "auct 1 50 5");
      run("cmd Brock pgt auctions", "click Brock 0 left");
      // delall clears the new sale and the new auction in one command.
      assertTrue(run("cmd Brock pgt admin delall").contains("[Brock] Delected!\n"));
      assertTrue(listings().isEmpty());
      // Both of Brock's 55 bids were refunded, putting him back at his starting 1000.
      assertEquals("Brock: 1000.0 Coins\n", run("bal Brock"));
   }
}
