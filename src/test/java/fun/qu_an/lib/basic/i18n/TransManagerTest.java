/*
 * Checks how TransManager picks a translator for a locale, loads every language file from a jar
 * built during the test, and how MutableTransManager puts, removes and copies translators. EN and
 * ZH are shared by all three tests, and the put checks expect managers to return these same
 * instances. The jar test copies lang/en_us.json and lang/zh_cn.json from the test class path, and
 * its assertions rely on their greeting and farewell entries.
 */
package fun.qu_an.lib.basic.i18n;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertThrows;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.net.URLClassLoader;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class TransManagerTest {
    private static final Translator EN = Translator.create(Map.of("greeting", "Hello, {0}!"), Locale.US);
    private static final Translator ZH = Translator.create(Map.of("greeting", "你好，{0}！"), Locale.CHINA);

    /**
     * Loaded from the jar that the test writes, as a plug-in's class.
     */
    static class PluginClass {
    }

    @Test
    void createUsesTheLocalesTranslatorOrTheDefault() {
        // EN is the default translator, and ZH is the only other one, held under Locale.CHINA.
        TransManager manager = TransManager.create(EN, List.of(ZH));

        assertEquals("你好，Steve！", manager.translate("greeting", Locale.CHINA, "Steve"));
        // No translator is held for Locale.UK, so translate falls back to the default EN pattern.
        assertEquals("Hello, Steve!", manager.translate("greeting", Locale.UK, "Steve"));
        // translateOrElse does not fall back to the default: with no UK translator it returns the
        // supplied "none".
        assertEquals("none", manager.translateOrElse("greeting", Locale.UK, "none", "Steve"));
        assertEquals("Hello, Alex!", manager.translateOrElse("greeting", Locale.US, "none", "Alex"));
        // Two translators for Locale.CHINA make create throw IllegalStateException, even though
        // the second has no keys.
        assertThrows(IllegalStateException.class, () -> TransManager.create(EN, List.of(ZH,
                Translator.create(Map.of(), Locale.CHINA))));
    }

    @Test
    void fromResourceLoadsEveryLanguageFileOfThePluginJar(@TempDir Path dir) throws Exception {
        Path jar = dir.resolve("plugin.jar");
        // The class entry's name inside the jar, for example
        // fun/qu_an/lib/basic/i18n/TransManagerTest$PluginClass.class, so the loader below can
        // define the class from the jar.
        String classFile = PluginClass.class.getName().replace('.', '/') + ".class";
        try (ZipOutputStream out = new ZipOutputStream(Files.newOutputStream(jar))) {
            for (String name : List.of(classFile, "lang/en_us.json", "lang/zh_cn.json")) {
                out.putNextEntry(new ZipEntry(name));
                copyResource(name, out);
            }
        }
        // A null parent means the loader looks only in the jar, so the loaded class comes from the
        // jar and not from the test class path.
        try (URLClassLoader loader = new URLClassLoader(new URL[]{jar.toUri().toURL()}, null)) {
            Class<?> target = loader.loadClass(PluginClass.class.getName());

            // A leading slash is accepted here, and "lang" at the MutableTransManager call is
            // accepted too. With no locale given, the test expects en_us.json to become the
            // default.
            TransManager manager = TransManager.fromResource(target, "/lang");
            assertEquals(Locale.US, manager.getDefaultLocale());
            assertEquals(2, manager.getTranslators().size());
            assertEquals("你好，Steve！", manager.translate("greeting", Locale.CHINA, "Steve"));
            // There is no UK file, so the default US translator answers farewell.
            assertEquals("Goodbye", manager.translate("farewell", Locale.UK));

            // Naming Locale.CHINA makes the zh_cn translator the default, while the en_us file is
            // still loaded for Locale.US.
            MutableTransManager mutable = MutableTransManager.fromResource(target, "lang", Locale.CHINA);
            assertEquals(Locale.CHINA, mutable.getDefaultLocale());
            assertEquals("Goodbye", mutable.translate("farewell", Locale.US));
        }
    }

    private static void copyResource(String name, OutputStream out) throws IOException {
        try (InputStream in = TransManagerTest.class.getClassLoader().getResourceAsStream(name)) {
            // Copies into the zip entry that the caller has just opened with putNextEntry.
            in.transferTo(out);
        }
    }

    @Test
    void mutableManagersPutAndRemoveTranslators() {
        Translator uk = Translator.create(Map.of("greeting", "Hi"), Locale.UK);
        // The plain and the concurrent manager must pass the same checks.
        for (MutableTransManager manager : new MutableTransManager[]{
                MutableTransManager.create(EN), MutableTransManager.concurrent(EN)}) {
            // put returns the translator previously held for the locale: null the first time, then
            // ZH itself.
            assertNull(manager.put(ZH));
            assertSame(ZH, manager.put(ZH));
            // putIfAbsent keeps ZH, returns it, and does not store the empty CHINA translator.
            assertSame(ZH, manager.putIfAbsent(Translator.create(Map.of(), Locale.CHINA)));
            assertNull(manager.putIfAbsent(uk));
            // remove returns the removed translator, so UK then falls back to EN and gives "Hello,
            // Hi!".
            assertSame(uk, manager.remove(Locale.UK));
            assertEquals("Hello, Hi!", manager.translate("greeting", Locale.UK, "Hi"));

            manager.setDefault(uk);
            assertEquals(Locale.UK, manager.getDefaultLocale());
            // GERMANY has no translator, so the new UK default answers with its plain "Hi".
            assertEquals("Hi", manager.translate("greeting", Locale.GERMANY));

            MutableTransManager copy = MutableTransManager.create(EN);
            copy.putAll(manager);
            // putAll copies every translator, including the source's default uk, but the copy
            // keeps its own US default.
            assertEquals(Set.of(EN, ZH, uk), copy.getTranslators());
            assertEquals(Locale.US, copy.getDefaultLocale());
        }
    }
}
