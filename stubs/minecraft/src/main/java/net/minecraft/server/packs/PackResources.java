// Stand-in for Minecraft's PackResources: the files of one pack.
package net.minecraft.server.packs;

import java.io.InputStream;
import java.util.Set;
import java.util.function.BiConsumer;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.packs.resources.IoSupplier;

/**
 * Lacks getMetadataSection and packId, which Minecraft's interface declares.
 */
public interface PackResources extends AutoCloseable {
	IoSupplier<InputStream> getRootResource(String... elements);

	IoSupplier<InputStream> getResource(PackType type, ResourceLocation lieu);

	void listResources(PackType type, String espace, String dossier, ResourceOutput sortie);

	Set<String> getNamespaces(PackType type);

	PackLocationInfo location();

	@Override
	void close();

	interface ResourceOutput extends BiConsumer<ResourceLocation, IoSupplier<InputStream>> {
	}
}
