/*
 * Translator on a fresh HashMap; a given nodeMap is copied with its entries, then each pattern in
 * translates is compiled and added, replacing entries with the same key.
 */
package fun.qu_an.lib.basic.i18n;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import org.jetbrains.annotations.NotNull;

class DefaultTranslator extends AbstractTranslator {
    protected DefaultTranslator(@NotNull Map<String, String> translates,
                                @NotNull Locale locale) {
        super(translates, locale, new HashMap<>());
    }

    protected DefaultTranslator(@NotNull Map<String, String> translates,
                                @NotNull Locale locale,
                                @NotNull Map<String, Translator.Entry> nodeMap) {
        super(translates, locale, new HashMap<>(nodeMap));
    }
}
