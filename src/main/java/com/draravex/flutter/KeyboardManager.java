package com.draravex.flutter;

import android.util.Log;
import android.view.KeyEvent;

import androidx.annotation.NonNull;

import com.draravex.app.DraravexApplication;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashSet;

/**
 * Takes the view's key events: each one goes to the core's key-events channel, then to the open
 * text-input client; an event the text input does not take is dispatched once more from the root
 * view, and that second pass is let through to the rest of the window (the back key reaches the
 * activity this way).
 */
public class KeyboardManager {

    public interface ViewDelegate {
        boolean onTextInputKeyEvent(@NonNull KeyEvent event);

        void redispatch(@NonNull KeyEvent event);
    }

    private final ViewDelegate viewDelegate;
    private final HashSet<KeyEvent> redispatchedEvents = new HashSet<>();

    public KeyboardManager(@NonNull ViewDelegate viewDelegate) {
        this.viewDelegate = viewDelegate;
    }

    /**
     * Returns false only for an event this manager redispatched itself.
     */
    public boolean handleEvent(@NonNull KeyEvent event) {
        // An event found here is one this manager passed to redispatch itself. Removing it returns
        // false, so the window passes the event on instead of looping it back.
        if (redispatchedEvents.remove(event)) {
            return false;
        }
        // The core channel gets every first-pass event, including ones the text input then takes.
        sendKeyEvent(event);
        if (viewDelegate.onTextInputKeyEvent(event)) {
            return true;
        }
        // The event is marked before redispatch because the window may route it back into
        // handleEvent during that call.
        redispatchedEvents.add(event);
        viewDelegate.redispatch(event);
        // An event the window did not route back to the view is not kept waiting.
        redispatchedEvents.remove(event);
        return true;
    }

    public void destroy() {
        redispatchedEvents.clear();
    }

    private static void sendKeyEvent(@NonNull KeyEvent event) {
        final JSONObject message = new JSONObject();
        try {
            // Every action other than ACTION_UP is sent as keydown.
            message.put("type", event.getAction() == KeyEvent.ACTION_UP ? "keyup" : "keydown");
            message.put("keymap", "android");
            message.put("flags", event.getFlags());
            // getUnicodeChar(0) applies no meta keys, while codePoint below applies the event's
            // own meta state.
            message.put("plainCodePoint", event.getUnicodeChar(0));
            message.put("codePoint", event.getUnicodeChar());
            message.put("keyCode", event.getKeyCode());
            message.put("scanCode", event.getScanCode());
            message.put("metaState", event.getMetaState());
            message.put("source", event.getSource());
            message.put("deviceId", event.getDeviceId());
            message.put("repeatCount", event.getRepeatCount());
        } catch (JSONException e) {
            Log.e("KeyboardManager", "Cannot encode the key event", e);
            return;
        }
        DraravexApplication.flutterMainKeyEventsChannel().safeCall(channel ->
                channel.send(JsonMethodCodec.encodeMessage(message)));
    }
}
