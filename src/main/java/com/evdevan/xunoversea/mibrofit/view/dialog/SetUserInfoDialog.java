/*
 * Shows a bottom-anchored picker with one or two wheels and reports the chosen text through a
 * callback. The static show method keeps at most one dialog in the shared instance field and
 * closes the previous one first. Construction binds the views, finds the starting wheel indices
 * from the passed values, fills the wheels and attaches the listeners. Scrolling a wheel updates
 * position or position2, and the confirm button reads both to build the result string.
 */
package com.evdevan.xunoversea.mibrofit.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.contrarywind.listener.OnItemSelectedListener;
import com.contrarywind.view.WheelView;
import com.evdevan.xunoversea.mibrofit.R;
import com.evdevan.xunoversea.mibrofit.dao.StringDao;
import com.evdevan.xunoversea.mibrofit.util.view.WheelViewUtils;

import java.util.List;

public class SetUserInfoDialog extends Dialog {

    @BindView(R.id.tv_time_title)
    TextView tvTimeTitle;
    @BindView(R.id.tv_cancel)
    TextView tvCancel;
    @BindView(R.id.tv_confirm)
    TextView tvConfirm;
    @BindView(R.id.wv_value1)
    WheelView  mWheelView1;
    @BindView(R.id.tv_unit1)
    TextView tvUnit1;
    @BindView(R.id.wv_value2)
    WheelView  mWheelView2;
    @BindView(R.id.tv_unit2)
    TextView tvUnit2;
    @BindView(R.id.layout2)
    View layout2;
    /**
     * Entry lists behind the two wheels. mList2 may be null, and then confirm returns only the
     * first wheel's entry.
     */
    private List<String> mList,  mList2;

    private int type;
    private static SetUserInfoDialog instance;

    /**
     * Current wheel indices. They start at 0 and stay 0 when a passed value is not found in its
     * list.
     */
    private int position,position2;

    public static final  int TYPE_SEX = 1;
    public static final  int TYPE_BIRTHDAY= 2;
    public static final  int TYPE_HEIGHT= 3;
    public static final  int TYPE_WEIGHT = 4;
    public static final  int TYPE_SPORT_GOAL = 5;
    private OnSetUserInfoDialogCallBack callBack;

    /**
     * The callback is set before show() so the confirm button has a receiver. value[0] and unit[0]
     * must exist, since initData and initView read them unconditionally.
     */
    public static synchronized void show(Context context,int type,String title,List<String> list1,List<String> list2,String [] unit,String []value,OnSetUserInfoDialogCallBack callBack) {
        dismissLoading();
        instance = new SetUserInfoDialog(context,type,title,list1,list2,unit,value);
        instance.setCallBack(callBack);
        instance.show();
    }

    /**
     * The instance is nulled in finally, so even if dismiss throws, the next show starts from an
     * empty slot.
     */
    public static synchronized void dismissLoading() {
        try {
            if (instance != null && instance.isShowing()) {
                instance.dismiss();
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            instance = null;
        }
    }

    public SetUserInfoDialog(Context context,int type,String title,List<String> list1,List<String> list2,String [] unit,String []value) {
        super(context);
        setCanceledOnTouchOutside(true);
        // The content must be set and bound before initData and initView, because they touch the
        // bound views. initData runs first because initView passes the computed positions to the
        // wheels.
        setContentView(R.layout.dialog_set_userinfo);
        ButterKnife.bind(this);
        initData(type,list1,list2,value);
        initView(context,title,unit);
        initListener();
    }

    @Override
    protected void onStart() {
        super.onStart();

        Window window = this.getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setWindowAnimations(R.style.bottom_int_out_dialog_style);
        DisplayMetrics dm = new DisplayMetrics();
        window.getWindowManager().getDefaultDisplay().getMetrics(dm);
        WindowManager.LayoutParams wl = window.getAttributes();
        // Uses the full screen width in pixels and keeps the height already in the window
        // attributes. The color 0 background is fully transparent, so only the layout's own
        // drawing shows.
        window.setLayout(dm.widthPixels, wl.height);
        window.setBackgroundDrawable(new ColorDrawable(0));
    }

    private void initData(int type,List<String> list1,List<String> list2,String []value){
        this.type = type;
        mList = list1;
        mList2 = list2;
        // A linear search finds the preselected entry. For example, list1 ["150","151","152"] with
        // value[0] "151" gives position 1.
        for (int i = 0; i <mList.size() ; i++) {
            if(mList.get(i).equals(value[0])){
                position = i;
                break;
            }
        }
        // The second index is looked up only when both a second list and a second value are given.
        if(list2 != null && value.length > 1){
            for (int i = 0; i <mList2.size() ; i++) {
                if(mList2.get(i).equals(value[1])){
                    position2 = i;
                    break;
                }
            }
        }

    }

    private void initView(Context context,String title,String [] unit){
        tvTimeTitle.setText(title);
        tvCancel.setText(StringDao.getString("help_quxiao"));
        tvConfirm.setText(StringDao.getString("dialog_queding"));

        tvUnit1.setText(unit[0]);
        WheelViewUtils.initWheelView2(context,mWheelView1,mList,position);
        // The unit array, not list2, decides whether the second wheel row is shown.
        if(unit.length > 1){
            layout2.setVisibility(View.VISIBLE);
            tvUnit2.setText(unit[1]);
            WheelViewUtils.initWheelView2(context,mWheelView2,mList2,position2);
        }else
            layout2.setVisibility(View.GONE);
    }

    private void initListener() {
        mWheelView1.setOnItemSelectedListener(new OnItemSelectedListener() {
            @Override
            public void onItemSelected(int index) {
                position = index;
            }
        });
        mWheelView2.setOnItemSelectedListener(new OnItemSelectedListener() {
            @Override
            public void onItemSelected(int index) {
                position2 = index;
            }
        });
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        tvConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The two entries are joined with no separator, so "60" and ".5" give "60.5".
                // Whenever mList2 is non-null its entry is appended, even if the second row is
                // hidden.
                if(mList2 == null)
                    callBack.onSelect(type,mList.get(position));
                else
                    callBack.onSelect(type,mList.get(position)+mList2.get(position2));
                dismiss();
            }
        });
    }


    public interface OnSetUserInfoDialogCallBack {
        public void onSelect(int type,String value);
    }

    public void setCallBack(OnSetUserInfoDialogCallBack callBack) {
        this.callBack = callBack;
    }
}
