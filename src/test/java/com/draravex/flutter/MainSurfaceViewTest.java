/*
 * Starts MainActivity with every permission it requests granted, then drives its main surface view
 * with surface changes, window insets, touch and key events, and JSON messages on the engine's
 * channels. Each test checks what the engine recorded: the geometry the surface was created with,
 * the viewport metrics, the pointer records, and, per channel, what the platform sent, what it
 * replied and which requests it left unanswered. The send helper delivers a request and then runs
 * the main looper, so replies posted there are recorded before a test reads them.
 */
package com.draravex.flutter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.pm.PackageManager;
import android.graphics.Insets;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.WindowInsets;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;

import com.draravex.R;
import com.draravex.app.MainActivity;
import com.draravex.djcore.WindowGeometry;
import com.draravex.djflutter.IncomingFlutterMessage;
import com.draravex.djflutter.OutgoingFlutterMessage;
import com.draravex.djsurface.PointerChange;
import com.draravex.djsurface.PointerData;
import com.draravex.djsurface.ViewportMetrics;
import com.draravex.stubs.engine.Engine;
import com.draravex.stubs.engine.ShadowMapEventHandler;
import com.draravex.stubs.engine.ShadowSurface;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The main screen's surface view and channels, in MainActivity started with the core. */
@RunWith(RobolectricTestRunner.class)
public class MainSurfaceViewTest {
    private MainActivity activity;
    private MainSurfaceView view;

