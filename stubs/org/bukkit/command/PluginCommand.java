// Stand-in of Bukkit's PluginCommand, part of the stand-in server in stubs/ (see README.md): a
// command that a plugin declares in its plugin.yml, run by the executor that the plugin sets.
package org.bukkit.command;

public class PluginCommand extends Command {
    private CommandExecutor executor;

    public PluginCommand(String name) {
        super(name);
    }

    public void setExecutor(CommandExecutor executor) {
        this.executor = executor;
    }

    public boolean execute(CommandSender sender, String label, String[] args) {
        // With no executor this answers false; Bukkit falls back to the plugin as executor.
        return executor != null && executor.onCommand(sender, this, label, args);
    }
}
