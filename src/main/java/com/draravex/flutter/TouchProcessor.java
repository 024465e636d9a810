/*
 * Feeds a MainSurfaceView's touch, mouse-hover and wheel input to its dispatchPointerDatas, one
 * list per MotionEvent. onTouch and onGenericMotionEvent choose which pointer indices to report
 * and with which change. addPointer then turns each index into a PointerData, reading tool kind,
 * buttons, pressure range, scroll deltas and stylus axes from the event. onGenericMotionEvent is a
 * plain public method, not a listener callback, so it sees only the events passed to it. The only
 * state is the view, which also supplies the scroll factors.
 */
package com.draravex.flutter;

import android.os.Build;
import android.view.InputDevice;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import androidx.annotation.NonNull;

import com.draravex.djsurface.PointerChange;
import com.draravex.djsurface.PointerData;
import com.draravex.djsurface.PointerDeviceKind;
import com.draravex.djsurface.PointerSignalKind;

import java.util.ArrayList;

/**
 * Turns the view's motion events into pointer data for the core, one entry per pointer, positions
 * in the view's physical pixels and times in microseconds.
 */
public class TouchProcessor implements View.OnTouchListener {

    /**
     * Button bit given to a mouse press whose event reports no buttons; see addPointer.
     */
    private static final int POINTER_BUTTON_PRIMARY = 1;

    /**
     * Receives every pointer list and supplies the context and display metrics that the scroll
     * factors read.
     */
    private final MainSurfaceView view;

    public TouchProcessor(@NonNull MainSurfaceView view) {
        this.view = view;
    }

