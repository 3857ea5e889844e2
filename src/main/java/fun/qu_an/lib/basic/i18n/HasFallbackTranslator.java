/*
 * Holds translations read for one locale and, when a key comes back unresolved, asks a second
 * translator built for the fallback locale. That translator is created in the constructor, so a
 * missing resource at path makes construction throw.
 */
package fun.qu_an.lib.basic.i18n;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import org.jetbrains.annotations.NotNull;

final class HasFallbackTranslator extends AbstractTranslator {
    @NotNull
    private final Translator fallbackTranslator;

    private final boolean currentLocaleIsFallback;

    HasFallbackTranslator(@NotNull Class<?> target, String path, @NotNull Locale locale, @NotNull Locale fallback) {
        super(Map.of(), locale, new HashMap<>());

        TranslatorUtils.readResource(target, path, locale)
                .forEach(this::put);

        fallbackTranslator = new ThrowExceptionIfLangFileNotFoundTranslator(target, path, fallback);

        // When both locales are equal, translate never delegates to the fallback.
        currentLocaleIsFallback = locale.equals(fallback);
    }

    @Override
    public String translate(String key, Object... args) {
        String translate = super.translate(key, args);
        // A result equal to the key counts as a miss, so an entry whose text equals its key also
        // goes to the fallback.
        if (translate.equals(key) && !currentLocaleIsFallback) {
            return fallbackTranslator.translate(key, args);
        }
        return translate;
    }
}
