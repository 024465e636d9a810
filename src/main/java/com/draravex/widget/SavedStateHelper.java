/*
 * Parcelable that holds one child view's saved hierarchy state, so a layout can store each child's
 * whole subtree under that child's id. save and restore walk the layout's direct children. The
 * parcel form writes the entry count, then all keys, then all values, and the reading constructor
 * expects exactly that order.
 */
package com.draravex.widget;

import android.os.Parcel;
import android.os.Parcelable;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;

/**
 * Wrapper for work with views states.
 */
@SuppressWarnings("unused")
public final class SavedStateHelper implements Parcelable {

    /**
     * A ClassLoaderCreator lets the system pass the loader needed to unparcel the child states;
     * the plain variant passes null, which uses the default loader.
     */
    public final static Creator<SavedStateHelper> CREATOR = new ClassLoaderCreator<SavedStateHelper>() {
        @Override
        public SavedStateHelper createFromParcel(Parcel source, ClassLoader cl) {
            return new SavedStateHelper(source, cl);
        }

        @Override
        public SavedStateHelper createFromParcel(Parcel source) {
            return createFromParcel(source, null);
        }

        @Override
        public SavedStateHelper[] newArray(int size) {
            return new SavedStateHelper[size];
        }
    };

    /**
     * Keys are view ids and values are the Parcelables written by saveHierarchyState.
     */
    final SparseArray data;

    SavedStateHelper(Parcel in, ClassLoader loader) {
        int size = in.readInt();
        // The array is sized from the count read first, because readIntArray needs an array of the
        // written length.
        int[] keys = new int[size];
        in.readIntArray(keys);
        Parcelable[] values = in.readParcelableArray(loader);
        data = new SparseArray(size);
        for (int i = 0; i < size; i++) {
            data.append(keys[i], values[i]);
        }
    }

    SavedStateHelper() {
        data = new SparseArray();
    }


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        int size = data.size();
        dest.writeInt(size);
        int[] keys = new int[size];
        Parcelable[] values = new Parcelable[size];
        for (int i = 0; i < size; i++) {
            keys[i] = data.keyAt(i);
            // The cast holds because saveHierarchyState stores Parcelable values.
            values[i] = (Parcelable) data.valueAt(i);
        }
        dest.writeIntArray(keys);
        dest.writeParcelableArray(values, flags);
    }

    public static void save(ViewGroup self, SparseArray container) {
        // store all children states
        for (int i = 0, size = self.getChildCount(); i < size; i++) {
            View view = self.getChildAt(i);
            int id = view.getId();
            // Children without an id, or with save-from-parent disabled, are skipped, so their
            // state is not kept when the layout is recreated.
            if (view.isSaveFromParentEnabled() && id != View.NO_ID) {
                SavedStateHelper helper = new SavedStateHelper();
                view.saveHierarchyState(helper.data);
                container.append(id, helper);
            }
        }
    }

    public static void restore(ViewGroup self, SparseArray container) {
        // restore all children states
        for (int i = 0, size = self.getChildCount(); i < size; i++) {
            View view = self.getChildAt(i);
            int id = view.getId();
            if (view.isSaveFromParentEnabled() && id != View.NO_ID) {
                Parcelable state = (Parcelable) container.get(id);
                // A missing entry gives null and fails the instanceof check, so that child is left
                // untouched.
                if (state instanceof SavedStateHelper) {
                    SavedStateHelper helper = (SavedStateHelper) state;
                    view.restoreHierarchyState(helper.data);
                }
            }
        }
    }
}
