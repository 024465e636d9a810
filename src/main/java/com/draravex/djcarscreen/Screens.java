/*
 * Wraps a native object behind a nonzero handle and forwards search requests, list and history
 * queries, track navigation and two change notifications to native code. Each instance method
 * checks the destroyed flag first and throws IllegalStateException once the handle has been
 * released. It then passes nativeRef and its arguments to a private native method and returns that
 * result unchanged. Both listener types take no arguments, so a receiver of a change notification
 * must call getSearchState or getCurrentObject to read the new value. The handle is freed at most
 * once, from finalize.
 */
package com.draravex.djcarscreen;

import com.sydeto.SignalConnection;
import com.draravex.djcore.Application;
import com.draravex.djdataobjects.DataObject;
import com.draravex.djdataobjects.DataObjectId;
import com.draravex.djdataobjects.DataObjectsCommit;
import com.draravex.djdataobjects.SearchCategory;
import com.draravex.djmainscreen.SearchScreenState;
import com.draravex.djsearch.SearchParams;

import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicBoolean;

public final class Screens {

    public interface SearchStateChangedListener {
        void onSearchStateChanged();
    }

    public interface CurrentObjectChangedListener {
        void onCurrentObjectChanged();
    }

    /**
     * Becomes true when finalize releases the handle; every instance method reads it first, so
     * calls made after release fail in Java before reaching native code.
     */
    private final AtomicBoolean destroyed = new AtomicBoolean(false);
    /**
     * Opaque native handle; zero is rejected in the constructor, so a constructed instance always
     * holds a nonzero value.
     */
    private final long nativeRef;

    public static native Screens resolve(Application app);

    public Screens(long nativeRef) {
        if (nativeRef == 0) throw new IllegalArgumentException("nativeRef is zero");
        this.nativeRef = nativeRef;
    }

    @Override
    protected void finalize() throws Throwable {
        // getAndSet makes the release happen at most once: only the first finalize call reads
        // false and calls nativeDestroy.
        if (!destroyed.getAndSet(true)) nativeDestroy(nativeRef);
        super.finalize();
    }

    /**
     * Hands the listener to native code and returns the SignalConnection created there for this
     * registration.
     */
    public SignalConnection onSearchStateChanged(SearchStateChangedListener listener) {
        if (destroyed.get()) throw new IllegalStateException("trying to use a destroyed object");
        return native_onSearchStateChanged(nativeRef, listener);
    }

    /**
     * Same registration path as onSearchStateChanged, but it uses a separate native signal for the
     * current object.
     */
    public SignalConnection onCurrentObjectChanged(CurrentObjectChangedListener listener) {
        if (destroyed.get()) throw new IllegalStateException("trying to use a destroyed object");
        return native_onCurrentObjectChanged(nativeRef, listener);
    }

    /**
     * Returns the DataObject built by native code, with no null check on the Java side.
     */
    public DataObject getCurrentObject() {
        if (destroyed.get()) throw new IllegalStateException("trying to use a destroyed object");
        return native_getCurrentObject(this.nativeRef);
    }

    public DataObjectsCommit getDataObjectsCommit() {
        if (destroyed.get()) throw new IllegalStateException("trying to use a destroyed object");
        return native_getDataObjectsCommit(this.nativeRef);
    }

    /**
     * Returns nothing, so the caller gets no direct result from this call; the state it changes
     * can only be read through other methods.
     */
    public void search(SearchParams params) {
        if (destroyed.get()) throw new IllegalStateException("trying to use a destroyed object");
        native_search(this.nativeRef, params);
    }

    /**
     * Returns the ArrayList created by native code without copying it.
     */
    public ArrayList<SearchCategory> searchCategories() {
        if (destroyed.get()) throw new IllegalStateException("trying to use a destroyed object");
        return native_searchCategories(this.nativeRef);
    }

    /**
     * The int comes straight from native code; the Java side neither checks nor converts it.
     */
    public int favorites() {
        if (destroyed.get()) throw new IllegalStateException("trying to use a destroyed object");
        return native_favorites(this.nativeRef);
    }

    public int waypoints() {
        if (destroyed.get()) throw new IllegalStateException("trying to use a destroyed object");
        return native_waypoints(this.nativeRef);
    }

    /**
     * The id goes to native code without a null check, and the DataObjectId returned there is
     * passed back as is.
     */
    public DataObjectId pickHistory(DataObjectId id) {
        if (destroyed.get()) throw new IllegalStateException("trying to use a destroyed object");
        return native_pickHistory(this.nativeRef, id);
    }

    /**
     * trackIndex is not range-checked here; any bounds handling and the meaning of the long result
     * are left to native code.
     */
    public long goByTrack(int trackIndex) {
        if (destroyed.get()) throw new IllegalStateException("trying to use a destroyed object");
        return native_goByTrack(this.nativeRef, trackIndex);
    }

    /**
     * Takes no arguments and returns nothing; it only forwards the handle after the destroyed
     * check.
     */
    public void cancelSearchSessions() {
        if (destroyed.get()) throw new IllegalStateException("trying to use a destroyed object");
        native_cancelSearchSessions(this.nativeRef);
    }

    public SearchScreenState getSearchState() {
        if (destroyed.get()) throw new IllegalStateException("trying to use a destroyed object");
        return native_getSearchState(this.nativeRef);
    }
    /** only to be called from finalize() */
    private native void nativeDestroy(long nativeRef);

    private native SignalConnection native_onSearchStateChanged(long nativeRef, SearchStateChangedListener listener);

    private native SignalConnection native_onCurrentObjectChanged(long nativeRef, CurrentObjectChangedListener listener);

    private native DataObject native_getCurrentObject(long nativeRef);

    private native DataObjectsCommit native_getDataObjectsCommit(long nativeRef);

    private native void native_search(long nativeRef, SearchParams params);

    private native ArrayList<SearchCategory> native_searchCategories(long nativeRef);

    private native int native_favorites(long nativeRef);

    private native int native_waypoints(long nativeRef);

    private native DataObjectId native_pickHistory(long nativeRef, DataObjectId id);

    private native long native_goByTrack(long nativeRef, int trackIndex);

    private native void native_cancelSearchSessions(long nativeRef);

    private native SearchScreenState native_getSearchState(long nativeRef);
}
