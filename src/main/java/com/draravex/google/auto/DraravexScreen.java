/*
 * Runs the car navigation screen: it caches maneuver, lane, route-position and follow-button state
 * from the gauge service, navigator and car viewport, and turns that state into a
 * NavigationTemplate for the car display. onBind subscribes to each signal and calls every handler
 * once to seed the cache, and onUnbind disconnects those subscriptions. Each handler updates its
 * fields on the main thread and calls invalidate, which makes the host call onGetTemplate again.
 * onPositionChanged also pushes a Trip to the NavigationManager and reports navigationStarted or
 * navigationEnded when the navigator enters or leaves free drive. The host reports pan mode, stop
 * and auto-drive requests back through the listener interfaces.
 */
package com.draravex.google.auto;

import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.util.Log;
import android.view.ContextThemeWrapper;
import android.view.ViewConfiguration;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.car.app.AppManager;
import androidx.car.app.CarContext;
import androidx.car.app.OnDoneCallback;
import androidx.car.app.Screen;
import androidx.car.app.ScreenManager;
import androidx.car.app.model.Action;
import androidx.car.app.model.ActionStrip;
import androidx.car.app.model.CarColor;
import androidx.car.app.model.CarIcon;
import androidx.car.app.model.DateTimeWithZone;
import androidx.car.app.model.Distance;
import androidx.car.app.model.Template;
import androidx.car.app.navigation.NavigationManager;
import androidx.car.app.navigation.NavigationManagerCallback;
import androidx.car.app.navigation.model.Destination;
import androidx.car.app.navigation.model.LaneDirection;
import androidx.car.app.navigation.model.Maneuver;
import androidx.car.app.navigation.model.NavigationTemplate;
import androidx.car.app.navigation.model.PanModeListener;
import androidx.car.app.navigation.model.RoutingInfo;
import androidx.car.app.navigation.model.Step;
import androidx.car.app.navigation.model.TravelEstimate;
import androidx.car.app.navigation.model.Trip;
import androidx.car.app.serialization.Bundleable;
import androidx.car.app.versioning.CarAppApiLevels;
import androidx.core.graphics.drawable.IconCompat;
import androidx.lifecycle.LifecycleObserver;

import com.sydeto.SignalConnectionWrapper;
import com.draravex.Application;
import com.draravex.app.DraravexApplication;
import com.draravex.djandroidauto.CarViewportService;
import com.draravex.djcore.StringizedUnits;
import com.draravex.djgauge.GaugeService;
import com.draravex.djgauge.Lane;
import com.draravex.djgauge.LanesState;
import com.draravex.djgauge.ModelManeuver;
import com.draravex.djgauge.SignPost;
import com.draravex.djgauge.SignPostDestination;
import com.draravex.djmainscreen.FollowButtonState;
import com.draravex.djmainscreen.FollowMode;
import com.draravex.djmap.Theme;
import com.draravex.djrouting.Navigator;
import com.draravex.djrouting.NavigatorState;
import com.draravex.djrouting.RouteBuilderService;
import com.draravex.djrouting.RoutePositionModel;
import com.draravex.djrouting.RouteViaPoint;
import com.draravex.navigation.LanesDrawer;
import com.draravex.navigation.LanesDrawerState;
import com.draravex.utils.ThreadUtils;
import com.navites.R;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * The main car screen. It is the NavigationManager callback, the pan mode listener and the
 * subscriber to gauge, navigator and viewport signals. All UI it shows is rebuilt from its fields
 * in onGetTemplate.
 */
