// Stand-in of Bukkit's Plugin, part of the stand-in server in stubs/ (see README.md).
package org.bukkit.plugin;

public interface Plugin {
    String getName();
}
