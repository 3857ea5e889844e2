/*
 * Keeps one translator per locale in a map supplied by the subclass, plus the locale of the
 * default translator. Lookups go straight to the map, and the default is looked up again by its
 * locale on each call, so it is whatever translator currently sits under defaultLocale.
 */
package fun.qu_an.lib.basic.i18n;

import java.util.Locale;
import java.util.Map;
import java.util.Set;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public abstract class AbstractTransManager implements TransManager {
    protected final Map<Locale, Translator> translatorMap;
    protected Locale defaultLocale;

    protected AbstractTransManager(@NotNull Translator defaultTranslator,
                                   Map<Locale, Translator> translatorMap) {
        this.defaultLocale = defaultTranslator.getLocale();
        this.translatorMap = translatorMap;
        // Stored after any entries already in the caller's map, so the default translator replaces
        // one mapped to the same locale.
        put(defaultTranslator);
    }

    @Override
    public Translator get(Locale locale) {
        return translatorMap.get(locale);
    }

    @Nullable
    protected Translator put(@NotNull Translator translator) {
        return translatorMap.put(translator.getLocale(), translator);
    }

    @Nullable
    protected Translator remove(@NotNull Locale locale) {
        return translatorMap.remove(locale);
    }

    @Override
    public Translator getOrDefault(Locale locale) {
        // getDefault() is evaluated even when the locale is present; once the default locale's
        // translator is removed, it yields null.
        return translatorMap.getOrDefault(locale, getDefault());
    }

    @Override
    public boolean contains(Locale locale) {
        return translatorMap.containsKey(locale);
    }

    @Override
    public void setDefault(@NotNull Translator translator) {
        this.defaultLocale = translator.getLocale();
        put(translator);
    }

    @Override
    public Locale getDefaultLocale() {
        return defaultLocale;
    }

    @Override
    public Set<Translator> getTranslators() {
        return Set.copyOf(translatorMap.values());
    }
}
