/*
 * Runs an action on a weakly held object only while it is still reachable; once the object is
 * collected, run does nothing.
 */
package fun.qu_an.lib.basic.util;

import java.lang.ref.WeakReference;
import java.util.function.Consumer;

/**
 * Used to avoid memory leaks.
 */
public class WeakRunnable implements Runnable {

	private final WeakReference<?> reference;
	private final Consumer<?> execute;

	public <T> WeakRunnable(T referent, Consumer<T> execute) {
		this.reference = new WeakReference<>(referent);
		this.execute = execute;
	}

	@SuppressWarnings("unchecked")
	@Override
	public void run() {
		// Holding the referent in a local keeps it alive through the accept call.
		final Object o = reference.get();
		if (o == null) {
			return;
		}
		((Consumer<Object>) execute).accept(o);
	}
}
