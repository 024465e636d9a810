// Stands in for the native engine (not part of this repository): the places, search sessions,
// routes and guidance behind the car screens, and what the car map view was told.
package com.draravex.stubs.engine;

import com.draravex.djcore.DistanceUnit;
import com.draravex.djcore.DistanceValue;
import com.draravex.djcore.ScreenPosition;
import com.draravex.djcore.StringizedUnits;
import com.draravex.djdataobjects.DataObject;
import com.draravex.djdataobjects.DataObjectHeader;
import com.draravex.djdataobjects.DataObjectId;
import com.draravex.djdataobjects.DataObjectsCache;
import com.draravex.djdataobjects.DataObjectsCommit;
import com.draravex.djcarscreen.Screens;
import com.draravex.djmainscreen.SearchScreenState;
import com.draravex.djmap.Theme;
import com.draravex.djrouting.Navigator;
import com.draravex.djrouting.NavigatorState;
import com.draravex.djrouting.RouteBuilderService;
import com.draravex.djrouting.RouteBuilderSessionState;
import com.draravex.djrouting.RouteModel;
import com.draravex.djrouting.RouteObstructions;
import com.draravex.djrouting.RoutePositionModel;
import com.draravex.djrouting.UserRoutePoint;
import com.draravex.djrouting.UserRoutePointType;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * The engine's known places (added with addPlace, or addFavorite for the user's favourites), the
 * data sessions the cache serves (a search's results: the places whose title holds the typed text;
 * the favourites), the route sessions (one route to the chosen place, its length the place's
 * distance, driven at 50 km/h) and the guidance along the route the app goes by, until its route
 * session is cleaned up. It also keeps the last gesture and theme the car map view received.
 */
public final class CarEngine {
    private static final float SPEED_METERS_PER_SECOND = 50f / 3.6f;

    private static final class Place {
        final String title;
        final String address;
        final float distanceMeters;

        Place(String title, String address, float distanceMeters) {
            this.title = title;
            this.address = address;
            this.distanceMeters = distanceMeters;
        }
    }

    private static final class RouteSession {
        final ArrayList<UserRoutePoint> points;
        final ArrayList<RouteModel> routes = new ArrayList<>();

        RouteSession(ArrayList<UserRoutePoint> points) {
            this.points = points;
        }
    }

    private static final List<Place> places = new ArrayList<>();
    /** Data sessions: their commit and the ids (1-based place numbers) of their objects. */
    private static final Map<Integer, DataObjectsCommit> commits = new HashMap<>();
    private static final Map<Integer, List<Integer>> sessionPlaces = new HashMap<>();
    private static int lastSession;
    private static int lastCommit;
    private static int searchSession;
    /** The favourites: place ids (1-based place numbers), in the order they were kept. */
    private static final List<Integer> favorites = new ArrayList<>();
    private static SearchScreenState searchState = SearchScreenState.LOADER;
    private static final List<DataObjectId> history = new ArrayList<>();

    private static final Map<Long, RouteSession> routeSessions = new HashMap<>();
    private static long lastRouteSession;
    private static long navigationSession;
    private static RouteModel navigationRoute;

    static float[] scroll;
    static ScreenPosition flingFrom;
    static float[] fling;
    static float[] scale;
    static Theme theme;

    private CarEngine() {
    }

    static synchronized void reset() {
        places.clear();
        commits.clear();
        sessionPlaces.clear();
        lastSession = 0;
        lastCommit = 0;
        searchSession = 0;
        favorites.clear();
        searchState = SearchScreenState.LOADER;
        history.clear();
        routeSessions.clear();
        lastRouteSession = 0;
        navigationSession = 0;
        navigationRoute = null;
        scroll = null;
        flingFrom = null;
        fling = null;
        scale = null;
        theme = null;
    }

    // --- plain calls for runs and tests ---

    /** The engine learns a place, at the given road distance from the vehicle. */
    public static synchronized void addPlace(String title, String address, float distanceMeters) {
        places.add(new Place(title, address, distanceMeters));
    }

    /** The engine learns a place (as addPlace) and keeps it among the user's favourites. */
    public static synchronized void addFavorite(String title, String address, float distanceMeters) {
        addPlace(title, address, distanceMeters);
        favorites.add(places.size());
    }

    /** The last scroll (dx, dy), fling (vx, vy) and its start, scale (scale, focusX, focusY). */
    public static synchronized float[] lastScroll() {
        return scroll;
    }

