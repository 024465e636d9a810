/*
 * Java handle for a native screen stack that covers the current data object and its session,
 * search state and category name, search filters, route session ids, aperture rectangles and
 * stencils, and follow settings. Most methods take a screen name string that is handed to native
 * code with each call. Each public method throws IllegalStateException once the destroyed flag is
 * set. Otherwise it passes nativeRef and its arguments unchanged to the private native method of
 * the same name with a native_ prefix, and returns that result as is. Ten public methods take no
 * screen argument. The native peer is released only from finalize.
 */
package com.draravex.djmainscreen;

import com.sydeto.SignalConnection;
import com.draravex.djcore.Application;
import com.draravex.djcore.ScreenRect;
import com.draravex.djdataobjects.DataObject;
import com.draravex.djdataobjects.DataObjectId;
import com.draravex.djdataobjects.DataObjectsCommit;
import com.draravex.djdataobjects.SearchCategory;
import com.draravex.djdataobjects.SessionInfo;
import com.draravex.djmap.ShowScenario;
import com.draravex.djsearch.SearchParams;
import com.draravex.djsearch.SearchQueryType;

import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicBoolean;

public final class ScreensStack {

    
    /**
     * Takes no arguments, so a handler that needs the new object reads it back through
     * getCurrentObject or getCurrentObjectId for the same screen.
     */
    public interface CurrentObjectChangedListener {
        void onCurrentObjectChanged();
    }

    /**
     * Carries no value; the new state is read through getSearchState.
     */
    public interface SearchStateChangedListener {
        void onSearchStateChanged();
    }

    /**
     * Carries no value; the new name is read through getCategoryName.
     */
    public interface CategoryNameChangedListener {
        void onCategoryNameChanged();
    }

    /**
     * Registers the listener for one screen name only; the returned SignalConnection is created by
     * native code, and this class keeps no Java reference to the listener.
     */
    public SignalConnection onCurrentObjectChanged(String screen, CurrentObjectChangedListener listener) {
        if (destroyed.get())
            throw new IllegalStateException("trying to use a destroyed object");
        return native_onCurrentObjectChanged(nativeRef, screen, listener);
    }

    public SignalConnection onSearchStateChanged(String screen, SearchStateChangedListener listener) {
        if (destroyed.get())
            throw new IllegalStateException("trying to use a destroyed object");
        return native_onSearchStateChanged(nativeRef, screen, listener);
    }

    public SignalConnection onCategoryNameChanged(String screen, CategoryNameChangedListener listener) {
        if (destroyed.get())
            throw new IllegalStateException("trying to use a destroyed object");
        return native_onCategoryNameChanged(nativeRef, screen, listener);
    }

    /**
     * Returns just the id; getCurrentObject returns the full DataObject for the same screen, and
     * each is a separate native call.
     */
    public DataObjectId getCurrentObjectId(String screen) {
        if (destroyed.get())
            throw new IllegalStateException("trying to use a destroyed object");
        return native_getCurrentObjectId(nativeRef, screen);
    }

    public DataObject getCurrentObject(String screen) {
        if (destroyed.get())
            throw new IllegalStateException("trying to use a destroyed object");
        return native_getCurrentObject(nativeRef, screen);
    }

    public SessionInfo getCurrentSessionInfo(String screen) {
        if (destroyed.get())
            throw new IllegalStateException("trying to use a destroyed object");
        return native_getCurrentSessionInfo(nativeRef, screen);
    }

    public DataObjectsCommit getDataObjectsCommit(String screen) {
        if (destroyed.get())
            throw new IllegalStateException("trying to use a destroyed object");
        return native_getDataObjectsCommit(nativeRef, screen);
    }

    public void resetCurrentObject(String screen) {
        if (destroyed.get())
            throw new IllegalStateException("trying to use a destroyed object");
        native_resetCurrentObject(nativeRef, screen);
    }

    /**
     * The scenario, id and deleted flag are passed in that order with no Java-side validation, so
     * a null scenario or id reaches native code; the boolean result is returned exactly as native
     * code gives it.
     */
    public boolean setCurrentObject(String screen, ShowScenario scenario, DataObjectId id, boolean deleted) {
        if (destroyed.get())
            throw new IllegalStateException("trying to use a destroyed object");
        return native_setCurrentObject(nativeRef, screen, scenario, id, deleted);
    }

