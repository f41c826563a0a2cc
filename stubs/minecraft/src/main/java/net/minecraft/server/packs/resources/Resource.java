// Stand-in for Minecraft's Resource: a file served by a pack or a mod.
package net.minecraft.server.packs.resources;

import java.io.*;
import java.nio.charset.StandardCharsets;

public class Resource {
	private final IoSupplier<InputStream> ouvrir;

	public Resource(IoSupplier<InputStream> ouvrir) {
		this.ouvrir = ouvrir;
	}

	public InputStream open() throws IOException {
		return ouvrir.get();
	}

	public BufferedReader openAsReader() throws IOException {
		return new BufferedReader(new InputStreamReader(open(), StandardCharsets.UTF_8));
	}
}
