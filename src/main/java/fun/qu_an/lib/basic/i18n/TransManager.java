/*
 * Read-only view of translators keyed by locale with one designated default. The static factories
 * build a HashMap-backed manager, either from explicit translators or from a resource folder of
 * JSON files; the default methods turn a locale and key into text by choosing a translator and
 * delegating to it.
 */
package fun.qu_an.lib.basic.i18n;

import fun.qu_an.lib.basic.util.io.JarPathFormat;

import java.util.Collection;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.stream.Collectors;

import org.jetbrains.annotations.Contract;
import org.jetbrains.annotations.NotNull;

public interface TransManager {
    @NotNull
    static TransManager create(@NotNull Translator defaultTranslator,
                               @NotNull Collection<? extends Translator> translators) {
        // Collectors.toMap throws IllegalStateException when two translators have the same locale.
        Map<Locale, Translator> translatorMap = translators.stream()
                .collect(Collectors.toMap(Translator::getLocale, t -> t));
        return new DefaultTransManager(defaultTranslator, translatorMap);
    }

    @Contract("_ -> new")
    @NotNull
    static TransManager create(@NotNull Translator defaultTranslator) {
        return new DefaultTransManager(defaultTranslator);
    }

    @NotNull
    static TransManager fromResource(@NotNull Class<?> target, String jsonFolder) {
        jsonFolder = JarPathFormat.format(jsonFolder,
                JarPathFormat.STARTS_WITHOUT_SLASH, JarPathFormat.ENDS_WITH_SLASH);
        return fromResource(target, jsonFolder, Locale.US);
    }

    @NotNull
    static TransManager fromResource(@NotNull Class<?> target, String jsonFolder,
                                              @NotNull Locale defaultLocale) {
        jsonFolder = JarPathFormat.format(jsonFolder,
                JarPathFormat.STARTS_WITHOUT_SLASH, JarPathFormat.ENDS_WITH_SLASH);
        return create(Translator.fromResource(target, jsonFolder, defaultLocale),
                TranslatorUtils.readResources(target, jsonFolder));
    }

    default String translate(String key, Locale locale, Object... args) {
        // An unknown locale falls back to the default translator, but a known locale lacking the
        // key does not; Translator.translate then returns the key itself, e.g. "greet".
        return getOrDefault(locale).translate(key, args);
    }

    default String translateOrElse(String key, Locale locale, String orElse,
                                   Object... args) {
        // No default fallback here: an absent locale and an absent key both produce orElse.
        Translator translator = get(locale);
        return translator == null ? orElse : translator.translateOrElse(key, orElse,
                args);
    }

    default Translator getOrDefault(Locale locale) {
        Translator get = get(locale);
        return get == null ? getDefault() : get;
    }

    default Translator getDefault() {
        // Null when no translator is stored under the default locale.
        return get(getDefaultLocale());
    }

    Translator get(Locale locale);

    boolean contains(Locale locale);

    void setDefault(Translator translator);

    Locale getDefaultLocale();

    Set<Translator> getTranslators();

}
