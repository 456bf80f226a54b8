/*
 * Applies one fixed picker style to a WheelView: accent centre text, grey outer text, size 25f,
 * line spacing 1.8, no wrap-around and a transparent divider. It then fills the wheel from
 * itemList through ArrayWheelAdapter and selects the row at position.
 */
package com.evdevan.xunoversea.mibrofit.util.view;

import android.content.Context;

import com.contrarywind.view.WheelView;
import com.evdevan.xunoversea.mibrofit.R;
import com.evdevan.xunoversea.mibrofit.view.adapter.ArrayWheelAdapter;

import java.util.List;

public class WheelViewUtils {
    /**
     * @param itemList 数据
     * @param position 位置，
     */
    public static void initWheelView(Context mContext, WheelView wheelView, List<Integer> itemList, int position) {
        wheelView.setTextColorCenter(mContext.getResources().getColor(R.color.color_f47067));
        wheelView.setTextColorOut(mContext.getResources().getColor(R.color.color_c8c8c8));
        wheelView.setTextSize(25f);
        wheelView.setLineSpacingMultiplier(1.8f);
        // Non-cyclic, so scrolling stops at the first and last items instead of wrapping around.
        wheelView.setCyclic(false);
        wheelView.setDividerColor(mContext.getResources().getColor(R.color.transp));//切割线的颜色
        wheelView.setAdapter(new ArrayWheelAdapter(itemList));
        // Applied after the adapter so the index selects among the new itemList entries.
        wheelView.setCurrentItem(position);
    }
    /**
     * Same styling and order of steps as initWheelView, but for String items.
     */
    public static void initWheelView2(Context mContext, WheelView wheelView, List<String> itemList, int position) {
        wheelView.setTextColorCenter(mContext.getResources().getColor(R.color.color_f47067));
        wheelView.setTextColorOut(mContext.getResources().getColor(R.color.color_c8c8c8));
        wheelView.setTextSize(25f);
        wheelView.setLineSpacingMultiplier(1.8f);
        wheelView.setCyclic(false);
        wheelView.setDividerColor(mContext.getResources().getColor(R.color.transp));//切割线的颜色
        wheelView.setAdapter(new ArrayWheelAdapter(itemList));
        wheelView.setCurrentItem(position);
    }
}
