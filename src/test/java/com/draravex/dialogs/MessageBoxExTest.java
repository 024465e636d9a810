package com.draravex.dialogs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.DialogInterface;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.draravex.R;
import com.draravex.djcore.Result;
import com.draravex.djcore.ResultCode;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;

// The dialog needs no core: a plain Application stands for the app's one here.
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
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

    @Test
    public void resultsAreListedWithTheIconOfTheirCode() {
        try (ActivityController<AppCompatActivity> controller = Robolectric.buildActivity(AppCompatActivity.class).setup()) {
            AppCompatActivity activity = controller.get();
            ArrayList<Result> results = new ArrayList<>(Arrays.asList(
                    new Result(ResultCode.SUCCESS, null, "Maps", "updated"),
                    new Result(ResultCode.FAILED, null, "Voice", "not found")));
            new MessageBoxEx.Builder(activity)
                    .setTitle("Update")
                    .setDescription(results)
                    .setPositiveButton(R.string.ok)
                    .show((key, result) -> { });
            shadowOf(Looper.getMainLooper()).idle();

            MessageBoxEx dialog = (MessageBoxEx) activity.getSupportFragmentManager().getFragments().get(0);
            RecyclerView list = dialog.requireDialog().findViewById(R.id.messagebox_list);
            assertEquals(2, list.getChildCount());
            View failed = list.getChildAt(1);
            assertEquals("Voice", ((TextView) failed.findViewById(R.id.title)).getText().toString());
            assertEquals(R.drawable.ic_error,
                    shadowOf(((ImageView) failed.findViewById(R.id.icon)).getDrawable()).getCreatedFromResId());
        }
    }
}
