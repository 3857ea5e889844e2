/*
 * Mutable translator manager backed by a ConcurrentHashMap, with put and remove raised to public.
 * A supplied map is copied first and the default translator is then stored over it;
 * ConcurrentHashMap rejects null keys, so a translator with a null locale fails on insertion.
 */
package fun.qu_an.lib.basic.i18n;

import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.jetbrains.annotations.NotNull;

class ConcurrentMutableTransManager extends AbstractTransManager implements MutableTransManager {
    ConcurrentMutableTransManager(@NotNull Translator defaultTranslator) {
        super(defaultTranslator, new ConcurrentHashMap<>());
    }

    ConcurrentMutableTransManager(@NotNull Translator defaultTranslator,
                                  Map<Locale, ? extends Translator> translatorMap) {
        super(defaultTranslator, new ConcurrentHashMap<>(translatorMap));
    }

    @Override
    public Translator put(@NotNull Translator translator) {
        return super.put(translator);
    }

    @Override
    public Translator remove(@NotNull Locale locale) {
        return super.remove(locale);
    }

    @Override
    public Translator putIfAbsent(@NotNull Translator translator) {
        // Check and store happen in one ConcurrentHashMap call; returns the translator already
        // present, or null if this one was stored.
        return translatorMap.putIfAbsent(translator.getLocale(), translator);
    }

}
