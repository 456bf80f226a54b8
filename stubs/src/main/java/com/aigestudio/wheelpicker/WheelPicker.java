// Stand-in for WheelPicker (com.aigestudio.wheelpicker), which no registry serves: plain wheels that hold
// their items, select one and report the selection. A wheel draws the selected item with two neighbours on
// each side; a swipe, a tap above or below the middle, or selectItem moves the selection and reports it, as
// a finished scroll does. setSelectedItemPosition selects without reporting. Text wider than the wheel is
// drawn smaller to fit.
package com.aigestudio.wheelpicker;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

public class WheelPicker extends View {
    public interface OnItemSelectedListener {
        void onItemSelected(WheelPicker picker, Object data, int position);
    }

    private static final int VISIBLE_EACH_SIDE = 2;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private List<?> data = new ArrayList<>();
    private int selected;
    private int itemTextSize, itemTextColor = 0xFF888888, selectedItemTextColor = 0xFF000000;
    private boolean curved;
    private float downY;
    private OnItemSelectedListener onItemSelectedListener;

    public WheelPicker(Context context) {
        this(context, null);
    }

    public WheelPicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        itemTextSize = (int) (18 * getResources().getDisplayMetrics().scaledDensity);
        paint.setTextAlign(Paint.Align.CENTER);
    }

    public void setData(List<?> data) {
        this.data = data == null ? new ArrayList<>() : data;
        selected = Math.max(0, Math.min(selected, this.data.size() - 1));
        requestLayout();
        invalidate();
    }

    public List<?> getData() {
        return data;
    }

    public void setSelectedItemPosition(int position) {
        selected = Math.max(0, Math.min(position, data.size() - 1));
        invalidate();
    }

    public int getSelectedItemPosition() {
        return selected;
    }

    public int getCurrentItemPosition() {
        return selected;
    }

    /** Moves the selection to position and reports it, as a user's scroll ending there does. */
    public void selectItem(int position) {
        setSelectedItemPosition(position);
        if (!data.isEmpty()) {
            if (onItemSelectedListener != null) {
                onItemSelectedListener.onItemSelected(this, data.get(selected), selected);
            }
        }
    }

    public void setOnItemSelectedListener(OnItemSelectedListener listener) {
        onItemSelectedListener = listener;
    }

    /** Size in pixels. */
    public void setItemTextSize(int size) {
        itemTextSize = size;
        requestLayout();
        invalidate();
    }

    public void setSelectedItemTextColor(int color) {
        selectedItemTextColor = color;
        invalidate();
    }

    public void setCurved(boolean curved) {
        this.curved = curved;
        invalidate();
    }

    private float itemHeight() {
        return itemTextSize * 1.5f;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = (int) (itemTextSize * 3f);
        int height = (int) (itemHeight() * (2 * VISIBLE_EACH_SIDE + 1));
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float centerY = getHeight() / 2f, itemHeight = itemHeight();
        for (int offset = -VISIBLE_EACH_SIDE; offset <= VISIBLE_EACH_SIDE; offset++) {
            int index = selected + offset;
            if (index < 0 || index >= data.size()) {
                continue;
            }
            paint.setColor(offset == 0 ? selectedItemTextColor : itemTextColor);
            // Curved mode here only draws the neighbours at three quarters of the text size,
            // unlike the library, which bends the items with a 3D rotation.
            paint.setTextSize(curved && offset != 0 ? itemTextSize * 0.75f : itemTextSize);
            String text = String.valueOf(data.get(index));
            float width = paint.measureText(text);
            if (width > getWidth()) {
                paint.setTextSize(paint.getTextSize() * getWidth() / width);    // a narrow wheel shrinks its text
            }
            float baseline = centerY + offset * itemHeight - (paint.descent() + paint.ascent()) / 2;
            canvas.drawText(text, getWidth() / 2f, baseline, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            downY = event.getY();
        } else if (event.getAction() == MotionEvent.ACTION_UP) {
            float dy = event.getY() - downY, itemHeight = itemHeight();
            // A swipe here jumps by whole items when the finger lifts, with none of the library's
            // fling or scroll animation.
            int steps = Math.abs(dy) > itemHeight / 2 ? -Math.round(dy / itemHeight)
                    : Math.round((event.getY() - getHeight() / 2f) / itemHeight);
            if (steps != 0) {
                selectItem(selected + steps);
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
