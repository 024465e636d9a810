/*
 * Reads theme attributes and CustomLayout XML attributes for the custom views in this package and
 * applies them. Theme lookups turn an attribute id into a resource id through resolveAttribute,
 * where 0 means unresolved, and the color helpers turn that id into a color. Each view helper
 * obtains the CustomLayout styled attributes from the view's own AttributeSet, reads one entry and
 * recycles the array. It then sets a background, reports touch interception, installs an insets
 * listener or sets system UI flags.
 */
package com.draravex.widget;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.content.ContextCompat;
import androidx.core.view.ViewCompat;

import com.draravex.R;

@SuppressWarnings({"AccessStaticViaInstance"})
public abstract class AttributesHelper {

    public static int systemUiColor(Context ctx) {
        // With resolveRefs true, an attribute holding a literal color instead of a reference also
        // yields 0, so both that case and an unset attribute fall back to the bundled color.
        int id = getStyleResId(ctx, R.attr.systemUiTranslucentColor);
        return ContextCompat.getColor(ctx, (id == 0) ? R.color.system_ui_translucent_color : id);
    }

    public static int getStyleResId(Context ctx, int attrId) {
        TypedValue tv = new TypedValue();
        if (ctx.getTheme().resolveAttribute(attrId, tv, true)) {
            return tv.resourceId;
        } else {
            return 0;
        }
    }

    public static int getStyleColor(Context ctx, int attrId) {
        int titleId = getStyleResId(ctx, attrId);
        // 0 is a fully transparent color, so an unresolved attribute paints nothing instead of
        // reaching getColor with no resource.
        return (titleId != 0) ? ContextCompat.getColor(ctx, titleId) : 0;
    }

    public static void applyBackground(View target, AttributeSet attrSet) {
        Context ctx = target.getContext();
        TypedArray a = ctx.obtainStyledAttributes(attrSet, R.styleable.CustomLayout);
        int resId = a.getResourceId(R.styleable.CustomLayout_bgCompat, 0);
        a.recycle();

        setViewBackground(target, resId);
    }

    public static boolean interceptTouchEvents(View view, AttributeSet attrSet) {
        Context ctx = view.getContext();
        TypedArray a = ctx.obtainStyledAttributes(attrSet, R.styleable.CustomLayout);
        boolean result = a.getBoolean(R.styleable.CustomLayout_interceptTouchEvents, false);
        a.recycle();
        return result;
    }

    private static void setViewBackground(View target, int resId) {
        // 0 means bgCompat was not given, so the view keeps whatever background the superclass
        // constructor set.
        if (resId == 0) {
            return;
        }
        if (target instanceof AppCompatImageView) {
            target.setBackgroundResource(resId);
            return;
        }
        // Other views resolve the id through AppCompatResources, which can inflate vector
        // drawables on older platforms; when that returns null the plain resource call is tried.
        Drawable drawable = AppCompatResources.getDrawable(target.getContext(), resId);
        if (drawable != null) {
            target.setBackground(drawable);
        } else {
            target.setBackgroundResource(resId);
        }
    }

    public static int getAttributeColor(Context context, int attrId) {
        TypedValue typedValue = new TypedValue();
        Resources.Theme theme = context.getTheme();
        theme.resolveAttribute(attrId, typedValue, true);
        // resourceId stays 0 when the attribute does not resolve or holds no resource reference.
        return typedValue.resourceId;
    }

    public static void applyInsetsToMargin(View target, AttributeSet attributeSet) {
        Context context = target.getContext();
        TypedArray a = context.obtainStyledAttributes(attributeSet, R.styleable.CustomLayout);
        boolean result = a.getBoolean(R.styleable.CustomLayout_applyInsetsToMargin, false);
        a.recycle();
        if (!result) return;
        // The view's layout params must be MarginLayoutParams, or the cast throws when insets
        // arrive. Each dispatch overwrites all four margins with the current system window insets,
        // so a 24 px status bar gives topMargin 24. The insets are returned unconsumed so children
        // still receive them.
        ViewCompat.setOnApplyWindowInsetsListener(target, (view, insets) -> {
            ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) target.getLayoutParams();
            layoutParams.leftMargin = insets.getSystemWindowInsetLeft();
            layoutParams.topMargin = insets.getSystemWindowInsetTop();
            layoutParams.rightMargin = insets.getSystemWindowInsetRight();
            layoutParams.bottomMargin = insets.getSystemWindowInsetBottom();
            target.setLayoutParams(layoutParams);
            return insets;
        });
    }

    public static void applyFullscreenView(View target, AttributeSet attributeSet) {
        Context context = target.getContext();
        TypedArray a = context.obtainStyledAttributes(attributeSet, R.styleable.CustomLayout);
        try {
            boolean result = a.getBoolean(R.styleable.CustomLayout_fullscreenView, false);
            a.recycle();
            if (!result) return;
        } catch (RuntimeException e) {
            /* nothing to do */
        }
        // Layout-fullscreen with layout-stable lets the content extend under the system bars, and
        // inset values stay steady as the bars show and hide.
        target.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
    }
}
