/*
 * Loads one locale's translations from a resource, refusing to build when nothing exists at path.
 */
package fun.qu_an.lib.basic.i18n;

import fun.qu_an.lib.basic.util.io.ResourceUtils;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import org.jetbrains.annotations.NotNull;

final class ThrowExceptionIfLangFileNotFoundTranslator extends AbstractTranslator {
    ThrowExceptionIfLangFileNotFoundTranslator(@NotNull Class<?> target, String path, @NotNull Locale locale) {
        super(Map.of(), locale, new HashMap<>());

        // The check runs before any reading, so a missing file raises IllegalArgumentException and
        // no translations are stored.
        if (ResourceUtils.getAsURL(target, path) == null) {
            throw new IllegalArgumentException("Language file not found!");
        }

        TranslatorUtils.readResource(target, path, locale)
                .forEach(this::put);
    }
}
