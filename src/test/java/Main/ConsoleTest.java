package Main;

import Utils.AuctionPokemon;

import com.pixelmonmod.pixelmon.Pixelmon;
import com.pixelmonmod.pixelmon.api.storage.StorageManager;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.rules.TemporaryFolder;

import server.Console;

/**
 * Runs the plugin as the stand-in server's console loads it, in a folder of its own, with Ash (1000),
 * Misty (500) and the operator Brock (1000) online.
 */
public abstract class ConsoleTest {
   /**
    * Brock is made op so the admin views open for him; the numbers are starting balances.
    */
   private static final String[] PLAYERS = {"join Ash 1000", "join Misty 500", "join Brock 1000", "op Brock"};
   @Rule
   public TemporaryFolder folder = new TemporaryFolder();
   private final ByteArrayOutputStream output = new ByteArrayOutputStream();
   protected Console console;

   @Before
   public void startServer() throws Exception {
      // Storage is static, so a fresh one keeps parties and PCs from leaking between tests.
      Pixelmon.storageManager = new StorageManager();
      start();
      run(PLAYERS);
   }

   /** Starts the server and returns its log. */
   protected String start(String... options) throws Exception {
      // Cleared so only this start's log is returned.
      output.reset();
      // Each flag turns false when --no-vault or --no-economy is passed.
      console = new Console(folder.getRoot(), !Arrays.asList(options).contains("--no-vault"), !Arrays.asList(options).contains("--no-economy"), new PrintStream(output, true));
      return output.toString();
   }

   /** Stops the server, writes config.yml into the plugin's data folder unless it is null, and starts it again. */
   protected void restartWithConfig(String config) throws Exception {
      run("stop");
      if (config != null) {
         // Written before the next start so the plugin reads it on enable.
         File dataFolder = new File(folder.getRoot(), "plugins/PixelmonGlobalTrading");
         dataFolder.mkdirs();
         Files.write(new File(dataFolder, "config.yml").toPath(), config.getBytes(StandardCharsets.UTF_8));
      }
      start();
      // The players join again after every start.
      run(PLAYERS);
   }

   @After
   public void stopServer() throws Exception {
      console.run("stop");
   }

   /** Runs the console lines and returns what they printed. */
   protected String run(String... lines) throws Exception {
      // Cleared so only the output of these lines is returned.
      output.reset();
      for (String line : lines) {
         console.run(line);
      }
      return output.toString();
   }

   /** Gives the player a Pokemon and lists it with the /pgt arguments, e.g. "sell 1 100". */
   protected String list(String player, String species, String arguments) throws Exception {
      return run("give " + player + " " + species + " 10", "cmd " + player + " pgt " + arguments);
   }

   protected static List<AuctionPokemon> listings() {
      // The live list, not a copy: tests shift epochs on it directly.
      return PixelmonGlobalTrading.getInstance().sellingPokemons;
   }
}
