// Stand-in for Minecraft 1.21.1.
package net.minecraft.locale;

import java.io.*;
import java.nio.charset.StandardCharsets;
import java.util.*;
import com.google.gson.JsonParser;

public final class Language {
	private static final Map<String, String> STRINGS = new HashMap<>();

	/**
	 * Reads only one namespace's en_us; Minecraft loads the selected language everywhere.
	 */
	public static void load(String namespace) throws IOException {
		try (Reader reader = new InputStreamReader(Language.class.getResourceAsStream("/assets/" + namespace + "/lang/en_us.json"),
				StandardCharsets.UTF_8)) {
			JsonParser.parseReader(reader).getAsJsonObject().entrySet().forEach(e -> STRINGS.put(e.getKey(), e.getValue().getAsString()));
		}
	}

	public static String getOrDefault(String key) { return STRINGS.getOrDefault(key, key); }
}
