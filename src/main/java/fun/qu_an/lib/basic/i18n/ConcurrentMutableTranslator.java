/*
 * Mutable translator whose entries live in a ConcurrentHashMap. An optional nodeMap is copied
 * before the translations are applied, and put and remove only widen the inherited protected
 * methods to public; the map rejects a null key with a NullPointerException.
 */
package fun.qu_an.lib.basic.i18n;

import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.jetbrains.annotations.NotNull;

class ConcurrentMutableTranslator extends AbstractTranslator implements MutableTranslator {
    protected ConcurrentMutableTranslator(@NotNull Map<String, String> translates,
                                          @NotNull Locale locale) {
        super(translates, locale, new ConcurrentHashMap<>());
    }

    protected ConcurrentMutableTranslator(@NotNull Map<String, String> translates,
                                          @NotNull Locale locale,
                                          Map<String, Translator.Entry> nodeMap) {
        super(translates, locale, new ConcurrentHashMap<>(nodeMap));
    }

    @Override
    public String put(@NotNull String key, @NotNull String translation) {
        return super.put(key, translation);
    }

    @Override
    public String remove(@NotNull String key) {
        return super.remove(key);
    }

}
