/*
 * A single Robolectric test checks that an NCheckbox built with the AppThemeDay theme is still
 * told to redraw when its button drawable invalidates itself. It does this by overriding
 * invalidateDrawable to set a flag.
 */
package com.draravex.widget;

import static org.junit.Assert.assertTrue;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.view.ContextThemeWrapper;

import com.draravex.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class NCheckboxTest {
    /** The button drawable, wrapped to the markup scale, still asks the checkbox to redraw it. */
    @Test
    public void buttonDrawableRedrawsTheCheckbox() {
        // A one-element array, so the anonymous subclass can set the flag.
        final boolean[] invalidated = {false};
        final NCheckbox checkbox = new NCheckbox(new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppThemeDay)) {
            @Override
            public void invalidateDrawable(Drawable drawable) {
                super.invalidateDrawable(drawable);
                invalidated[0] = true;
            }
        };
        final ColorDrawable button = new ColorDrawable(Color.RED);
        checkbox.setButtonDrawable(button);
        // Reset after setButtonDrawable, so that only the drawable's own invalidateSelf can set
        // the flag.
        invalidated[0] = false;
        button.invalidateSelf();
        assertTrue(invalidated[0]);
    }
}
