/*
 * Layers two translators: a lookup asks the preference first and consults the fallback only when
 * the preference has no entry for the key. The reported locale is the preference's, taken once at
 * construction, while entries obtained from the fallback keep their own locale. Because both sides
 * are plain Translators, a FallbackableTranslator can itself serve as either side to chain
 * several.
 */
package fun.qu_an.lib.basic.i18n;

import fun.qu_an.lib.basic.util.container.CollectionUtils;

import java.util.Locale;
import java.util.Objects;
import java.util.Set;

import org.jetbrains.annotations.NotNull;

/**
 * A fallbackable translator, i.e. a little enhanced translator.
 *
 *
 * */
final class FallbackableTranslator implements Translator {
    /**
     * The preference translator.
     *
     * */
    @NotNull
    private final Translator preference;

    /**
     * The fallback translator.
     *
     * */
    @NotNull
    private final Translator fallback;

    private final Locale locale;

    FallbackableTranslator(@NotNull Translator preference, @NotNull Translator fallback) {
        this.preference = Objects.requireNonNull(preference, "preference");
        this.fallback = Objects.requireNonNull(fallback, "fallback");
        this.locale = preference.getLocale();
    }

    @Override
    public Locale getLocale() {
        return locale;
    }

    @Override
    public Entry getEntry(String key) {
        Entry entry = preference.getEntry(key);
        // Example: preference knows "a", fallback knows "a" and "b"; "a" comes from preference,
        // "b" from fallback, and "c" yields null.
        return entry == null ? fallback.getEntry(key) : entry;
    }

    @Override
    public Set<String> getKeys() {
        return Set.copyOf(CollectionUtils.collectToSet(fallback.getKeys(), preference.getKeys()));
    }

    /**
     * Get the preference translator.
     *
     * @return the preference translator.
     *
     * */
    @NotNull
    public Translator getPreference() {
        return preference;
    }

    /**
     * Get the fallback translator.
     *
     * @return the fallback.
     *
     * */
    @NotNull
    public Translator getFallback() {
        return fallback;
    }
}
