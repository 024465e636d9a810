/*
 * Runs a foreground service whose ongoing notification shows either a generic status text or the
 * current maneuver's icon, description and distance. The static start and stop methods are the
 * entry points, and a start happens only when all permissions are held. onStartCommand either
 * handles the stop action by leaving the foreground and stopping, or promotes the service with a
 * default notification and registers it as the delegate of the application's status binder. The
 * binder then calls onDataChanged, which reposts the notification under the same id and may post a
 * separate message notification. The static started flag and notification manager are shared with
 * the static methods.
 */
package com.draravex.notifications;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ServiceInfo;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.IBinder;
import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.NotificationCompat;
import androidx.core.app.ServiceCompat;
import androidx.core.content.ContextCompat;

import com.draravex.R;
import com.draravex.app.DraravexApplication;
import com.draravex.app.StatusServiceBinder;
import com.draravex.djcore.StringizedUnits;
import com.draravex.djgauge.ModelManeuver;
import com.draravex.djgauge.NotificationMessage;
import com.draravex.icon.IconUtils;
import com.draravex.utils.PermissionUtils;
import com.draravex.utils.UIUtils;

public final class StatusService extends Service implements StatusServiceBinder.Delegate {
    /**
     * Also serves as the consumer key passed to addConsumer in onCreate and removeConsumer in
     * onDestroy.
     */
    private static final String TAG = "StatusService";
    /**
     * The foreground start, every update in onDataChanged and the cancels in the stop methods all
     * use this id, so each update replaces the one notification instead of adding another.
     */
    private static final int FOREGROUND_SERVICE_ID = 787032849;
    private static final String NOTIFICATION_CHANNEL_ID = "StatusServiceChannel";
    /**
     * Set in onCreate and cleared in onDestroy; onDataChanged posts nothing while it is false.
     */
    private static boolean started = false;
    /**
     * Static so the static stop methods can cancel the notification without an instance; stays
     * null until the first onCreate.
     */
    private static @Nullable NotificationManager notificationManager;
    /**
     * An intent carrying this action makes onStartCommand leave the foreground and stop the
     * service instead of starting it.
     */
    private static final String ACTION_STOP = "com.draravex.StatusService.ACTION_STOP";
    /**
     * Both builders are created in onCreate and reused for every build, so any setting a build
     * does not overwrite keeps its earlier value.
     */
    private @Nullable NotificationCompat.Builder serviceNotificationBuilder;
    private @Nullable NotificationCompat.Builder maneuverNotificationBuilder;

    /**
     * Without all permissions this only logs. Any exception thrown by the start call is logged and
     * swallowed, so callers never see a failure.
     */
    public static synchronized void startService(Context context) {
        if (PermissionUtils.haveAllPermissions(context)) {
            try {
                ContextCompat.startForegroundService(context, new Intent(context, StatusService.class));
            } catch (Exception e) {
                Log.e(TAG, "Error start StatusService: " + e.getMessage());
                Log.e(TAG, "trace: " + Log.getStackTraceString(e));
            }
        } else {
            Log.e(TAG, "StatusService: no permissions in startService");
        }
    }

    /**
     * Sends ACTION_STOP through startService so the running service removes its own foreground
     * notification before stopping. If the service is not running, the intent creates it first and
     * onStartCommand still takes the stop branch.
     */
    public static synchronized void stopService(Context context) {
        try {
            context.startService(new Intent(context, StatusService.class).setAction(ACTION_STOP));
            if (notificationManager != null) {
                notificationManager.cancel(FOREGROUND_SERVICE_ID);
            }
        } catch (Exception e) {
            Log.e(TAG, "Error stop StatusService: " + e.getMessage());
            Log.e(TAG, "trace: " + Log.getStackTraceString(e));
        }
    }

    /**
     * Stops the service directly, so onStartCommand is skipped and only onDestroy runs; the
     * notification is cancelled here instead.
     */
    public static synchronized void stopServiceImmediate(Context context) {
        try {
            context.stopService(new Intent(context, StatusService.class));
            if (notificationManager != null) {
                notificationManager.cancel(FOREGROUND_SERVICE_ID);
            }
        } catch (Exception e) {
            Log.e(TAG, "Error stop StatusService: " + e.getMessage());
            Log.e(TAG, "trace: " + Log.getStackTraceString(e));
        }
    }

