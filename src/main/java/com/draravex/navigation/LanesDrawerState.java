/*
 * Computes the layout of a lane-guidance strip from a LanesState and an available width. create
 * tries successively more merging of equal straight lanes into single items. For each merge level
 * it tries paddings from 8 dp down to 4 dp and returns the first layout whose total width fits, or
 * null if none fits. Each Item resolves its icon names to scaled drawables and derives its pixel
 * width and per-icon offsets. LanesDrawer reads the resulting dimensions and item list to size and
 * paint the bitmap.
 */
package com.draravex.navigation;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;

import androidx.appcompat.content.res.AppCompatResources;

import com.draravex.djgauge.Lane;
import com.draravex.djgauge.LanesState;
import com.draravex.icon.IconUtils;
import com.draravex.utils.UIUtils;

import java.util.ArrayList;
import java.util.Arrays;

public class LanesDrawerState {

    /**
     * One drawn segment. collapsedCount is the display weight of its lane after merging, width is
     * the pixel width of its icon area, and both lists hold IconInfo entries.
     */
    static class Item {
        final int width;
        final int collapsedCount;
        final ArrayList activeIcons;
        final ArrayList inactiveIcons;

        /**
         * A lane with exactly one icon uses that icon's width with offset 0; an unknown icon name
         * leaves both lists empty and the width 0. Otherwise all active and inactive icons share
         * one width of maxKLeft + maxKRight + 3 dp and are shifted so that every icon's kLeft
         * point lines up.
         */
        public Item(Context context, Lane lane, int collapsedCount) {
            int maskWidth = 0;
            this.collapsedCount = collapsedCount;
            final float multiplier = UIUtils.getLanesViewMultiplier(context);
            if (lane.getActiveDirectionIcons().size() == 1 && lane.getInactiveDirectionIcons().isEmpty()) {
                activeIcons = new ArrayList<IconInfo>();
                inactiveIcons = new ArrayList<IconInfo>();
                IconInfo info = createInfo(context, multiplier,
                        IconUtils.getLaneDrawableInfo(lane.getActiveDirectionIcons().get(0)));
                if( info != null ) {
                    maskWidth = info.width;
                    activeIcons.add(info);
                }
            } else if (lane.getActiveDirectionIcons().isEmpty() && lane.getInactiveDirectionIcons().size() == 1) {
                activeIcons = new ArrayList<IconInfo>();
                inactiveIcons = new ArrayList<IconInfo>();
                IconInfo info = createInfo(context, multiplier,
                        IconUtils.getLaneDrawableInfo(lane.getInactiveDirectionIcons().get(0)));
                if( info != null ) {
                    maskWidth = info.width;
                    inactiveIcons.add(info);
                }
            } else {
                // Shared accumulator: laneIcons raises off[0] to the largest kLeft and off[1] to
                // the largest kRight across both lists.
                int[] off = {0 , 0};
                activeIcons = laneIcons(context, lane.getActiveDirectionIcons(), off, multiplier);
                inactiveIcons = laneIcons(context, lane.getInactiveDirectionIcons(), off, multiplier);
                maskWidth = off[0] + off[1] + UIUtils.dipToPx(context, 3.0f);
                for (IconInfo icon: (ArrayList<IconInfo>) activeIcons) {
                    // Example: kLeft values 10 and 6 give off[0] = 10, so offsets 0 and 4 place
                    // both kLeft points at x = 10.
                    icon.offset = off[0] - icon.kLeft;
                }
                for (IconInfo icon: (ArrayList<IconInfo>) inactiveIcons) {
                    icon.offset = off[0] - icon.kLeft;
                }
            }
            width = maskWidth;
        }

        /**
         * Scales the dp metrics by the view multiplier before converting them to pixels; returns
         * null for a null description.
         */
        private static IconInfo createInfo(Context context, final float multiplier, IconUtils.LaneDrawableInfo info) {
            if( info != null ) {
                int width = UIUtils.dipToPx(context, info.iconWidth * multiplier);
                int kLeft = UIUtils.dipToPx(context, info.kLeft * multiplier);
                int kRight = UIUtils.dipToPx(context, info.kRight * multiplier);
                return new IconInfo(AppCompatResources.getDrawable(context, info.iconId), width, kLeft, kRight);
            } else {
                return null;
            }
        }

        /**
         * Names with no drawable info are skipped, so the result can be shorter than the input;
         * kLeftAndRight is updated in place.
         */
        private ArrayList laneIcons(final Context context, final ArrayList info, int[] kLeftAndRight,
                                    final float multiplier) {
            final ArrayList icons = new ArrayList<>();
            for (String iconId : (ArrayList<String>) info) {
                IconUtils.LaneDrawableInfo laneInfo = IconUtils.getLaneDrawableInfo(iconId);
                if( laneInfo != null ) {
                    IconInfo ii = createInfo(context, multiplier, laneInfo);
                    icons.add(ii);

                    kLeftAndRight[0] = Math.max(kLeftAndRight[0], ii.kLeft);
                    kLeftAndRight[1] = Math.max(kLeftAndRight[1], ii.kRight);
                }
            }
            return icons;
        }

    }

