// Stand-in for Minecraft's ResourceLocation: a namespaced id.
package net.minecraft.resources;

public record ResourceLocation(String getNamespace, String getPath) implements Comparable<ResourceLocation> {
	public static ResourceLocation fromNamespaceAndPath(String espace, String chemin) {
		return new ResourceLocation(espace, chemin);
	}

	public static ResourceLocation withDefaultNamespace(String chemin) {
		return new ResourceLocation("minecraft", chemin);
	}

	public static ResourceLocation parse(String texte) {
		ResourceLocation id = tryParse(texte);
		if (id == null) {
			throw new IllegalArgumentException("Non [a-z0-9_.-] character in location: " + texte);
		}
		return id;
	}

	public static ResourceLocation tryParse(String texte) {
		int deux = texte.indexOf(':');
		String espace = deux < 0 ? "minecraft" : texte.substring(0, deux);
		String chemin = texte.substring(deux + 1);
		return espace.matches("[a-z0-9_.-]+") && chemin.matches("[a-z0-9_./-]+")
				? new ResourceLocation(espace, chemin) : null;
	}

	@Override
	public int compareTo(ResourceLocation autre) {
		// Orders by the whole namespace:path text, whereas Minecraft compares paths first and then
		// namespaces.
		return toString().compareTo(autre.toString());
	}

	@Override
	public String toString() {
		return getNamespace + ":" + getPath;
	}
}
