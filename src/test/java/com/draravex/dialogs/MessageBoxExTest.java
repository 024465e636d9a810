package com.draravex.dialogs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.draravex.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class MessageBoxExTest {

    @Test
    public void pressedButtonIsReturnedAsResultCodeAndClosesTheDialog() {
        try (ActivityController<AppCompatActivity> controller = Robolectric.buildActivity(AppCompatActivity.class).setup()) {
            AppCompatActivity activity = controller.get();
            int[] resultCode = {0};
            new MessageBoxEx.Builder(activity)
                    .setDefaultErrorIcon()
                    .setTitle(R.string.permissions_request_dialog)
                    .setPositiveButton(R.string.permissions_request_accept)
                    .setNegativeButton(R.string.main_menu_exit)
                    .setVerticalButtonsOrientation(true)
                    .setCancelable(false)
                    .show((key, result) -> resultCode[0] = result.getInt("MessageBoxEx.resultCode"));
            shadowOf(Looper.getMainLooper()).idle();

            MessageBoxEx dialog = (MessageBoxEx) activity.getSupportFragmentManager().getFragments().get(0);
            View negative = dialog.requireDialog().findViewById(R.id.messagebox_negative);
            assertEquals(activity.getString(R.string.main_menu_exit), ((TextView) negative).getText().toString());
            negative.performClick();
            shadowOf(Looper.getMainLooper()).idle();

            assertEquals(DialogInterface.BUTTON_NEGATIVE, resultCode[0]);
            assertTrue(activity.getSupportFragmentManager().getFragments().isEmpty());
        }
    }
}