    /**
     * Pixel metrics of one drawable; offset is set by Item and added by LanesDrawer to the item's
     * x position.
     */
    public static class IconInfo {
        final Drawable icon;
        final int width;
        final int kLeft;
        final int kRight;
        int offset;

        public IconInfo(Drawable icon, int width, int kLeft, int kRight) {
            this.icon = icon;
            this.width = width;
            this.kLeft = kLeft;
            this.kRight = kRight;
        }
    }

    /**
     * Merge levels run from 0 up to one less than the straight-lane count, and at each level
     * padding drops 1 px at a time from 8 dp to 4 dp, so less merging is preferred over less
     * padding. Example: three items of width 30 with marking 2 at padding 8 need 3 * 46 + 6 - 1 =
     * 143; if lanesWidth is 140, padding 7 gives 132 + 6 - 1 = 137 and is chosen.
     */
    public static LanesDrawerState create(Context context, LanesState state, int lanesWidth) {
        final int markingWidth;
        final int sidePadding;
        final int minSidePadding;
        final int markingHeight;
        final int lanesHeight;
        final int maxAXLanes;
        final float multiplier = UIUtils.getLanesViewMultiplier(context);
        sidePadding = UIUtils.dipToPx(context, 8f * multiplier);
        minSidePadding = UIUtils.dipToPx(context, 4f * multiplier);
        markingWidth = UIUtils.dipToPx(context, 1f * multiplier);
        markingHeight = UIUtils.dipToPx(context, 20f * multiplier);
        // The icon row height is the marking height plus the minimum padding; it is stored as
        // iconHeight.
        lanesHeight = markingHeight + minSidePadding;
        maxAXLanes = getStraightCount(state);
        for (int axLanes = 0; axLanes <= Math.max(maxAXLanes - 1, 0); ++axLanes) {
            final ArrayList items = createItems(context, state, axLanes);
            for (int itemPadding = sidePadding; itemPadding >= minSidePadding; --itemPadding) {
                int itemsWidth = 0;
                for (Item item : (ArrayList<Item>) items) {
                    itemsWidth += itemPadding * 2;
                    itemsWidth += item.width;
                }
                itemsWidth += items.size() * markingWidth - 1;
                // The stored lanesWidth is the measured itemsWidth, not the width offered by the
                // caller.
                if (itemsWidth <= lanesWidth) {
                    return new LanesDrawerState(context, multiplier, items, itemPadding,
                            itemsWidth, lanesHeight, markingHeight, markingWidth,
                            state.getProgressToJunction());
                }
            }
        }
        return null;
    }

    /**
     * Both sizes add the frame stroke on each side and are 0 for an empty item list.
     */
    public int getHeight() { return !items.isEmpty() ? topMargin + iconHeight + bottomMargin + strokeWidth * 2 : 0; }

    public int getWidth() { return !items.isEmpty() ? lanesWidth + strokeWidth * 2 : 0; }

    /**
     * Item objects in lane order, holding only lanes with positive weight and at least one icon.
     */
    public final ArrayList items;
    public final int padding;
    public final int lanesWidth;
    public final int iconHeight;
    public final int topMargin;
    public final int bottomMargin;
    public final int strokeWidth;
    public final int markingHeight;
    public final int markingDashSpaceHeight;
    public final int markingWidth;
    public final float cornerRadius;
    /**
     * Progress toward the junction as given by LanesState; LanesDrawer divides it by 100.
     */
    public final float progress;

    /**
     * Counts lanes whose only icon, active or inactive, is lane_straight; create uses the count to
     * bound the merge level.
     */
    private static int getStraightCount(LanesState state) {
        int laneCount = 0;
        for (Lane lane : state.getLanes()) {
            laneCount += isLaneStraight(lane) ? 1 : 0;
        }
        return laneCount;
    }

    private static boolean isLaneStraight(Lane lane) {
        if (lane.getActiveDirectionIcons().size() == 1
                && TextUtils.equals((CharSequence) lane.getActiveDirectionIcons().get(0), "lane_straight")
                && lane.getInactiveDirectionIcons().size() == 0) {
            return true;
        } else if (lane.getInactiveDirectionIcons().size() == 1
                && TextUtils.equals((CharSequence) lane.getInactiveDirectionIcons().get(0), "lane_straight")
                && lane.getActiveDirectionIcons().size() == 0) {
            return true;
        }
        return false;
    }

