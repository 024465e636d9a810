/*
 * A car screen that starts a route-building session from the current position to a destination and
 * lists the computed alternatives with ETA and distance. When the user taps Go, it returns the
 * chosen RouteModel via setResult. The constructor binds to the builder's session signal and the
 * navigator's position signal, then calls each handler once so state is current from the start.
 * Session updates replace mState and invalidate the template. mSessionId is the shared handle,
 * where 0 means there is nothing to clean up. When the navigator leaves free drive, the stack is
 * popped back to DraravexScreen.
 */
package com.draravex.google.auto;

import android.content.res.Resources;
import android.text.SpannableString;
import android.util.Log;

import androidx.car.app.CarContext;
import androidx.car.app.ScreenManager;
import androidx.car.app.model.Action;
import androidx.car.app.model.DurationSpan;
import androidx.car.app.model.ItemList;
import androidx.car.app.model.Row;
import androidx.car.app.model.Template;
import androidx.car.app.navigation.model.RoutePreviewNavigationTemplate;

import com.sydeto.SignalConnectionWrapper;
import com.draravex.Application;
import com.draravex.app.DraravexApplication;
import com.draravex.djcore.ArcPoint;
import com.draravex.djcore.LocaleManager;
import com.draravex.djdataobjects.DataObjectId;
import com.draravex.djmainscreen.FollowMode;
import com.draravex.djmap.ViewportMask;
import com.draravex.djrouting.Navigator;
import com.draravex.djrouting.NavigatorState;
import com.draravex.djrouting.RouteBuilderService;
import com.draravex.djrouting.RouteBuilderSessionState;
import com.draravex.djrouting.RouteModel;
import com.draravex.djrouting.RoutePositionModel;
import com.draravex.djrouting.UserRoutePoint;
import com.draravex.djrouting.UserRoutePointType;
import com.navites.R;

import java.util.ArrayList;
import java.util.EnumSet;
import java.util.concurrent.TimeUnit;

