// Stand-in of Vault's Economy service, part of the stand-in server in stubs/ (see README.md): the
// economy that an economy plugin registers through Vault. server.StandInEconomy implements it.
package net.milkbowl.vault.economy;

import org.bukkit.OfflinePlayer;

public interface Economy {
    /**
     * Returns nothing here; Vault's deposit and withdraw return an EconomyResponse.
     */
    void depositPlayer(String playerName, double amount);

    void depositPlayer(OfflinePlayer player, double amount);

    void withdrawPlayer(String playerName, double amount);

    double getBalance(String playerName);

    String currencyNamePlural();
}
