/*
 * Collects Runnables from any thread and runs each at most once: run drains the concurrent queue
 * in FIFO order, removing each task before executing it.
 */
package fun.qu_an.lib.basic.util.task;

import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;

public class DisposableQueueTask implements Runnable {
    private final Queue<Runnable> tasks = new ConcurrentLinkedQueue<>();

    @Override
    public void run() {
        Runnable poll;
        // Tasks added while this loop runs are also executed in the same call.
        while((poll = tasks.poll()) != null) {
            poll.run();
        }
    }

    public boolean add(Runnable task) {
        return tasks.add(task);
    }

    public boolean remove(Runnable task) {
        return tasks.remove(task);
    }

    public synchronized void clear() {
        tasks.clear();
    }

    public Queue<Runnable> getQueue() {
        return tasks;
    }
}
