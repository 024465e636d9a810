/*
 * RecyclerView that reads two XML attributes: a maximum height it enforces during measurement, and
 * a flag that adds the themed item divider.
 */
package com.draravex.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.draravex.R;

/**
 * RecyclerView extended with additional parameters
 */
public class NRecycleView extends RecyclerView {

    private int mMaxHeight; // view max height in pixels

    public NRecycleView(Context context) {
        // This constructor skips initialize, so no height cap and no divider apply.
        super(context);
    }

    public NRecycleView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initialize(context, attrs);
    }

    private void initialize(Context context, AttributeSet attrs) {
        final TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.NRecycleView);
        // match_parent and wrap_content come back as negative constants, so like the default 0
        // they leave the height uncapped.
        mMaxHeight = a.getLayoutDimension(R.styleable.NRecycleView_maxHeight, mMaxHeight);
        // add divider if needed
        boolean useDivider = a.getBoolean(R.styleable.NRecycleView_dividers, false);
        if (useDivider) {
            addItemDecoration(new NListItemDecorator(context));
        }
        a.recycle();
    }

    @Override
    protected void onMeasure(int widthSpec, int heightSpec) {
        // The parent's height spec is replaced, not combined: with maxHeight 300 px the list
        // measures at most 300 even when the parent offers an exact 1000.
        int height = (mMaxHeight > 0) ?
                MeasureSpec.makeMeasureSpec(mMaxHeight, MeasureSpec.AT_MOST) : heightSpec;
        super.onMeasure(widthSpec, height);
    }
}
