/*
 * Robolectric tests of the car app session as a host runs it, driven through the androidx.car.app
 * testing library. startSession optionally starts the core, sends the host handshake, creates the
 * session from DraravexCarAppService and moves both the session and the car context's lifecycle to
 * RESUMED. Tests then take the top screen from TestScreenManager, build its template with
 * onGetTemplate, and press actions, rows or list selections through their delegates, draining the
 * main looper after each step. CarEngine seeds places and favourites and records the route,
 * gestures and theme that reach it, while Engine reports maneuvers and lanes and counts listeners.
 * Places, favourites and startIntent must be set before startSession for the session to see them.
 */
package com.draravex.google.auto;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Looper;

import androidx.car.app.CarContext;
import androidx.car.app.HandshakeInfo;
import androidx.car.app.OnDoneCallback;
import androidx.car.app.Screen;
import androidx.car.app.Session;
import androidx.car.app.model.Action;
import androidx.car.app.model.Distance;
import androidx.car.app.model.DistanceSpan;
import androidx.car.app.model.ItemList;
import androidx.car.app.model.ListTemplate;
import androidx.car.app.model.Row;
import androidx.car.app.model.SearchTemplate;
import androidx.car.app.navigation.model.Maneuver;
import androidx.car.app.navigation.model.NavigationTemplate;
import androidx.car.app.navigation.model.RoutePreviewNavigationTemplate;
import androidx.car.app.navigation.model.RoutingInfo;
import androidx.car.app.serialization.Bundleable;
import androidx.car.app.testing.SessionController;
import androidx.car.app.testing.TestAppManager;
import androidx.car.app.testing.TestCarContext;
import androidx.car.app.testing.TestScreenManager;
import androidx.car.app.testing.navigation.TestNavigationManager;
import androidx.car.app.versioning.CarAppApiLevels;
import androidx.lifecycle.Lifecycle;

import com.draravex.app.DraravexApplication;
import com.draravex.djcarscreen.Screens;
import com.draravex.djcore.ArcPoint;
import com.draravex.djcore.DistanceUnit;
import com.draravex.djcore.DistanceValue;
import com.draravex.djcore.StringizedUnits;
import com.draravex.djdataobjects.DataObjectsCache;
import com.draravex.djgauge.Lane;
import com.draravex.djgauge.LanesState;
import com.draravex.djgauge.ModelManeuver;
import com.draravex.djmap.ViewportMask;
import com.draravex.djrouting.RoutePointType;
import com.draravex.djrouting.UserRoutePoint;
import com.draravex.djrouting.UserRoutePointType;
import com.draravex.djmap.Theme;
import com.draravex.stubs.engine.CarEngine;
import com.draravex.stubs.engine.Engine;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.EnumSet;
import java.util.List;

/** The car app as Android Auto runs it: the service's session, driven by the testing library. */
@RunWith(RobolectricTestRunner.class)
public class DraravexCarSessionTest {
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * One car context serves every screen and car service in a test. The screen manager, app
     * manager and navigation manager are all read from it.
     */
    private final TestCarContext carContext = TestCarContext.createCarContext(app);
    private Session session;
    /**
     * Given to SessionController as the session's start intent. A test must replace it before
     * calling startSession for the change to take effect.
     */
    private Intent startIntent = new Intent();

    /**
     * With startCore false, the session comes up before the core does, which is how the splash
     * screen is reached.
     */
    private Session startSession(boolean startCore) {
        if (startCore) {
            startCore();
        }
        // The host's handshake: it names itself and the car API level it speaks.
        carContext.updateHandshakeInfo(new HandshakeInfo("com.google.android.projection.gearhead", CarAppApiLevels.getLatest()));
        // The service is set up through Robolectric, and the session under test is the one its
        // onCreateSession returns.
        session = Robolectric.setupService(DraravexCarAppService.class).onCreateSession();
        new SessionController(session, carContext, startIntent).moveToState(Lifecycle.State.RESUMED);
        // The screens follow the car context's lifecycle, which the host runs alongside the session.
        carContext.getLifecycleOwner().getRegistry().setCurrentState(Lifecycle.State.RESUMED);
        idle();
        return session;
    }

