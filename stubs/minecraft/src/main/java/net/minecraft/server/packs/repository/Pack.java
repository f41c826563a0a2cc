// Stand-in for Minecraft's Pack: a selectable pack, its metadata read from its pack.mcmeta.
package net.minecraft.server.packs.repository;

import com.google.gson.*;
import com.mojang.logging.LogUtils;

import java.io.*;
import java.nio.charset.StandardCharsets;

import net.minecraft.network.chat.Component;
import net.minecraft.server.packs.*;

public class Pack {
	private final PackLocationInfo lieu;
	private final ResourcesSupplier contenu;
	private final Metadata meta;

	private Pack(PackLocationInfo lieu, ResourcesSupplier contenu, Metadata meta) {
		this.lieu = lieu;
		this.contenu = contenu;
		this.meta = meta;
	}

	/**
	 * The type and selection config arguments are ignored and only the description is read, unlike
	 * Minecraft's Pack, which keeps the selection config and reads more metadata.
	 */
	public static Pack readMetaAndCreate(PackLocationInfo lieu, ResourcesSupplier contenu, PackType type,
										 PackSelectionConfig choix) {
		try (PackResources r = contenu.openPrimary(lieu); InputStream in = r.getRootResource("pack.mcmeta").get()) {
			JsonElement d = JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8))
					.getAsJsonObject().getAsJsonObject("pack").get("description");
			return new Pack(lieu, contenu, new Metadata(d.isJsonObject()
					? Component.translatable(d.getAsJsonObject().get("translate").getAsString())
					: Component.literal(d.getAsString())));
		} catch (Exception echec) {
			LogUtils.getLogger().warn("pack.mcmeta illisible pour {} : {}", lieu.id(), echec.toString());
			return null;
		}
	}

	public String getId() {
		return lieu.id();
	}

	public Component getTitle() {
		return lieu.title();
	}

	public Component getDescription() {
		return meta.description();
	}

	public PackResources open() {
		return contenu.openFull(lieu, meta);
	}

	public enum Position {
		TOP
	}

	public record Metadata(Component description) {
	}

	public interface ResourcesSupplier {
		PackResources openPrimary(PackLocationInfo lieu);

		PackResources openFull(PackLocationInfo lieu, Metadata meta);
	}
}
