// Stand-in of Bukkit's CommandExecutor, part of the stand-in server in stubs/ (see README.md).
package org.bukkit.command;

public interface CommandExecutor {
    boolean onCommand(CommandSender sender, Command command, String label, String[] args);
}