    public boolean hasCurrentObject(String screen) {
        if (destroyed.get())
            throw new IllegalStateException("trying to use a destroyed object");
        return native_hasCurrentObject(nativeRef, screen);
    }

    /**
     * search and searchAlongRoute share one signature and differ only in the native entry they
     * call; neither returns a value.
     */
    public void search(String screen, SearchParams params) {
        if (destroyed.get())
            throw new IllegalStateException("trying to use a destroyed object");
        native_search(nativeRef, screen, params);
    }

    public void searchAlongRoute(String screen, SearchParams params) {
        if (destroyed.get())
            throw new IllegalStateException("trying to use a destroyed object");
        native_searchAlongRoute(nativeRef, screen, params);
    }

    /**
     * Not tied to a screen; the ArrayList is built by native code and returned as is.
     */
    public ArrayList<SearchCategory> searchCategories() {
        if (destroyed.get())
            throw new IllegalStateException("trying to use a destroyed object");
        return native_searchCategories(nativeRef);
    }

    /**
     * favorites, trips, waypoints, routes and maneuvers each return a bare int from native code
     * and take no screen argument.
     */
    public int favorites() {
        if (destroyed.get())
            throw new IllegalStateException("trying to use a destroyed object");
        return native_favorites(nativeRef);
    }

    public int trips() {
        if (destroyed.get())
            throw new IllegalStateException("trying to use a destroyed object");
        return native_trips(nativeRef);
    }

    public int waypoints() {
        if (destroyed.get())
            throw new IllegalStateException("trying to use a destroyed object");
        return native_waypoints(nativeRef);
    }

    public int routes() {
        if (destroyed.get())
            throw new IllegalStateException("trying to use a destroyed object");
        return native_routes(nativeRef);
    }

    public int maneuvers() {
        if (destroyed.get())
            throw new IllegalStateException("trying to use a destroyed object");
        return native_maneuvers(nativeRef);
    }

    /**
     * Takes and returns a DataObjectId with no screen argument.
     */
    public DataObjectId pickHistory(DataObjectId id) {
        if (destroyed.get())
            throw new IllegalStateException("trying to use a destroyed object");
        return native_pickHistory(nativeRef, id);
    }

    /**
     * type reaches native code through the parameter named screen_filtered. pushFilter, popFilter
     * and clearFilters each return a SearchParams built natively, and that value has the type that
     * search and searchAlongRoute accept.
     */
    public SearchParams pushFilter(String screen, SearchQueryType type, DataObjectId id) {
        if (destroyed.get())
            throw new IllegalStateException("trying to use a destroyed object");
        return native_pushFilter(nativeRef, screen, type, id);
    }

    public SearchParams popFilter(String screen) {
        if (destroyed.get())
            throw new IllegalStateException("trying to use a destroyed object");
        return native_popFilter(nativeRef, screen);
    }

    /**
     * The boolean params arrives at native code as clear_params.
     */
    public SearchParams clearFilters(String screen, boolean params) {
        if (destroyed.get())
            throw new IllegalStateException("trying to use a destroyed object");
        return native_clearFilters(nativeRef, screen, params);
    }

    /**
     * Acts on the stack as a whole, with no screen argument.
     */
    public void cancelSearchSessions() {
        if (destroyed.get())
            throw new IllegalStateException("trying to use a destroyed object");
        native_cancelSearchSessions(nativeRef);
    }

    /**
     * Reads through native_getRouteSessionId, a separate native entry from the one
     * setRouteEditorSessionId calls.
     */
    public long getRouteSessionId(String screen) {
        if (destroyed.get())
            throw new IllegalStateException("trying to use a destroyed object");
        return native_getRouteSessionId(nativeRef, screen);
    }

    /**
     * The long is passed through without range checks, so zero or negative values reach native
     * code unchanged.
     */
    public void setRouteEditorSessionId(String screen, long sessionId) {
        if (destroyed.get())
            throw new IllegalStateException("trying to use a destroyed object");
        native_setRouteEditorSessionId(nativeRef, screen, sessionId);
    }

    /**
     * Takes no screen argument, like cancelSearchSessions.
     */
    public void stopNavigation() {
        if (destroyed.get())
            throw new IllegalStateException("trying to use a destroyed object");
        native_stopNavigation(nativeRef);
    }

