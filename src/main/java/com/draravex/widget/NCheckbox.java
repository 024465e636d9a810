package com.draravex.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import com.google.android.material.checkbox.MaterialCheckBox;
import com.draravex.R;
import com.draravex.utils.UIUtils;

/**
 * Checkbox whose button drawable reports its intrinsic size scaled by the markup multiplier.
 */
public class NCheckbox extends MaterialCheckBox {

    public NCheckbox(Context context) {
        this(context, null);
    }

    public NCheckbox(Context context, AttributeSet attrs) {
        this(context, attrs, R.attr.checkboxStyle);
    }

    public NCheckbox(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void setButtonDrawable(Drawable drawable) {
        // Null is passed through so the button can still be cleared. A drawable wrapped already,
        // which the button tint hands back, is kept, so it is neither scaled twice nor cut off
        // from the checkbox's redraws.
        Drawable wrapDrawable = (drawable == null || drawable instanceof NDrawable) ? drawable :
                new NDrawable(drawable, UIUtils.getMarkupMultiplier(getContext()));
        super.setButtonDrawable(wrapDrawable);
    }
}
