/*
 * Holds one pending Runnable that run executes and then forgets; all three methods lock the same
 * monitor.
 */
package fun.qu_an.lib.basic.util.task;

public class DisposableSingleTask implements Runnable {
    private volatile Runnable task;

    @Override
    public synchronized void run() {
        if (task != null) {
            task.run();
            // If the task throws, this line is skipped and the task stays set.
            task = null;
        }
    }

    public synchronized void set(Runnable task) {
        this.task = task;
    }

    public synchronized void clear() {
        task = null;
    }
}
