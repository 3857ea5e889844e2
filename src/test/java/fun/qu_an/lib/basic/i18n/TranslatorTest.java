/*
 * Checks Translator and MutableTranslator: patterns with {0} placeholders filled from the
 * arguments, loading a language file or a locale's file from a folder, a two-translator fallback,
 * and putting and removing patterns. The resource checks rely on lang/en_us.json holding greeting
 * and farewell.
 */
package fun.qu_an.lib.basic.i18n;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.Locale;
import java.util.Map;
import java.util.Set;

import org.junit.jupiter.api.Test;

class TranslatorTest {
    @Test
    void createFormatsPatternsAndFallsBackToTheKey() {
        Translator translator = Translator.create(Map.of("greeting", "Hello, {0}!"), Locale.US);

        assertEquals("Hello, Steve!", translator.translate("greeting", "Steve"));
        // A missing key translates to the key itself, while translateOrElse returns the supplied
        // value instead.
        assertEquals("missing", translator.translate("missing"));
        assertEquals("none", translator.translateOrElse("missing", "none", "Steve"));
        assertEquals("Hello, Alex!", translator.translateOrElse("greeting", "none", "Alex"));
        // TransManagerTest builds an empty map with Locale.CHINA without error, so the refusal
        // here comes from Locale.ENGLISH and not from the empty map.
        assertThrows(IllegalArgumentException.class, () -> Translator.create(Map.of(), Locale.ENGLISH));
    }

    @Test
    void fromResourceReadsAFileOrTheLocaleFileOfAFolder() {
        // The locale is taken from the file name, zh_cn, and a leading slash is accepted.
        Translator zh = Translator.fromResource(getClass(), "/lang/zh_cn.json");
        assertEquals(Locale.SIMPLIFIED_CHINESE, zh.getLocale());
        assertEquals("你好，Steve！", zh.translate("greeting", "Steve"));

        Translator en = Translator.fromResource(getClass(), "lang", Locale.US);
        assertEquals(Set.of("greeting", "farewell"), en.getKeys());
        // A folder without a file for the locale gives an empty translator, not an error.
        assertTrue(Translator.fromResource(getClass(), "lang", Locale.UK).getKeys().isEmpty());

        MutableTranslator mutable = MutableTranslator.fromResource(getClass(), "lang/zh_cn.json");
        assertEquals(Locale.SIMPLIFIED_CHINESE, mutable.getLocale());
        mutable.put("farewell", "再见");
        assertEquals("再见", mutable.translate("farewell"));
        // A trailing slash on the folder is accepted.
        assertEquals("Goodbye", MutableTranslator.fromResource(getClass(), "lang/", Locale.US)
                .translate("farewell"));
    }

    @Test
    void fallbackableTakesThePreferenceFirst() {
        // The first translator is the preference: it supplies the locale and wins any key both
        // share, and the second fills in the rest.
        Translator translator = Translator.toFallbackable(
                Translator.create(Map.of("greeting", "Hi"), Locale.UK),
                Translator.create(Map.of("greeting", "Hello", "farewell", "Bye"), Locale.US));

        assertEquals("Hi", translator.translate("greeting"));
        assertEquals("Bye", translator.translate("farewell"));
        assertEquals(Locale.UK, translator.getLocale());
        assertEquals(Set.of("greeting", "farewell"), translator.getKeys());
    }

    @Test
    void mutableTranslatorsPutAndRemovePatterns() {
        for (MutableTranslator translator : new MutableTranslator[]{
                MutableTranslator.create(Map.of("a", "A"), Locale.US),
                MutableTranslator.concurrent(Map.of("a", "A"), Locale.US)}) {
            // put returns the previous pattern for the key, or null when there was none.
            assertNull(translator.put("b", "B {0}"));
            assertEquals("B {0}", translator.put("b", "b {0}"));
            // The number 1 fills {0}, giving "b 1".
            assertEquals("b 1", translator.translate("b", 1));
            assertEquals("A", translator.putIfAbsent("a", "other"));
            assertNull(translator.putIfAbsent("c", "C"));
            // putAll overwrites the existing pattern for a.
            translator.putAll(Map.of("d", "D", "a", "AA"));
            assertEquals("AA", translator.translate("a"));
            assertEquals("D", translator.remove("d"));
            assertNull(translator.remove("d"));
            assertEquals(Set.of("a", "b", "c"), translator.getKeys());
            // The pattern "{0" cannot be parsed, and put refuses it at once with
            // IllegalArgumentException.
            assertThrows(IllegalArgumentException.class, () -> translator.put("bad", "{0"));
        }
        // The concurrent variant refuses a null key with NullPointerException.
        assertThrows(NullPointerException.class,
                () -> MutableTranslator.concurrent(Map.of(), Locale.US).put(null, "x"));
    }
}