    /**
     * Returning null means clients cannot bind to this service; it only runs when started.
     */
    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    /**
     * The builders are created before started is set, so onDataChanged never sees them null while
     * started is true.
     */
    @Override
    public void onCreate() {
        DraravexApplication.get().addConsumer(TAG);

        notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        createNotificationChannels(getApplicationContext(), notificationManager);
        serviceNotificationBuilder = new NotificationCompat.Builder(this, NOTIFICATION_CHANNEL_ID);
        maneuverNotificationBuilder = new NotificationCompat.Builder(this, NOTIFICATION_CHANNEL_ID);

        started = true;
    }

    /**
     * Unbinding stops further onDataChanged callbacks, and removing the consumer undoes the
     * registration made in onCreate.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        DraravexApplication.get().statusServiceBinder.unbindDelegate();
        DraravexApplication.get().removeConsumer(TAG);
        started = false;
    }

    /**
     * Every path that returns START_NOT_STICKY tells the system not to recreate the service after
     * it is killed; otherwise the base Service's result is returned.
     */
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        int result = super.onStartCommand(intent, flags, startId);
        if (!PermissionUtils.haveAllPermissions(this)) {
            Log.e(TAG, "StatusService: no permissions in onStartCommand. We should not be here.");
            stopSelf();
            return START_NOT_STICKY;
        }

