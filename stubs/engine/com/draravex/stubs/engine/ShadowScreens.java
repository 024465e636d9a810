// Stands in for the native engine (not part of this repository): serves the native methods of com.draravex.djcarscreen.Screens.
package com.draravex.stubs.engine;

import com.draravex.djcarscreen.Screens;
import com.draravex.djcore.Application;
import com.draravex.djdataobjects.DataObject;
import com.draravex.djdataobjects.DataObjectId;
import com.draravex.djdataobjects.DataObjectsCommit;
import com.draravex.djmainscreen.SearchScreenState;
import com.draravex.djsearch.SearchParams;
import com.sydeto.SignalConnection;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * The car screens: a search lists the engine's places that hold the typed text (CarEngine), a
 * picked object goes to the history, and going by a track starts guidance along that route.
 */
@Implements(Screens.class)
public class ShadowScreens {
    @Implementation
    protected static Screens resolve(Application app) {
        return Engine.resolve(Screens.class);
    }

    @Implementation
    protected SignalConnection native_onSearchStateChanged(long nativeRef, Screens.SearchStateChangedListener listener) {
        return Engine.connect(nativeRef, "SearchStateChanged", listener);
    }

    @Implementation
    protected SignalConnection native_onCurrentObjectChanged(long nativeRef, Screens.CurrentObjectChangedListener listener) {
        return Engine.connect(nativeRef, "CurrentObjectChanged", listener);
    }

    @Implementation
    protected DataObjectsCommit native_getDataObjectsCommit(long nativeRef) {
        return CarEngine.searchCommit();
    }

    @Implementation
    protected SearchScreenState native_getSearchState(long nativeRef) {
        return CarEngine.searchState();
    }

    @Implementation
    protected void native_search(long nativeRef, SearchParams params) {
        CarEngine.search(params.getQuery().getTextToSearch());
    }

    @Implementation
    protected DataObject native_getCurrentObject(long nativeRef) {
        return CarEngine.currentObject();
    }

    @Implementation
    protected void native_cancelSearchSessions(long nativeRef) {
        CarEngine.cancelSearch();
    }

    @Implementation
    protected DataObjectId native_pickHistory(long nativeRef, DataObjectId id) {
        return CarEngine.pickHistory(id);
    }

    @Implementation
    protected int native_waypoints(long nativeRef) {
        return CarEngine.waypoints();
    }

    @Implementation
    protected long native_goByTrack(long nativeRef, int trackIndex) {
        return CarEngine.goByTrack(trackIndex);
    }
}
