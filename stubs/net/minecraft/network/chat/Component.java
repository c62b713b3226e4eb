// Stand-in for Minecraft's text: a translatable key shown as the mod's en_us lang file gives it.
package net.minecraft.network.chat;

import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.util.Map;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

public final class Component {

    private static final Map<String, String> LANG = loadLang();

    private final String key;

    private Component(String key) {
        this.key = key;
    }

    public static Component m_237115_(String key) {
        return new Component(key);
    }

    /** The key's value, or the key itself where the lang file has none, as the game shows it. */
    public String getString() {
        return LANG.getOrDefault(key, key);
    }

    private static Map<String, String> loadLang() {
        try (Reader reader = new InputStreamReader(
                Component.class.getResourceAsStream("/assets/chestpeek/lang/en_us.json"), StandardCharsets.UTF_8)) {
            return new Gson().fromJson(reader, new TypeToken<Map<String, String>>() { }.getType());
        } catch (Exception exception) {
            throw new IllegalStateException("No en_us lang file", exception);
        }
    }
}
