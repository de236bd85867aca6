// Stand-in of Bukkit's CommandSender, part of the stand-in server in stubs/ (see README.md).
package org.bukkit.command;

public interface CommandSender {
    void sendMessage(String message);

    String getName();

    boolean hasPermission(String permission);
}
