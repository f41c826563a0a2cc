// Stand-in for the game launcher's Mixin service: class bytes from the classpath, phase moved to DEFAULT.
package stubs.mixin;

import java.io.*;
import java.net.URL;
import java.util.*;

import org.objectweb.asm.ClassReader;
import org.objectweb.asm.tree.ClassNode;
import org.spongepowered.asm.launch.platform.container.*;
import org.spongepowered.asm.logging.*;
import org.spongepowered.asm.mixin.MixinEnvironment;
import org.spongepowered.asm.mixin.transformer.*;
import org.spongepowered.asm.service.*;
import org.spongepowered.asm.util.IConsumer;

public final class ServiceMixin extends MixinServiceAbstract implements IClassProvider, IClassBytecodeProvider {
	private static IConsumer<MixinEnvironment.Phase> phase;
	private static IMixinTransformerFactory fabrique;
	private static IMixinTransformer transformer;

	/**
	 * The phase moves only when this is called, and wire must already have stored the callback.
	 */
	static void passerAuDefaut() {
		phase.accept(MixinEnvironment.Phase.DEFAULT);
	}

	static synchronized IMixinTransformer transformer() {
		if (transformer == null) {
			transformer = fabrique.createTransformer();
		}
		return transformer;
	}

	@Override
	public void wire(MixinEnvironment.Phase initiale, IConsumer<MixinEnvironment.Phase> suivante) {
		super.wire(initiale, suivante);
		phase = suivante;
	}

	@Override
	public void offer(IMixinInternal interne) {
		if (interne instanceof IMixinTransformerFactory f) {
			fabrique = f;
		}
		super.offer(interne);
	}

	@Override
	protected ILogger createLogger(String nom) {
		return new LoggerAdapterConsole(nom);
	}

	@Override
	public String getName() {
		return "stubs";
	}

	/**
	 * Always valid, where a launcher's service checks that its launcher is present; Mixin uses the
	 * first valid service it finds.
	 */
	@Override
	public boolean isValid() {
		return true;
	}

	@Override
	public IClassProvider getClassProvider() {
		return this;
	}

	@Override
	public IClassBytecodeProvider getBytecodeProvider() {
		return this;
	}

	@Override
	public ITransformerProvider getTransformerProvider() {
		return null;
	}

	@Override
	public IClassTracker getClassTracker() {
		return null;
	}

	@Override
	public IMixinAuditTrail getAuditTrail() {
		return null;
	}

	@Override
	public Collection<String> getPlatformAgents() {
		return List.of();
	}

	@Override
	public IContainerHandle getPrimaryContainer() {
		return new ContainerHandleVirtual(getName());
	}

	@Override
	public InputStream getResourceAsStream(String nom) {
		return ClassLoader.getSystemResourceAsStream(nom);
	}

	@Override
	public URL[] getClassPath() {
		return new URL[0];
	}

	@Override
	public Class<?> findClass(String nom) throws ClassNotFoundException {
		return Class.forName(nom, true, ClassLoader.getSystemClassLoader());
	}

	@Override
	public Class<?> findClass(String nom, boolean initialiser) throws ClassNotFoundException {
		return Class.forName(nom, initialiser, ClassLoader.getSystemClassLoader());
	}

	@Override
	public Class<?> findAgentClass(String nom, boolean initialiser) throws ClassNotFoundException {
		return findClass(nom, initialiser);
	}

	@Override
	public ClassNode getClassNode(String nom) throws ClassNotFoundException, IOException {
		return getClassNode(nom, true, 0);
	}

	@Override
	public ClassNode getClassNode(String nom, boolean transformer) throws ClassNotFoundException, IOException {
		return getClassNode(nom, transformer, 0);
	}

	/**
	 * Ignores the transformer flag, so the bytes always come unchanged from the system class path.
	 */
	@Override
	public ClassNode getClassNode(String nom, boolean transformer, int options)
			throws ClassNotFoundException, IOException {
		try (InputStream in = getResourceAsStream(nom.replace('.', '/') + ".class")) {
			if (in == null) {
				throw new ClassNotFoundException(nom);
			}
			ClassNode noeud = new ClassNode();
			new ClassReader(in).accept(noeud, options);
			return noeud;
		}
	}
}
