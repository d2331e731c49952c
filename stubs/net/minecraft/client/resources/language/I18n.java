// Stand-in for Minecraft's I18n: the en_us.json of each mod loaded.
package net.minecraft.client.resources.language;

import com.google.gson.Gson;
import java.io.*;
import java.util.*;

public class I18n {
    private static final Map<String, String> TRANSLATIONS = new HashMap<>();

    public static void load(String modId) throws IOException {
        try (Reader reader = new InputStreamReader(I18n.class.getResourceAsStream("/assets/" + modId + "/lang/en_us.json"), "UTF-8")) {
            TRANSLATIONS.putAll(new Gson().fromJson(reader, Map.class));
        }
    }

    public static String m_118938_(String key, Object... args) { return String.format(TRANSLATIONS.getOrDefault(key, key), args); }
}
