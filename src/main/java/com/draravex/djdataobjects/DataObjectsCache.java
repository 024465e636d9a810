/*
 * Wraps a native data-object cache behind a long handle, and each Java method forwards to a
 * matching private native method with that handle as its first argument. Instances come from the
 * static resolve call for an Application, or from the constructor given a nonzero handle. Every
 * public instance method first checks the destroyed flag and throws IllegalStateException once it
 * is set. finalize sets that flag and frees the native side at most once. Sessions built from an
 * arc point, a point, a list of points or a data object are named by an int, which the
 * session-keyed queries, listener and cleanup take.
 */
package com.draravex.djdataobjects;

import com.sydeto.SignalConnection;
import com.draravex.djcore.Application;
import com.draravex.djcore.ArcPoint;
import com.draravex.djcore.GeoPoint;

import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicBoolean;

public final class DataObjectsCache {
    /**
     * Handle passed as the first argument to every native_ call and to nativeDestroy. It is final
     * and checked nonzero before assignment, so it cannot change or be zero for the object's life.
     */
    private final long nativeRef;
    /**
     * Only finalize sets this flag. getAndSet on an AtomicBoolean makes the test and the set one
     * atomic step, so two finalize runs cannot both reach nativeDestroy, and the guard reads see
     * the latest value across threads.
     */
    private final AtomicBoolean destroyed = new AtomicBoolean(false);

    /**
     * A zero handle is refused with IllegalArgumentException before the field is assigned, so no
     * instance ever carries zero into the native calls.
     */
    public DataObjectsCache(long nativeRef) {
        if (nativeRef == 0) {
            throw new IllegalArgumentException("nativeRef is zero");
        }
        this.nativeRef = nativeRef;
    }

    /**
     * getAndSet(true) returns the previous value, so only the first run sees false and destroys
     * the native object; a later run skips it. super.finalize runs in both cases, after the native
     * release.
     */
    protected void finalize() throws Throwable {
        if (!destroyed.getAndSet(true)) {
            nativeDestroy(nativeRef);
        }

        super.finalize();
    }

    /**
     * Static native lookup of the cache for an Application. No destroyed check applies because
     * there is no instance yet.
     */
    public static native DataObjectsCache resolve(Application application);

    /**
     * Callback for onDataChanged. It receives a DataObjectsCommit, the same type getCommit returns
     * and next takes to fetch objects.
     */
    public interface DataChangedListener {
        void onDataChanged(DataObjectsCommit commit);
    }

    /**
     * Registers an observer for a single object id, and the observer object itself goes to native
     * code. The returned SignalConnection comes straight from the native call.
     */
    public SignalConnection onCustomFieldsUpdated(DataObjectId id, CustomFieldsUpdatedListener observer) {
        // This is the guard repeated in every instance method below: once finalize has set the
        // flag, the call throws instead of using nativeRef.
        if (destroyed.get()) {
            throw new IllegalStateException("trying to use a destroyed object");
        }
        return native_onCustomFieldsUpdated(nativeRef, id, observer);
    }

    public interface CustomFieldsUpdatedListener {
        void onCustomFieldsUpdated();
    }

    public SignalConnection onCardTypeChanged(DataObjectId id, CardTypeChangedListener observer) {
        if (destroyed.get()) {
            throw new IllegalStateException("trying to use a destroyed object");
        }
        return native_onCardTypeChanged(nativeRef, id, observer);
    }

    public interface CardTypeChangedListener {
        void onCardTypeChanged();
    }

    public SignalConnection onHeaderChanged(DataObjectId id, HeaderChangedListener observer) {
        if (destroyed.get()) {
            throw new IllegalStateException("trying to use a destroyed object");
        }
        return native_onHeaderChanged(nativeRef, id, observer);
    }

    public interface HeaderChangedListener {
        void onHeaderChanged();
    }

    /**
     * Unlike the per-object listeners, this one is keyed by an int session id rather than a
     * DataObjectId.
     */
    public SignalConnection onDataChanged(int sessionId, DataChangedListener observer) {
        if (destroyed.get()) {
            throw new IllegalStateException("trying to use a destroyed object");
        }
        return native_onDataChanged(nativeRef, sessionId, observer);
    }

