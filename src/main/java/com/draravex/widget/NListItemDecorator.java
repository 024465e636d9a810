package com.draravex.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.draravex.R;

import java.util.Objects;

/**
 * RecyclerView item divider
 */
public class NListItemDecorator extends RecyclerView.ItemDecoration {

    private final Rect bounds = new Rect();                    // cached bound rectangle of item

    private final int size;                    // width of painted divider line in pixels
    private final Paint divider = new Paint(); // divider line style
    private final String tag;                  // only matched tag items will use this decorator

    public NListItemDecorator(Context context) {
        this(context, null);
    }

    // Param tag filter decorated items by tag. Item will be draw only if item TAG equals to view.
    public NListItemDecorator(Context context, String tag) {
        divider.setColor(AttributesHelper.getStyleColor(context, R.attr.dividerColor));
        size = (int) context.getResources().getDimension(R.dimen.divider_size);
        this.tag = tag;
    }

    @Override
    public void onDraw(Canvas canvas, RecyclerView parent, RecyclerView.State state) {
        if (parent.getLayoutManager() == null) {
            return;
        }
        final int save = canvas.save();
        final int left = parent.getPaddingLeft();
        final int right = parent.getWidth() - parent.getPaddingRight();
        RecyclerView.Adapter adapter = parent.getAdapter();
        // With no adapter, -1 matches no position, so every matching child gets a divider.
        int lastPosition = (adapter != null) ? adapter.getItemCount() - 1 : -1;
        // Draws a divider along the bottom of each visible child whose tag matches, skipping the
        // last adapter item.
        for (int i = 0, count = parent.getChildCount(); i < count; i++) {
            View child = parent.getChildAt(i);
            RecyclerView.ViewHolder holder = parent.getChildViewHolder(child);
            // Translation is added so dividers follow items during animations.
            final int offset = Math.round(child.getTranslationY());
            parent.getDecoratedBoundsWithMargins(child, bounds);
            bounds.set(bounds.left, bounds.top + offset, bounds.right, bounds.bottom + offset);
            // A null tag matches only children with no tag.
            if (Objects.equals(holder.itemView.getTag(), tag)) {
                if (holder.getLayoutPosition() != lastPosition) {
                    // The divider lies inside the item's decorated bounds, covering its bottom
                    // size pixels.
                    canvas.drawRect(left, bounds.bottom - size,
                            right, bounds.bottom, divider);
                }
            }
        }
        canvas.restoreToCount(save);
    }
}
