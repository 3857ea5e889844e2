/*
 * Schedules a Runnable, or a Consumer that receives the Timer, on a fresh java.util.Timer and
 * returns that Timer so the caller can cancel it. The overloads in each group convert dates and
 * time units into a millisecond delay and period, then funnel into the schedule(task, delay,
 * period) overload of that group. The Consumer forms hand the same Timer to the task, so a
 * repeating task can cancel itself from inside its run.
 */
package fun.qu_an.lib.basic.util.task;

import java.util.Date;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.TimeUnit;
import java.util.function.Consumer;

import org.jetbrains.annotations.NotNull;

@SuppressWarnings("unused")
public class TimerTaskUtils {

	/* ----------------------------------- Runnable ----------------------------------- */

	/**
	 * Schedule one task with unknown cancellation.
	 */
	public static @NotNull Timer schedule(@NotNull Runnable task, @NotNull Date time) {
		// A past date gives a delay clamped to zero, so the task runs at once; a date 5000 ms
		// ahead gives a delay of 5000.
		return schedule(task, Math.max(0L, time.getTime() - System.currentTimeMillis()), 0);
	}

	public static @NotNull Timer schedule(@NotNull Runnable task, long delay) {
		return schedule(task, delay, 0);
	}

	public static @NotNull Timer schedule(@NotNull Runnable task, long delay, @NotNull TimeUnit unit) {
		// toMillis saturates at Long.MAX_VALUE on overflow rather than wrapping.
		return schedule(task, unit.toMillis(delay), 0);
	}

	public static @NotNull Timer schedule(@NotNull Runnable task, @NotNull Date firstTime, long period) {
		return schedule(task, Math.max(0L, firstTime.getTime() - System.currentTimeMillis()), period);
	}

	public static @NotNull Timer schedule(@NotNull Runnable task, @NotNull Date firstTime, long period,
	                                      @NotNull TimeUnit unit) {
		return schedule(task, Math.max(0L, firstTime.getTime() - System.currentTimeMillis()), unit.toMillis(period));
	}

	public static @NotNull Timer schedule(@NotNull Runnable task, long delay, @NotNull TimeUnit delayUnit, long period,
	                                      @NotNull TimeUnit periodUnit) {
		return schedule(task, delayUnit.toMillis(delay), periodUnit.toMillis(period));
	}

	public static @NotNull Timer schedule(@NotNull Runnable task, long delay, long period) {
		// Each call starts its own timer thread, so tasks from different calls never share a
		// thread.
		final Timer timer = new Timer();
		final TimerTask timerTask = new TimerTask() {
			@Override
			public void run() {
				task.run();
			}
		};
		// a non-positive period means a single run
		if (period > 0) {
			// With a period, Timer.schedule repeats at fixed delay, measured from each actual run
			// rather than at a fixed rate.
			timer.schedule(timerTask, delay, period);
		} else {
			// Delays given directly are not clamped here, and Timer.schedule rejects a negative
			// one with IllegalArgumentException.
			timer.schedule(timerTask, delay);
		}
		return timer;
	}

	/* ----------------------------------- Consumer ----------------------------------- */

	/**
	 * Schedule one task with known cancellation.
	 */
	public static @NotNull Timer schedule(@NotNull Consumer<Timer> task, @NotNull Date time) {
		// Same clamping as the Runnable form: past dates run immediately.
		return schedule(task, Math.max(0L, time.getTime() - System.currentTimeMillis()), 0);
	}

	public static @NotNull Timer schedule(@NotNull Consumer<Timer> task, long delay) {
		return schedule(task, delay, 0);
	}

	public static @NotNull Timer schedule(@NotNull Consumer<Timer> task, long delay, @NotNull TimeUnit unit) {
		return schedule(task, unit.toMillis(delay), 0);
	}

	public static @NotNull Timer schedule(@NotNull Consumer<Timer> task, @NotNull Date firstTime, long period) {
		return schedule(task, Math.max(0L, firstTime.getTime() - System.currentTimeMillis()), period);
	}

	public static @NotNull Timer schedule(@NotNull Consumer<Timer> task, @NotNull Date firstTime, long period,
	                                      @NotNull TimeUnit unit) {
		return schedule(task, Math.max(0L, firstTime.getTime() - System.currentTimeMillis()), unit.toMillis(period));
	}

	public static @NotNull Timer schedule(@NotNull Consumer<Timer> task, long delay, @NotNull TimeUnit delayUnit,
	                                      long period, @NotNull TimeUnit periodUnit) {
		return schedule(task, delayUnit.toMillis(delay), periodUnit.toMillis(period));
	}

	public static @NotNull Timer schedule(@NotNull Consumer<Timer> task, long delay, long period) {
		final Timer timer = new Timer();
		final TimerTask timerTask = new TimerTask() {
			@Override
			public void run() {
				// Passing the timer lets the task call cancel on it, e.g. to stop a repeating
				// schedule once its work is done.
				task.accept(timer);
			}
		};
		// a non-positive period means a single run
		if (period > 0) {
			timer.schedule(timerTask, delay, period);
		} else {
			timer.schedule(timerTask, delay);
		}
		return timer;
	}
}
