// Stand-in for Minecraft's TextureManager: textures by id, read from the client's resources when absent.
package net.minecraft.client.renderer.texture;

import com.mojang.blaze3d.platform.NativeImage;
import com.mojang.logging.LogUtils;

import java.io.InputStream;
import java.util.*;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.packs.resources.*;

public class TextureManager {
	private final Map<ResourceLocation, AbstractTexture> textures = new HashMap<>();
	/** Celles lues dans les ressources, oubliées au rechargement. */
	private final Map<ResourceLocation, AbstractTexture> lues = new HashMap<>();
	private final ResourceManager ressources;

	public TextureManager(ResourceManager ressources) {
		this.ressources = ressources;
	}

	public void register(ResourceLocation lieu, AbstractTexture texture) {
		textures.put(lieu, texture);
	}

	/**
	 * Nothing is closed on release, unlike Minecraft, which closes the removed texture.
	 */
	public void release(ResourceLocation lieu) {
		lues.remove(lieu);
		textures.remove(lieu);
	}

	public AbstractTexture getTexture(ResourceLocation lieu) {
		AbstractTexture t = textures.get(lieu);
		return t != null ? t : lues.computeIfAbsent(lieu, l -> new DynamicTexture(lire(l)));
	}

	private NativeImage lire(ResourceLocation lieu) {
		Optional<Resource> r = ressources.getResource(lieu);
		if (r.isPresent()) {
			try (InputStream in = r.get().open()) {
				return NativeImage.read(in);
			} catch (Exception echec) {
				LogUtils.getLogger().warn("Texture illisible {} : {}", lieu, echec.toString());
			}
		}
		// Texture manquante : damier magenta et noir.
		NativeImage damier = new NativeImage(2, 2, false);
		// Missing textures are 2 by 2 here; Minecraft's are 16 by 16.
		for (int i = 0; i < 4; i++) {
			damier.setPixelRGBA(i % 2, i / 2, i % 3 == 0 ? 0xFFFF00FF : 0xFF000000);
		}
		return damier;
	}

	public void recharger() {
		lues.clear();
	}
}
