/*
 * Renders a lane-guidance strip into a new bitmap from a prepared LanesDrawerState. The
 * constructor fixes the colors and styles of five reusable paints. createBitmap then applies
 * stroke widths from the state, fills one segment per item with a frame around them all, and
 * paints icons, dashed dividers and a progress line on top. The paints are fields changed on every
 * call, so calls on one instance share and overwrite their stroke widths and dash effect.
 */
package com.draravex.navigation;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;

import androidx.core.content.res.ResourcesCompat;

import com.draravex.widget.AttributesHelper;
import com.navites.R;

import java.util.ArrayList;

public class LanesDrawer {

    /**
     * Fill for segments that have at least one active icon; fillInactivePaint is chosen when an
     * item's active list is empty.
     */
    private final Paint fillActivePaint = new Paint();
    private final Paint fillInactivePaint = new Paint();
    private final Paint framePaint = new Paint();
    /**
     * Strokes the dashed dividers between items; its dash effect is replaced on every
     * drawLanesContent call.
     */
    private final Paint lanePaint = new Paint();
    private final Paint progressPaint = new Paint();

    /**
     * Only colors and styles are set here; stroke widths depend on the state and are applied in
     * createBitmap.
     */
    public LanesDrawer(Context context) {
        framePaint.setStyle(Paint.Style.STROKE);
        framePaint.setColor(getAttrColor(context, R.attr.iconBackgroundColor));
        framePaint.setAntiAlias(true);
        framePaint.setDither(true);

        lanePaint.setStyle(Paint.Style.STROKE);
        lanePaint.setColor(getAttrColor(context, R.attr.iconBackgroundColor));
        lanePaint.setAntiAlias(true);
        lanePaint.setDither(true);

        fillActivePaint.setStyle(Paint.Style.FILL);
        fillActivePaint.setColor(getResColor(context, R.color.lane_sign_bg));
        fillActivePaint.setAntiAlias(true);
        fillActivePaint.setDither(true);

        fillInactivePaint.setStyle(Paint.Style.FILL);
        fillInactivePaint.setColor(getResColor(context, R.color.lane_sign_bg_inactive));
        fillInactivePaint.setAntiAlias(true);
        fillInactivePaint.setDither(true);

        progressPaint.setStyle(Paint.Style.STROKE);
        progressPaint.setColor(getAttrColor(context, R.attr.iconBackgroundColor));
        progressPaint.setAntiAlias(true);
        progressPaint.setDither(true);
        // Round caps extend each end of the progress line by half the stroke width beyond its
        // computed endpoints.
        progressPaint.setStrokeCap(Paint.Cap.ROUND);
    }

    /**
     * The state must hold at least one item, because getWidth and getHeight report 0 for an empty
     * list and Bitmap.createBitmap rejects zero sizes.
     */
    public Bitmap createBitmap(LanesDrawerState state) {
        // Widths are set per call because they come from the state, whose metrics are scaled by
        // the display multiplier.
        framePaint.setStrokeWidth(state.strokeWidth);
        lanePaint.setStrokeWidth(state.markingWidth);
        progressPaint.setStrokeWidth(state.strokeWidth);

        final Bitmap bitmap = Bitmap.createBitmap(state.getWidth(), state.getHeight(), Bitmap.Config.ARGB_8888);
        final Canvas canvas = new Canvas(bitmap);

        // Background goes first so that icons, dividers and the progress line are painted over the
        // fills.
        drawLanesBackground(canvas, state);
        drawLanesContent(canvas, state);

        return bitmap;
    }

    /**
     * Lays segments left to right, each 2 * padding + item.width wide, plus half the frame stroke
     * on the first, the full stroke on the last and half a marking on every other one, then frames
     * the whole run. Example with padding 8, item widths 30, stroke 4, marking 2 and three items:
     * offset starts at 2, segments span 2 to 51, 51 to 98 and 98 to 148, and the frame runs from 2
     * to 148.
     */
    private void drawLanesBackground(Canvas canvas, LanesDrawerState state) {
        if (!state.items.isEmpty()) {
            // Radii pairs follow Path's order top-left, top-right, bottom-right, bottom-left, so
            // this rounds only the left corners for the first segment and lRadiusRadii only the
            // right corners for the last.
            final float[] radiusRadii = { state.cornerRadius, state.cornerRadius, 0, 0, 0, 0, state.cornerRadius, state.cornerRadius };
            final float[] lRadiusRadii = { 0, 0, state.cornerRadius, state.cornerRadius, state.cornerRadius, state.cornerRadius, 0, 0 };
            float strokeHalfWidth = (float) state.strokeWidth / 2f;
            int offset = (int) strokeHalfWidth;
            int strokeWidth;

            final RectF rect = new RectF();
            int itemCount = 0;
            int height = state.getHeight();

            for (LanesDrawerState.Item item : (ArrayList<LanesDrawerState.Item>) state.items) {
                strokeWidth = state.padding * 2 + item.width;
                if (itemCount == 0) {
                    // The compound assignment truncates the float sum back to int.
                    strokeWidth += strokeHalfWidth;
                } // Включая место под разметку 1/2 ширины или 1/2 ширины белой полоски прямой линии
                if (itemCount == state.items.size() - 1) {
                    strokeWidth += state.strokeWidth;
                }  // Включая место под frame line
                else {
                    // Integer division drops the half pixel of an odd marking width.
                    strokeWidth += state.markingWidth / 2;
                }
                rect.set(offset, 0, offset + strokeWidth, height);
                offset += strokeWidth;
                Paint fillPaint = item.activeIcons.isEmpty() ? fillInactivePaint : fillActivePaint;
                // A lone item gets all four corners rounded; middle items get none.
                if (state.items.size() == 1) {
                    canvas.drawRoundRect(rect, state.cornerRadius, state.cornerRadius, fillPaint);
                } else if (itemCount == 0) {
                    final Path borderPath = new Path();
                    borderPath.addRoundRect(rect, radiusRadii, Path.Direction.CW);
                    canvas.drawPath(borderPath, fillPaint);
                } else if (itemCount == state.items.size() - 1) {
                    final Path path = new Path();
                    path.addRoundRect(rect,lRadiusRadii, Path.Direction.CW);
                    canvas.drawPath(path, fillPaint);
                } else {
                    canvas.drawRect(rect, fillPaint);
                }
                itemCount += 1;
            }
            // The frame's right edge is the accumulated offset, so it encloses exactly the
            // segments drawn above.
            canvas.drawRoundRect(new RectF(strokeHalfWidth, strokeHalfWidth, offset, height - strokeHalfWidth), state.cornerRadius, state.cornerRadius, framePaint);
        }
    }