    @Before
    public void startApp() {
        // setup runs the activity through create, start and resume; the permission request it
        // makes along the way is answered below.
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        // The permissions are granted in the application before the result reaches the activity,
        // so checks made while handling the result find them held.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(request.requestedPermissions);
        int[] granted = new int[request.requestedPermissions.length];
        Arrays.fill(granted, PackageManager.PERMISSION_GRANTED);
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, granted);
        // Lets the work posted while handling the result run, so the core and the view are up
        // before the tests use them.
        shadowOf(Looper.getMainLooper()).idle();
        view = activity.findViewById(R.id.mts_main_surface_view);
    }

    private static void send(String channel, String json) {
        // Every request carries id 5; an unanswered request shows up in messages as notImplemented
        // 5.
        Engine.sendOnChannel(channel, new IncomingFlutterMessage(5, json.getBytes(StandardCharsets.UTF_8)));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** What the platform sent ("send {...}"), answered ("reply [...]") or left unanswered ("notImplemented 5"). */
    private static List<String> messages(String channel) {
        List<String> out = new ArrayList<>();
        for (Object m : Engine.channelMessages(channel)) {
            // An OutgoingFlutterMessage is what the platform sent and an IncomingFlutterMessage is
            // its reply. Anything else is printed as it stands, which the tests expect to be the
            // request id.
            out.add(m instanceof OutgoingFlutterMessage ? "send " + new String(((OutgoingFlutterMessage) m).getMessage(), StandardCharsets.UTF_8)
                    : m instanceof IncomingFlutterMessage ? "reply " + new String(((IncomingFlutterMessage) m).getMessage(), StandardCharsets.UTF_8)
                    : "notImplemented " + m);
        }
        return out;
    }

    @Test
    public void createsTheSurfaceAndSendsSizeAndInsets() {
        // Reports a surface change at the view's own size, which makes the view create the engine
        // surface with that size and the screen density.
        shadowOf(view).getFakeSurfaceHolder().emitSurfaceChanged(0, view.getWidth(), view.getHeight());
        int dpi = activity.getResources().getDisplayMetrics().densityDpi;
        assertEquals(new WindowGeometry(view.getWidth(), view.getHeight(), dpi), ShadowSurface.createdGeometry());

        activity.getWindow().getDecorView().dispatchApplyWindowInsets(new WindowInsets.Builder()
                .setInsetsIgnoringVisibility(WindowInsets.Type.statusBars(), Insets.of(0, 24, 0, 0))
                .setInsets(WindowInsets.Type.ime(), Insets.of(0, 0, 0, 300)).build());
        // Only the last update is checked: the one the insets above caused.
        List<Object[]> updates = ShadowMapEventHandler.viewportMetrics();
        Object[] last = updates.get(updates.size() - 1);
        assertEquals(new WindowGeometry(view.getWidth(), view.getHeight(), dpi), last[0]);
        // The status bar's top inset of 24 becomes the top padding, and the keyboard's bottom
        // inset of 300 becomes the bottom view inset.
        assertEquals(24f, ((ViewportMetrics) last[1]).getPhysicalPaddingTop(), 0);
        assertEquals(300f, ((ViewportMetrics) last[1]).getPhysicalViewInsetBottom(), 0);
    }

    @Test
    public void tapAndDragReachTheCoreAsPointerData() {
        // obtain takes the down time, the event time, the action, then x and y: the move happens
        // at 116 ms and the finger lifts at 132 ms.
        view.dispatchTouchEvent(MotionEvent.obtain(100, 100, MotionEvent.ACTION_DOWN, 10, 20, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(100, 116, MotionEvent.ACTION_MOVE, 30, 45, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(100, 132, MotionEvent.ACTION_UP, 30, 45, 0));
        List<PointerData> pointers = ShadowMapEventHandler.pointerEvents();
        assertEquals(3, pointers.size());
        assertEquals(PointerChange.DOWN, pointers.get(0).getChange());
        assertEquals(10, pointers.get(0).getPhysicalX(), 0);
        assertEquals(20, pointers.get(0).getPhysicalY(), 0);
        assertEquals(PointerChange.MOVE, pointers.get(1).getChange());
        assertEquals(45, pointers.get(1).getPhysicalY(), 0);
        // The event time of 116 ms arrives in microseconds: 116 * 1000 = 116000.
        assertEquals(116_000, pointers.get(1).getTimeStamp());
        assertEquals(PointerChange.UP, pointers.get(2).getChange());
    }

    /** A finger going up while another stays down reports the other one as a move. */
    @Test
    public void secondFingerUpReportsTheFirstAsMove() {
        MotionEvent.PointerProperties[] props = {new MotionEvent.PointerProperties(), new MotionEvent.PointerProperties()};
        props[0].id = 0;
        props[1].id = 1;
        props[0].toolType = props[1].toolType = MotionEvent.TOOL_TYPE_FINGER;
        MotionEvent.PointerCoords[] coords = {new MotionEvent.PointerCoords(), new MotionEvent.PointerCoords()};
        coords[0].x = 10;
        coords[1].x = 50;
        // The action is POINTER_UP for the pointer at index 1. Two pointers are given: finger 0 at
        // x 10 stays down, and finger 1 at x 50 lifts.
        view.dispatchTouchEvent(MotionEvent.obtain(100, 100, MotionEvent.ACTION_POINTER_UP | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT),
                2, props, coords, 0, 0, 1, 1, 0, 0, 0, 0));
        List<PointerData> pointers = ShadowMapEventHandler.pointerEvents();
        assertEquals(2, pointers.size());
        assertEquals(PointerChange.MOVE, pointers.get(0).getChange());
        assertEquals(10, pointers.get(0).getPhysicalX(), 0);
        assertEquals(PointerChange.UP, pointers.get(1).getChange());
        // The lifted finger is reported under its pointer id, 1.
        assertEquals(1, pointers.get(1).getDevice());
    }

    @Test
    public void typedTextReachesTheCoreAndTheCoreStateReachesTheInputConnection() {
        String channel = Engine.TEXT_INPUT_CHANNEL;
        // Client 3 asks for a text field whose action is search. Each method call on this channel
        // that succeeds is answered with reply [null].
        send(channel, "{\"method\":\"TextInput.setClient\",\"args\":[3,{\"inputType\":{\"name\":\"TextInputType.text\"},"
                + "\"inputAction\":\"TextInputAction.search\",\"textCapitalization\":\"TextCapitalization.none\"}]}");
        send(channel, "{\"method\":\"TextInput.setEditingState\",\"args\":{\"text\":\"Mos\",\"selectionBase\":3,"
                + "\"selectionExtent\":3,\"composingBase\":-1,\"composingExtent\":-1}}");
        // Showing the keyboard moves focus to the view, which the input method needs in order to
        // connect.
        send(channel, "{\"method\":\"TextInput.show\",\"args\":null}");
        assertTrue(view.isFocused());

        EditorInfo info = new EditorInfo();
        // The connection is made from the editing state set above, and it fills info with the
        // search action.
        InputConnection connection = view.onCreateInputConnection(info);
        assertEquals("Mos", connection.getTextBeforeCursor(10, 0).toString());
        assertEquals(EditorInfo.IME_ACTION_SEARCH, info.imeOptions & EditorInfo.IME_MASK_ACTION);
        // Committing c at the cursor gives Mosc with the cursor at 4. The O key typed through the
        // activity then gives Mosco with the cursor at 5. Each change is sent back to client 3.
        connection.commitText("c", 1);
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_O));
        connection.performEditorAction(EditorInfo.IME_ACTION_SEARCH);

        List<String> sent = messages(channel);
        assertTrue(sent.contains("reply [null]"));
        assertTrue(sent.contains("send {\"method\":\"TextInputClient.updateEditingState\",\"args\":[3,{\"text\":\"Mosc\","
                + "\"selectionBase\":4,\"selectionExtent\":4,\"composingBase\":-1,\"composingExtent\":-1}]}"));
        assertTrue(sent.contains("send {\"method\":\"TextInputClient.updateEditingState\",\"args\":[3,{\"text\":\"Mosco\","
                + "\"selectionBase\":5,\"selectionExtent\":5,\"composingBase\":-1,\"composingExtent\":-1}]}"));
        assertTrue(sent.contains("send {\"method\":\"TextInputClient.performAction\",\"args\":[3,\"TextInputAction.search\"]}"));
    }

    @Test
    public void backPopsTheCoreRouteAndSystemNavigatorPopFinishes() {
        view.requestFocus();
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        // Back is handed to the core as popRoute, and the activity stays open.
        assertTrue(messages(Engine.NAVIGATION_CHANNEL).contains("send {\"method\":\"popRoute\",\"args\":null}"));
        assertTrue(!activity.isFinishing());

        // SystemNavigator.pop is answered and finishes the activity, and nothing else appears on
        // the platform channel.
        send(Engine.PLATFORM_CHANNEL, "{\"method\":\"SystemNavigator.pop\",\"args\":null}");
        assertTrue(activity.isFinishing());
        assertEquals(Arrays.asList("reply [null]"), messages(Engine.PLATFORM_CHANNEL));
    }

    @Test
    public void keyEventsAndNavigationMessagesAreNotImplemented() {
        // Neither channel handles these methods, so each request is left unanswered and recorded
        // under its id 5.
        send(Engine.KEY_EVENTS_CHANNEL, "{\"method\":\"keydown\"}");
        send(Engine.NAVIGATION_CHANNEL, "{\"method\":\"routeUpdated\",\"args\":null}");
        assertEquals(Arrays.asList("notImplemented 5"), messages(Engine.KEY_EVENTS_CHANNEL));
        assertEquals(Arrays.asList("notImplemented 5"), messages(Engine.NAVIGATION_CHANNEL));
    }

    /** An unknown text-input call is not implemented; a malformed one gets an error reply. */
    @Test
    public void unknownAndMalformedTextInputCalls() {
        send(Engine.TEXT_INPUT_CHANNEL, "{\"method\":\"TextInput.requestAutofill\",\"args\":null}");
        // setClient is sent with a client id but no configuration, so the call fails and is
        // answered with an error reply.
        send(Engine.TEXT_INPUT_CHANNEL, "{\"method\":\"TextInput.setClient\",\"args\":[3]}");
        List<String> replies = messages(Engine.TEXT_INPUT_CHANNEL);
        assertEquals("notImplemented 5", replies.get(0));
        assertTrue(replies.get(1).startsWith("reply [\"error\","));
    }
}