    /**
     * maxCount, searchArea and sessionInfo reach native code as given, with no range or null check
     * in Java. The int result is returned unchanged.
     */
    public int createSessionByArcPoint(ArcPoint arcPoint, int maxCount, String searchArea, SessionInfo sessionInfo) {
        if (destroyed.get()) {
            throw new IllegalStateException("trying to use a destroyed object");
        }
        return native_createSessionByArcPoint(nativeRef, arcPoint, maxCount, searchArea, sessionInfo);
    }

    /**
     * Same path as the arc-point variant, but the session is built from a GeoPoint.
     */
    public int createSessionByPoint(GeoPoint geoPoint, int maxCount, String searchArea, SessionInfo sessionInfo) {
        if (destroyed.get()) {
            throw new IllegalStateException("trying to use a destroyed object");
        }
        return native_createSessionByPoint(nativeRef, geoPoint, maxCount, searchArea, sessionInfo);
    }

    /**
     * Takes only the point list and session info, with no count or area argument. The list object
     * is passed over directly; Java makes no copy here.
     */
    public int createSessionByPoints(ArrayList<GeoPoint> geoPoints, SessionInfo sessionInfo) {
        if (destroyed.get()) {
            throw new IllegalStateException("trying to use a destroyed object");
        }
        return native_createSessionByPoints(nativeRef, geoPoints, sessionInfo);
    }

    /**
     * Builds a session from an existing object id instead of from coordinates.
     */
    public int createSessionByDataObject(DataObjectId dataObjectId, SessionInfo sessionInfo) {
        if (destroyed.get()) {
            throw new IllegalStateException("trying to use a destroyed object");
        }
        return native_createSessionByDataObject(nativeRef, dataObjectId, sessionInfo);
    }

    public SessionInfo getSessionInfo(int sessionId) {
        if (destroyed.get()) {
            throw new IllegalStateException("trying to use a destroyed object");
        }
        return native_getSessionInfo(nativeRef, sessionId);
    }

    public DataObject getDataObject(DataObjectId id) {
        if (destroyed.get()) {
            throw new IllegalStateException("trying to use a destroyed object");
        }
        return native_getDataObject(nativeRef, id);
    }

    /**
     * Boolean counterpart of getDataObject for the same id, answered by native code.
     */
    public boolean hasDataObject(DataObjectId id) {
        if (destroyed.get()) {
            throw new IllegalStateException("trying to use a destroyed object");
        }
        return native_hasDataObject(nativeRef, id);
    }

    public DataObjectId getFirstDataObjectId(int sessionId) {
        if (destroyed.get()) {
            throw new IllegalStateException("trying to use a destroyed object");
        }
        return native_getFirstDataObjectId(nativeRef, sessionId);
    }

    public SearchQuery getObjectQuery(DataObjectId id) {
        if (destroyed.get()) {
            throw new IllegalStateException("trying to use a destroyed object");
        }
        return native_getObjectQuery(nativeRef, id);
    }

    public ArrayList<CustomField> getCustomFields(DataObjectId id) {
        if (destroyed.get()) {
            throw new IllegalStateException("trying to use a destroyed object");
        }
        return native_getCustomFields(nativeRef, id);
    }

    public String getCardType(DataObjectId id) {
        if (destroyed.get()) {
            throw new IllegalStateException("trying to use a destroyed object");
        }
        return native_getCardType(nativeRef, id);
    }

    public DataObjectHeader getHeader(DataObjectId id) {
        if (destroyed.get()) {
            throw new IllegalStateException("trying to use a destroyed object");
        }
        return native_getHeader(nativeRef, id);
    }

    public DataObjectPoint getPoint(DataObjectId id) {
        if (destroyed.get()) {
            throw new IllegalStateException("trying to use a destroyed object");
        }
        return native_getPoint(nativeRef, id);
    }

    /**
     * The float goes to native code as is; Java enforces no range on it.
     */
    public void setRating(DataObjectId id, float value) {
        if (destroyed.get()) {
            throw new IllegalStateException("trying to use a destroyed object");
        }
        native_setRating(nativeRef, id, value);
    }

