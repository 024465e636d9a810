/*
 * Implements the platform handler on top of an activity. The constructor registers it with
 * PlatformChannel, and destroy unregisters it, after which the channel answers every request "not
 * implemented". Clipboard requests go through the system ClipboardManager, while navigation and
 * system-bar requests go to the activity.
 */
package com.draravex.flutter;

import android.content.ClipData;
import android.content.ClipDescription;
import android.content.ClipboardManager;
import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.draravex.app.BaseMainActivity;
import com.draravex.app.NFragmentActivity;
import com.draravex.app.SystemUiState;

/**
 * Carries out the core's platform requests on the activity: popping the system navigator, the
 * clipboard and restoring the system bars.
 */
public class PlatformPlugin implements PlatformChannel.PlatformMessageHandler {

    private final NFragmentActivity activity;
    private final PlatformChannel platformChannel;

    public PlatformPlugin(@NonNull NFragmentActivity activity, @NonNull PlatformChannel platformChannel) {
        this.activity = activity;
        this.platformChannel = platformChannel;
        platformChannel.setPlatformMessageHandler(this);
    }

    public void destroy() {
        platformChannel.setPlatformMessageHandler(null);
    }

    @Override
    public void popSystemNavigator() {
        activity.popSystemNavigator();
    }

    @Nullable
    @Override
    public CharSequence getClipboardData() {
        final ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        final ClipData clip = clipboard.getPrimaryClip();
        // An empty clipboard, or a clip with no items, yields null, which PlatformChannel sends as
        // a null result.
        if (clip == null || clip.getItemCount() == 0) {
            return null;
        }
        // Only the first item is read; coerceToText also turns a URI or intent item into text.
        return clip.getItemAt(0).coerceToText(activity);
    }

    @Override
    public void setClipboardData(@NonNull String text) {
        final ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        clipboard.setPrimaryClip(ClipData.newPlainText("text", text));
    }

    @Override
    public boolean clipboardHasStrings() {
        final ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        final ClipDescription description = clipboard.getPrimaryClipDescription();
        return clipboard.hasPrimaryClip() && description != null && description.hasMimeType("text/*");
    }

    /**
     * The system bars follow the activity's own state, so restoring them reapplies it.
     */
    @Override
    public void restoreSystemUiOverlays() {
        // Other activity types do nothing here, yet the request is still answered with success.
        if (activity instanceof BaseMainActivity) {
            ((BaseMainActivity) activity).applySystemUiState(SystemUiState.NORMAL);
        }
    }
}
