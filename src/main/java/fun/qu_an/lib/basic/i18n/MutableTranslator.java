/*
 * Translators whose key-to-pattern map can change after creation. create and concurrent differ
 * only in the backing map, HashMap or ConcurrentHashMap; fromResource reads a JSON object from the
 * classpath either by file path, taking the locale from the file name, or by folder plus locale.
 */
package fun.qu_an.lib.basic.i18n;

import fun.qu_an.lib.basic.util.io.JarPathFormat;

import java.util.Locale;
import java.util.Map;

import org.jetbrains.annotations.Contract;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * @see Translator
 *
 * */
public interface MutableTranslator extends Translator {
    @Contract("_, _ -> new")
    @NotNull
    static MutableTranslator create(@NotNull Map<String, String> translates, @NotNull Locale locale) {
        return new DefaultMutableTranslator(translates, locale);
    }

    @Contract("_, _ -> new")
    @NotNull
    static MutableTranslator concurrent(@NotNull Map<String, String> translates,
                                                 @NotNull Locale locale) {
        return new ConcurrentMutableTranslator(translates, locale);
    }

    @NotNull
    static MutableTranslator fromResource(@NotNull Class<?> target, @NotNull String jsonPath) {
        jsonPath = JarPathFormat.format(jsonPath,
                JarPathFormat.STARTS_WITHOUT_SLASH, JarPathFormat.ENDS_WITHOUT_SLASH);
        // Example: "lang/zh_cn.json" gives locale zh_CN; a missing resource yields an empty
        // translator.
        return create(TranslatorUtils.readResource(target, jsonPath),
                TranslatorUtils.getLocaleByJsonFileName(jsonPath));
    }

    @Contract("_, _, _ -> new")
    @NotNull
    static MutableTranslator fromResource(@NotNull Class<?> target, String jsonFolder,
                                                   @NotNull Locale locale) {
        jsonFolder = JarPathFormat.format(jsonFolder,
                JarPathFormat.STARTS_WITHOUT_SLASH, JarPathFormat.ENDS_WITH_SLASH);
        // Folder "lang/" with Locale.US reads lang/en_us.json.
        return create(TranslatorUtils.readResource(target, jsonFolder, locale),
                locale);
    }

    @Nullable
    String put(@NotNull String key, @NotNull String translation);

    @Nullable
    default String putIfAbsent(@NotNull String key, @NotNull String pattern) {
        Entry entry = getEntry(key);
        // Lookup and store are two separate calls, and neither implementation overrides this;
        // returns the existing pattern, or null when the key was new.
        return entry == null ? put(key, pattern) : entry.getPattern();
    }

    default void putAll(@NotNull Map<String, String> patternMap) {
        for (Map.Entry<String, String> entry : patternMap.entrySet()) {
            // Each pattern is compiled as it is put, so a malformed one throws midway and leaves
            // the earlier keys stored.
            put(entry.getKey(), entry.getValue());
        }
    }

    @Nullable
    String remove(@NotNull String key);

}
