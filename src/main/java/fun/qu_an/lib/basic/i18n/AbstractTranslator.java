/*
 * Holds a locale and a key-to-entry map, where each entry compiles its pattern into a
 * MessageFormat once at insertion and formats arguments with it on every translate call.
 * Subclasses choose the map type; the constructor validates the locale, adopts that map and then
 * inserts every supplied key.
 */
package fun.qu_an.lib.basic.i18n;

import java.text.MessageFormat;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public abstract class AbstractTranslator implements Translator {
    private final Map<String, Translator.Entry> entries;
    @NotNull
    private final Locale locale;

    protected AbstractTranslator(@NotNull Map<String, String> translates,
                                 @NotNull Locale locale,
                                 Map<String, Translator.Entry> nodeMap) {
        TranslatorUtils.checkLangAndRegion(locale);
        this.locale = locale;
        this.entries = nodeMap;

        // Runs after entries is set; for a key present in both nodeMap and translates, the pattern
        // from translates wins.
        translates.forEach(this::put);
    }

    @Nullable
    protected String put(String key, @NotNull String pattern) {
        // An invalid pattern makes the MessageFormat constructor throw IllegalArgumentException
        // before the map is touched; otherwise the replaced pattern, or null, is returned.
        Translator.Entry put = entries.put(key, new Entry(locale, pattern));
        return put == null ? null : put.getPattern();
    }

    @Nullable
    protected String remove(String key) {
        Translator.Entry remove = entries.remove(key);
        return remove == null ? null : remove.getPattern();
    }

    @Override
    @NotNull
    public Locale getLocale() {
        return locale;
    }

    @Override
    public Translator.Entry getEntry(String key) {
        return entries.get(key);
    }

    @Override
    public Set<String> getKeys() {
        return Set.copyOf(entries.keySet());
    }

    private static final class Entry implements Translator.Entry {
        @NotNull
        private final MessageFormat messageFormat;
        @NotNull
        private final String pattern;

        private Entry(@NotNull Locale locale, @NotNull String pattern) {
            this.messageFormat = new MessageFormat(pattern, locale);
            this.pattern = pattern;
        }

        @Override
        public Locale getLocale() {
            return messageFormat.getLocale();
        }

        @Override
        @NotNull
        public String translate(Object... args) {
            // Example: pattern "Hello {0}" with the argument "Bob" yields "Hello Bob"; a literal
            // single quote must be doubled in the pattern.
            return messageFormat.format(args);
        }

        @Override
        @NotNull
        public String getPattern() {
            return pattern;
        }
    }
}
