// Stand-in of Bukkit's BukkitScheduler, part of the stand-in server in stubs/ (see README.md):
// repeating tasks, first after their delay and then every period ticks, counted by tick(), which the
// console calls 20 times a second on the server's main thread. Asynchronous tasks run on another thread.
package org.bukkit.scheduler;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.bukkit.plugin.Plugin;

public class BukkitScheduler {
    private final Logger logger;
    private final List<Task> tasks = new ArrayList<Task>();
    private final ExecutorService asyncThread = Executors.newSingleThreadExecutor(runnable -> {
        Thread thread = new Thread(runnable, "Scheduler async");
        thread.setDaemon(true);
        return thread;
    });
    private long currentTick;

    public BukkitScheduler(Logger logger) {
        this.logger = logger;
    }

    /**
     * Returns no BukkitTask, unlike Bukkit, whose runTaskTimer returns one.
     */
    public void runTaskTimer(Plugin plugin, Runnable task, long delay, long period) {
        tasks.add(new Task(plugin, task, currentTick + Math.max(delay, 1L), period, false));
    }

    public void runTaskTimerAsynchronously(Plugin plugin, Runnable task, long delay, long period) {
        tasks.add(new Task(plugin, task, currentTick + Math.max(delay, 1L), period, true));
    }

    public void tick() {
        ++currentTick;
        for (Task task : new ArrayList<Task>(tasks)) {
            if (task.nextRun <= currentTick && tasks.contains(task)) {
                task.nextRun = currentTick + task.period;
                if (task.async) {
                    asyncThread.submit(task);
                } else {
                    task.run();
                }
            }
        }
    }

    /** Drops the plugin's tasks and waits for an asynchronous one that is still running. */
    public void cancelTasks(Plugin plugin) {
        tasks.removeIf(task -> task.plugin == plugin);
        try {
            // Waits for async tasks already queued to finish, which Bukkit's cancelTasks does not
            // do.
            asyncThread.submit(() -> { }).get();
        } catch (InterruptedException | ExecutionException e) {
            Thread.currentThread().interrupt();
        }
    }

    private final class Task implements Runnable {
        private final Plugin plugin;
        private final Runnable runnable;
        private final long period;
        private final boolean async;
        private long nextRun;

        private Task(Plugin plugin, Runnable runnable, long nextRun, long period, boolean async) {
            this.plugin = plugin;
            this.runnable = runnable;
            this.nextRun = nextRun;
            this.period = period;
            this.async = async;
        }

        public void run() {
            try {
                runnable.run();
            } catch (RuntimeException e) {
                logger.log(Level.WARNING, "Task of " + plugin.getName() + " generated an exception", e);
            }
        }
    }
}
