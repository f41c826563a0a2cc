// Stand-in for FML's mod loading: mod buses, @Mod construction, @EventBusSubscriber scan, registration.
package net.neoforged.fml;

import java.io.*;
import java.nio.file.*;
import java.util.*;
import java.util.stream.Stream;

import net.minecraft.core.registries.Registries;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.*;
import net.neoforged.fml.loading.FMLEnvironment;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.registries.RegisterEvent;
import net.neoforged.neoforgespi.language.IModFileInfo;

import org.objectweb.asm.*;
import org.slf4j.*;

public final class ModLoader {
	private static final Logger LOGGER = LoggerFactory.getLogger("FML");
	private static final List<IEventBus> BUS = new ArrayList<>();

	private ModLoader() {
	}

	/** Ce que l'examen d'une classe a trouvé : mod principal, abonné et ses côtés. */
	private static final class Examen extends ClassVisitor {
		String nom;
		boolean mod;
		boolean abonne;
		final List<String> cotes = new ArrayList<>();

		Examen() {
			super(Opcodes.ASM9);
		}

		@Override
		public void visit(int version, int acces, String nom, String signature, String parent, String[] interfaces) {
			this.nom = nom.replace('/', '.');
		}

		@Override
		public AnnotationVisitor visitAnnotation(String type, boolean visible) {
			mod |= type.equals("Lnet/neoforged/fml/common/Mod;");
			if (!type.equals("Lnet/neoforged/fml/common/EventBusSubscriber;")) {
				return null;
			}
			abonne = true;
			return new AnnotationVisitor(Opcodes.ASM9) {
				@Override
				public AnnotationVisitor visitArray(String nom) {
					return this;
				}

				@Override
				public void visitEnum(String nom, String type, String valeur) {
					cotes.add(valeur);
				}
			};
		}
	}

	public static synchronized void charger(Dist cote) throws Exception {
		FMLEnvironment.dist = cote;
		// Le contenu du jeu passe avant celui des mods.
		Class.forName("net.minecraft.world.level.block.Blocks");
		Class.forName("net.minecraft.world.item.Items");
		List<Examen> abonnes = new ArrayList<>();
		// Files and classes go in classpath and walk order; FML sorts mods by their declared
		// dependencies.
		for (IModFileInfo fichier : ModList.get().getModFiles()) {
			String id = fichier.getMods().get(0).getModId();
			Path racine = fichier.getFile().findResource("");
			LOGGER.info("Mod {} trouvé ({})", id, racine);
			List<Path> classes;
			try (Stream<Path> tout = Files.walk(racine)) {
				classes = tout.filter(p -> p.toString().endsWith(".class")).toList();
			}
			for (Path p : classes) {
				Examen examen = new Examen();
				try (InputStream in = Files.newInputStream(p)) {
					new ClassReader(in).accept(examen, ClassReader.SKIP_CODE);
				}
				if (examen.mod) {
					IEventBus bus = BusBuilder.builder().build();
					BUS.add(bus);
					// Only a constructor taking one IEventBus is found; FML also accepts
					// constructors taking the mod container or Dist.
					Class.forName(examen.nom).getConstructor(IEventBus.class).newInstance(bus);
					LOGGER.info("Mod {} chargé : {}", id, examen.nom);
				}
				if (examen.abonne && (examen.cotes.isEmpty() || examen.cotes.contains(cote.name()))) {
					abonnes.add(examen);
				}
			}
		}
		for (Examen examen : abonnes) {
			NeoForge.EVENT_BUS.register(Class.forName(examen.nom));
			LOGGER.info("{} à l'écoute sur le bus du jeu", examen.nom);
		}
		// Only these three registries get a RegisterEvent; NeoForge posts one for every registry.
		posterSurLesMods(new RegisterEvent(Registries.BLOCK));
		posterSurLesMods(new RegisterEvent(Registries.BLOCK_ENTITY_TYPE));
		posterSurLesMods(new RegisterEvent(Registries.ITEM));
	}

	public static void posterSurLesMods(Event evenement) {
		BUS.forEach(bus -> bus.post(evenement));
	}
}