    public static synchronized float[] lastFling() {
        return fling;
    }

    public static synchronized ScreenPosition lastFlingFrom() {
        return flingFrom;
    }

    public static synchronized float[] lastScale() {
        return scale;
    }

    /** The theme the car map view was last set to, or null. */
    public static synchronized Theme theme() {
        return theme;
    }

    /** The route the vehicle is guided along, or null in free drive. */
    public static synchronized RouteModel navigationRoute() {
        return navigationRoute;
    }

    // --- the data sessions (DataObjectsCache) ---

    private static synchronized int newSession(List<Integer> placeIds) {
        final int session = ++lastSession;
        sessionPlaces.put(session, placeIds);
        commits.put(session, new DataObjectsCommit(session, ++lastCommit));
        return session;
    }

    static synchronized DataObjectsCommit commit(int session) {
        final DataObjectsCommit commit = commits.get(session);
        return commit == null ? DataObjectsCommit.EMPTY : commit;
    }

    private static DataObjectId objectId(DataObjectsCommit commit, int placeId) {
        return new DataObjectId(commit, placeId, 0, 0);
    }

    private static Place place(DataObjectId id) {
        final long placeId = id.getObjectId();
        return placeId >= 1 && placeId <= places.size() ? places.get((int) placeId - 1) : null;
    }

    static synchronized ArrayList<DataObject> next(DataObjectsCommit commit, int start, int count) {
        final ArrayList<DataObject> objects = new ArrayList<>();
        final List<Integer> ids = sessionPlaces.get(commit.getSessionId());
        if (ids == null || !commit.equals(commits.get(commit.getSessionId()))) {
            return objects;
        }
        for (int i = start; i < ids.size() && objects.size() < count; i++) {
            objects.add(dataObject(objectId(commit, ids.get(i))));
        }
        return objects;
    }

    static synchronized DataObject dataObject(DataObjectId id) {
        final Place place = place(id);
        return place == null ? null : new DataObject(id, null, null, place.address, true);
    }

    static synchronized DataObjectHeader header(DataObjectId id) {
        final Place place = place(id);
        return place == null ? DataObjectHeader.EMPTY : new DataObjectHeader(place.title, place.address, "", "", 0);
    }

    static synchronized DataObjectId firstObjectId(int session) {
        final List<Integer> ids = sessionPlaces.get(session);
        return ids == null || ids.isEmpty() ? null : objectId(commit(session), ids.get(0));
    }

    static synchronized void cleanup(int session) {
        sessionPlaces.remove(session);
        commits.remove(session);
    }

    /** A session of the places whose title or address holds the text (an empty text: none). */
    static int findPlaces(String text) {
        final List<Integer> found = new ArrayList<>();
        synchronized (CarEngine.class) {
            final String needle = text.toLowerCase(Locale.ROOT);
            for (int i = 0; i < places.size(); i++) {
                final Place place = places.get(i);
                if (!needle.isEmpty() && (place.title.toLowerCase(Locale.ROOT).contains(needle)
                        || place.address.toLowerCase(Locale.ROOT).contains(needle))) {
                    found.add(i + 1);
                }
            }
        }
        return newSession(found);
    }

    // --- the car screens (Screens) ---

    /** A search: its results become the search session; an empty text shows the history. */
    static void search(String text) {
        final int session;
        synchronized (CarEngine.class) {
            if (searchSession != 0) {
                cleanup(searchSession);
            }
            if (text.isEmpty()) {
                final List<Integer> ids = new ArrayList<>();
                for (DataObjectId id : history) {
                    ids.add((int) id.getObjectId());
                }
                session = newSession(ids);
                searchState = SearchScreenState.HISTORY;
            } else {
                session = findPlaces(text);
                searchState = SearchScreenState.SEARCH;
            }
            searchSession = session;
        }
        Engine.fire(Screens.class, "SearchStateChanged", (Screens.SearchStateChangedListener l) -> l.onSearchStateChanged());
        Engine.fire(Screens.class, "CurrentObjectChanged", (Screens.CurrentObjectChangedListener l) -> l.onCurrentObjectChanged());
        fireDataChanged(session);
    }

    static void fireDataChanged(int session) {
        final DataObjectsCommit commit = commit(session);
        Engine.fire(DataObjectsCache.class, "DataChanged:" + session, (DataObjectsCache.DataChangedListener l) -> l.onDataChanged(commit));
    }