    private void startCore() {
        // Only the core permissions are granted here. The looper is then drained, so the core's
        // state change reaches a session that is already running.
        shadowOf(app).grantPermissions(DraravexApplication.get().getCorePermissions());
        DraravexApplication.get().start();
        idle();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private Screen top() {
        // getTop is the screen most recently pushed and not yet popped, which is the one the host
        // would display.
        return carContext.getCarService(TestScreenManager.class).getTop();
    }

    /**
     * The callback ignores every response, so tests check effects on screens and on CarEngine
     * instead of the replies.
     */
    private static final OnDoneCallback DONE = new OnDoneCallback() {
        @Override
        public void onSuccess(Bundleable response) {
        }

        @Override
        public void onFailure(Bundleable response) {
        }
    };

    private static void click(Action action) {
        // Clicks are followed by idle, so that a screen pushed by the click is already on top when
        // top() is next read.
        action.getOnClickDelegate().sendClick(DONE);
        idle();
    }

    private static void click(Row row) {
        row.getOnClickDelegate().sendClick(DONE);
        idle();
    }

    @Test
    public void splashUntilTheCoreStartsThenTheNavigationScreen() {
        startSession(false);
        assertTrue(top() instanceof SplashScreen);

        // Starting the core after the session is already running is expected to swap the splash
        // screen for DraravexScreen.
        startCore();
        assertTrue(top() instanceof DraravexScreen);
    }

    @Test
    public void navigationScreenActionsOpenSearchAndFavorites() {
        startSession(true);
        // The tests rely on the action strip order: index 0 opens search, and index 1 opens
        // favourites.
        List<Action> actions = ((NavigationTemplate) top().onGetTemplate()).getActionStrip().getActions();

        click(actions.get(0));
        assertTrue(top() instanceof SearchScreen);
        // Popping returns to the navigation screen, so the second action from the list read
        // earlier can be clicked on that same screen.
        carContext.getCarService(TestScreenManager.class).pop();
        idle();
        click(actions.get(1));
        assertTrue(top() instanceof FavoritesScreen);
    }

    @Test
    public void searchRoutePreviewAndGoStartGuidance() {
        CarEngine.addPlace("Cafe Central", "Herrengasse 14", 2500);
        CarEngine.addPlace("Museum", "Burgring 7", 800);
        startSession(true);
        click(((NavigationTemplate) top().onGetTemplate()).getActionStrip().getActions().get(0));

        ((SearchTemplate) top().onGetTemplate()).getSearchCallbackDelegate().sendSearchTextChanged("cafe", DONE);
        idle();
        List<?> rows = ((SearchTemplate) top().onGetTemplate()).getItemList().getItems();
        assertEquals(1, rows.size());
        assertEquals("Cafe Central", ((Row) rows.get(0)).getTitle().toString());

        click((Row) rows.get(0));
        RoutePreviewNavigationTemplate preview = (RoutePreviewNavigationTemplate) top().onGetTemplate();
        ItemList routes = preview.getItemList();
        assertEquals(1, routes.getItems().size());
        // The route is selected by index, and the preview template is then built again before its
        // navigate action is read.
        routes.getOnSelectedDelegate().sendSelected(0, DONE);
        idle();
        click(((RoutePreviewNavigationTemplate) top().onGetTemplate()).getNavigateAction());

        // The guided route must carry the chosen place's 2500 m, and navigation must be reported
        // started exactly once.
        assertEquals(2500f, CarEngine.navigationRoute().getTotalRouteDistance().getDistanceInMeters(), 0f);
        assertTrue(top() instanceof DraravexScreen);
        assertEquals(1, carContext.getCarService(TestNavigationManager.class).getNavigationStartedCount());
        // After guidance starts, no SearchStateChanged listener may remain on Screens, so the
        // search screen must have removed its own listener.
        assertEquals(0, Engine.listenerCount(Screens.class, "SearchStateChanged"));
    }

    /** Go on the route the preview shows selected, with the list untouched, guides along that route. */
    @Test
    public void goWithTheListUntouchedTakesTheRouteShownSelected() {
        // A single favourite gives a single route, so Go is expected to use the 800 m route
        // without any selection being made.
        CarEngine.addFavorite("Museum", "Burgring 7", 800);
        startSession(true);
        click(((NavigationTemplate) top().onGetTemplate()).getActionStrip().getActions().get(1));
        click((Row) ((ListTemplate) top().onGetTemplate()).getSingleList().getItems().get(0));
        click(((RoutePreviewNavigationTemplate) top().onGetTemplate()).getNavigateAction());

        assertEquals(800f, CarEngine.navigationRoute().getTotalRouteDistance().getDistanceInMeters(), 0f);
        assertTrue(top() instanceof DraravexScreen);
    }

    @Test
    public void navigationTemplateShowsTheCoreManeuverDistanceAndLanes() {
        CarEngine.addPlace("Cafe Central", "Herrengasse 14", 2500);
        startSession(true);
        // The visible area is set before the route session is started.
        carContext.getCarService(TestAppManager.class).getSurfaceCallback().onVisibleAreaChanged(new Rect(0, 0, 800, 400));
        // A route session is started for the CAR viewport with one coordinates point, and guidance
        // then begins on track 0.
        DraravexApplication.routeBuilder().safeCall(builder -> builder.startNewSession(EnumSet.of(ViewportMask.CAR),
                new ArrayList<>(List.of(new UserRoutePoint(UserRoutePointType.COORDINATES, "Cafe Central", null, new ArrayList<>())))));
        com.draravex.Application.screens().safeCall(screens -> screens.goByTrack(0));

        // One value serves as both of the maneuver's distances: 300 metres, shown as the text
        // "300" with the unit "m".
        final DistanceValue distance = new DistanceValue(300f, 300f, null, DistanceUnit.METER, new StringizedUnits("300", "m"));
        // A RIGHT maneuver with the maneuver_tr name is expected to become TYPE_TURN_NORMAL_RIGHT,
        // with the road name as the cue.
        Engine.reportManeuver(new ModelManeuver(3, "maneuver_tr", "Herrengasse", true, distance, distance, 20,
                new ArcPoint(0, 0), 0, 0, false, null, RoutePointType.RIGHT, false, 0, new ArrayList<>()));
        // Two lanes are reported, and the template must list both of them and also carry a lanes
        // image.
        Engine.reportLanes(new LanesState(true, 0.5f, new ArrayList<>(List.of(
                new Lane(new ArrayList<>(List.of("lane_straight")), new ArrayList<>()),
                new Lane(new ArrayList<>(List.of("lane_tr_s")), new ArrayList<>()))), null));
        idle();

        RoutingInfo info = (RoutingInfo) ((NavigationTemplate) top().onGetTemplate()).getNavigationInfo();
        assertEquals(Maneuver.TYPE_TURN_NORMAL_RIGHT, info.getCurrentStep().getManeuver().getType());
        assertEquals("Herrengasse", info.getCurrentStep().getCue().toString());
        assertEquals(300.0, info.getCurrentDistance().getDisplayDistance(), 0.0);
        assertEquals(2, info.getCurrentStep().getLanes().size());
        assertNotNull(info.getCurrentStep().getLanesImage());
    }

    @Test
    public void carSurfaceGesturesReachTheViewport() {
        startSession(true);
        androidx.car.app.SurfaceCallback callback = carContext.getCarService(TestAppManager.class).getSurfaceCallback();

        // With a visible area of 0 to 800 wide, the fling is expected to start at x 400, the
        // horizontal centre of that area.
        callback.onVisibleAreaChanged(new Rect(0, 0, 800, 400));
        callback.onScroll(3f, 4f);
        callback.onFling(100f, 0f);
        callback.onScale(10f, 20f, 1.5f);

        // Scroll offsets reach the viewport negated: the scroll of (3, 4) is recorded as (-3, -4).
        assertEquals(-3f, CarEngine.lastScroll()[0], 0f);
        assertEquals(-4f, CarEngine.lastScroll()[1], 0f);
        assertEquals(400, CarEngine.lastFlingFrom().getX());
        // The scale is recorded as factor first and then the focus point: 1.5, then 10 and 20.
        assertEquals(1.5f, CarEngine.lastScale()[0], 0f);
        assertEquals(10f, CarEngine.lastScale()[1], 0f);
        assertEquals(20f, CarEngine.lastScale()[2], 0f);
    }

    @Test
    public void navigateIntentOpensTheScreenOfItsAction() {
        CarEngine.addPlace("Cafe Central", "Herrengasse 14", 2500);
        startSession(true);

        // A navigate intent with a geo query, delivered to a running session, is expected to push
        // DummySearchScreen listing the place that matches the query.
        session.onNewIntent(new Intent(CarContext.ACTION_NAVIGATE, Uri.parse("geo:0,0?q=Cafe Central")));
        idle();

        assertTrue(top() instanceof DummySearchScreen);
        Row row = (Row) ((ListTemplate) top().onGetTemplate()).getSingleList().getItems().get(0);
        assertEquals("Cafe Central", row.getTitle().toString());
    }

    @Test
    public void navigateIntentAtStartShowsThePlaceOnceAndBackReturnsToTheMap() {
        CarEngine.addPlace("Cafe Central", "Herrengasse 14", 2500);
        // Set before startSession, so the intent arrives with the session's creation rather than
        // through onNewIntent.
        startIntent = new Intent(CarContext.ACTION_NAVIGATE, Uri.parse("geo:0,0?q=Cafe Central"));
        startSession(true);

        // The first template is built before the top screen is checked, since the intent's screen
        // is expected to be on top after that first build.
        top().onGetTemplate();
        assertTrue(top() instanceof DummySearchScreen);
        carContext.getOnBackPressedDispatcher().onBackPressed();
        idle();
        // After Back, the map template comes back rather than the place list, so the place is
        // shown only once.
        assertTrue(top().onGetTemplate() instanceof NavigationTemplate);
        assertTrue(top() instanceof DraravexScreen);
    }

    @Test
    public void favoritesOpenTheRoutePreviewAndStopEndsGuidance() {
        startSession(true);
        click(((NavigationTemplate) top().onGetTemplate()).getActionStrip().getActions().get(1));
        // With no favourites, the list shows the no-results message instead of rows.
        assertEquals(carContext.getString(com.navites.R.string.android_auto_no_results),
                ((ListTemplate) top().onGetTemplate()).getSingleList().getNoItemsMessage().toString());
        // the screen listens to its data session, the first one, until Back destroys it
        assertEquals(1, Engine.listenerCount(DataObjectsCache.class, "DataChanged:1"));
        carContext.getOnBackPressedDispatcher().onBackPressed();
        idle();
        // Back destroys the favourites screen, which is expected to drop its DataChanged:1
        // listener.
        assertEquals(0, Engine.listenerCount(DataObjectsCache.class, "DataChanged:1"));

        CarEngine.addFavorite("Cafe Central", "Herrengasse 14", 2500);
        CarEngine.addFavorite("Museum", "Burgring 7", 800);
        click(((NavigationTemplate) top().onGetTemplate()).getActionStrip().getActions().get(1));
        List<?> rows = ((ListTemplate) top().onGetTemplate()).getSingleList().getItems();
        assertEquals("Cafe Central", ((Row) rows.get(0)).getTitle().toString());
        assertEquals("Museum", ((Row) rows.get(1)).getTitle().toString());

        click((Row) rows.get(0));
        ItemList routes = ((RoutePreviewNavigationTemplate) top().onGetTemplate()).getItemList();
        // A 2500 m route is expected to be shown as a distance span of 2.5 kilometres.
        assertEquals(DistanceSpan.create(Distance.create(2.5, Distance.UNIT_KILOMETERS)),
                ((Row) routes.getItems().get(0)).getTexts().get(0).getSpans().get(0).getCarSpan());
        routes.getOnSelectedDelegate().sendSelected(0, DONE);
        idle();
        click(((RoutePreviewNavigationTemplate) top().onGetTemplate()).getNavigateAction());
        assertNotNull(CarEngine.navigationRoute());

        // While guidance runs, the first action is Stop. It clears the route, and the map returns
        // to two actions with no navigation info.
        click(((NavigationTemplate) top().onGetTemplate()).getActionStrip().getActions().get(0));
        assertNull(CarEngine.navigationRoute());
        NavigationTemplate map = (NavigationTemplate) top().onGetTemplate();
        assertEquals(2, map.getActionStrip().getActions().size());
        assertNull(map.getNavigationInfo());
    }

    @Test
    public void carDayNightThemeReachesTheViewport() {
        startSession(true);
        assertEquals(Theme.DAY, CarEngine.theme());

        // The night qualifier changes the app configuration, which is then passed to the session
        // as the car's configuration.
        RuntimeEnvironment.setQualifiers("+night");
        session.onCarConfigurationChanged(app.getResources().getConfiguration());
        idle();
        assertEquals(Theme.NIGHT, CarEngine.theme());
    }

    @Test
    public void smallIconsScaleWithTheCarDensity() {
        startCore();
        // Doubling the second argument from 120 to 240 doubles the icon width from 66 to 132.
        assertEquals(66, NvtIcon.getSmallIconFromSkin("poi", 120).getBitmap().getWidth());
        assertEquals(132, NvtIcon.getSmallIconFromSkin("poi", 240).getBitmap().getWidth());
    }
}
