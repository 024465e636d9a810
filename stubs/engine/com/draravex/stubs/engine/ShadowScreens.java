// Stands in for the native engine (not part of this repository): serves the native methods of com.draravex.djcarscreen.Screens.
package com.draravex.stubs.engine;

import com.draravex.djcarscreen.Screens;
import com.draravex.djcore.Application;
import com.draravex.djdataobjects.DataObjectsCommit;
import com.draravex.djmainscreen.SearchScreenState;
import com.sydeto.SignalConnection;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * The car screens: the search stays on its categories and finds nothing.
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
        return DataObjectsCommit.EMPTY;
    }

    @Implementation
    protected SearchScreenState native_getSearchState(long nativeRef) {
        return SearchScreenState.CATEGORIES;
    }
}
