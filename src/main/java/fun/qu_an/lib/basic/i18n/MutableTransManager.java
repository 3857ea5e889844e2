/*
 * Factory methods and default bulk operations for translator managers that can gain or lose
 * locales after creation. create builds a HashMap-backed manager, concurrent a
 * ConcurrentHashMap-backed one, and fromResource loads a default translator plus every JSON file
 * in a resource folder. The default methods rely only on get and the abstract put, so they work
 * with either implementation.
 */
package fun.qu_an.lib.basic.i18n;

import fun.qu_an.lib.basic.util.io.JarPathFormat;

import java.util.Collection;
import java.util.Locale;
import java.util.Map;
import java.util.stream.Collectors;

import org.jetbrains.annotations.Contract;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface MutableTransManager extends TransManager {
    @NotNull
    static MutableTransManager create(@NotNull Translator defaultTranslator,
                                      @NotNull Collection<? extends Translator> translators) {
        // Collectors.toMap throws IllegalStateException if two translators share a locale; the
        // default translator is stored afterwards and replaces any listed one for its locale.
        Map<Locale, Translator> translatorMap = translators.stream()
                .collect(Collectors.toMap(Translator::getLocale, t -> t));
        return new DefaultMutableTransManager(defaultTranslator, translatorMap);
    }

    @Contract("_ -> new")
    @NotNull
    static MutableTransManager create(@NotNull Translator defaultTranslator) {
        return new DefaultMutableTransManager(defaultTranslator);
    }

    @NotNull
    static MutableTransManager concurrent(@NotNull Translator defaultTranslator,
                                                 @NotNull Collection<? extends Translator> translators) {
        Map<Locale, Translator> translatorMap = translators.stream()
                .collect(Collectors.toMap(Translator::getLocale, t -> t));
        return new ConcurrentMutableTransManager(defaultTranslator, translatorMap);
    }


    @Contract("_ -> new")
    @NotNull
    static MutableTransManager concurrent(@NotNull Translator defaultTranslator) {
        return new ConcurrentMutableTransManager(defaultTranslator);
    }

    @NotNull
    static MutableTransManager fromResource(@NotNull Class<?> target, String jsonFolder) {
        jsonFolder = JarPathFormat.format(jsonFolder,
                JarPathFormat.STARTS_WITHOUT_SLASH, JarPathFormat.ENDS_WITH_SLASH);
        // Locale.US makes the default file en_us.json inside the folder.
        return fromResource(target, jsonFolder, Locale.US);
    }

    @NotNull
    static MutableTransManager fromResource(@NotNull Class<?> target, String jsonFolder,
                                                   @NotNull Locale defaultLocale) {
        jsonFolder = JarPathFormat.format(jsonFolder,
                JarPathFormat.STARTS_WITHOUT_SLASH, JarPathFormat.ENDS_WITH_SLASH);
        // The default file is also picked up by readResources, but the constructor stores the
        // default translator over that copy. A missing default file gives an empty translator
        // rather than an error.
        return create(Translator.fromResource(target, jsonFolder, defaultLocale),
                TranslatorUtils.readResources(target, jsonFolder));
    }

    @Nullable
    Translator put(Translator translator);

    default Translator putIfAbsent(@NotNull Translator translator) {
        Translator get = get(translator.getLocale());
        // The lookup and the put are separate steps; the concurrent manager does both in one. Returns
        // null when nothing was stored before.
        return get == null ? put(translator) : get;
    }

    default void putAll(@NotNull Collection<? extends Translator> translators) {
        // Later translators overwrite earlier ones with the same locale; the default locale is
        // left unchanged.
        for (Translator translator : translators) {
            put(translator);
        }
    }

    default void putAll(@NotNull TransManager translators) {
        // Takes another manager's translators by reference, but not its default locale.
        putAll(translators.getTranslators());
    }

    @Nullable
    Translator remove(@NotNull Locale locale);

}
