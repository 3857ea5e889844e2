/*
 * Checks MessageTaskUtils.runInMessageThread: every task runs on one thread, one at a time, in the
 * order submitted. The returned future completes when its task ends, or exceptionally when the
 * task throws.
 */
package xyz.zaltedex.velocity.chat.util;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertThrows;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.CompletionException;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.stream.IntStream;

import org.junit.jupiter.api.Test;

class MessageTaskUtilsTest {
    @Test
    void tasksRunOneAtATimeInOrderOnOneThread() {
        // Plain lists and sets are enough only because the tasks run on one thread, and join
        // orders their writes before the assertions read them.
        List<Integer> order = new ArrayList<>();
        Set<Thread> threads = new HashSet<>();
        AtomicInteger running = new AtomicInteger();
        AtomicInteger mostRunning = new AtomicInteger();
        List<CompletableFuture<Void>> futures = new ArrayList<>();
        for (int i = 0; i < 20; i++) {
            int index = i;
            futures.add(MessageTaskUtils.runInMessageThread(() -> {
                // Records the highest number of tasks running at once; anything above 1 would mean
                // two tasks overlapped.
                mostRunning.accumulateAndGet(running.incrementAndGet(), Math::max);
                order.add(index);
                threads.add(Thread.currentThread());
                running.decrementAndGet();
            }));
        }
        // Waits for all 20 tasks before checking what they recorded.
        futures.forEach(CompletableFuture::join);

        assertEquals(IntStream.range(0, 20).boxed().toList(), order);
        assertEquals(1, threads.size());
        assertEquals(1, mostRunning.get());
    }

    @Test
    void aThrowingTaskCompletesItsFutureExceptionally() {
        CompletableFuture<Void> future = MessageTaskUtils.runInMessageThread(() -> {
            throw new IllegalStateException("boom");
        });

        // join wraps the task's exception in a CompletionException, with the original as its
        // cause.
        CompletionException e = assertThrows(CompletionException.class, future::join);
        assertInstanceOf(IllegalStateException.class, e.getCause());
    }
}