    /**
     * b holds each lane's display weight, starting at 1. A merge moves one unit from the outward
     * neighbour into the current lane, and lanes left at 0 are not shown. With fewer than three
     * lanes, or a limit of 0, no merge happens and every lane with icons becomes its own item.
     */
    private static ArrayList createItems(Context context, LanesState state, int maxAXLanes) {
        final ArrayList<Lane> lanes = state.getLanes();
        final int lanesCount = lanes.size();
        final int[] b = new int[lanesCount];
        Arrays.fill(b, 1);
        final int count = lanes.size();
        if (count > 2) {
            int axCount = 0;
            boolean axLimitReach = false;
            boolean isActive = false;
            // First pass collapses inactive straight lanes, second pass active ones,
            // walking outwards from the center alternating left and right
            while (true) {
                // Cursors restart at the middle lane on each pass; for an even count that is the
                // right one of the two middle lanes.
                final int center = count / 2;
                int left = center;
                int right = center;
                boolean toRight = false;
                while (left > 0 || right < count - 1) {
                    // A side already at its edge passes its turn to the other side; the loop ends
                    // once both cursors reach the edges.
                    if (toRight && right >= count - 1 || !toRight && left == 0) {
                        toRight = !toRight;
                        continue;
                    }
                    // maxAXLanes caps the total number of single-unit moves across both passes,
                    // and reaching it also ends the outer loop.
                    if (axCount >= maxAXLanes) {
                        axLimitReach = true;
                        break;
                    }
                    int idx = toRight ? right : left;
                    int offset = toRight ? 1 : -1;
                    Lane centerLane = lanes.get(idx);
                    Lane sideLane = lanes.get(idx + offset);
                    boolean isActiveSign = isLaneActive(centerLane);
                    // A merge needs a straight lane, an equal neighbour one step outward, activity
                    // matching the current pass, and weight left in that neighbour.
                    if (isLaneStraight(centerLane) && centerLane.equals(sideLane) && isActive == isActiveSign
                            && b[idx + offset] > 0) {
                        b[idx + offset] -= 1;
                        b[idx] += 1;
                        axCount += 1;
                        // step back towards the center after a merge
                        if (toRight && right > center || !toRight && left < center) {
                            if (toRight) {
                                right -= offset;
                            } else {
                                left -= offset;
                            }
                            toRight = !toRight;
                            continue;
                        }
                    }
                    if (toRight) {
                        right += offset;
                    } else {
                        left += offset;
                    }
                    toRight = !toRight;
                }
                // Runs the inactive pass and then the active pass, stopping early if the limit was
                // hit.
                if (axLimitReach || isActive) {
                    break;
                }
                isActive = !isActive;
            }
        }

        // This sum only decides whether any lane kept positive weight; items are built only when
        // one did.
        int cleanLanesCount = 0;
        for (int iter = 0; iter < lanesCount; ++iter) {
            if (b[iter] > 0) {
                cleanLanesCount += b[iter];
            }
        }

        ArrayList items = new ArrayList();
        if (cleanLanesCount > 0) {
            for (int iter = 0; iter < lanes.size(); ++iter) {
                Lane lane = lanes.get(iter);
                if (b[iter] > 0) {
                    if (isLaneIconsValid(lane)) {
                        // The lane's weight becomes the item's collapsedCount; lanes with no icons
                        // are dropped even when their weight is positive.
                        items.add(new Item(context, lane, b[iter]));
                    }
                }
            }
        }
        return items;
    }

    private static boolean isLaneActive(Lane lane) {
        return !lane.getActiveDirectionIcons().isEmpty();
    }

    private static boolean isLaneIconsValid(Lane lane) {
        return !lane.getActiveDirectionIcons().isEmpty() ||
                !lane.getInactiveDirectionIcons().isEmpty();
    }

    /**
     * iconHeight receives lanesHeight; the margins, the 2 dp frame stroke, the corner radius and
     * the dash gap are scaled by the same multiplier as the other metrics.
     */
    private LanesDrawerState(Context context, float multiplier, ArrayList items, int sidePadding,
                             int lanesWidth, int lanesHeight, int markingHeight, int markingWidth, float progress) {
        this.items = items;
        this.padding = sidePadding;
        this.lanesWidth = lanesWidth;
        this.iconHeight = lanesHeight;
        this.markingHeight = markingHeight;
        this.markingWidth = markingWidth;
        this.progress = progress;

        this.topMargin = UIUtils.dipToPx(context, 8.0f * multiplier);
        this.bottomMargin = UIUtils.dipToPx(context, 12.0f * multiplier);
        this.strokeWidth = UIUtils.dipToPx(context, 2f * multiplier);
        this.cornerRadius = UIUtils.dipToFloatPx(context, 4.0f * multiplier);
        this.markingDashSpaceHeight = UIUtils.dipToPx(context, 2f * multiplier);
    }
}
