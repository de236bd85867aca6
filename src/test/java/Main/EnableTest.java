/*
 * Checks start-up: with Vault and an economy provider the plugin enables and answers under both
 * pgt and pokemonglobaltrading, and without either it logs why and disables itself, leaving /pgt
 * unknown.
 */
package Main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class EnableTest extends ConsoleTest {
   @Test
   public void enablesWithVaultAndAnEconomy() throws Exception {
      run("stop");
      assertTrue(start().contains("[INFO] Enabling PixelmonGlobalTrading\n[INFO] 1\n"));
      run("join Ash 1000");
      assertTrue(run("cmd Ash pokemonglobaltrading").contains("[Ash] Usage: /pgt"));
   }

   @Test
   public void disablesItselfWithoutVaultOrAnEconomy() throws Exception {
      list("Ash", "Pikachu", "sell 1 100");
      run("stop");
      // Without Vault the plugin disables itself, so its command is never registered and the
      // server answers unknown command.
      assertTrue(start("--no-vault").contains("[SEVERE] Vault not found!\n[SEVERE] Error with Economy! Disabling the plugin!\n"));
      run("join Ash 1000");
      assertTrue(run("cmd Ash pgt").contains("[Ash] Unknown command."));
      run("stop");
      assertTrue(start("--no-economy").contains("[SEVERE] No Registered Service Provider for Economy!\n[SEVERE] Error with Economy! Disabling the plugin!\n"));
      run("stop");
      // The disabled starts are expected to leave listings.dat alone, so the sale from before is
      // loaded again on a normal start.
      start();
      assertEquals(1, listings().size());
   }

   @Test
   public void pgtWithoutArgumentsAnswersTheUsage() throws Exception {
      assertTrue(run("cmd Ash pgt").contains("[Ash] Usage: /pgt <auctions | sellings | sell | auct | admin>\n"));
   }
}
