/*
 * Checks that a view holds 45 listings per page: slot 53 opens the next page, slot 45 on a later
 * page goes back, and the admin views page the same way without leaving the admin view.
 */
package Main;

import static org.junit.Assert.assertTrue;

import org.junit.Before;
import org.junit.Test;

/** 46 sales and 46 auctions: two pages in each view. */
public class PagingTest extends ConsoleTest {
   @Before
   public void listTwoPages() throws Exception {
      // The default limit would refuse the eleventh sale, so the limit is raised to 50 before
      // listing 46 of each kind.
      restartWithConfig("maxOffers: 50");
      for (int i = 0; i < 46; ++i) {
         list("Ash", "Pikachu", "sell 1 100");
         list("Ash", "Eevee", "auct 1 50 5");
      }
   }

   @Test
   public void nextOpensTheSecondPageOfBothViews() throws Exception {
      for (String view : new String[] {"sellings", "auctions"}) {
         String first = run("cmd Misty pgt " + view, "view Misty");
         assertTrue(first.contains("\n  44: ") && !first.contains("\n  45: ") && first.contains("\n  53: Next\n"));
         String second = run("click Misty 53 left", "view Misty");
         // The 46th listing is alone on page 2 at slot 0, with Back at slot 45 and no Next.
         assertTrue(second.matches("(?s)PgT \\w+ \\| 2\n  0: .*") && !second.contains("\n  1: ") && second.contains("\n  45: Back\n") && !second.contains("53: "));
      }
   }

   @Test
   public void backOpensThePageBefore() throws Exception {
      for (String view : new String[] {"sellings", "auctions", "admin sellings", "admin auctions"}) {
         // Next then Back returns each view, the admin ones included, to page 1.
         String title = run("cmd Brock pgt " + view, "click Brock 53 left", "click Brock 45 left", "view Brock");
         assertTrue(title.matches("(?s).*\n(PgT \\w+|\\w+ Admin) \\| 1\n.*"));
      }
   }

   @Test
   public void adminNextStaysInItsView() throws Exception {
      assertTrue(run("cmd Brock pgt admin sellings", "click Brock 53 left", "view Brock").contains("\nSellings Admin | 2\n"));
      assertTrue(run("cmd Brock pgt admin auctions", "click Brock 53 left", "view Brock").contains("\nAuction Admin | 2\n"));
   }
}
