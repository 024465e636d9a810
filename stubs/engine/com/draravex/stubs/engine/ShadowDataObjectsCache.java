// Stands in for the native engine (not part of this repository): serves the native methods of com.draravex.djdataobjects.DataObjectsCache.
package com.draravex.stubs.engine;

import com.draravex.djcore.Application;
import com.draravex.djdataobjects.DataObject;
import com.draravex.djdataobjects.DataObjectHeader;
import com.draravex.djdataobjects.DataObjectId;
import com.draravex.djdataobjects.DataObjectsCache;
import com.draravex.djdataobjects.DataObjectsCommit;
import com.sydeto.SignalConnection;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.util.ArrayList;

/**
 * The cache of search results and favourites: the data sessions of the car screens (CarEngine).
 */
@Implements(DataObjectsCache.class)
public class ShadowDataObjectsCache {
    @Implementation
    protected static DataObjectsCache resolve(Application application) {
        return Engine.resolve(DataObjectsCache.class);
    }

    @Implementation
    protected SignalConnection native_onDataChanged(long nativeRef, int sessionId, DataObjectsCache.DataChangedListener listener) {
        return Engine.connect(nativeRef, "DataChanged:" + sessionId, listener);
    }

    @Implementation
    protected DataObjectHeader native_getHeader(long nativeRef, DataObjectId id) {
        return CarEngine.header(id);
    }

    @Implementation
    protected DataObjectsCommit native_getCommit(long nativeRef, int sessionId) {
        return CarEngine.commit(sessionId);
    }

    @Implementation
    protected ArrayList<DataObject> native_next(long nativeRef, DataObjectsCommit commit, int start, int count) {
        return CarEngine.next(commit, start, count);
    }

    @Implementation
    protected DataObject native_getDataObject(long nativeRef, DataObjectId id) {
        return CarEngine.dataObject(id);
    }

    @Implementation
    protected DataObjectId native_getFirstDataObjectId(long nativeRef, int sessionId) {
        return CarEngine.firstObjectId(sessionId);
    }

    @Implementation
    protected void native_cleanup(long nativeRef, int sessionId) {
        CarEngine.cleanup(sessionId);
    }
}
