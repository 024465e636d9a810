/*
 * Checks that the lane icon lane_utr_md resolves to its own drawable when looked up by name.
 */
package com.draravex.icon;

import static org.junit.Assert.assertEquals;

import com.draravex.R;

import org.junit.Test;

public class IconUtilsTest {
    @Test
    public void laneUtrMdIsFoundUnderItsOwnName() {
        assertEquals(R.drawable.lane_utr_md, IconUtils.getLaneDrawableInfo("lane_utr_md").iconId);
    }
}
