/*
 * Runs a two-argument action on two weakly held objects, and skips the run when either one has
 * been collected, so a pending callback does not keep them reachable.
 */
package fun.qu_an.lib.basic.util;

import java.lang.ref.WeakReference;
import java.util.function.BiConsumer;

/**
 * See {@link WeakRunnable}.
 */
public class BiWeakRunnable implements Runnable {

	private final WeakReference<?> reference1, reference2;
	private final BiConsumer<?, ?> execute;

	public <T, U> BiWeakRunnable(T referent1, U referent2, BiConsumer<T, U> execute) {
		this.reference1 = new WeakReference<>(referent1);
		this.reference2 = new WeakReference<>(referent2);
		this.execute = execute;
	}

	@SuppressWarnings("unchecked")
	@Override
	public void run() {
		final Object t = reference1.get();
		final Object u = reference2.get();
		// Both referents are read into locals first, which keeps them alive for the whole accept
		// call.
		if (t == null || u == null) {
			return;
		}
		((BiConsumer<Object, Object>) execute).accept(t, u);
	}
}
