/*
 * Checks what the sellings and auctions views print: each slot's lore line for a sale, the current
 * price and raise of an auction after a bid, and the stats a right click sends.
 */
package Main;

import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class GuiTest extends ConsoleTest {
   @Test
   public void sellingsShowEachSaleWithItsLore() throws Exception {
      list("Ash", "Pikachu", "sell 1 100");
      list("Brock", "Onix", "sell 1 300");
      String view = run("cmd Misty pgt sellings", "view Misty");
      // The view opens with the click hints and the title with page 1, before any slot.
      assertTrue(view.startsWith("[Misty] Left Click To Buy/Rise\n[Misty] Middle Click To Delect\nPgT Sellings | 1\n"));
      // Gender, ability, growth, nature and HP are random, so they are matched by pattern; a level
      // 10 Pokemon has the two moves Tackle and Growl.
      assertTrue(view.matches("(?s).*\n  0: Pikachu \\| -No Egg- \\| -No Shiny- \\| Level: 10 \\| Gender: \\w+ \\| Ability: [\\w ]+ \\| Growth: \\w+ \\| Nature: \\w+ \\| Form: 0 \\| Ball: PokeBall \\| HP: \\d+/\\d+"
            + " \\| MoveSet: Tackle, Growl \\| Stats: \\[Right Click\\] \\| Seller: Ash \\| Price: 100.0 Coins \\| Date Added: \\d\\d:\\d\\d \\d\\d/\\d\\d \\| \\S+ ID: 0\n.*"));
      // Brock is the operator, and his sale is expected to show Admin as the seller.
      assertTrue(view.contains("\n  1: Onix | ") && view.contains(" | Seller: Admin | Price: 300.0 Coins | "));
   }

   @Test
   public void auctionsShowTheBidAndTheRaise() throws Exception {
      list("Ash", "Eevee", "auct 1 50 5");
      // After Misty's bid the price shown is 55, the start of 50 plus the raise of 5.
      String view = run("cmd Misty pgt auctions", "click Misty 0 left", "cmd Misty pgt auctions", "view Misty");
      assertTrue(view.contains("PgT Auction | 1\n  0: Eevee | ") && view.contains(" | Seller: Ash | Price: 55.0 | Raise: 5.0 Coins | "));
   }

   @Test
   public void rightClickShowsTheStats() throws Exception {
      list("Ash", "Eevee", "auct 1 50 5");
      String stats = run("cmd Misty pgt auctions", "click Misty 0 right");
      assertTrue(stats.matches("(?s).*\\[Misty\\] Stats:\n\\[Misty\\] IV: Attack: \\d+ Defence: \\d+ HP: \\d+ Special ATK.: \\d+ Special DEF.: \\d+ Speed: \\d+\n"
            + "\\[Misty\\] EV: Attack: 0 Defencea: 0 HP: 0 Special ATK.: 0 Special DEF.: 0 Speed: 0\n"));
      // A right click only shows stats and places no bid.
      assertTrue(listings().get(0).getLastOffer() == null);
   }
}
