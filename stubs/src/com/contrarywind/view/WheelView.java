// Stand-in for the wheel picker of Android-PickerView (com.contrarywind.view.WheelView), which is not
// served. Draws the current item of its adapter in the middle with its neighbours above and below;
// a vertical drag moves it by whole items and, on release, selects the item it stopped on and tells
// the listener, as selectItem(int) does. setCurrentItem does not tell the listener.
// Own code, written from the app's calls.
package com.contrarywind.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

import com.contrarywind.adapter.WheelAdapter;
import com.contrarywind.listener.OnItemSelectedListener;

/**
 * A drag moves this wheel only in whole-item steps and snaps straight to the item on release, with
 * no fling, momentum or settle animation, and selectItem calls the listener at once on the calling
 * thread. The library's WheelView instead scrolls with inertia, animates to the nearest item, and
 * delivers onItemSelected through a posted message after the scroll stops.
 */
public class WheelView extends View {

    private static final int ITEMS_VISIBLE = 5;

    private WheelAdapter adapter;
    private OnItemSelectedListener onItemSelectedListener;
    private boolean isLoop = true;
    private int selectedItem;

    private final Paint paintCenterText = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint paintOuterText = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float itemHeight;
    private float dragOffset;
    private float lastY;

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float textSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 18,
                context.getResources().getDisplayMetrics());
        paintCenterText.setTextSize(textSize);
        paintCenterText.setColor(0xff2a2a2a);
        paintCenterText.setTextAlign(Paint.Align.CENTER);
        paintOuterText.setTextSize(textSize);
        paintOuterText.setColor(Color.GRAY);
        paintOuterText.setTextAlign(Paint.Align.CENTER);
        itemHeight = textSize * 2;
    }

    public final void setAdapter(WheelAdapter adapter) {
        this.adapter = adapter;
        requestLayout();
        invalidate();
    }

    public final void setCyclic(boolean cyclic) {
        isLoop = cyclic;
    }

    /** Shows the item at currentItem without telling the listener. */
    public void setCurrentItem(int currentItem) {
        this.selectedItem = currentItem;
        invalidate();
    }

    public final int getCurrentItem() {
        return selectedItem;
    }

    public final void setOnItemSelectedListener(OnItemSelectedListener onItemSelectedListener) {
        this.onItemSelectedListener = onItemSelectedListener;
    }

    /** Settles on index as a finished scroll does, and tells the listener. */
    public void selectItem(int index) {
        setCurrentItem(index);
        if (onItemSelectedListener != null) {
            onItemSelectedListener.onItemSelected(index);
        }
    }

    private int itemsCount() {
        return adapter == null ? 0 : adapter.getItemsCount();
    }

    /** The adapter index shown at position index, or -1 when nothing is shown there. */
    private int indexAt(int index) {
        int count = itemsCount();
        if (count == 0) {
            return -1;
        }
        if (isLoop) {
            return ((index % count) + count) % count;
        }
        return index >= 0 && index < count ? index : -1;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int height = resolveSize((int) (itemHeight * ITEMS_VISIBLE), heightMeasureSpec);
        int width = getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec);
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int steps = Math.round(dragOffset / itemHeight);
        float centerY = getHeight() / 2f;
        float x = getWidth() / 2f;
        Paint.FontMetrics metrics = paintCenterText.getFontMetrics();
        float baseline = -(metrics.ascent + metrics.descent) / 2;
        // Rows are drawn flat, all at one text size, with no curved wheel effect, unlike the
        // library, which shrinks and compresses rows the farther they sit from the centre.
        for (int i = -ITEMS_VISIBLE / 2; i <= ITEMS_VISIBLE / 2; i++) {
            int index = indexAt(selectedItem - steps + i);
            if (index < 0) {
                continue;
            }
            String text = String.valueOf(adapter.getItem(index));
            canvas.drawText(text, x, centerY + i * itemHeight + baseline, i == 0 ? paintCenterText : paintOuterText);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                lastY = event.getY();
                dragOffset = 0;
                if (getParent() != null) {
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                break;
            case MotionEvent.ACTION_MOVE:
                dragOffset += event.getY() - lastY;
                lastY = event.getY();
                invalidate();
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                int target = selectedItem - Math.round(dragOffset / itemHeight);
                dragOffset = 0;
                int count = itemsCount();
                if (count > 0) {
                    target = isLoop ? indexAt(target) : Math.max(0, Math.min(count - 1, target));
                    selectItem(target);
                } else {
                    invalidate();
                }
                break;
        }
        return true;
    }
}
