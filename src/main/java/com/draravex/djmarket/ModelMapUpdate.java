/*
 * Groups a MapProduct with a title, a description, a hidden flag, three Relation lists named
 * replaces, conflicts and depends, and a list of DownloadInfo entries. The class has no Parcel
 * support, unlike ModelMap. It is a plain value holder: the constructor stores the eight
 * arguments, the getters return them unchanged, and equals, hashCode and toString all cover the
 * same eight fields.
 */
package com.draravex.djmarket;

import androidx.annotation.NonNull;

import java.util.ArrayList;

public final class ModelMapUpdate {
    @NonNull
    final MapProduct mapProduct;

    @NonNull
    final String title;

    @NonNull
    final String description;

    final boolean hidden;

    /**
     * The three Relation lists are kept by reference, and the getters hand back these same lists,
     * so edits made through them change this object's equals and hashCode.
     */
    @NonNull
    final ArrayList<Relation> replaces;

    @NonNull
    final ArrayList<Relation> conflicts;

    @NonNull
    final ArrayList<Relation> depends;

    /**
     * Compared element by element through DownloadInfo's own equals inside ArrayList.equals.
     */
    @NonNull
    final ArrayList<DownloadInfo> downloadInfos;

    public ModelMapUpdate(@NonNull MapProduct mapProduct,
                          @NonNull String title,
                          @NonNull String description,
                          boolean hidden,
                          @NonNull ArrayList<Relation> replaces,
                          @NonNull ArrayList<Relation> conflicts,
                          @NonNull ArrayList<Relation> depends,
                          @NonNull ArrayList<DownloadInfo> downloadInfos) {
        this.mapProduct = mapProduct;
        this.title = title;
        this.description = description;
        this.hidden = hidden;
        this.replaces = replaces;
        this.conflicts = conflicts;
        this.depends = depends;
        this.downloadInfos = downloadInfos;
    }

    @NonNull
    public MapProduct getMapProduct() {
        return mapProduct;
    }

    @NonNull
    public String getTitle() {
        return title;
    }

    @NonNull
    public String getDescription() {
        return description;
    }

    public boolean getHidden() {
        return hidden;
    }

    @NonNull
    public ArrayList<Relation> getReplaces() {
        return replaces;
    }

    @NonNull
    public ArrayList<Relation> getConflicts() {
        return conflicts;
    }

    @NonNull
    public ArrayList<Relation> getDepends() {
        return depends;
    }

    @NonNull
    public ArrayList<DownloadInfo> getDownloadInfos() {
        return downloadInfos;
    }

    @Override
    public boolean equals(Object object) {
        // instanceof takes care of null, and since the class is final this is an exact type match.
        if (!(object instanceof ModelMapUpdate)) {
            return false;
        }

        ModelMapUpdate instance = (ModelMapUpdate)object;

        // The list comparisons depend on order, so the same relations in another order make two
        // updates unequal; each Relation in turn compares its operation and its mapProduct.
        return mapProduct.equals(instance.mapProduct) &&
               title.equals(instance.title) &&
               description.equals(instance.description) &&
               hidden == instance.hidden &&
               replaces.equals(instance.replaces) &&
               conflicts.equals(instance.conflicts) &&
               depends.equals(instance.depends) &&
               downloadInfos.equals(instance.downloadInfos);
    }

    @Override
    public int hashCode() {
        // Hashes the same fields in the same order as equals, so equal updates hash alike.
        int hash = 17;
        hash = 31 * hash + mapProduct.hashCode();
        hash = 31 * hash + title.hashCode();
        hash = 31 * hash + description.hashCode();
        hash = 31 * hash + (hidden ? 1 : 0);
        hash = 31 * hash + replaces.hashCode();
        hash = 31 * hash + conflicts.hashCode();
        hash = 31 * hash + depends.hashCode();
        hash = 31 * hash + downloadInfos.hashCode();

        return hash;
    }

    @NonNull
    @Override
    public String toString() {
        // Nested objects and lists print through their own toString, so a Relation list appears as
        // [Relation{...}, ...].
        return "ModelMapUpdate{" +
                "mapProduct=" + mapProduct + "," +
                "title=" + title + "," +
                "description=" + description + "," +
                "hidden=" + hidden + "," +
                "replaces=" + replaces + "," +
                "conflicts=" + conflicts + "," +
                "depends=" + depends + "," +
                "downloadInfos=" + downloadInfos +
                '}';
    }
}
