// Stand-in for the Bukkit API: repeating tasks, run by the server's ticks.
package org.bukkit.scheduler;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

import org.bukkit.plugin.Plugin;

public class BukkitScheduler {
    private static class Task {
        final Runnable runnable;
        final long period;
        long next;

        Task(Runnable runnable, long next, long period) {
            this.runnable = runnable;
            this.next = next;
            this.period = period;
        }
    }

    private final Map<Integer, Task> tasks = new LinkedHashMap<>();
    private int lastId;
    private long tick;

    /** The task first runs after delay ticks (at least the next tick), then every period ticks. */
    public int scheduleSyncRepeatingTask(Plugin plugin, Runnable task, long delay, long period) {
        tasks.put(++lastId, new Task(task, tick + Math.max(delay, 1), Math.max(period, 1)));
        return lastId;
    }

    public void cancelTask(int id) {
        tasks.remove(id);
    }

    /** Runs ticks, each calling every task that is due, until no task is left or maxTicks have run;
     * returns whether no task is left. */
    public boolean runTicks(int maxTicks) {
        for (int i = 0; i < maxTicks && !tasks.isEmpty(); i++) {
            tick++;
            for (Map.Entry<Integer, Task> e : new ArrayList<>(tasks.entrySet())) {
                Task t = e.getValue();
                if (tasks.containsKey(e.getKey()) && t.next <= tick) {
                    t.next += t.period;
                    t.runnable.run();
                }
            }
        }
        return tasks.isEmpty();
    }
}
