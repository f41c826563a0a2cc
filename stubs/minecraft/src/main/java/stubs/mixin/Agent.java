// Stand-in for the game launcher's Mixin setup: a Java agent applying the mods' mixin configs (real Mixin).
package stubs.mixin;

import java.io.InputStream;
import java.lang.instrument.*;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.security.ProtectionDomain;
import java.util.regex.*;

import org.spongepowered.asm.launch.MixinBootstrap;
import org.spongepowered.asm.mixin.*;

public final class Agent {
	private static final Pattern CONFIG = Pattern.compile("config\\s*=\\s*\"([^\"]+)\"");

	private Agent() {
	}

	/** Argument : {@code client} ou {@code server}, le côté dont les mixins s'appliquent. */
	public static void premain(String cote, Instrumentation instrumentation) throws Exception {
		// Le bus d'événements journalise par log4j : sans lui, une ligne d'état est évitée ainsi.
		System.setProperty("log4j2.loggerContextFactory", "org.apache.logging.log4j.simple.SimpleLoggerContextFactory");
		MixinBootstrap.init();
		MixinEnvironment.getDefaultEnvironment().setSide("server".equals(cote)
				? MixinEnvironment.Side.SERVER : MixinEnvironment.Side.CLIENT);
		var tomls = ClassLoader.getSystemResources("META-INF/neoforge.mods.toml");
		while (tomls.hasMoreElements()) {
			URL toml = tomls.nextElement();
			try (InputStream in = toml.openStream()) {
				Matcher m = CONFIG.matcher(new String(in.readAllBytes(), StandardCharsets.UTF_8));
				while (m.find()) {
					Mixins.addConfiguration(m.group(1));
				}
			}
		}
		ServiceMixin.passerAuDefaut();
		instrumentation.addTransformer(new ClassFileTransformer() {
			@Override
			public byte[] transform(ClassLoader chargeur, String nom, Class<?> dejaLa, ProtectionDomain domaine,
					byte[] octets) {
				if (chargeur == null || nom == null || dejaLa != null || nom.startsWith("java/")
						|| nom.startsWith("org/spongepowered/") || nom.startsWith("org/objectweb/")
						|| nom.startsWith("stubs/mixin/")) {
					return null;
				}
				try {
					return ServiceMixin.transformer().transformClassBytes(nom.replace('/', '.'),
							nom.replace('/', '.'), octets);
				} catch (Throwable echec) {
					echec.printStackTrace();
					throw echec;
				}
			}
		});
	}
}
