/*
 * FrameLayout with the same CustomLayout attribute handling and nested child state saving as the
 * other layouts in this package.
 */
package com.draravex.widget;

import android.content.Context;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.widget.FrameLayout;

public class NFrameLayout extends FrameLayout {

    public NFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        AttributesHelper.applyBackground(this, attrs);
        AttributesHelper.applyInsetsToMargin(this, attrs);
        AttributesHelper.applyFullscreenView(this, attrs);
    }

    @Override
    protected void dispatchSaveInstanceState(SparseArray<Parcelable> container) {
        // Children's hierarchies are kept in separate nested arrays, so two children whose
        // subtrees reuse the same view ids do not overwrite each other's state.
        dispatchFreezeSelfOnly(container);
        SavedStateHelper.save(this, container);
    }

    @Override
    protected void dispatchRestoreInstanceState(SparseArray<Parcelable> container) {
        dispatchThawSelfOnly(container);
        SavedStateHelper.restore(this, container);
    }
}
