// Stand-in of an economy plugin, part of the stand-in server in stubs/ (see README.md): it keeps
// each player's balance by name and refuses a withdrawal larger than the balance.
package server;

import java.util.HashMap;
import java.util.Map;

import net.milkbowl.vault.economy.Economy;

import org.bukkit.OfflinePlayer;

public class StandInEconomy implements Economy {
    private final Map<String, Double> balances = new HashMap<String, Double>();

    public void setBalance(String playerName, double amount) {
        balances.put(playerName, amount);
    }

    public void depositPlayer(String playerName, double amount) {
        balances.put(playerName, getBalance(playerName) + amount);
    }

    public void depositPlayer(OfflinePlayer player, double amount) {
        depositPlayer(player.getName(), amount);
    }

    /**
     * A refused withdrawal is silent here; Vault returns an EconomyResponse reporting failure.
     */
    public void withdrawPlayer(String playerName, double amount) {
        if (getBalance(playerName) >= amount) {
            balances.put(playerName, getBalance(playerName) - amount);
        }
    }

    public double getBalance(String playerName) {
        return balances.getOrDefault(playerName, 0.0);
    }

    public String currencyNamePlural() {
        return "Coins";
    }
}
