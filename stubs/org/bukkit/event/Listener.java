// Stand-in of Bukkit's Listener, part of the stand-in server in stubs/ (see README.md).
package org.bukkit.event;

public interface Listener {
}
