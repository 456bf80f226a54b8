// Stand-in for the Android-PickerView wheel (com.contrarywind), which no registry serves: a plain wheel that
// holds its items, selects one and reports the selection. It draws the selected item between dividers with
// two neighbours on each side; a swipe, a tap above or below the middle, or selectItem moves the selection
// and reports it to the listener, as a finished scroll does. setCurrentItem selects without reporting.
package com.contrarywind.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.contrarywind.adapter.WheelAdapter;
import com.contrarywind.listener.OnItemSelectedListener;

public class WheelView extends View {
    private static final int VISIBLE_EACH_SIDE = 2;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private WheelAdapter adapter;
    private OnItemSelectedListener onItemSelectedListener;
    private int selectedItem;
    private boolean cyclic = true;
    private int textColorCenter = 0xFF2A2A2A, textColorOut = 0xFFA8A8A8, dividerColor = 0xFFD5D5D5;
    private float textSize, lineSpacingMultiplier = 1.6f, downY;

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        textSize = 20 * getResources().getDisplayMetrics().density;
        paint.setTextAlign(Paint.Align.CENTER);
    }

    public void setTextColorCenter(int color) {
        textColorCenter = color;
        invalidate();
    }

    public void setTextColorOut(int color) {
        textColorOut = color;
        invalidate();
    }

    /** Size in dp, as the library takes it. */
    public void setTextSize(float size) {
        if (size > 0) {
            textSize = size * getResources().getDisplayMetrics().density;
            requestLayout();
        }
    }

    public void setLineSpacingMultiplier(float multiplier) {
        if (multiplier != 0) {
            lineSpacingMultiplier = multiplier;
            requestLayout();
        }
    }

    public void setCyclic(boolean cyclic) {
        this.cyclic = cyclic;
    }

    public void setDividerColor(int color) {
        dividerColor = color;
        invalidate();
    }

    public final void setAdapter(WheelAdapter adapter) {
        this.adapter = adapter;
        requestLayout();
        invalidate();
    }

    public final WheelAdapter getAdapter() {
        return adapter;
    }

    public final void setOnItemSelectedListener(OnItemSelectedListener listener) {
        onItemSelectedListener = listener;
    }

    public final void setCurrentItem(int currentItem) {
        selectedItem = currentItem;
        invalidate();
    }

    public final int getCurrentItem() {
        int count = adapter == null ? 0 : adapter.getItemsCount();
        if (count == 0) {
            return 0;
        }
        return cyclic ? ((selectedItem % count) + count) % count : Math.max(0, Math.min(selectedItem, count - 1));
    }

    /** Moves the selection to index and reports it, as a user's scroll ending there does. */
    public void selectItem(int index) {
        selectedItem = index;
        selectedItem = getCurrentItem();
        invalidate();
        if (onItemSelectedListener != null) {
            // The listener is called at once inside selectItem, while the library posts its
            // selection report after the scroll has settled.
            onItemSelectedListener.onItemSelected(selectedItem);
        }
    }

    private float itemHeight() {
        return textSize * lineSpacingMultiplier;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int height = (int) (itemHeight() * (2 * VISIBLE_EACH_SIDE + 1));
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float centerY = getHeight() / 2f, itemHeight = itemHeight();
        paint.setColor(dividerColor);
        canvas.drawLine(0, centerY - itemHeight / 2, getWidth(), centerY - itemHeight / 2, paint);
        canvas.drawLine(0, centerY + itemHeight / 2, getWidth(), centerY + itemHeight / 2, paint);
        int count = adapter == null ? 0 : adapter.getItemsCount();
        int current = getCurrentItem();
        // Only the selected row and two neighbours on each side are drawn, flat, so the wheel is
        // always five rows tall; the library draws its items on a curved, 3D-looking wheel.
        for (int offset = -VISIBLE_EACH_SIDE; offset <= VISIBLE_EACH_SIDE && count > 0; offset++) {
            int index = current + offset;
            if (cyclic) {
                index = ((index % count) + count) % count;
            } else if (index < 0 || index >= count) {
                continue;
            }
            paint.setColor(offset == 0 ? textColorCenter : textColorOut);
            paint.setTextSize(offset == 0 ? textSize : textSize * 0.8f);
            float baseline = centerY + offset * itemHeight - (paint.descent() + paint.ascent()) / 2;
            canvas.drawText(String.valueOf(adapter.getItem(index)), getWidth() / 2f, baseline, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            downY = event.getY();
        } else if (event.getAction() == MotionEvent.ACTION_UP) {
            float dy = event.getY() - downY, itemHeight = itemHeight();
            // A swipe or tap jumps the selection by whole rows at once, while the library's wheel
            // scrolls smoothly, with fling inertia, and settles on an item.
            int steps = Math.abs(dy) > itemHeight / 2 ? -Math.round(dy / itemHeight)
                    : Math.round((event.getY() - getHeight() / 2f) / itemHeight);
            if (steps != 0) {
                selectItem(getCurrentItem() + steps);
            }
            performClick();
        }
        return true;
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }
}
