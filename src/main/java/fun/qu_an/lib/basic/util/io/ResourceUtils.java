package fun.qu_an.lib.basic.util.io;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.net.URISyntaxException;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.function.BiConsumer;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Class-path resources as the target's class loader sees them. Paths carry no leading slash.
 */
public class ResourceUtils {

	/**
	 * The UTF-8 text of the resource, or null where there is none.
	 */
	public static @Nullable String readToString(@NotNull Class<?> target, @NotNull String path) {
		try (InputStream inputStream = target.getClassLoader().getResourceAsStream(path)) {
			return inputStream == null ? null : new String(inputStream.readAllBytes(), StandardCharsets.UTF_8);
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
	}

	public static @Nullable URL getAsURL(@NotNull Class<?> target, @NotNull String path) {
		return target.getClassLoader().getResource(path);
	}

	/**
	 * Hands each entry whose name starts with the folder, the folder's own entry aside, to the
	 * visitor, in the jar that target was loaded from.
	 */
	public static void visitResourceFolder(@NotNull Class<?> target, @NotNull String folder,
	                                       @NotNull BiConsumer<ZipFile, ZipEntry> visitor) {
		try (ZipFile zipFile = new ZipFile(new File(
				target.getProtectionDomain().getCodeSource().getLocation().toURI()))) {
			for (ZipEntry zipEntry : Collections.list(zipFile.entries())) {
				if (zipEntry.getName().startsWith(folder) && !zipEntry.getName().equals(folder)) {
					visitor.accept(zipFile, zipEntry);
				}
			}
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		} catch (URISyntaxException e) {
			throw new IllegalStateException(e);
		}
	}
}
