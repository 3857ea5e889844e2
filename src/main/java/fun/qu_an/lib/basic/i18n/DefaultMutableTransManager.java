/*
 * Manager on a plain HashMap, as in DefaultTransManager, whose put and remove are made public to
 * meet MutableTransManager. No synchronization is added, and removing the default locale's
 * translator leaves getDefault() returning null.
 */
package fun.qu_an.lib.basic.i18n;

import java.util.Locale;
import java.util.Map;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

class DefaultMutableTransManager extends DefaultTransManager implements MutableTransManager {
    DefaultMutableTransManager(@NotNull Translator defaultTranslator) {
        super(defaultTranslator);
    }

    DefaultMutableTransManager(@NotNull Translator defaultTranslator,
                               @NotNull Map<Locale, ? extends Translator> translatorMap) {
        super(defaultTranslator, translatorMap);
    }

    @Override
    @Nullable
    public Translator put(@NotNull Translator translator) {
        return super.put(translator);
    }

    @Override
    @Nullable
    public Translator remove(@NotNull Locale locale) {
        return super.remove(locale);
    }

}
