/*
 * Fills list rows from MovementModel records. Each row shows the distance after UnitConvertUtils
 * conversion with its unit label, a type icon and name from setRecordType, the duration as hours
 * plus minutes and seconds, the calories and the creation time. The arrow image ivGo does two
 * jobs. initView makes it visible only for movement type 2, and the click listener forwards a tap
 * to the callback only while that arrow is visible. setRecordType is public and static, so other
 * screens can reuse it with their own views.
 */
package com.evdevan.xunoversea.mibrofit.view.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.evdevan.xunoversea.mibrofit.R;
import com.evdevan.xunoversea.mibrofit.dao.StringDao;
import com.evdevan.xunoversea.mibrofit.model.MovementModel;
import com.evdevan.xunoversea.mibrofit.util.CommonUtil;
import com.evdevan.xunoversea.mibrofit.util.UnitConvertUtils;

import java.util.Date;
import java.util.List;

import leo.work.support.Base.Adapter.BaseAdapterToListView;
import leo.work.support.Support.Common.DateSupport;

public class MotionRecordItemAdapter extends BaseAdapterToListView<MovementModel, MotionRecordItemAdapter.MainHolder> {

    /**
     * Reuses the callback interface declared on MotionRecordTimeAdapter, so one listener can serve
     * both adapters. It is called only from the row click listener below and is never
     * null-checked, so the constructor must receive a non-null callback before any visible row is
     * tapped.
     */
    private MotionRecordTimeAdapter.OnMotionRecordTimeAdapterCallBack callBack;

    public MotionRecordItemAdapter(Context context, List<MovementModel> list, MotionRecordTimeAdapter.OnMotionRecordTimeAdapterCallBack callBack) {
        super(context, list);
        this.callBack = callBack;
    }

    @Override
    protected BaseAdapterToListView.ViewHolder setViewHolder(View itemView) {
        return new MainHolder(itemView);
    }

    @Override
    protected int setLayout() {
        return R.layout.item_motionrecorditem;
    }

    @Override
    protected void initView(MainHolder mainHolder, int position, MovementModel movementModel) {
        // The raw distance goes through Km2Mile and is printed with two decimals. String.format
        // with no Locale uses the device default, so the decimal separator can be a comma on some
        // locales.
        mainHolder.tvTitle.setText(String.format("%.2f", UnitConvertUtils.getInstance().Km2Mile(movementModel.getDistance())));
        // getUnit() equal to 1 picks the "unit_gongli" string key, and any other value picks
        // "mile".
        mainHolder.tvUnit.setText(StringDao.getString(UnitConvertUtils.getInstance().getUnit() == 1 ? "unit_gongli" : "mile"));

        setRecordType(context, movementModel, mainHolder.ivType, mainHolder.tvType);

        // Integer division gives whole hours, which are printed without padding.
        int hour = (int) (movementModel.getMotionDuration() / 3600);
        // Despite its name, min holds the leftover seconds (0 to 3599), not minutes. For example,
        // a duration of 3725 gives hour 1 and min 125.
        int min = (int) (movementModel.getMotionDuration() % 3600);
        // The leftover seconds become a Date of that many milliseconds after the epoch and are
        // formatted as mm:ss. The largest value, 3599 * 1000, still fits in an int.
        mainHolder.tvDuration.setText("" + hour + ":" + CommonUtil.toString(new Date(min * 1000), "mm:ss"));

        // The cast truncates the calories rather than rounding them, so 99.9 is shown as 99.
        mainHolder.tvKcal.setText(String.format("%s %s", (int) movementModel.getConsumeKcal(), StringDao.getString("home_qianka")));
        // createTime is in seconds. Multiplying by 1000L turns it into milliseconds and forces
        // long arithmetic, so the product cannot overflow an int.
        mainHolder.tvTime.setText(DateSupport.toString(movementModel.getCreateTime() * 1000L, "MM.dd E HH:mm"));
        // INVISIBLE, unlike GONE, keeps the arrow's space, so rows stay aligned. This visibility
        // is also what the click listener checks.
        mainHolder.ivGo.setVisibility(movementModel.getMovementType() == 2 ? View.VISIBLE : View.INVISIBLE);
    }

