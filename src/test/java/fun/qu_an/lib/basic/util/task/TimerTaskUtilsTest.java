/*
 * Checks TimerTaskUtils.schedule: a delayed Runnable runs once, and a periodic Consumer<Timer>
 * gets the returned Timer and can stop itself by cancelling it. Latches let each test wait for the
 * timer's thread with a time limit instead of sleeping.
 */
package fun.qu_an.lib.basic.util.task;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.Consumer;

import org.junit.jupiter.api.Test;

class TimerTaskUtilsTest {
	/**
	 * Builds a TimerTask that only counts the latch down, so the test can learn when the timer has
	 * reached that point.
	 */
	private static TimerTask countDown(CountDownLatch latch) {
		return new TimerTask() {
			@Override
			public void run() {
				latch.countDown();
			}
		};
	}

	@Test
	void aDelayedRunnableRunsOnce() throws InterruptedException {
		AtomicInteger runs = new AtomicInteger();
		// The cast picks the Runnable overload, since a method reference could also fit a
		// Consumer<Timer>.
		Timer timer = TimerTaskUtils.schedule((Runnable) runs::incrementAndGet, 10, TimeUnit.MILLISECONDS);
		// the timer's one thread runs tasks in the order of their times, so a repeat would come first
		CountDownLatch later = new CountDownLatch(1);
		// Scheduled on the same timer, 200 ms in.
		timer.schedule(countDown(later), 200);
		try {
			assertTrue(later.await(10, TimeUnit.SECONDS));
			assertEquals(1, runs.get());
		} finally {
			// cancel ends the timer's thread even when an assertion fails.
			timer.cancel();
		}
	}

	@Test
	void aPeriodicConsumerRunsUntilItCancelsItsTimer() throws InterruptedException {
		AtomicInteger runs = new AtomicInteger();
		CountDownLatch cancelled = new CountDownLatch(1);
		Consumer<Timer> task = timer -> {
			if (runs.incrementAndGet() == 3) {
				timer.cancel();
				cancelled.countDown();
			}
		};
		// Runs at once, then repeats every 5 units of the period until the third run.
		Timer timer = TimerTaskUtils.schedule(task, 0, 5);

		assertTrue(cancelled.await(10, TimeUnit.SECONDS));
		// A cancelled java.util.Timer rejects new tasks with IllegalStateException, which proves
		// that the consumer received this very Timer.
		assertThrows(IllegalStateException.class, () -> timer.schedule(countDown(cancelled), 0));
	}
}