    /**
     * One rectangle per screen per call; stencils are kept apart by name, so removeApertureStencil
     * needs the same stencil string that addApertureStencil was given.
     */
    public void setApertureRect(String screen, ScreenRect rect) {
        if (destroyed.get())
            throw new IllegalStateException("trying to use a destroyed object");
        native_setApertureRect(nativeRef, screen, rect);
    }

    public void addApertureStencil(String screen, String stencil, ScreenRect rect) {
        if (destroyed.get())
            throw new IllegalStateException("trying to use a destroyed object");
        native_addApertureStencil(nativeRef, screen, stencil, rect);
    }

    public void removeApertureStencil(String screen, String stencil) {
        if (destroyed.get())
            throw new IllegalStateException("trying to use a destroyed object");
        native_removeApertureStencil(nativeRef, screen, stencil);
    }

    /**
     * pushScreen and pushMainScreen take only a screen name and call separate native entries.
     */
    public void pushScreen(String screen) {
        if (destroyed.get())
            throw new IllegalStateException("trying to use a destroyed object");
        native_pushScreen(nativeRef, screen);
    }

    public void pushMainScreen(String screen) {
        if (destroyed.get())
            throw new IllegalStateException("trying to use a destroyed object");
        native_pushMainScreen(nativeRef, screen);
    }

    /**
     * params reaches native code as the parameter named option.
     */
    public void popScreen(String screen, String params) {
        if (destroyed.get())
            throw new IllegalStateException("trying to use a destroyed object");
        native_popScreen(nativeRef, screen, params);
    }

    /**
     * hasScreen needs a screen name, while getCurrentScreen takes none and returns a String built
     * by native code.
     */
    public boolean hasScreen(String screen) {
        if (destroyed.get())
            throw new IllegalStateException("trying to use a destroyed object");
        return native_hasScreen(nativeRef, screen);
    }

    public String getCurrentScreen() {
        if (destroyed.get())
            throw new IllegalStateException("trying to use a destroyed object");
        return native_getCurrentScreen(nativeRef);
    }

    /**
     * Stores one of the five SearchScreenState values for a screen; getSearchState reads it back
     * through its own native call.
     */
    public void setSearchState(String screen, SearchScreenState mode) {
        if (destroyed.get())
            throw new IllegalStateException("trying to use a destroyed object");
        native_setSearchState(nativeRef, screen, mode);
    }

    public SearchScreenState getSearchState(String screen) {
        if (destroyed.get())
            throw new IllegalStateException("trying to use a destroyed object");
        return native_getSearchState(nativeRef, screen);
    }

    public String getCategoryName(String screen) {
        if (destroyed.get())
            throw new IllegalStateException("trying to use a destroyed object");
        return native_getCategoryName(nativeRef, screen);
    }

    /**
     * enableFollowDeffered and disableFollowDeffered carry no flag argument; each one calls its
     * own native entry.
     */
    public void enableFollowDeffered(String screen) {
        if (destroyed.get())
            throw new IllegalStateException("trying to use a destroyed object");
        native_enableFollowDeffered(nativeRef, screen);
    }

    public void disableFollowDeffered(String screen) {
        if (destroyed.get())
            throw new IllegalStateException("trying to use a destroyed object");
        native_disableFollowDeffered(nativeRef, screen);
    }

    /**
     * or reaches the native parameter named screen_current and after reaches current_after, in
     * that order. Both are FollowMode, so swapping them at a call site still compiles.
     */
    public void setFollowerState(String screen, FollowMode or, FollowMode after) {
        if (destroyed.get())
            throw new IllegalStateException("trying to use a destroyed object");
        native_setFollowerState(nativeRef, screen, or, after);
    }

    /**
     * attractToCursor and shareCurrentObject take only a screen name and return nothing.
     */
    public void attractToCursor(String screen) {
        if (destroyed.get())
            throw new IllegalStateException("trying to use a destroyed object");
        native_attractToCursor(nativeRef, screen);
    }

    public void shareCurrentObject(String screen) {
        if (destroyed.get())
            throw new IllegalStateException("trying to use a destroyed object");
        native_shareCurrentObject(nativeRef, screen);
    }

    /**
     * Called only from finalize, where the destroyed flag keeps it to at most one call per
     * instance.
     */
    private native void nativeDestroy(long nativeRef);

