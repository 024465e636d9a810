/*
 * First car screen. It shows a message with the app logo and, when core permissions are missing, a
 * parked-only action that opens the phone app. It observes the application state bound to its own
 * lifecycle. The first time the core reports CORE_STARTED, it pushes DraravexScreen with the
 * latest start intent, and a flag stops a second push. updateIntent replaces the intent handed
 * over, but only if it arrives before that push.
 */
package com.draravex.google.auto;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;

import androidx.annotation.NonNull;
import androidx.car.app.CarContext;
import androidx.car.app.Screen;
import androidx.car.app.ScreenManager;
import androidx.car.app.model.Action;
import androidx.car.app.model.CarIcon;
import androidx.car.app.model.MessageTemplate;
import androidx.car.app.model.ParkedOnlyOnClickListener;
import androidx.car.app.model.Template;
import androidx.core.graphics.drawable.IconCompat;

import com.draravex.app.DraravexApplication;
import com.draravex.djcore.ApplicationState;
import com.draravex.djcore.CoreLifecycleState;
import com.draravex.utils.PermissionUtils;
import com.navites.R;

public class SplashScreen extends Screen {
        private final Context context;
        /**
         * Replaced by updateIntent and read only at the moment DraravexScreen is created.
         */
        private Intent lastKnownStartIntent;

        /**
         * Set once DraravexScreen is pushed, so later state changes never push a second copy.
         */
        private Boolean draravexScreenShown = Boolean.FALSE;

        protected SplashScreen(@NonNull CarContext carContext, Intent startIntent) {
                super(carContext);
                context = carContext;
                lastKnownStartIntent = startIntent;
                DraravexApplication.get().applicationState.observe(this, this::onApplicationStateChanged);
        }

        @NonNull
        @Override
        public Template onGetTemplate() {
                Resources resources = this.context.getResources();

                // Permissions are re-checked on every template build, so the text and action
                // reflect the current grant state.
                final boolean permissionsNotGranted = !PermissionUtils.haveCorePermissions(context);

                final MessageTemplate.Builder builder = new MessageTemplate.Builder(resources.getString(
                                permissionsNotGranted ? R.string.android_auto_open_draravex_full : R.string.android_auto_description_connect
                )).setHeaderAction(Action.APP_ICON)
                        .setTitle(resources.getString(R.string.app_name))
                        .setIcon(new CarIcon.Builder(IconCompat.createWithResource(getCarContext(), R.drawable.ic_navi_logo)).build());

                if (permissionsNotGranted) {
                        final Action.Builder actionListBuilder = new Action.Builder();
                        // ParkedOnlyOnClickListener makes the host run the click only while the
                        // car is parked.
                        actionListBuilder.setOnClickListener(ParkedOnlyOnClickListener.create(this::startDraravexActivity))
                                .setTitle(resources.getString(R.string.android_auto_open_draravex));
                        builder.addAction(actionListBuilder.build());
                }
                return builder.build();
        }

        public void updateIntent(Intent intent) {
                lastKnownStartIntent = intent;
        }

        private void onApplicationStateChanged(ApplicationState applicationState) {
                // The lifecycle state is read from the observed value's current holder rather than
                // from the parameter.
                if (!draravexScreenShown && DraravexApplication.get().applicationState.getValue().getLifecycleState() == CoreLifecycleState.CORE_STARTED) {
                        Screen draravexScreen = new DraravexScreen(getCarContext(), lastKnownStartIntent);
                        ScreenManager screenManager = getCarContext().getCarService(ScreenManager.class);
                        screenManager.push(draravexScreen);
                        draravexScreenShown = true;
                }
        }

        private void startDraravexActivity() {
                Intent intent = new Intent(getCarContext(), DraravexApplication.get().getMainActivityClass());
                // FLAG_ACTIVITY_NEW_TASK is required because the activity is started from a
                // non-activity context.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                getCarContext().startActivity(intent);
        }
}
