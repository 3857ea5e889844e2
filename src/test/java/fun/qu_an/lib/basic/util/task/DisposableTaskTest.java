/*
 * Checks that DisposableQueueTask and DisposableSingleTask run each pending task only once, and
 * that a task removed or cleared before run never runs.
 */
package fun.qu_an.lib.basic.util.task;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.Test;

class DisposableTaskTest {
    @Test
    void queueTaskRunsEachAddedTaskOnce() {
        List<String> ran = new ArrayList<>();
        DisposableQueueTask queue = new DisposableQueueTask();
        Runnable removed = () -> ran.add("removed");
        // This task adds another while the queue is running. Across the two run calls, the added
        // task still runs exactly once.
        queue.add(() -> {
            ran.add("first");
            queue.add(() -> ran.add("added while running"));
        });
        queue.add(removed);
        // Removing by the same Runnable instance drops it before it can run.
        queue.remove(removed);

        queue.run();
        // The second run repeats none of the tasks already run.
        queue.run();

        assertEquals(List.of("first", "added while running"), ran);
    }

    @Test
    void singleTaskRunsOnceAndNotAfterClear() {
        List<String> ran = new ArrayList<>();
        DisposableSingleTask single = new DisposableSingleTask();
        single.set(() -> ran.add("task"));
        single.run();
        single.run();

        single.set(() -> ran.add("cleared"));
        // clear drops the pending task, so the following run does nothing.
        single.clear();
        single.run();

        assertEquals(List.of("task"), ran);
    }
}
