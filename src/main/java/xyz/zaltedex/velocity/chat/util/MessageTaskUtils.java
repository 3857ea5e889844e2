/*
 * Runs message work off the caller's thread on one shared single-threaded executor, so submitted
 * tasks run one at a time in submission order.
 */
package xyz.zaltedex.velocity.chat.util;

import java.util.concurrent.CompletableFuture;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

import org.jetbrains.annotations.Contract;
import org.jetbrains.annotations.NotNull;

public class MessageTaskUtils {
    private static final Executor MESSAGE_SINGLE_THREAD_EXECUTOR = Executors.newSingleThreadExecutor();

    @Contract("_ -> new")
    public static @NotNull CompletableFuture<Void> runInMessageThread(@NotNull Runnable runnable) {
        // Each call returns a new future that completes exceptionally if the runnable throws.
        return CompletableFuture.runAsync(runnable, MESSAGE_SINGLE_THREAD_EXECUTOR);
    }
}
