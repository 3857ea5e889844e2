/*
 * Helpers that turn classpath JSON files into translation maps and Translators. A file maps keys
 * to MessageFormat patterns and its name, language_region.json, encodes the locale; the name is
 * both built from a Locale and parsed back into one here. Every locale must have a language and a
 * region.
 */
package fun.qu_an.lib.basic.i18n;

import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;

import fun.qu_an.lib.basic.util.ObjUtils;
import fun.qu_an.lib.basic.util.io.ResourceUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.jetbrains.annotations.NotNull;

class TranslatorUtils {
    @NotNull
    static Map<String, String> readResource(@NotNull Class<?> target, String jsonPath) {
        String rawJson = ResourceUtils.readToString(target, jsonPath);
        // A null read and a null parse result both become an immutable empty map instead of null.
        if (rawJson == null) {
            return Map.of();
        } else {
            Map<String, String> json = new GsonBuilder().setLenient().create().fromJson(rawJson,
                    new TypeToken<Map<String, String>>(){}.getType());
            return json == null ? Map.of() : json;
        }
    }

    @NotNull
    static Map<String, String> readResource(@NotNull Class<?> target, String jsonFolder,
                                            @NotNull Locale locale) {
        checkLangAndRegion(locale);

        // Example: folder "lang/" and Locale.US give "lang/en_us.json"; Locale.ROOT keeps the
        // lowercasing independent of the default locale.
        String jsonPath = jsonFolder + locale.getLanguage() + "_" +
                locale.getCountry().toLowerCase(Locale.ROOT) + ".json";
        return readResource(target, jsonPath);
    }

    @NotNull
    static List<Translator> readResources(@NotNull Class<?> target, String jsonFolder) {
        List<Translator> list = new ArrayList<>();
        ResourceUtils.visitResourceFolder(target, jsonFolder, (zipFile, zipEntry) -> {
            String path = zipEntry.getName();
            if (!path.endsWith(".json")) {
                return;
            }
            // The entry name is reused as the resource path and for its locale; a file without a
            // region, such as en.json, throws and aborts the scan.
            list.add(Translator.fromResource(target, path));
        });
        return list;
    }

    static void checkLangAndRegion(@NotNull Locale locale) {
        // Locale.ENGLISH fails on its empty region; Locale.US passes.
        ObjUtils.requireLegal(locale.getLanguage(), lang -> !lang.equals(""),
                "Language is empty!");
        ObjUtils.requireLegal(locale.getCountry(), region -> !region.equals(""),
                "Region of the locale is empty!");
    }

    @NotNull
    static Locale getLocaleByJsonFileName(@NotNull String json) {
        if (!json.endsWith(".json")) {
            throw new IllegalArgumentException("Not json file!");
        }

        String fileName = json.substring(json.lastIndexOf('/') + 1);
        String langName = fileName.substring(0, fileName.length() - 5);

        // Example: "lang/zh_cn.json" becomes "zh_cn", then tag "zh-cn", then zh_CN; the five
        // stripped characters are ".json".
        Locale locale = Locale.forLanguageTag(langName.replace('_', '-'));
        checkLangAndRegion(locale);
        return locale;
    }

}