    /**
     * Walks the items with an x cursor that starts past the frame stroke and padding. Each icon is
     * placed at xPos + icon.offset, and the cursor then jumps past the item width, padding,
     * marking and the next padding.
     */
    private void drawLanesContent(Canvas canvas, LanesDrawerState state) {
        // Splits the marking height into five dashes and four gaps; for example, height 20 and gap
        // 2 give (20 - 8) / 5 = 2 after integer division.
        final int dashH = (state.markingHeight - state.markingDashSpaceHeight * 4) / 5;
        lanePaint.setPathEffect(new DashPathEffect(new float[] { (float) (dashH), (float) (state.markingDashSpaceHeight) }, 0));
        final float strokeSpace = state.iconHeight / 2f + state.strokeWidth;
        // Centres the dividers on the middle of the icon row, shifted down by the frame stroke.
        final float topY = state.topMargin + strokeSpace - state.markingHeight / 2f;
        final float bottomY = topY + state.markingHeight;
        int xPos =  state.padding + state.strokeWidth;

        int itemsSize = state.items.size();
        int k = 0;
        for (LanesDrawerState.Item item : (ArrayList<LanesDrawerState.Item>) state.items) {
            for (LanesDrawerState.IconInfo icon : (ArrayList<LanesDrawerState.IconInfo>) item.inactiveIcons) {
                Rect bounds = new Rect(xPos + icon.offset, state.topMargin, xPos + icon.offset + icon.width,
                        state.topMargin + state.iconHeight);
                // Inactive icons are dimmed to half alpha only when the same item also has active
                // icons, which are drawn afterwards at full alpha on top; the alpha stays set on
                // the drawable.
                icon.icon.setAlpha( item.activeIcons.isEmpty() ? 255: 128 );
                icon.icon.setBounds(bounds);
                icon.icon.draw(canvas);
            }
            for (LanesDrawerState.IconInfo icon : (ArrayList<LanesDrawerState.IconInfo>) item.activeIcons) {
                Rect bounds = new Rect(xPos + icon.offset, state.topMargin, xPos + icon.offset + icon.width,
                        state.topMargin + state.iconHeight);
                icon.icon.setAlpha( 255 );
                icon.icon.setBounds(bounds);
                icon.icon.draw(canvas);
            }
            int lineX = xPos + item.width + state.padding;
            // No divider is drawn after the last item; the frame closes that side.
            if( k != itemsSize - 1 )
                canvas.drawLine(lineX, topY, lineX, bottomY, lanePaint);
            xPos = state.padding + state.markingWidth + lineX;
            k += 1;
        }

        // draw progress line
        int hLineY = (int)(canvas.getHeight() - state.strokeWidth - (canvas.getHeight() - state.strokeWidth - bottomY) / 2);
        int xlstart = state.strokeWidth + state.padding;
        // Progress is read as a percentage of the lanes width minus both paddings; for example,
        // lanesWidth 148, padding 8 and progress 50 give 132 * 50 / 100 = 66 pixels. The y set
        // above equals (height - stroke + bottomY) / 2, midway between the dividers' bottom and
        // the frame's inner edge.
        float xlen = (state.lanesWidth - (state.padding * 2)) * state.progress / 100;
        canvas.drawLine(xlstart, hLineY, xlstart + xlen, hLineY, progressPaint);

    }

    private int getResColor(Context context, int resId) {
        return ResourcesCompat.getColor(context.getResources(), resId, context.getTheme());
    }

    /**
     * Treats the value AttributesHelper returns for the theme attribute as a color resource id and
     * resolves it against the context's theme.
     */
    private int getAttrColor(Context context, int attrId) {
        return getResColor(context, AttributesHelper.getAttributeColor(context, attrId));
    }

}
