// Stand-in for the game launcher's global property store that Mixin requires.
package stubs.mixin;

import java.util.*;

import org.spongepowered.asm.service.*;

public final class ProprietesGlobales implements IGlobalPropertyService {
	private record Cle(String nom) implements IPropertyKey {
	}

	private final Map<IPropertyKey, Object> valeurs = new HashMap<>();

	@Override
	public IPropertyKey resolveKey(String nom) {
		return new Cle(nom);
	}

	@Override
	@SuppressWarnings("unchecked")
	public <T> T getProperty(IPropertyKey cle) {
		return (T) valeurs.get(cle);
	}

	@Override
	public void setProperty(IPropertyKey cle, Object valeur) {
		valeurs.put(cle, valeur);
	}

	@Override
	@SuppressWarnings("unchecked")
	public <T> T getProperty(IPropertyKey cle, T sinon) {
		return (T) valeurs.getOrDefault(cle, sinon);
	}

	@Override
	public String getPropertyString(IPropertyKey cle, String sinon) {
		Object valeur = valeurs.get(cle);
		return valeur == null ? sinon : valeur.toString();
	}
}