    @Override
    protected void initListener(MainHolder mainHolder, int position, MovementModel movementModel) {
        // A fresh listener is set on every bind, capturing that bind's position and model, so a
        // reused row reports its current item.
        mainHolder.llMain.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only rows whose arrow initView made visible (movement type 2) notify the
                // callback. Taps on other rows do nothing.
                if (mainHolder.ivGo.getVisibility() == View.VISIBLE) {
                    callBack.onClickItem(position, movementModel);
                }
            }
        });
    }


    /**
     * Maps a movement type code to an icon and a label, using keys of the form "sport_type_" plus
     * the code in lowercase hex. Codes 0x10 to 0x3a have cases, except 0x1e. Icons come from
     * mipmap for most codes but from drawable for 0x21, 0x23, 0x2c and the default, so both
     * resource folders must be checked when icons are renamed. Codes 0x2f, 0x30 and 0x38 reuse the
     * icons of 0x16, 0x1c and 0x31 while keeping their own labels.
     */
    public static void setRecordType(Context context, MovementModel movementModel, ImageView ivType, TextView tvType) {
        switch (movementModel.getMovementType()) {
            case 0x10:
                Glide.with(context).load(R.mipmap.ic_sport_0x10).into(ivType);
                tvType.setText(StringDao.getString("sport_type_10"));
                break;
            case 0x11:
                Glide.with(context).load(R.mipmap.ic_sport_0x11).into(ivType);
                tvType.setText(StringDao.getString("sport_type_11"));
                break;
            case 0x12:
                Glide.with(context).load(R.mipmap.ic_sport_0x12).into(ivType);
                tvType.setText(StringDao.getString("sport_type_12"));
                break;
            case 0x13:
                Glide.with(context).load(R.mipmap.ic_sport_0x13).into(ivType);
                tvType.setText(StringDao.getString("sport_type_13"));
                break;
            case 0x14:
                Glide.with(context).load(R.mipmap.ic_sport_0x14).into(ivType);
                tvType.setText(StringDao.getString("sport_type_14"));
                break;
            case 0x15:
                Glide.with(context).load(R.mipmap.ic_sport_0x15).into(ivType);
                tvType.setText(StringDao.getString("sport_type_15"));
                break;
            case 0x16:
                Glide.with(context).load(R.mipmap.ic_sport_0x16).into(ivType);
                tvType.setText(StringDao.getString("sport_type_16"));
                break;
            case 0x17:
                Glide.with(context).load(R.mipmap.ic_sport_0x17).into(ivType);
                tvType.setText(StringDao.getString("sport_type_17"));
                break;
            case 0x18:
                Glide.with(context).load(R.mipmap.ic_sport_0x18).into(ivType);
                tvType.setText(StringDao.getString("sport_type_18"));
                break;
            case 0x19:
                Glide.with(context).load(R.mipmap.ic_sport_0x19).into(ivType);
                tvType.setText(StringDao.getString("sport_type_19"));
                break;
            case 0x1a:
                Glide.with(context).load(R.mipmap.ic_sport_0x1a).into(ivType);
                tvType.setText(StringDao.getString("sport_type_1a"));
                break;
            case 0x1b:
                Glide.with(context).load(R.mipmap.ic_sport_0x1b).into(ivType);
                tvType.setText(StringDao.getString("sport_type_1b"));
                break;
            case 0x1c:
                Glide.with(context).load(R.mipmap.ic_sport_0x1c).into(ivType);
                tvType.setText(StringDao.getString("sport_type_1c"));
                break;
            case 0x1d:
                Glide.with(context).load(R.mipmap.ic_sport_0x1d).into(ivType);
                tvType.setText(StringDao.getString("sport_type_1d"));
                break;

            case 0x1f:
                Glide.with(context).load(R.mipmap.ic_sport_0x1f).into(ivType);
                tvType.setText(StringDao.getString("sport_type_1f"));
                break;
            case 0x20:
                Glide.with(context).load(R.mipmap.ic_sport_0x20).into(ivType);
                tvType.setText(StringDao.getString("sport_type_20"));
                break;
            case 0x21:
                Glide.with(context).load(R.drawable.ic_sport_0x21).into(ivType);
                tvType.setText(StringDao.getString("sport_type_21"));
                break;
            case 0x22:
                Glide.with(context).load(R.mipmap.ic_sport_0x22).into(ivType);
                tvType.setText(StringDao.getString("sport_type_22"));
                break;
            case 0x23:
                Glide.with(context).load(R.drawable.ic_sport_0x23).into(ivType);
                tvType.setText(StringDao.getString("sport_type_23"));
                break;
            case 0x24:
                Glide.with(context).load(R.mipmap.ic_sport_0x24).into(ivType);
                tvType.setText(StringDao.getString("sport_type_24"));
                break;
            case 0x25:
                Glide.with(context).load(R.mipmap.ic_sport_0x25).into(ivType);
                tvType.setText(StringDao.getString("sport_type_25"));
                break;
            case 0x26:
                Glide.with(context).load(R.mipmap.ic_sport_0x26).into(ivType);
                tvType.setText(StringDao.getString("sport_type_26"));
                break;
            case 0x27:
                Glide.with(context).load(R.mipmap.ic_sport_0x27).into(ivType);
                tvType.setText(StringDao.getString("sport_type_27"));
                break;
            case 0x28:
                Glide.with(context).load(R.mipmap.ic_sport_0x28).into(ivType);
                tvType.setText(StringDao.getString("sport_type_28"));
                break;
            case 0x29:
                Glide.with(context).load(R.mipmap.ic_sport_0x29).into(ivType);
                tvType.setText(StringDao.getString("sport_type_29"));
                break;
            case 0x2a:
                Glide.with(context).load(R.mipmap.ic_sport_0x2a).into(ivType);
                tvType.setText(StringDao.getString("sport_type_2a"));
                break;
            case 0x2b:
                Glide.with(context).load(R.mipmap.ic_sport_0x2b).into(ivType);
                tvType.setText(StringDao.getString("sport_type_2b"));
                break;
            case 0x2c:
                Glide.with(context).load(R.drawable.ic_sport_0x2c).into(ivType);
                tvType.setText(StringDao.getString("sport_type_2c"));
                break;
            case 0x2d:
                Glide.with(context).load(R.mipmap.ic_sport_0x2d).into(ivType);
                tvType.setText(StringDao.getString("sport_type_2d"));
                break;
            case 0x2e:
                Glide.with(context).load(R.mipmap.ic_sport_0x2e).into(ivType);
                tvType.setText(StringDao.getString("sport_type_2e"));
                break;
            case 0x2f:
                Glide.with(context).load(R.mipmap.ic_sport_0x16).into(ivType);
                tvType.setText(StringDao.getString("sport_type_2f"));
                break;
            case 0x30:
                Glide.with(context).load(R.mipmap.ic_sport_0x1c).into(ivType);
                tvType.setText(StringDao.getString("sport_type_30"));
                break;
            case 0x31:
                Glide.with(context).load(R.mipmap.ic_sport_0x31).into(ivType);
                tvType.setText(StringDao.getString("sport_type_31"));
                break;
            case 0x32:
                Glide.with(context).load(R.mipmap.ic_sport_0x32).into(ivType);
                tvType.setText(StringDao.getString("sport_type_32"));
                break;
            case 0x33:
                Glide.with(context).load(R.mipmap.ic_sport_0x33).into(ivType);
                tvType.setText(StringDao.getString("sport_type_33"));
                break;
            case 0x34:
                Glide.with(context).load(R.mipmap.ic_sport_0x34).into(ivType);
                tvType.setText(StringDao.getString("sport_type_34"));
                break;
            case 0x35:
                Glide.with(context).load(R.mipmap.ic_sport_0x35).into(ivType);
                tvType.setText(StringDao.getString("sport_type_35"));
                break;
            case 0x36:
                Glide.with(context).load(R.mipmap.ic_sport_0x36).into(ivType);
                tvType.setText(StringDao.getString("sport_type_36"));
                break;
            case 0x37:
                Glide.with(context).load(R.mipmap.ic_sport_0x37).into(ivType);
                tvType.setText(StringDao.getString("sport_type_37"));
                break;
            case 0x38:
                Glide.with(context).load(R.mipmap.ic_sport_0x31).into(ivType);
                tvType.setText(StringDao.getString("sport_type_38"));
                break;
            case 0x39:
                Glide.with(context).load(R.mipmap.ic_sport_0x39).into(ivType);
                tvType.setText(StringDao.getString("sport_type_39"));
                break;
            case 0x3a:
                Glide.with(context).load(R.mipmap.ic_sport_0x3a).into(ivType);
                tvType.setText(StringDao.getString("sport_type_3a"));
                break;
            // Any code without a case lands here, including 0x1e and type 2, the only type
            // initView makes clickable.
            default:
                Glide.with(context).load(R.drawable.ic_sport_other).into(ivType);
                tvType.setText(StringDao.getString("sport_type_other"));
                break;
        }
    }


    static class MainHolder extends ViewHolder {
        @BindView(R.id.iv_device)
        ImageView ivDevice;
        @BindView(R.id.tv_type)
        TextView tvType;
        @BindView(R.id.iv_type)
        ImageView ivType;
        @BindView(R.id.tv_duration)
        TextView tvDuration;
        @BindView(R.id.tv_kcal)
        TextView tvKcal;
        @BindView(R.id.tv_time)
        TextView tvTime;
        @BindView(R.id.iv_go)
        ImageView ivGo;
        @BindView(R.id.ll_main)
        LinearLayout llMain;
        @BindView(R.id.tv_title)
        TextView tvTitle;
        @BindView(R.id.tv_unit)
        TextView tvUnit;

        public MainHolder(View view) {
            super(view);
            // Binding has to finish here, before the adapter's initView reads any field. Otherwise
            // those fields are still null.
            ButterKnife.bind(this, view);
        }
    }
}
