/*
 * Per-level saved data stored under a single name, holding two lists of Site: planned sites
 * waiting for their area to load, and built sites. prevoir appends to the planned list. conclure
 * takes a site out of the planned list and adds it to the built list only on success. Each change
 * marks the data dirty, so the game saves it with the level. Each site is stored as a packed block
 * position plus a size.
 */
package com.dalteren.monde;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.core.HolderLookup;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.nbt.Tag;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.saveddata.SavedData;

/**
 * Les barrages prévus, en attente que leur zone soit chargée, et ceux qui sont
 * bâtis. Enregistrés avec le monde.
 */
public final class SitesDeBarrage extends SavedData {

    private static final String NOM = "dalteren_barrages";

    /**
     * Record equality compares both centre and taille, and conclure relies on it to find the
     * planned entry.
     */
    public record Site(BlockPos centre, int taille) {
        CompoundTag ecrire() {
            CompoundTag tag = new CompoundTag();
            // asLong packs x, y and z into one long; lire unpacks it with BlockPos.of.
            tag.putLong("centre", centre.asLong());
            tag.putInt("taille", taille);
            return tag;
        }

        static Site lire(CompoundTag tag) {
            return new Site(BlockPos.of(tag.getLong("centre")), tag.getInt("taille"));
        }
    }

    private final List<Site> prevus = new ArrayList<>();
    private final List<Site> batis = new ArrayList<>();

    /**
     * Loads or creates the data once per level under NOM, and returns the cached instance on later
     * calls.
     */
    public static SitesDeBarrage de(ServerLevel monde) {
        return monde.getDataStorage().computeIfAbsent(
                new SavedData.Factory<>(SitesDeBarrage::new, SitesDeBarrage::charger), NOM);
    }

    /**
     * Read-only views of the live lists, not copies. Calling conclure while iterating one of them
     * would throw ConcurrentModificationException, so tick stops right after its one conclure.
     */
    public List<Site> prevus() {
        return Collections.unmodifiableList(prevus);
    }

    public List<Site> batis() {
        return Collections.unmodifiableList(batis);
    }

    /**
     * No duplicate check is made here.
     */
    public void prevoir(Site site) {
        prevus.add(site);
        setDirty();
    }

    /** Le chantier s'est conclu, réussi ou non : le lieu ne se rejoue pas. */
    public void conclure(Site site, boolean bati) {
        // Removes only the first equal entry; if the site is not planned, as with a command-built
        // dam, nothing is removed.
        prevus.remove(site);
        if (bati) {
            batis.add(site);
        }
        setDirty();
    }

    @Override
    public CompoundTag save(CompoundTag tag, HolderLookup.Provider registres) {
        tag.put("prevus", liste(prevus));
        tag.put("batis", liste(batis));
        return tag;
    }

    private static ListTag liste(List<Site> sites) {
        ListTag liste = new ListTag();
        for (Site site : sites) {
            liste.add(site.ecrire());
        }
        return liste;
    }

    /**
     * A missing list reads back as an empty ListTag, so older or empty data loads as empty lists.
     */
    private static SitesDeBarrage charger(CompoundTag tag, HolderLookup.Provider registres) {
        SitesDeBarrage sites = new SitesDeBarrage();
        for (Tag t : tag.getList("prevus", Tag.TAG_COMPOUND)) {
            sites.prevus.add(Site.lire((CompoundTag) t));
        }
        for (Tag t : tag.getList("batis", Tag.TAG_COMPOUND)) {
            sites.batis.add(Site.lire((CompoundTag) t));
        }
        return sites;
    }
}
