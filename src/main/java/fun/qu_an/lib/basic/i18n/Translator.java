package fun.qu_an.lib.basic.i18n;

import fun.qu_an.lib.basic.util.io.JarPathFormat;

import java.util.Locale;
import java.util.Map;
import java.util.Set;

import org.jetbrains.annotations.Contract;
import org.jetbrains.annotations.NotNull;

/**
 * Translator interface.
 * It's and immutable interface.
 * To create one you can use {@linkplain Translator#of}.
 *
 * */
public interface Translator {
    @Contract("_, _ -> new")
    @NotNull
    static Translator create(@NotNull Map<String, String> translates, @NotNull Locale locale) {
        return new DefaultTranslator(translates, locale);
    }

    /**
     * The locale comes from the file name, so "i18n/en_us.json" becomes en_US. A name without a
     * region is rejected.
     */
    @NotNull
    static Translator fromResource(@NotNull Class<?> target, @NotNull String jsonPath) {
        jsonPath = JarPathFormat.format(jsonPath,
                JarPathFormat.STARTS_WITHOUT_SLASH, JarPathFormat.ENDS_WITHOUT_SLASH);
        return new DefaultTranslator(TranslatorUtils.readResource(target, jsonPath),
                TranslatorUtils.getLocaleByJsonFileName(jsonPath));
    }

    @Contract("_, _, _ -> new")
    @NotNull
    static Translator fromResource(@NotNull Class<?> target, String jsonFolder,
                                            @NotNull Locale locale) {
        jsonFolder = JarPathFormat.format(jsonFolder,
                JarPathFormat.STARTS_WITHOUT_SLASH, JarPathFormat.ENDS_WITH_SLASH);
        // A resource that reads as null gives an empty translator rather than an error.
        return new DefaultTranslator(TranslatorUtils.readResource(target, jsonFolder,
                locale), locale);
    }

    @NotNull
    static FallbackableTranslator toFallbackable(@NotNull Translator preference,
                                                 @NotNull Translator fallback) {
        // Lookups try preference first; the result reports preference's locale.
        return new FallbackableTranslator(preference, fallback);
    }

    /**
     * Create a new instance of this with specific translate dictionary and util.
     * It will use the default locale.
     *
     * @param target     the target.
     * @param jsonFolder the dictionary.
     *
     * @return new instance of this.
     *
     * @deprecated Use {@linkplain #fromResource(Class, String)} instead.
     */
    @Deprecated(forRemoval = true)
    @NotNull
    static Translator of(@NotNull Class<?> target, String jsonFolder) {
        // Uses the JVM default locale, which must carry a country or the translator constructor
        // rejects it.
        return of(target, jsonFolder, Locale.getDefault());
    }

    /**
     * Create a new instance of this with specific translate dictionary and util.
     *
     * @param jsonFolder the dictionary.
     *
     * @return new instance of this.
     *
     * @deprecated Use {@linkplain #fromResource(Class, String, Locale)} instead.
     */
    @Deprecated
    @Contract("_, _, _ -> new")
    @NotNull
    static Translator of(@NotNull Class<?> target, String jsonFolder,
                                  @NotNull Locale locale) {
        return fromResource(target, jsonFolder, locale);
    }

    /**
     * Get the locale of this translator.
     *
     * @return the locale of this translator.
     */
    Locale getLocale();

    /**
     * Translate form translate key to language.
     *
     * @param key  the key to translate.
     * @param args the args to translate.
     *
     * @return translated language.
     */
    default String translate(String key, Object... args) {
        Entry entry = getEntry(key);
        // A missing key returns the key text itself.
        return entry == null ? key : entry.translate(args);
    }

    /**
     * A null args becomes a one-element array holding null. Any Object[], String[] included, is
     * used directly as the argument list.
     */
    default String translateOrElse(String key, String orElse, Object args) {
        Entry entry = getEntry(key);
        // an argument array passed through from a varargs caller is spread, not wrapped
        Object[] argArray = args instanceof Object[] ? (Object[]) args : new Object[]{args};
        return entry == null ? orElse : entry.translate(argArray);
    }

    /**
     * Get the language by key.
     *
     * @param key the key.
     *
     * @return the language.
     */
    Entry getEntry(String key);

    Set<String> getKeys();

    interface Entry {
        Locale getLocale();

        /**
         * Translate form translate key to language.
         *
         * @param args the args to translate.
         *
         * @return translated language.
         */
        String translate(Object... args);

        /**
         * The raw pattern text as given to put, before MessageFormat parsing.
         */
        String getPattern();
    }

}
