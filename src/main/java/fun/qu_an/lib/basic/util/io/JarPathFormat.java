package fun.qu_an.lib.basic.util.io;

import org.jetbrains.annotations.NotNull;

/**
 * Normalizes the slashes of a class-path resource path: "/lang" with STARTS_WITHOUT_SLASH and
 * ENDS_WITH_SLASH becomes "lang/".
 */
public enum JarPathFormat {
	STARTS_WITHOUT_SLASH, ENDS_WITH_SLASH, ENDS_WITHOUT_SLASH;

	/**
	 * Applies the formats in the order given.
	 */
	public static @NotNull String format(@NotNull String path, JarPathFormat @NotNull ... formats) {
		for (JarPathFormat format : formats) {
			path = switch (format) {
				case STARTS_WITHOUT_SLASH -> path.startsWith("/") ? path.substring(1) : path;
				case ENDS_WITH_SLASH -> path.endsWith("/") ? path : path + "/";
				case ENDS_WITHOUT_SLASH -> path.endsWith("/") ? path.substring(0, path.length() - 1) : path;
			};
		}
		return path;
	}
}
