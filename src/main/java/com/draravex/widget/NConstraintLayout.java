/*
 * ConstraintLayout that applies the shared CustomLayout attributes from its XML and saves its
 * children's state itself.
 */
package com.draravex.widget;

import android.content.Context;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.util.SparseArray;

import androidx.constraintlayout.widget.ConstraintLayout;

public class NConstraintLayout extends ConstraintLayout {

    public NConstraintLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        AttributesHelper.applyBackground(this, attrs);
        AttributesHelper.applyInsetsToMargin(this, attrs);
        AttributesHelper.applyFullscreenView(this, attrs);
    }

    @Override
    protected void dispatchSaveInstanceState(SparseArray<Parcelable> container) {
        // Only this layout's own state goes into the container. Each child with an id is then
        // stored under that id as a nested SavedStateHelper, and restore reads them back in the
        // same order.
        dispatchFreezeSelfOnly(container);
        SavedStateHelper.save(this, container);
    }

    @Override
    protected void dispatchRestoreInstanceState(SparseArray<Parcelable> container) {
        dispatchThawSelfOnly(container);
        SavedStateHelper.restore(this, container);
    }
}