        if ((intent != null) && (ACTION_STOP.equals(intent.getAction()))) {
            // Before API 24 only the boolean form exists; passing true removes the notification,
            // which matches STOP_FOREGROUND_REMOVE.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
                stopForeground(true);
            } else {
                stopForeground(STOP_FOREGROUND_REMOVE);
            }
            stopSelf();
        } else {
            try {
                // Promotes the service with the default notification (null maneuver) and the
                // location type, and only then binds as delegate, so updates begin after the
                // service is in the foreground. If either call throws, the binding is skipped.
                ServiceCompat.startForeground(this, FOREGROUND_SERVICE_ID, createServiceNotification(null), ServiceInfo.FOREGROUND_SERVICE_TYPE_LOCATION);
                DraravexApplication.get().statusServiceBinder.bindDelegate(this);
            } catch (Exception e) {
                Log.e(TAG, "Error onStartCommand StatusService: " + e.getMessage());
                Log.e(TAG, "trace: " + Log.getStackTraceString(e));
                return START_NOT_STICKY;
            }
        }
        return result;
    }

    /**
     * Swiping the task away goes through the ACTION_STOP path.
     */
    @Override
    public void onTaskRemoved(Intent rootIntent) {
        stopService(getApplicationContext());
    }

    /**
     * A null maneuver or one with id 0 gives the generic launcher-icon text without the navigation
     * category. Otherwise the maneuver description becomes the title and the distance value and
     * units are joined with no separator, so a value "250" and units "m" give "250m". Neither case
     * alerts again on update.
     */
    public Notification createServiceNotification(ModelManeuver maneuver) {
        if (maneuver == null || maneuver.getId() == 0) {
            return createNotification(R.mipmap.ic_launcher, getString(R.string.main_foreground_service_draravex), getString(R.string.main_foreground_service_draravex), getString(R.string.main_foreground_service_description), false, false);
        } else {
            final StringizedUnits unit = maneuver.getDistance().getPrintValue();
            return createNotification(IconUtils.getHudManeuverIconId(maneuver.getIconId()), "Draravex",
                    maneuver.getDescription(),
                    unit.getValue() + unit.getUnits(),
                    false, true);
        }
    }

    /**
     * Tapping the notification opens the application's main activity as a launcher intent. Request
     * code 0 with FLAG_UPDATE_CURRENT reuses one PendingIntent across calls. showAlert false turns
     * on setOnlyAlertOnce, so reposts under the same id stay silent.
     */
    public Notification createNotification(int iconId, @NonNull String ticker, @NonNull String title, @NonNull String text, boolean showAlert, boolean navigation) {
        final Intent notificationIntent = new Intent(this, DraravexApplication.get().getMainActivityClass());
        notificationIntent.setAction(Intent.ACTION_MAIN);
        notificationIntent.addCategory(Intent.CATEGORY_LAUNCHER);
        final PendingIntent pendingIntent = PendingIntent.getActivity(getApplicationContext(), 0, notificationIntent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        final Bitmap largeIcon = UIUtils.render(getApplicationContext(), iconId, R.dimen.notification_large_icon_size);
        serviceNotificationBuilder.setContentIntent(pendingIntent)
                .setOngoing(true)
                .setLargeIcon(largeIcon)
                .setTicker(ticker)
                .setContentTitle(title)
                .setContentText(text)
                .setWhen(System.currentTimeMillis())
                .setVibrate(null)
                .setSound(null)
                .setLights(0, 0, 0)
                .setPriority(NotificationCompat.PRIORITY_MAX)
                .setOnlyAlertOnce(!showAlert);
        // The small icon is fixed, and iconId only drives the large icon rendered above.
        serviceNotificationBuilder.setSmallIcon(R.drawable.ic_notification_small);
        // The background color and colorizing are applied only on API 26 and above.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            serviceNotificationBuilder
                    .setColor(ContextCompat.getColor(getApplicationContext(), R.color.current_maneuver_background))
                    .setColorized(true);
        }
        if (navigation) {
            serviceNotificationBuilder.setCategory(NotificationCompat.CATEGORY_NAVIGATION);
        }
        return serviceNotificationBuilder.build();
    }

    /**
     * Uses its own builder, so message notifications never pick up settings from the service
     * notification. It shows only a title, is removed by the system after the message's timeout,
     * and always uses the navigation category.
     */
    private Notification createManeuverNotification(NotificationMessage message) {
        final Intent notificationIntent = new Intent(this, DraravexApplication.get().getMainActivityClass());
        notificationIntent.setAction(Intent.ACTION_MAIN);
        notificationIntent.addCategory(Intent.CATEGORY_LAUNCHER);
        final PendingIntent pendingIntent = PendingIntent.getActivity(getApplicationContext(), 0, notificationIntent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        maneuverNotificationBuilder
                .setContentIntent(pendingIntent)
                .setOngoing(true)
                .setTicker("Draravex")
                .setContentTitle(message.getText())
                .setWhen(System.currentTimeMillis())
                .setVibrate(null)
                .setSound(null)
                .setTimeoutAfter(message.getTimeoutAfterMs())
                .setLights(0, 0, 0)
                .setPriority(NotificationCompat.PRIORITY_MAX)
                .setOnlyAlertOnce(true)
                .setCategory(NotificationCompat.CATEGORY_NAVIGATION)
                .setSmallIcon(R.drawable.ic_notification_small);

        return maneuverNotificationBuilder.build();
    }

    /**
     * Channels exist only from API 26, and an existing channel is left as it is. A new one gets
     * high importance with lights, vibration, sound and badge turned off.
     */
    private void createNotificationChannels(Context context, NotificationManager nm) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            return;
        }
        NotificationChannel statusChannel = nm.getNotificationChannel(NOTIFICATION_CHANNEL_ID);
        if (statusChannel != null) {
            return;
        }

        statusChannel = new NotificationChannel(NOTIFICATION_CHANNEL_ID, context.getString(R.string.notification_channel_status), NotificationManager.IMPORTANCE_HIGH);
        statusChannel.enableLights(false);
        statusChannel.enableVibration(false);
        statusChannel.setShowBadge(false);
        statusChannel.setSound(null, null);
        nm.createNotificationChannel(statusChannel);
    }

    /**
     * Nothing is posted unless the service is started. The main notification is always refreshed.
     * A message is posted under its own id only when that id is nonzero and its text is non-empty;
     * otherwise it is ignored.
     */
    @Override
    public void onDataChanged(StatusServiceBinder.DelegateData data) {
        if (started) {
            notificationManager.notify(FOREGROUND_SERVICE_ID, createServiceNotification(data.maneuver));
            NotificationMessage m = data.message;
            if (m != null) {
                if (m.getNotificationId() != 0 && !TextUtils.isEmpty(m.getText())) {
                    notificationManager.notify(m.getNotificationId(), createManeuverNotification(m));
                }
            }
        }
    }
}