    public Rating getRating(DataObjectId id) {
        if (destroyed.get()) {
            throw new IllegalStateException("trying to use a destroyed object");
        }
        return native_getRating(nativeRef, id);
    }

    /**
     * Returns the commit for a session. Its object is the form that next takes.
     */
    public DataObjectsCommit getCommit(int sessionId) {
        if (destroyed.get()) {
            throw new IllegalStateException("trying to use a destroyed object");
        }
        return native_getCommit(nativeRef, sessionId);
    }

    /**
     * start and count reach native code unchecked, so Java does not reject negative or oversized
     * values. The commit supplies both its session id and commit id.
     */
    public ArrayList<DataObject> next(DataObjectsCommit commit, int start, int count) {
        if (destroyed.get()) {
            throw new IllegalStateException("trying to use a destroyed object");
        }
        return native_next(nativeRef, commit, start, count);
    }

    public boolean isSessionEmpty(int sessionId) {
        if (destroyed.get()) {
            throw new IllegalStateException("trying to use a destroyed object");
        }
        return native_isSessionEmpty(nativeRef, sessionId);
    }

    /**
     * Session-scoped call taking the same int id as the session queries. clearTemporaryCache,
     * below, takes no id at all.
     */
    public void cleanup(int sessionId) {
        if (destroyed.get()) {
            throw new IllegalStateException("trying to use a destroyed object");
        }
        native_cleanup(nativeRef, sessionId);
    }

    public void shareLink(DataObjectId id) {
        if (destroyed.get()) {
            throw new IllegalStateException("trying to use a destroyed object");
        }
        native_shareLink(nativeRef, id);
    }

    public void clearTemporaryCache() {
        if (destroyed.get()) {
            throw new IllegalStateException("trying to use a destroyed object");
        }
        native_clearTemporaryCache(nativeRef);
    }

    //
    // Waypoints
    //

    public boolean createWaypoint(DataObjectId id) {
        // The waypoint methods use the same guard-then-forward pattern. The boolean returned by
        // each create call comes straight from native code.
        if (destroyed.get()) {
            throw new IllegalStateException("trying to use a destroyed object");
        }
        return native_createWaypoint(nativeRef, id);
    }

    public boolean createHome(DataObjectId id) {
        if (destroyed.get()) {
            throw new IllegalStateException("trying to use a destroyed object");
        }
        return native_createHome(nativeRef, id);
    }

    public boolean createWork(DataObjectId id) {
        if (destroyed.get()) {
            throw new IllegalStateException("trying to use a destroyed object");
        }
        return native_createWork(nativeRef, id);
    }

    public void rename(DataObjectId id, String name) {
        if (destroyed.get()) {
            throw new IllegalStateException("trying to use a destroyed object");
        }
        native_rename(nativeRef, id, name);
    }

    /**
     * type is a raw int with no enum or range check in Java.
     */
    public void changeType(DataObjectId id, int type) {
        if (destroyed.get()) {
            throw new IllegalStateException("trying to use a destroyed object");
        }
        native_changeType(nativeRef, id, type);
    }

    public void addComment(DataObjectId id, String comment) {
        if (destroyed.get()) {
            throw new IllegalStateException("trying to use a destroyed object");
        }
        native_addComment(nativeRef, id, comment);
    }

    public void addUrl(DataObjectId id, String url) {
        if (destroyed.get()) {
            throw new IllegalStateException("trying to use a destroyed object");
        }
        native_addUrl(nativeRef, id, url);
    }

    public void removeWaypoint(DataObjectId id) {
        if (destroyed.get()) {
            throw new IllegalStateException("trying to use a destroyed object");
        }
        native_removeWaypoint(nativeRef, id);
    }

    /**
     * Bulk form of removeWaypoint. The list is handed to native code as it is.
     */
    public void removeWaypoints(ArrayList<DataObjectId> list) {
        if (destroyed.get()) {
            throw new IllegalStateException("trying to use a destroyed object");
        }
        native_removeWaypoints(nativeRef, list);
    }

    /**
     * Argument order matters: from is passed first and to second, and the boolean result is
     * returned unchanged.
     */
    public boolean replace(DataObjectId from, DataObjectId to) {
        if (destroyed.get()) {
            throw new IllegalStateException("trying to use a destroyed object");
        }
        return native_replace(nativeRef, from, to);
    }

