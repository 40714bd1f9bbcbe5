package cz.evvirio.moneytracker.slidingtab;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Row of tab views that draws a bar under the selected tab, moved part of the way to the next
 * tab while the pager scrolls.
 */
class SlidingTabStrip extends LinearLayout {

    private final Paint mPaint = new Paint();
    private final int mThickness;
    private int mPosition;
    private float mOffset;

    SlidingTabStrip(Context context) {
        super(context);
        setWillNotDraw(false);
        mThickness = (int) (3 * getResources().getDisplayMetrics().density);
    }

    void setIndicator(int position, float offset) {
        mPosition = position;
        mOffset = offset;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        View tab = getChildAt(mPosition);
        if (tab == null) {
            return;
        }
        float left = tab.getLeft();
        float right = tab.getRight();
        View next = getChildAt(mPosition + 1);
        if (mOffset > 0f && next != null) {
            left += mOffset * (next.getLeft() - left);
            right += mOffset * (next.getRight() - right);
        }
        // The bar takes the tab's text colour, so it suits the light and the dark theme.
        mPaint.setColor(((TextView) tab).getCurrentTextColor());
        canvas.drawRect(left, getHeight() - mThickness, right, getHeight(), mPaint);
    }
}