public final class RoutePreviewScreen extends BaseScreen implements
        RouteBuilderService.SessionChangedListener, Navigator.PositionChangedListener {

    private static final String TAG = "RoutePreviewScreen";

    /**
     * The first route is shown selected, and taken, until another is picked.
     */
    private int mLastSelectedIndex = 0;

    /**
     * Latest snapshot of the session; null until the first onSessionChanged fetches one, and while
     * null the template shows loading.
     */
    private RouteBuilderSessionState mState;
    /**
     * Hold the signal connections; rebind replaces any earlier one, and cleanup disconnects both.
     */
    private final SignalConnectionWrapper scRoutesChanged = new SignalConnectionWrapper();
    private final SignalConnectionWrapper scPositionChanged = new SignalConnectionWrapper();

    /**
     * Zero means no live session: either none was started or onNavigate handed it off, so cleanup
     * and the selection and session handlers skip work.
     */
    private long mSessionId = 0;

    /**
     * Previous navigating flag, kept so the pop to the map happens only on the transition from
     * free drive into navigation, not on every position update.
     */
    private boolean mIsNavigating = false;

    public RoutePreviewScreen(final CarContext carContext, final DataObjectId destinationId) {
        super(carContext);

        //disable follower mode
        Application.carViewport().safeCall(carViewport ->
                carViewport.setFollowerState(FollowMode.DISABLED, null)
        );

        // Route points are ordered start first (my position) and destination second. The handler
        // drops events while mSessionId is still 0, so after the id is stored it is called
        // directly to fetch the state.
        DraravexApplication.routeBuilder().safeCall(builder -> {
            final ArrayList<UserRoutePoint> routePoints = new ArrayList<>();
            routePoints.add(new UserRoutePoint(UserRoutePointType.MY_LOCATION, LocaleManager.tr("My position"), null, new ArrayList<ArcPoint>()));
            routePoints.add(builder.makeRoutePoint(destinationId));

            scRoutesChanged.rebind(builder.onSessionChanged(this));
            mSessionId = builder.startNewSession(EnumSet.of(ViewportMask.CAR), routePoints);
            onSessionChanged(mSessionId);
        });

        // Called once after binding so that an already running navigation immediately pops the
        // stack instead of waiting for the next position change.
        DraravexApplication.navigator().safeCall(nav -> {
            scPositionChanged.rebind(nav.onPositionChanged(this));
            onPositionChanged();
        });
    }
    
    @Override
    public Template onGetTemplate() {
        final Resources resources = getResources();

        final RoutePreviewNavigationTemplate.Builder builder = new RoutePreviewNavigationTemplate.Builder();
        
        builder.setTitle(resources.getString(R.string.route_preview))
                .setHeaderAction(Action.BACK);

        // Loading is shown both before any state exists and while the builder is still computing
        // routes.
        if (mState == null || mState.getInProgress()) {
            builder.setLoading(true);
        } else {
            final ItemList.Builder listBuilder = new ItemList.Builder();

            // With no routes, a message is shown, but the Go action is still added; onNavigate's
            // index check makes it do nothing in that case.
            if (mState.getRoutes().isEmpty()) {
                listBuilder.setNoItemsMessage(resources.getString(R.string.route_cannot_build));   
            } else {
                listBuilder.setOnSelectedListener(this::onRouteSelected)
                        .setOnItemsVisibilityChangedListener(this::onRoutesVisible)
                        .setSelectedIndex(mLastSelectedIndex);

                for (final RouteModel model : mState.getRoutes()) {

                    // The two-space text is only a carrier: the span covers the first character,
                    // and the car host renders the duration or distance from the span.
                    final SpannableString eta = new SpannableString("  ");

                    // The ETA is taken to be in seconds; converting SECONDS to seconds returns the
                    // value unchanged.
                    final long time = TimeUnit.SECONDS.toSeconds(model.getEtaWithTrafficJams());
                    eta.setSpan(DurationSpan.create(time), 0, 1, 0);

                    final SpannableString distance = new SpannableString("  ");
                    distance.setSpan(Utils.getDistanceSpan(model.getTotalRouteDistance()), 0, 1, 0);

                    final Row.Builder rowBuilder = new Row.Builder();

                    rowBuilder.setTitle(eta);
                    rowBuilder.addText(distance);

                    listBuilder.addItem(rowBuilder.build());
                }
            }

            builder.setItemList(listBuilder.build())
                    .setNavigateAction(
                            new Action.Builder()
                                    .setTitle(resources.getString(R.string.route_go))
                                    .setOnClickListener(this::onNavigate)
                                    .build());
        }

        return builder.build();
    }

    /**
     * The index is stored even when the state is not ready, so a later Go uses it. The active
     * route on the map is switched only when the state exists, the index is in range and a session
     * is live.
     */
    private void onRouteSelected(final int index) {
        mLastSelectedIndex = index;

        DraravexApplication.routeBuilder().safeCall(builder -> {
            if (mState != null && mLastSelectedIndex < mState.getRoutes().size() && mSessionId != 0) {
                builder.setActiveRoute(mSessionId, mState.getRoutes().get(mLastSelectedIndex).getTrackId());
            }
        });
    }

    /**
     * start and end are used only for logging; any visibility change re-shows the active route in
     * the car viewport.
     */
    private void onRoutesVisible(final int start, final int end) {
        DraravexApplication.routeBuilder().safeCall(builder -> {
            if (mSessionId != 0) {
                builder.showActiveRoute(EnumSet.of(ViewportMask.CAR), mSessionId);
            }
        });

        if (Log.isLoggable(TAG, Log.INFO)) {
            final String message = String.format("In RoutePreviewScreen.onRoutesVisible " +
                            "start:%d end:%d", start, end);
            Log.i(TAG, message);
        }
    }

    /**
     * Does nothing without a state or when the index is out of range, for example with an empty
     * route list.
     */
    private void onNavigate() {
        if (mState != null && mLastSelectedIndex < mState.getRoutes().size()) {
            setResult(mState.getRoutes().get(mLastSelectedIndex));

            //avoid cleanup on onUnbind on navigation start
            mSessionId = 0;

            finish();
        }
    }

    @Override
    public void onUnbind() {
        cleanup();
    }

    /**
     * The session is released only while its id is non-zero, but both signal connections are
     * always dropped.
     */
    public void cleanup() {
        if (mSessionId != 0) {
            DraravexApplication.routeBuilder().safeCall(builder -> {
                builder.cleanup(mSessionId);
            });
        }

        scRoutesChanged.disconnect();
        scPositionChanged.disconnect();
    }

    /**
     * Runs on the main thread. It ignores events for other sessions and those arriving after
     * onNavigate zeroed the id. A null state keeps the previous one.
     */
    @Override
    public void onSessionChanged(final long sessionId) {
        DraravexApplication.routeBuilder().safeCallOnMain(builder -> {
            if (mSessionId == 0 || mSessionId != sessionId) {
                return;
            }
            final RouteBuilderSessionState sessionState = builder.getSessionState(sessionId);
            if (sessionState == null) {
                return;
            }
            mState = sessionState;

            invalidate();
        });
    }

    /**
     * Computes navigating as any navigator state other than FREE_DRIVE and compares it with the
     * stored flag to detect the start of navigation.
     */
    @Override
    public void onPositionChanged() {
        DraravexApplication.navigator().safeCallOnMain(nav -> {
            final RoutePositionModel model = nav.getPositionModel();
            if (model == null) {
                return;
            }

            final boolean newIsNavigating = model.getState() != NavigatorState.FREE_DRIVE;
            final boolean currentIsNavigating = mIsNavigating;

            mIsNavigating = newIsNavigating;

            if (newIsNavigating && !currentIsNavigating) {
                //return to map when navigation started
                final CarContext carContext = getCarContext();
                final ScreenManager screenManager = carContext.getCarService(ScreenManager.class);

                //clear stack and leave DraravexScreen on top
                screenManager.popTo("DraravexScreen");
            }
        });
    }
}