public final class DraravexScreen extends BaseScreen implements
    LifecycleObserver, NavigationManagerCallback, PanModeListener, OnDoneCallback,
    Navigator.PositionChangedListener,
    GaugeService.ManeuverChangedListener,
    GaugeService.NextManeuverChangedListener,
    GaugeService.LanesChangedListener,
    CarViewportService.FollowerStateChangedListener
{

  /**
   * Each wrapper holds one signal subscription. onBind replaces its connection with rebind, so
   * binding twice does not leave a second live subscription.
   */
  private final SignalConnectionWrapper scPositionChanged = new SignalConnectionWrapper();
  private final SignalConnectionWrapper scManeuverChanged = new SignalConnectionWrapper();
  private final SignalConnectionWrapper scNextManeuverChanged = new SignalConnectionWrapper();
  private final SignalConnectionWrapper scLanesStateChanged = new SignalConnectionWrapper();
  private final SignalConnectionWrapper scFollowModeStateChanged = new SignalConnectionWrapper();

  /**
   * Set by onManeuverChanged and read by onPositionChanged and onGetTemplate. A maneuver whose id
   * is 0 is treated like no maneuver.
   */
  @Nullable private ModelManeuver currentManeuver;
  @Nullable private ModelManeuver nextManeuver;
  /**
   * Estimate to the final destination, recomputed on every position change and shown only while
   * navigating.
   */
  @Nullable private TravelEstimate destinationTravelEstimate;
  /**
   * Raw list of car-library Lane objects, cast back to that type when read. onLanesChanged
   * replaces it on every call, and it is left empty outside a lane area.
   */
  @Nullable private List lanes;
  /**
   * Bitmap icon of the lanes. It stays null when the drawer yields no state.
   */
  @Nullable private CarIcon lanesImage;
  /**
   * Screen chosen from the launching intent. It is pushed once by the first onGetTemplate and then
   * cleared.
   */
  @Nullable private Screen startScreen;

  /**
   * True in every navigator state except FREE_DRIVE.
   */
  private boolean isNavigating = false;
  /**
   * True only in the OFF_ROUTE state. While it is set, steps are replaced by a loading indicator.
   */
  private boolean isRerouting = false;
  private boolean isPanMode = false;
  /**
   * Mirrors whether the viewport's follow button state is NO_FOLLOW. It is used only on
   * touchscreen cars.
   */
  private boolean isFollowMeVisible = false;

  /**
   * Receives the map surface. Its visible width sizes the lanes bitmap.
   */
  private final DraravexSurfaceCallback surfaceCallback;
  private boolean hasTouchscreen;

  DraravexScreen(final CarContext carContext, final Intent intent) {
    super(carContext);
    // Only finger touchscreens count. The follow button and temporary follow disabling depend on
    // this flag.
    hasTouchscreen =
        carContext.getResources().getConfiguration().touchscreen == Configuration.TOUCHSCREEN_FINGER;

    ViewConfiguration viewConfig = ViewConfiguration.get(carContext);
    // The platform's scaled maximum fling velocity is handed to the surface callback.
    surfaceCallback = new DraravexSurfaceCallback(viewConfig.getScaledMaximumFlingVelocity());

    final NavigationManager nm =
        carContext.getCarService(NavigationManager.class);
    // Registering this screen makes the host deliver stop-navigation and auto-drive requests to
    // onStopNavigation and onAutoDriveEnabled.
    nm.setNavigationManagerCallback(this);

    final AppManager appManager = carContext.getCarService(AppManager.class);
    appManager.setSurfaceCallback(surfaceCallback);
    setMarker("DraravexScreen");

    // The result may be null, in which case onGetTemplate pushes nothing.
    startScreen = DraravexCarSession.getScreenForIntent(getCarContext(), intent);
    // API level texts are built but not output
    new StringBuilder().append("CarApiLevel = ").append(getCarContext().getCarAppApiLevel());
    new StringBuilder().append("CarApiLevelLatest = ").append(CarAppApiLevels.getLatest());
    new StringBuilder().append("CarApiLevelOldest = ").append(CarAppApiLevels.getOldest());
  }

  @Override
  public void onBind() {

    // Touchscreen support is read again on every bind instead of trusting the value from the
    // constructor.
    hasTouchscreen =
        getCarContext()
            .getResources()
            .getConfiguration()
            .touchscreen
            == Configuration.TOUCHSCREEN_FINGER;

    final boolean isDarkTheme;
    isDarkTheme = getCarContext().isDarkMode();
    // The map theme follows the car's dark mode, and following is switched on whenever the screen
    // binds.
    Application.carViewport().safeCall(service -> {
      service.setTheme(isDarkTheme ? Theme.NIGHT : Theme.DAY);
      service.setFollowerState(FollowMode.ENABLED, null);
    });

    // The subscriptions are made first and each handler is then called once, so the cached
    // maneuvers and lanes are current without waiting for the first signal.
    DraravexApplication.gaugeService().safeCall(gaugeService -> {
      scManeuverChanged.rebind(gaugeService.onManeuverChanged(this));
      scNextManeuverChanged.rebind(gaugeService.onNextManeuverChanged(this));
      scLanesStateChanged.rebind(gaugeService.onLanesChanged(this));

      onManeuverChanged();
      onNextManeuverChanged();
      onLanesChanged();
    });

    DraravexApplication.navigator().safeCall(navigator -> {
      // The position handler is seeded the same way, which may also start or end the host's
      // navigation state straight away.
      scPositionChanged.rebind(navigator.onPositionChanged(this));
      onPositionChanged();
    });

    Application.carViewport().safeCall(service -> {
      // Temporary disabling of following is allowed only with a touchscreen, where the user can
      // bring following back with the follow button.
      service.setSupportTemporaryDisabling(hasTouchscreen);
      scFollowModeStateChanged.rebind(service.onFollowerStateChanged(this));
      onFollowerStateChanged();
    });
  }

  @Override
  public void onUnbind() {
    // The base class runs its own unbind work before the signal connections are dropped.
    super.onUnbind();
    // Every connection is disconnected here and connected again by rebind on the next onBind.
    scFollowModeStateChanged.disconnect();
    scPositionChanged.disconnect();
    scManeuverChanged.disconnect();
    scNextManeuverChanged.disconnect();
    scLanesStateChanged.disconnect();
  }

  /**
   * Maps a lane icon name to a car LaneDirection shape. The _s, _md, _lrg and _main variants share
   * one shape, so "lane_kr_md" gives SHAPE_SLIGHT_RIGHT. Any name not listed, such as a merge
   * icon, gives SHAPE_UNKNOWN.
   */
  private int getShape(String icon)
  {
    Log.e("lanes", icon);
    if (icon.equals("lane_straight"))
      return LaneDirection.SHAPE_STRAIGHT;
    else if (icon.equals("lane_utr_s") || icon.equals("lane_utr_md") || icon.equals("lane_utr_lrg") || icon.equals("lane_utr_main"))
      return LaneDirection.SHAPE_U_TURN_RIGHT;
    else if (icon.equals("lane_utl_s") || icon.equals("lane_utl_md") || icon.equals("lane_utl_lrg") || icon.equals("lane_utl_main"))
      return LaneDirection.SHAPE_U_TURN_LEFT;
    else if (icon.equals("lane_kr_s") || icon.equals("lane_kr_md") || icon.equals("lane_kr_lrg") || icon.equals("lane_kr_main"))
      return LaneDirection.SHAPE_SLIGHT_RIGHT;
    else if (icon.equals("lane_tr_s") || icon.equals("lane_tr_md") || icon.equals("lane_tr_lrg") || icon.equals("lane_tr_main"))
      return LaneDirection.SHAPE_NORMAL_RIGHT;
    else if (icon.equals("lane_tl_s") || icon.equals("lane_tl_md") || icon.equals("lane_tl_lrg") || icon.equals("lane_tl_main"))
      return LaneDirection.SHAPE_NORMAL_LEFT;
    else if (icon.equals("lane_kl_s") || icon.equals("lane_kl_md") || icon.equals("lane_kl_lrg") || icon.equals("lane_kl_main"))
      return LaneDirection.SHAPE_SLIGHT_LEFT;
    return LaneDirection.SHAPE_UNKNOWN;
  }

  /**
   * Converts a gauge maneuver into a car Maneuver. The type is chosen from the maneuver kind and
   * its ramp flag, the icon comes from the skin, and roundabout exit data is added when needed.
   */
  private Maneuver getManeuver(final ModelManeuver modelManeuver) {

    // This default stays for every maneuver kind the switch does not list.
    int type = 39;
    final String iconId = modelManeuver.getIconId();

    boolean roundabout = false;
    int roundaboutExitAngle = -1;
    int roundaboutExitNumber = 0;

    switch (modelManeuver.getType()) {
      case LEFT:
        // For the turn and keep kinds, the ramp flag picks the ON_RAMP variant; for example, a
        // LEFT to a ramp gives TYPE_ON_RAMP_NORMAL_LEFT.
        type = modelManeuver.getToRamp() ? Maneuver.TYPE_ON_RAMP_NORMAL_LEFT : Maneuver.TYPE_TURN_NORMAL_LEFT;
        break;
      case RIGHT:
        type = modelManeuver.getToRamp() ? Maneuver.TYPE_ON_RAMP_NORMAL_RIGHT : Maneuver.TYPE_TURN_NORMAL_RIGHT;
        break;
      case TO_ROUNDABOUT:
        // Roundabouts choose between two raw type codes by driving side and carry the exit number
        // and angle for the builder below.
        type = modelManeuver.getIsLeftSide() ? 33 : 35;
        roundabout = true;
        roundaboutExitNumber = modelManeuver.getRoundaboutExitNo();
        roundaboutExitAngle = modelManeuver.getRoundaboutExitAngle();
        break;
      case U_TURN_RIGHT:
        type = modelManeuver.getToRamp() ? Maneuver.TYPE_ON_RAMP_U_TURN_RIGHT : Maneuver.TYPE_U_TURN_RIGHT;
        break;
      case U_TURN_LEFT:
        type = modelManeuver.getToRamp() ? Maneuver.TYPE_ON_RAMP_U_TURN_LEFT : Maneuver.TYPE_U_TURN_LEFT;
        break;
      case SHARP_RIGHT:
        type = modelManeuver.getToRamp() ? Maneuver.TYPE_ON_RAMP_SHARP_RIGHT : Maneuver.TYPE_TURN_SHARP_RIGHT;
        break;
      case SHARP_LEFT:
        type = modelManeuver.getToRamp() ? Maneuver.TYPE_ON_RAMP_SHARP_LEFT : Maneuver.TYPE_TURN_SHARP_LEFT;
        break;
      case KEEP_RIGHT:
        type = modelManeuver.getToRamp() ? Maneuver.TYPE_ON_RAMP_SLIGHT_RIGHT : Maneuver.TYPE_KEEP_RIGHT;
        break;
      case KEEP_LEFT:
        type = modelManeuver.getToRamp() ? Maneuver.TYPE_ON_RAMP_SLIGHT_LEFT : Maneuver.TYPE_KEEP_LEFT;
        break;
      case BORDER_CROSSING:
      case FOLLOW:
      case NO:
        // Border crossing, follow and no-maneuver all share one raw type code.
        type = 36;
        break;
    }
    final Maneuver.Builder builder = new Maneuver.Builder(type);

    // The icon is taken at the display's density. A null result leaves the maneuver without an
    // icon.
    final IconCompat icon = NvtIcon.getManeuverFromSkin(
        iconId, getCarContext().getResources().getDisplayMetrics().densityDpi);
    if (icon != null) {
      builder.setIcon(new CarIcon.Builder(icon).build());
    }

    if (roundabout) {
      builder.setRoundaboutExitNumber(roundaboutExitNumber);
      // Angles below 1 are shifted by a full turn, so 0 becomes 360 and -45 becomes 315, while 90
      // stays 90.
      builder.setRoundaboutExitAngle(roundaboutExitAngle < 1
          ? roundaboutExitAngle + 360
          : roundaboutExitAngle);
    }

    return builder.build();

  }

  @Override
  public void onManeuverChanged() {
    // The handler may fire on any thread, so the update runs on the main thread. If the fetch
    // throws, the error is logged and the old maneuver and template are kept.
    DraravexApplication.gaugeService().safeCallOnMain(gaugeService -> {
      try {
        currentManeuver = gaugeService.maneuver(4);
        invalidate();
      } catch (Exception ex) {
        Log.e("Draravex.Auto", "onManeuverChanged: " + ex.getMessage());
      }
    });
  }

  @Override
  public void onNextManeuverChanged() {
    DraravexApplication.gaugeService().safeCallOnMain(gaugeService -> {
      try {
        // The next maneuver is only shown when the current one has a non-zero id.
        nextManeuver = gaugeService.nextManeuver();
        invalidate();
      } catch (Exception ex) {
        Log.e("Draravex.Auto", "onNextManeuverChanged: " + ex.getMessage());
      }
    });
  }

  @Override
  public void onLanesChanged() {
    // Lanes are rebuilt from scratch on each change. Leaving the lane area or having no lanes
    // therefore clears both the list and the image.
    DraravexApplication.gaugeService().safeCallOnMain(gaugeService -> {
      final LanesState lanesState = gaugeService.lanes();
      try {
        lanesImage = null;
        lanes = new ArrayList();
        // Lane data is built only when lanes exist and the position is inside their area. In every
        // other case the empty list and null image still trigger a redraw below.
        if (!lanesState.getLanes().isEmpty() &&
            lanesState.getInArea())
        {
          for (Lane lane : lanesState.getLanes()){
            final androidx.car.app.navigation.model.Lane.Builder builder =
                new androidx.car.app.navigation.model.Lane.Builder();

            // Each car lane lists its active directions first, then its inactive ones, with each
            // icon name mapped through getShape.
            List<String> activeLanes = lane.getActiveDirectionIcons();
            List<String> inactiveLanes = lane.getInactiveDirectionIcons();
            for (String icon : activeLanes) {
              builder.addDirection(LaneDirection.create(getShape(icon), true));
            }
            for (String icon : inactiveLanes) {
              builder.addDirection(LaneDirection.create(getShape(icon), false));
            }
            lanes.add(builder.build());
          }

          // The image is sized to the surface's visible width. A null drawer state leaves the lane
          // list set but no image.
          final LanesDrawerState drawerState =
              LanesDrawerState.create(getCarContext(), lanesState, surfaceCallback.getVisibleArea().width());
          if (drawerState != null) {
            // The car context keeps the system default theme, so the drawer reads its theme
            // colours through the app's day or night theme.
            final Bitmap bitmap =
                new LanesDrawer(new ContextThemeWrapper(getCarContext(),
                    getCarContext().isDarkMode() ? R.style.AppThemeNight : R.style.AppThemeDay))
                    .createBitmap(drawerState);
            lanesImage =
                new CarIcon.Builder(IconCompat.createWithBitmap(bitmap)).build();
          }
        }
        // Redraws on every successful pass, including the one that clears the lanes.
        invalidate();
      } catch (Exception ex) {
        Log.e("Draravex.Auto", "onLanesStateChanged: " + ex.getMessage());
      }
    });
  }

  @Override
  public void onPositionChanged() {
    // Runs on the main thread. Without a position model nothing is updated, not even the template.
    DraravexApplication.navigator().safeCallOnMain(navigator -> {
      RoutePositionModel rpm = navigator.getPositionModel();
      if (rpm == null) {
        return;
      }
      try {
        final Distance distance =
            Utils.getDistance(rpm.getPrintDistanceToFinish());
        // Arrival times are now plus the ETA in seconds, in the default time zone; for example,
        // 600 seconds gives an arrival ten minutes from now.
        int etaFinishEstimateSeconds = rpm.getEtaWithTrafficJams();
        final Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.SECOND, etaFinishEstimateSeconds);

        destinationTravelEstimate =
            new TravelEstimate.Builder(
                distance, DateTimeWithZone.create(calendar.getTimeInMillis(), calendar.getTimeZone()))
                .setRemainingTimeSeconds(etaFinishEstimateSeconds)
                .build();

        // Holds the previous isNavigating value, so the comparison below detects a change of
        // navigation state.
        final boolean wasFreeDrive = isNavigating;
        isNavigating = !NavigatorState.FREE_DRIVE.equals(rpm.getState());
        isRerouting = NavigatorState.OFF_ROUTE.equals(rpm.getState());

        // navigationStarted and navigationEnded are sent only on a transition, not on every
        // position update. Starting also turns following back on.
        if (isNavigating != wasFreeDrive) {
          final NavigationManager nm =
              getCarContext().getCarService(NavigationManager.class);
          if (isNavigating) {
            nm.navigationStarted();
            Application.carViewport().safeCall(service -> {
              service.setFollowerState(FollowMode.ENABLED, null);
            });
          }
          else {
            nm.navigationEnded();
          }
        }

        // A Trip is sent only while navigating, and each via point becomes a destination with its
        // own distance and ETA.
        if (isNavigating) {
          final Trip.Builder builder = new Trip.Builder();

          for (RouteViaPoint viaPoint : rpm.getViaPoints()) {
            final Distance viaPointDistance = Utils.getDistance(viaPoint.getPrintDistanceLeft());
            int etaViaPointSeconds = viaPoint.getEtaSeconds();
            final Calendar calendarViaPoint = Calendar.getInstance();
            calendarViaPoint.add(Calendar.SECOND, etaViaPointSeconds);

            final TravelEstimate viaPointTravelEstimate =
                new TravelEstimate.Builder(
                    viaPointDistance,
                    DateTimeWithZone.create(calendarViaPoint.getTimeInMillis(), calendarViaPoint.getTimeZone()))
                    .setRemainingTimeSeconds(etaViaPointSeconds)
                    .build();
            final Destination viaPointDestination = new Destination.Builder()
                    .setName(getRoadName(viaPoint.getLabel()))
                    .build();
            builder.addDestination(viaPointDestination, viaPointTravelEstimate);
          }

          // During rerouting the trip only shows loading, and no steps are added.
          if (isRerouting) {
            builder.setLoading(true);
          }
          else if (currentManeuver != null && currentManeuver.getId() != 0) {
            final CharSequence sl = getRoadName(currentManeuver);
            final Step.Builder stepBuilder =
                new Step.Builder(sl)
                    .setRoad(sl)
                    .setManeuver(getManeuver(currentManeuver));

            // Lanes are added whenever the list is non-empty, and the lanes image only when one
            // was drawn.
            if (lanes != null && !lanes.isEmpty()) {
              if (lanesImage != null) {
                stepBuilder.setLanesImage(lanesImage);
              }

              for (androidx.car.app.navigation.model.Lane lane : (List<androidx.car.app.navigation.model.Lane>) lanes) {
                stepBuilder.addLane(lane);
              }
            }
            final Distance d = Utils.getDistance(currentManeuver.getDistance());

            int etaSeconds = currentManeuver.getEtaSeconds();
            final Calendar calendarNextStep = Calendar.getInstance();
            calendarNextStep.add(Calendar.SECOND, etaSeconds);

            final TravelEstimate cte =
                new TravelEstimate.Builder(
                    d, DateTimeWithZone.create(calendarNextStep.getTimeInMillis(), calendarNextStep.getTimeZone()))
                    .setRemainingTimeSeconds(etaSeconds)
                    .build();
            builder.addStep(stepBuilder.build(), cte);

            if (nextManeuver != null && nextManeuver.getId() != 0) {
              // The next step's cue is the printed distance value joined directly to its units.
              final StringizedUnits stringizedUnits = nextManeuver.getDistanceToNext().getPrintValue();
              final Step ns =
                  new Step.Builder(stringizedUnits.getValue() + stringizedUnits.getUnits())
                      .setManeuver(getManeuver(nextManeuver))
                      .build();
              final Distance nd = Utils.getDistance(nextManeuver.getDistanceToNext());

              etaSeconds = nextManeuver.getEtaSeconds();
              final Calendar calendarNextStep1 = Calendar.getInstance();
              calendarNextStep1.add(Calendar.SECOND, etaSeconds);

              final TravelEstimate ndte =
                  new TravelEstimate.Builder(
                      nd, DateTimeWithZone.create(calendarNextStep1.getTimeInMillis(), calendarNextStep1.getTimeZone()))
                      .setRemainingTimeSeconds(etaSeconds)
                      .build();
              builder.addStep(ns, ndte);
            }

            // The current road name is set only when a current step exists.
            builder.setCurrentRoad(sl);
          }

          final NavigationManager nm = getCarContext().getCarService(NavigationManager.class);
          Trip trip = builder.build();
          // The host receives the trip on each position change while navigating.
          nm.updateTrip(trip);
        }

        // Redraws even outside navigation, so the action strip switches between stop and
        // search/favorites after a transition.
        invalidate();
      }
      catch (Exception ex) {
        // Any failure while building the estimates or the trip is logged, and the template keeps
        // its last state.
        Log.e("Draravex.Auto", "onPositionOnRouteChanged: " + ex.getMessage());
      }
    });
  }

  /**
   * Road name for a maneuver. It uses the first sign-post destination with a non-empty highway and
   * otherwise falls back to the maneuver description, then cleans control characters.
   */
  private CharSequence getRoadName(ModelManeuver maneuver) {
    String roadName = null;
    SignPost signPost = maneuver.getSignPost();
    if (signPost != null) {
      for(SignPostDestination destination : signPost.getDestinations()) {
        if (!TextUtils.isEmpty(destination.getHighway())) {
          roadName = destination.getHighway();
          break;
        }
      }
    }
    if (roadName == null) {
      roadName = maneuver.getDescription();
    }

    return getRoadName(roadName);
  }

  // Replaces control characters with single spaces, dropping a trailing one
  private CharSequence getRoadName(String strName){
    final StringBuilder sb = new StringBuilder();
    for (int i = 0; i < strName.length(); i++) {
      final char c = strName.charAt(i);
      if (c < ' ') {
        if (sb.length() > 0
            && sb.charAt(sb.length() - 1) != ' '
            && i + 1 != strName.length())
        {
          sb.append(' ');
        }
      }
      else {
        sb.append(c);
      }
    }
    return sb.toString();
  }

  @NonNull
  @Override
  public Template onGetTemplate() {
    // The start screen is pushed on top of this screen once, when the first template is requested.
    if (startScreen != null) {
      // The pushed screen sits above this one. Clearing the field keeps later template requests
      // from pushing it again.
      ScreenManager screenManager = getCarContext().getCarService(ScreenManager.class);
      screenManager.push(startScreen);
      startScreen = null;
    }

    final Resources resources = getResources();
    final NavigationTemplate.Builder builder = new NavigationTemplate.Builder();

    builder.setBackgroundColor(CarColor.SECONDARY);

    final ActionStrip.Builder actionStripBuilder = new ActionStrip.Builder();
    // While navigating, the strip offers only Stop. Otherwise it offers search and favorites.
    if (isNavigating) {
      actionStripBuilder.addAction(
          new Action.Builder()
              .setTitle(resources.getString(R.string.android_auto_stop))
              .setOnClickListener(this::onStopNavigation)
              .build());
    }
    else {
      actionStripBuilder.addAction(
          new Action.Builder()
              .setIcon(new CarIcon.Builder(
                        IconCompat.createWithResource(getCarContext(), R.drawable.ic_search))
                        .build())
              .setOnClickListener(this::openSearch)
              .build());
      actionStripBuilder.addAction(
          new Action.Builder()
              .setTitle(resources.getString(R.string.favorites_tab))
              .setOnClickListener(this::openFavorites)
              .build());
    }

    // The PAN action lets the host enter pan mode, and its icon shows whether pan mode is active.
    Action panAction = new Action.Builder(Action.PAN)
        .setIcon(new CarIcon.Builder(
                IconCompat.createWithResource(getCarContext(),
                    isPanMode
                        ? R.drawable.ic_follow
                        : R.drawable.ic_follow_inactive))
                .build())
        .build();

    ActionStrip.Builder mapActionStripBuilder = new ActionStrip.Builder()
        .addAction(panAction);

    // The follow button appears only on touchscreens outside pan mode, and only when the viewport
    // reports that it is not following.
    if (hasTouchscreen &&
        !isPanMode &&
        isFollowMeVisible) {
      mapActionStripBuilder.addAction(
          new Action.Builder()
              .setIcon(new CarIcon.Builder(
                  IconCompat.createWithResource(getCarContext(), R.drawable.ic_follow))
                  .build())
              .setOnClickListener(this::onFollow)
              .build());
    }

    builder.setMapActionStrip(mapActionStripBuilder.build());
    builder.setPanModeListener(this);

    builder.setActionStrip(actionStripBuilder.build());

    // The navigation info repeats the step logic of onPositionChanged. Here, though, lanes are
    // attached only when both the image and a non-empty list exist.
    if (isNavigating) {
      if (destinationTravelEstimate != null) {
        builder.setDestinationTravelEstimate(destinationTravelEstimate);
      }

      if (isRerouting) {
        // While off route, a loading RoutingInfo replaces the maneuver steps.
        builder.setNavigationInfo(new RoutingInfo.Builder().setLoading(true).build());
      }
      else if (currentManeuver != null && currentManeuver.getId() != 0) {
        final RoutingInfo.Builder infoBuilder = new RoutingInfo.Builder();
        final CharSequence sl = getRoadName(currentManeuver);
        final Step.Builder stepBuilder = new Step.Builder(sl)
            .setRoad(sl)
            .setManeuver(getManeuver(currentManeuver));

        if (lanesImage!= null && lanes != null && !lanes.isEmpty())
        {
          stepBuilder.setLanesImage(lanesImage);
          for (androidx.car.app.navigation.model.Lane lane : (List<androidx.car.app.navigation.model.Lane>)lanes) {
            stepBuilder.addLane(lane);
          }
        }

        // The current step distance comes from the maneuver's own distance.
        infoBuilder.setCurrentStep(stepBuilder.build(), Utils.getDistance(currentManeuver.getDistance()));
        // A next step is added only for a real next maneuver with a non-zero id.
        if (nextManeuver != null && nextManeuver.getId() != 0) {
          final StringizedUnits stringizedUnits = nextManeuver.getDistanceToNext().getPrintValue();
          infoBuilder.setNextStep(
              new Step.Builder(stringizedUnits.getValue() + stringizedUnits.getUnits())
                  .setManeuver(getManeuver(nextManeuver))
                  .build());
        }

        builder.setNavigationInfo(infoBuilder.build());
      }
    }

    return builder.build();
  }

  /**
   * Restores following. On a touchscreen the second follower argument is null; otherwise both
   * arguments are ENABLED.
   */
  private void onFollow() {
    Application.carViewport().safeCall(service -> {
      if (hasTouchscreen) {
        service.setFollowerState(FollowMode.ENABLED, null);
      }
      else {
        service.setFollowerState(FollowMode.ENABLED, FollowMode.ENABLED);
      }
    });
  }

  private void openSearch() {
    getScreenManager().push(new SearchScreen(getCarContext()));
  }

  private void openFavorites() {
    getScreenManager().push(new FavoritesScreen(getCarContext()));
  }

  @Override
  public void onStopNavigation() {
    // Cleans up the route builder's current navigation session, then tells the host on the main
    // thread that navigation has ended.
    DraravexApplication.routeBuilder().safeCall(service -> {
      service.cleanup(service.getNavigationSessionId());
    });
    ThreadUtils.postOnMain(() -> {
      final NavigationManager nm = getCarContext().getCarService(NavigationManager.class);
      nm.navigationEnded();
    });
  }

  @Override
  public void onAutoDriveEnabled() {
    // When the host enables auto drive, the route builder is told to always emulate routes.
    DraravexApplication.routeBuilder().safeCall(service -> {
      service.setEmulateRoutesAlways(true);
    });
  }

  @Override
  public void onPanModeChanged(boolean isInPanMode) {
    // Pan mode is stored for the next template. Temporary disabling is turned off and following is
    // disabled while panning, and both are restored afterwards.
    isPanMode = isInPanMode;
    Application.carViewport().safeCall(service -> {
      service.setSupportTemporaryDisabling(hasTouchscreen && !isInPanMode);
      service.setFollowerState(isInPanMode ? FollowMode.DISABLED : FollowMode.ENABLED, null);
    });
    // Redraws so the pan icon and the follow button match the new mode.
    invalidate();
  }

  @Override
  public void onSuccess(Bundleable bundleable) {
    // The done callbacks only log the result.
    Log.e("pan", "success");
  }

  @Override
  public void onFailure(Bundleable bundleable) {
    Log.e("pan", "failure");
  }

  @Override
  public void onFollowerStateChanged() {
    // Reads the follower state on the main thread. The screen redraws only when visibility
    // actually changes and only on touchscreens, the only cars where the follow button is shown.
    Application.carViewport().safeCallOnMain(service -> {
      final boolean isFollowButtonVisible =
          service.followerState().getFollowButtonState() ==
          FollowButtonState.NO_FOLLOW;

      if (isFollowMeVisible != isFollowButtonVisible) {
        isFollowMeVisible = isFollowButtonVisible;
        if (hasTouchscreen) {
          invalidate();
        }
      }
    });
  }
}
