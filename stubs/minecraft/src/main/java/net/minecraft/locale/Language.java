// Stand-in for Minecraft's Language: the translation table (keys shown as is when absent).
package net.minecraft.locale;

import java.util.Map;

public class Language {
	private static Language instance = new Language(Map.of());
	private final Map<String, String> textes;

	private Language(Map<String, String> textes) {
		this.textes = textes;
	}

	public static Language getInstance() {
		return instance;
	}

	public static void inject(Map<String, String> textes) {
		instance = new Language(Map.copyOf(textes));
	}

	public String getOrDefault(String cle) {
		return textes.getOrDefault(cle, cle);
	}
}
