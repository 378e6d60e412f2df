/*
 * Keeps a 1 px line under or beside each RecyclerView child. getItemOffsets first adds LINE_WIDTH
 * to each item's bottom or right inset, and onDraw then paints a filled rectangle into that gap.
 * Both methods call isHorizontal on every pass, so changing the layout manager's orientation moves
 * the lines without a new decoration.
 */
package ru.renvenia.battleassistant.customs;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import ru.renvenia.battleassistant.R;

/**
 * A 1 px divider after every item: a line under each row of a vertical list, or at the right edge
 * of each item of a horizontal list.
 */
public class ItemDecorationLine extends RecyclerView.ItemDecoration {

    private static final int LINE_WIDTH = 1;

    private final Paint paint = new Paint();

    public ItemDecorationLine(Context context) {
        paint.setColor(ContextCompat.getColor(context, R.color.transparent25w));
        paint.setStyle(Paint.Style.FILL);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // Room for the line, so it does not cover the item.
        if (isHorizontal(parent)) {
            outRect.set(0, 0, LINE_WIDTH, 0);
        } else {
            outRect.set(0, 0, 0, LINE_WIDTH);
        }
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        boolean horizontal = isHorizontal(parent);
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            if (horizontal) {
                // Adding the translation keeps the line on the item while it animates: a child
                // with right 300 that is shifted 20 px gets a line from x 320 to 321.
                float x = child.getRight() + child.getTranslationX();
                c.drawRect(x, child.getTop(), x + LINE_WIDTH, child.getBottom(), paint);
            } else {
                float y = child.getBottom() + child.getTranslationY();
                // Vertical-list lines span the parent's width inside its padding rather than the
                // child's width, so every line has the same length.
                c.drawRect(parent.getPaddingLeft(), y, parent.getWidth() - parent.getPaddingRight(), y + LINE_WIDTH, paint);
            }
        }
    }

    private static boolean isHorizontal(RecyclerView parent) {
        RecyclerView.LayoutManager layoutManager = parent.getLayoutManager();
        // A null layout manager, or one that is not a LinearLayoutManager, counts as vertical.
        return layoutManager instanceof LinearLayoutManager
                && ((LinearLayoutManager) layoutManager).getOrientation() == RecyclerView.HORIZONTAL;
    }
}
