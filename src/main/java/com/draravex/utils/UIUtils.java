/*
 * Converts dp to pixels using the display density, reads float scale multipliers from dimension
 * resources, and draws a drawable into a square bitmap.
 */
package com.draravex.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.TypedValue;

import androidx.annotation.DimenRes;
import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.appcompat.view.ContextThemeWrapper;

import com.draravex.R;

public abstract class UIUtils {

    public static float dipToFloatPx(@NonNull Context context, float dp) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources().getDisplayMetrics());
    }

    /**
     * Example at density 2.0: 1.25 dp is 2.5 px and rounds to 3. At density 1.0, 0.3 dp is 0.3 px,
     * which rounds to 0 and is raised to 1 because dp is positive.
     */
    public static int dipToPx(@NonNull Context context, float dp) {
         final float px = dipToFloatPx(context, dp);

        // round half away from zero
        int iPix = (int)(px >= 0.0f ? px + 0.5f : px - 0.5f);

        // preserve values, that > 0.0f
        if (iPix != 0)
            return iPix;
        else if (dp > 0.0f)
            return 1;

        // return zero
        return 0;
    }

    public static float getLanesViewMultiplier(@NonNull Context context) {
        TypedValue multiplier = new TypedValue();
        // Passing true resolves resource references; getFloat reads the raw data as a float, so
        // the dimen entry must be stored as a float type.
        context.getResources().getValue(R.dimen.lanesScaleMultiplier, multiplier, true);
        return multiplier.getFloat();
    }

    public static float getMarkupMultiplier(@NonNull Context context) {
        TypedValue multiplier = new TypedValue();
        context.getResources().getValue(R.dimen.markupScaleMultiplier, multiplier, true);
        return multiplier.getFloat();
    }

    public static Bitmap render(@NonNull Context context, @DrawableRes int resId, @DimenRes int dpSize) {
        final int sizePx = context.getResources().getDimensionPixelSize(dpSize);
        Bitmap bitmap = Bitmap.createBitmap(sizePx, sizePx, Bitmap.Config.ARGB_8888);

        // The drawable is loaded through a wrapper themed with NotificationStyle, so any theme
        // attributes it references resolve against that style.
        final Drawable drawable = AppCompatResources.getDrawable(
                new ContextThemeWrapper(context, R.style.NotificationStyle),
                resId);

        // If no drawable is found, a fully transparent bitmap of the requested size is still
        // returned.
        if (drawable != null) {
            Canvas canvas = new Canvas(bitmap);
            drawable.setBounds(0, 0, sizePx, sizePx);
            drawable.draw(canvas);
        }
        return bitmap;
    }
}