    static synchronized void cancelSearch() {
        if (searchSession != 0) {
            cleanup(searchSession);
            searchSession = 0;
        }
        searchState = SearchScreenState.LOADER;
    }

    static synchronized SearchScreenState searchState() {
        return searchState;
    }

    static synchronized DataObjectsCommit searchCommit() {
        return commit(searchSession);
    }

    static synchronized DataObject currentObject() {
        final DataObjectId id = firstObjectId(searchSession);
        return id == null ? null : dataObject(id);
    }

    /** The object goes to the history; its id stays the same. */
    static synchronized DataObjectId pickHistory(DataObjectId id) {
        history.remove(id);
        history.add(0, id);
        return id;
    }

    /** A session of the favourites, in the order they were kept. */
    static synchronized int waypoints() {
        return newSession(new ArrayList<>(favorites));
    }

    /** Guidance starts along the route with the given track of the last route session. */
    static long goByTrack(int track) {
        synchronized (CarEngine.class) {
            final RouteSession session = routeSessions.get(lastRouteSession);
            if (session == null || track < 0 || track >= session.routes.size()) {
                return 0;
            }
            navigationRoute = session.routes.get(track);
            navigationSession = lastRouteSession;
        }
        Engine.fire(Navigator.class, "PositionChanged", (Navigator.PositionChangedListener l) -> l.onPositionChanged());
        return navigationSession;
    }

    // --- routes (RouteBuilderService) and guidance (Navigator) ---

    static synchronized UserRoutePoint makeRoutePoint(DataObjectId id) {
        final Place place = place(id);
        return new UserRoutePoint(UserRoutePointType.COORDINATES, place == null ? "" : place.title, null, new ArrayList<>());
    }

    /** A session with one route to the last point, when that point is a known place. */
    static synchronized long startRouteSession(ArrayList<UserRoutePoint> points) {
        final long id = ++lastRouteSession;
        final RouteSession session = new RouteSession(points);
        final String destination = points.isEmpty() ? "" : points.get(points.size() - 1).getTitle();
        for (Place place : places) {
            if (place.title.equals(destination)) {
                final DistanceValue length = distance(place.distanceMeters);
                session.routes.add(new RouteModel(session.routes.size(), session.routes.isEmpty(),
                        false, RouteObstructions.EMPTY, Math.round(place.distanceMeters / SPEED_METERS_PER_SECOND),
                        length, length));
                break;
            }
        }
        routeSessions.put(id, session);
        return id;
    }

    static synchronized RouteBuilderSessionState routeSessionState(long id) {
        final RouteSession session = routeSessions.get(id);
        return session == null ? null
                : new RouteBuilderSessionState(false, id, 0, session.routes, session.points, null, null);
    }

    /** Cleaning up the session guided along ends the guidance. */
    static void cleanupRouteSession(long id) {
        synchronized (CarEngine.class) {
            routeSessions.remove(id);
            if (navigationRoute == null || id != navigationSession) {
                return;
            }
            navigationSession = 0;
            navigationRoute = null;
        }
        Engine.fire(Navigator.class, "PositionChanged", (Navigator.PositionChangedListener l) -> l.onPositionChanged());
    }

    static synchronized long navigationSession() {
        return navigationSession;
    }

    /** Free drive without a route; on the route from its start while guided. */
    static synchronized RoutePositionModel positionModel() {
        if (navigationRoute == null) {
            return new RoutePositionModel(NavigatorState.FREE_DRIVE, true, 0, 0, 0, DistanceValue.EMPTY, 0, new ArrayList<>());
        }
        final float length = navigationRoute.getTotalRouteDistance().getDistanceInMeters();
        return new RoutePositionModel(NavigatorState.ON_ROUTE, true, navigationRoute.getTrackId(), length, length,
                navigationRoute.getDistanceToFinish(), navigationRoute.getEtaWithTrafficJams(), new ArrayList<>());
    }

    /** A distance as the engine prints it: metres below 1 km, else kilometres. */
    static DistanceValue distance(float meters) {
        if (meters < 1000) {
            final int rounded = Math.round(meters);
            return new DistanceValue(rounded, meters, null, DistanceUnit.METER,
                    new StringizedUnits(String.valueOf(rounded), "m"));
        }
        final float km = Math.round(meters / 100f) / 10f;
        return new DistanceValue(km, meters, null, DistanceUnit.KILOMETER,
                new StringizedUnits(String.valueOf(km), "km"));
    }
}
