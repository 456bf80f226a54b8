package com.evdevan.xunoversea.mibrofit.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evdevan.xunoversea.mibrofit.R;
import com.evdevan.xunoversea.mibrofit.widget.anim.DensityUtil;

/**
 * One settings row: the title on the left, then an optional red point, a value text and an arrow
 * on the right. Texts are always set in code. The row itself takes click listeners; the
 * permission page listens on the arrow alone, which it shows as a switch.
 */
public class FunctionSettingView extends LinearLayout {
    private TextView tvTitle;
    private TextView tvState;
    private View viewRedPoint;
    private ImageView ivArrow;

    public FunctionSettingView(Context context) {
        this(context, null);
    }

    public FunctionSettingView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FunctionSettingView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        int padding = DensityUtil.dip2px(context, 16);
        setPadding(padding, 0, padding, 0);
        inflate(context, R.layout.view_function_setting, this);
        tvTitle = findViewById(R.id.tv_function_title);
        tvState = findViewById(R.id.tv_function_state);
        viewRedPoint = findViewById(R.id.view_function_red_point);
        ivArrow = findViewById(R.id.iv_function_arrow);
    }

    public void setTitle(String title) {
        tvTitle.setText(title);
    }

    /**
     * The value shown left of the arrow, such as the user's height.
     */
    public void setState(String state) {
        tvState.setText(state);
    }

    /**
     * Null hides the arrow; a bitmap (the switch images) replaces it.
     */
    public void setIvArrow(Bitmap bitmap) {
        if (bitmap == null) {
            ivArrow.setVisibility(GONE);
            return;
        }
        ivArrow.setImageBitmap(bitmap);
        ivArrow.setVisibility(VISIBLE);
    }

    public ImageView getIvArrow() {
        return ivArrow;
    }

    public void setRedPointVisible(boolean visible) {
        viewRedPoint.setVisibility(visible ? VISIBLE : GONE);
    }
}
