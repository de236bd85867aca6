// Stand-in of Bukkit's Command, part of the stand-in server in stubs/ (see README.md).
package org.bukkit.command;

public abstract class Command {
    private final String name;

    protected Command(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
