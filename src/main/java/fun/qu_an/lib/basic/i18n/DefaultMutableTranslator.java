/*
 * Translator on a plain HashMap that exposes the inherited put and remove publicly. put returns
 * the replaced pattern or null and compiles the new one at once, so a malformed pattern throws
 * before the entry changes; remove returns the dropped pattern or null.
 */
package fun.qu_an.lib.basic.i18n;

import java.util.Locale;
import java.util.Map;

import org.jetbrains.annotations.NotNull;

class DefaultMutableTranslator extends DefaultTranslator implements MutableTranslator {
    protected DefaultMutableTranslator(@NotNull Map<String, String> translates,
                                       @NotNull Locale locale) {
        super(translates, locale);
    }

    protected DefaultMutableTranslator(@NotNull Map<String, String> translates,
                                       @NotNull Locale locale,
                                       @NotNull Map<String, Translator.Entry> nodeMap) {
        super(translates, locale, nodeMap);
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