    public boolean isWaypoint(DataObjectId id) {
        if (destroyed.get()) {
            throw new IllegalStateException("trying to use a destroyed object");
        }
        return native_isWaypoint(nativeRef, id);
    }

    public boolean isHistoryObject(DataObjectId id) {
        if (destroyed.get()) {
            throw new IllegalStateException("trying to use a destroyed object");
        }
        return native_isHistoryObject(nativeRef, id);
    }

    /**
     * Each private native below matches one public wrapper and takes nativeRef first.
     * nativeDestroy is called only from finalize.
     */
    private native void nativeDestroy(long nativeRef);
    private native SignalConnection native_onCustomFieldsUpdated(long nativeRef, DataObjectId id, CustomFieldsUpdatedListener observer);
    private native SignalConnection native_onCardTypeChanged(long nativeRef, DataObjectId id, CardTypeChangedListener observer);
    private native SignalConnection native_onHeaderChanged(long nativeRef, DataObjectId id, HeaderChangedListener observer);
    private native SignalConnection native_onDataChanged(long nativeRef, int sessionId, DataChangedListener observer);
    private native int native_createSessionByArcPoint(long nativeRef, ArcPoint arcPoint, int maxCount, String searchArea, SessionInfo sessionInfo);
    private native int native_createSessionByPoint(long nativeRef, GeoPoint geoPoint, int maxCount, String searchArea, SessionInfo sessionInfo);
    private native int native_createSessionByPoints(long nativeRef, ArrayList<GeoPoint> geoPoints, SessionInfo sessionInfo);
    private native int native_createSessionByDataObject(long nativeRef, DataObjectId dataObjectId, SessionInfo sessionInfo);
    private native SessionInfo native_getSessionInfo(long nativeRef, int sessionId);
    private native DataObject native_getDataObject(long nativeRef, DataObjectId id);
    private native boolean native_hasDataObject(long nativeRef, DataObjectId id);
    private native DataObjectId native_getFirstDataObjectId(long nativeRef, int sessionId);
    private native SearchQuery native_getObjectQuery(long nativeRef, DataObjectId id);
    private native ArrayList<CustomField> native_getCustomFields(long nativeRef, DataObjectId id);
    private native String native_getCardType(long nativeRef, DataObjectId id);
    private native DataObjectHeader native_getHeader(long nativeRef, DataObjectId id);
    private native DataObjectPoint native_getPoint(long nativeRef, DataObjectId id);
    private native void native_setRating(long nativeRef, DataObjectId id, float value);
    private native Rating native_getRating(long nativeRef, DataObjectId id);
    private native DataObjectsCommit native_getCommit(long nativeRef, int sessionId);
    private native ArrayList<DataObject> native_next(long nativeRef, DataObjectsCommit commit, int start, int count);
    private native boolean native_isSessionEmpty(long nativeRef, int sessionId);
    private native void native_cleanup(long nativeRef, int sessionId);
    private native void native_shareLink(long nativeRef, DataObjectId id);
    private native void native_clearTemporaryCache(long nativeRef);

    //
    // Waypoints
    //

    private native boolean native_createWaypoint(long nativeRef, DataObjectId id);
    /**
     * Waypoint natives. Their boolean results are what the public create, replace and is methods
     * return.
     */
    private native boolean native_createHome(long nativeRef, DataObjectId id);
    private native boolean native_createWork(long nativeRef, DataObjectId id);
    private native void native_rename(long nativeRef, DataObjectId id, String name);
    private native void native_changeType(long nativeRef, DataObjectId id, int type);
    private native void native_addComment(long nativeRef, DataObjectId id, String comment);
    private native void native_addUrl(long nativeRef, DataObjectId id, String url);
    private native void native_removeWaypoint(long nativeRef, DataObjectId id);
    private native void native_removeWaypoints(long nativeRef, ArrayList<DataObjectId> list);
    private native boolean native_replace(long nativeRef, DataObjectId from, DataObjectId to);
    private native boolean native_isWaypoint(long nativeRef, DataObjectId id);
    private native boolean native_isHistoryObject(long nativeRef, DataObjectId id);
}
