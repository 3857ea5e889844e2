/*
 * Immutable record pairing a field accessor with its config path and comment text, each annotated
 * non-null.
 */
package fun.qu_an.lib.basic.config;

import fun.qu_an.lib.basic.util.reflect.FieldAccessor;

import org.jetbrains.annotations.NotNull;

public record ConfigFieldRecord(@NotNull FieldAccessor accessor, @NotNull String path,
                                @NotNull String comment) {
}