    /**
     * A pointer going down reports only itself; a pointer going up also reports the other
     * fingers' positions as moves; any other action reports every pointer.
     */
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // The masked action drops the pointer index bits, so POINTER_DOWN and POINTER_UP compare
        // the same for any finger.
        final int action = event.getActionMasked();
        final PointerChange change = pointerChange(action);
        final ArrayList<PointerData> buffer = new ArrayList<>();
        if (action == MotionEvent.ACTION_DOWN || action == MotionEvent.ACTION_POINTER_DOWN) {
            addPointer(event, event.getActionIndex(), change, buffer);
        } else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_POINTER_UP) {
            for (int p = 0; p < event.getPointerCount(); p++) {
                // Only fingers are carried along as moves; a stylus or mouse still down during a
                // lift is left out.
                if (p != event.getActionIndex() && event.getToolType(p) == MotionEvent.TOOL_TYPE_FINGER) {
                    addPointer(event, p, PointerChange.MOVE, buffer);
                }
            }
            // The lifting pointer goes last, after the others' positions, with the UP change.
            addPointer(event, event.getActionIndex(), change, buffer);
        } else {
            // Move, cancel and other actions carry every pointer with the same change, e.g. a
            // cancel with three fingers gives three CANCEL records.
            for (int p = 0; p < event.getPointerCount(); p++) {
                addPointer(event, p, change, buffer);
            }
        }
        view.dispatchPointerDatas(buffer);
        // Every touch is consumed, whatever its action.
        return true;
    }

    /**
     * Takes mouse hover moves and scroll-wheel turns; other generic motion is left to the view.
     */
    public boolean onGenericMotionEvent(MotionEvent event) {
        final int action = event.getActionMasked();
        // Only pointer-class sources are taken, and only hover move or scroll; hover enter and
        // exit return false to the view.
        if (!event.isFromSource(InputDevice.SOURCE_CLASS_POINTER)
                || (action != MotionEvent.ACTION_HOVER_MOVE && action != MotionEvent.ACTION_SCROLL)) {
            return false;
        }
        final ArrayList<PointerData> buffer = new ArrayList<>();
        // Both accepted actions fall to the default case of pointerChange and so are sent as
        // HOVER; addPointer tells a scroll apart by its signal kind.
        addPointer(event, event.getActionIndex(), pointerChange(action), buffer);
        view.dispatchPointerDatas(buffer);
        return true;
    }

    /**
     * Example: ACTION_POINTER_UP maps to UP, and any action not listed, such as ACTION_SCROLL,
     * maps to HOVER.
     */
    private static PointerChange pointerChange(int action) {
        switch (action) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_POINTER_DOWN:
                return PointerChange.DOWN;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_POINTER_UP:
                return PointerChange.UP;
            case MotionEvent.ACTION_MOVE:
                return PointerChange.MOVE;
            case MotionEvent.ACTION_CANCEL:
                return PointerChange.CANCEL;
            default:
                // hover enter/move/exit and scroll
                return PointerChange.HOVER;
        }
    }

    /**
     * An eraser tip is reported as an inverted stylus; tool types not listed become UNKNOWN.
     */
    private static PointerDeviceKind deviceKind(int toolType) {
        switch (toolType) {
            case MotionEvent.TOOL_TYPE_FINGER:
                return PointerDeviceKind.TOUCH;
            case MotionEvent.TOOL_TYPE_STYLUS:
                return PointerDeviceKind.STYLUS;
            case MotionEvent.TOOL_TYPE_MOUSE:
                return PointerDeviceKind.MOUSE;
            case MotionEvent.TOOL_TYPE_ERASER:
                return PointerDeviceKind.INVERTED_STYLUS;
            default:
                return PointerDeviceKind.UNKNOWN;
        }
    }

    private void addPointer(MotionEvent event, int index, PointerChange change, ArrayList<PointerData> buffer) {
        final PointerDeviceKind kind = deviceKind(event.getToolType(index));
        // This checks the event's action, not the pointer, so every pointer of a scroll event is a
        // scroll signal.
        final boolean scroll = event.getActionMasked() == MotionEvent.ACTION_SCROLL;

        long buttons = 0;
        if (kind == PointerDeviceKind.MOUSE) {
            // Keeps the five low button bits, e.g. a state of 0x23 gives 0x3.
            buttons = event.getButtonState() & 0x1F;
            // A down from a source equal to SOURCE_MOUSE that reports no buttons still gets the
            // primary bit, so such a press does not carry zero buttons.
            if (buttons == 0 && event.getSource() == InputDevice.SOURCE_MOUSE && change == PointerChange.DOWN) {
                buttons = POINTER_BUTTON_PRIMARY;
            }
        } else if (kind == PointerDeviceKind.STYLUS) {
            // Moves state bits 4 to 7 down to bits 0 to 3, e.g. 0x20 gives 2; touch and other
            // kinds keep 0.
            buttons = (event.getButtonState() >> 4) & 0xF;
        }

        // The pressure range stays 0 to 1 when the event has no device or the device has no
        // pressure axis.
        double pressureMin = 0.0;
        double pressureMax = 1.0;
        final InputDevice device = event.getDevice();
        final InputDevice.MotionRange pressureRange = device == null ? null : device.getMotionRange(MotionEvent.AXIS_PRESSURE);
        if (pressureRange != null) {
            pressureMin = pressureRange.getMin();
            pressureMax = pressureRange.getMax();
        }

        double scrollDeltaX = 0.0;
        double scrollDeltaY = 0.0;
        if (scroll) {
            // Axis values are negated and scaled to pixels, e.g. a vertical axis of 1.0 with a
            // factor of 96 gives a delta of -96.
            scrollDeltaX = -event.getAxisValue(MotionEvent.AXIS_HSCROLL, index) * horizontalScrollFactor();
            scrollDeltaY = -event.getAxisValue(MotionEvent.AXIS_VSCROLL, index) * verticalScrollFactor();
        }

        // Distance and tilt are read only for stylus tips and erasers; other kinds send 0.
        final boolean stylus = kind == PointerDeviceKind.STYLUS || kind == PointerDeviceKind.INVERTED_STYLUS;
        // The event time is uptime in milliseconds multiplied by 1000, e.g. 12345 ms becomes
        // 12345000.
        buffer.add(new PointerData(
                event.getEventTime() * 1000,
                change,
                kind,
                scroll ? PointerSignalKind.SCROLL : PointerSignalKind.NONE,
                event.getPointerId(index),
                event.getX(index),
                event.getY(index),
                buttons,
                event.getPressure(index),
                pressureMin,
                pressureMax,
                stylus ? event.getAxisValue(MotionEvent.AXIS_DISTANCE, index) : 0.0,
                event.getSize(index),
                event.getToolMajor(index),
                event.getToolMinor(index),
                event.getAxisValue(MotionEvent.AXIS_ORIENTATION, index),
                stylus ? event.getAxisValue(MotionEvent.AXIS_TILT, index) : 0.0,
                scrollDeltaX,
                scrollDeltaY,
                0.0,
                0.0,
                1.0,
                0.0
        ));
    }

    /**
     * Pixels per scroll-wheel step; before API 26 the list item height of 48dp.
     */
    private float horizontalScrollFactor() {
        // API 26 and later take the system's scaled scroll factor for this context.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            return ViewConfiguration.get(view.getContext()).getScaledHorizontalScrollFactor();
        }
        // Older releases use 48 times density, e.g. a density of 2.0 gives 96 pixels per step.
        return 48 * view.getResources().getDisplayMetrics().density;
    }

    /**
     * Same rule as the horizontal factor, with the vertical value from API 26 on.
     */
    private float verticalScrollFactor() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            return ViewConfiguration.get(view.getContext()).getScaledVerticalScrollFactor();
        }
        return 48 * view.getResources().getDisplayMetrics().density;
    }
}