    /**
     * Set only by finalize in this class; each public method reads it before using nativeRef.
     */
    private final AtomicBoolean destroyed = new AtomicBoolean(false);

    /**
     * Native pointer value; final, and never zero after construction.
     */
    private final long nativeRef;

    /**
     * Rejects zero with IllegalArgumentException; no other check is made on the value.
     */
    public ScreensStack(long nativeRef) {
        if (nativeRef == 0)
            throw new IllegalArgumentException("nativeRef is zero");
        this.nativeRef = nativeRef;
    }

    /**
     * getAndSet(true) returns the prior value, so only the first call sees false and runs
     * nativeDestroy; super.finalize runs every time.
     */
    @Override
    protected void finalize() throws Throwable {
        if (!destroyed.getAndSet(true))
            nativeDestroy(nativeRef);
        super.finalize();
    }

    /**
     * Each native_ method below takes the raw nativeRef first; a few parameter names differ from
     * the public wrappers that call them.
     */
    private native SignalConnection native_onCurrentObjectChanged(long _nativeRef, String screen, CurrentObjectChangedListener listener);

    private native SignalConnection native_onSearchStateChanged(long _nativeRef, String screen, SearchStateChangedListener listener);

    private native SignalConnection native_onCategoryNameChanged(long _nativeRef, String screen, CategoryNameChangedListener listener);

    private native DataObjectId native_getCurrentObjectId(long _nativeRef, String screen);

    private native DataObject native_getCurrentObject(long _nativeRef, String screen);

    private native SessionInfo native_getCurrentSessionInfo(long _nativeRef, String screen);

    private native DataObjectsCommit native_getDataObjectsCommit(long _nativeRef, String screen);

    private native void native_resetCurrentObject(long _nativeRef, String screen);

    private native boolean native_setCurrentObject(long _nativeRef, String screen, ShowScenario scenario, DataObjectId id, boolean deleted);

    private native boolean native_hasCurrentObject(long _nativeRef, String screen);

    private native void native_search(long _nativeRef, String screen, SearchParams params);

    private native void native_searchAlongRoute(long _nativeRef, String screen, SearchParams params);

    private native ArrayList<SearchCategory> native_searchCategories(long _nativeRef);

    private native int native_favorites(long _nativeRef);

    private native int native_trips(long _nativeRef);

    private native int native_waypoints(long _nativeRef);

    private native int native_routes(long _nativeRef);

    private native int native_maneuvers(long _nativeRef);

    private native DataObjectId native_pickHistory(long _nativeRef, DataObjectId id);

    private native SearchParams native_pushFilter(long _nativeRef, String screen, SearchQueryType screen_filtered, DataObjectId id);

    private native SearchParams native_popFilter(long _nativeRef, String screen);

    private native SearchParams native_clearFilters(long _nativeRef, String screen, boolean clear_params);

    private native void native_cancelSearchSessions(long _nativeRef);

    private native long native_getRouteSessionId(long _nativeRef, String screen);

    private native void native_setRouteEditorSessionId(long _nativeRef, String screen, long sessionId);

    private native void native_stopNavigation(long _nativeRef);

    private native void native_setApertureRect(long _nativeRef, String screen, ScreenRect rect);

    private native void native_addApertureStencil(long _nativeRef, String screen, String stencil, ScreenRect rect);

    private native void native_removeApertureStencil(long _nativeRef, String screen, String stencil);

    private native void native_pushScreen(long _nativeRef, String screen);

    private native void native_pushMainScreen(long _nativeRef, String screen);

    private native void native_popScreen(long _nativeRef, String screen, String option);

    private native boolean native_hasScreen(long _nativeRef, String screen);

    private native String native_getCurrentScreen(long _nativeRef);

    private native void native_setSearchState(long _nativeRef, String screen, SearchScreenState mode);

    private native SearchScreenState native_getSearchState(long _nativeRef, String screen);

    private native String native_getCategoryName(long _nativeRef, String screen);

    private native void native_enableFollowDeffered(long _nativeRef, String screen);

    private native void native_disableFollowDeffered(long _nativeRef, String screen);

    private native void native_setFollowerState(long _nativeRef, String screen, FollowMode screen_current, FollowMode current_after);

    private native void native_attractToCursor(long _nativeRef, String screen);

    private native void native_shareCurrentObject(long _nativeRef, String screen);
}
