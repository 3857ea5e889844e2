/*
 * Manager storing translators in a new HashMap, so later changes to the caller's map are not seen;
 * the translators themselves are shared, not copied.
 */
package fun.qu_an.lib.basic.i18n;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import org.jetbrains.annotations.NotNull;

class DefaultTransManager extends AbstractTransManager {
    DefaultTransManager(@NotNull Translator defaultTranslator) {
        super(defaultTranslator, new HashMap<>());
    }

    DefaultTransManager(@NotNull Translator defaultTranslator,
                        @NotNull Map<Locale, ? extends Translator> translatorMap) {
        super(defaultTranslator, new HashMap<>(translatorMap));
    }

}
