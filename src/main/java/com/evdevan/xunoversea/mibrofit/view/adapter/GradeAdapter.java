/*
 * Shows one card per grade level in a RecyclerView. Each card shows the grade image loaded with
 * Glide, the level, the experience value with its unit label, and a tip built from the grade
 * number. A reached grade shows the date it was obtained, and any other grade shows a fixed
 * not-yet-reached string. The type and callback passed to the constructor are kept on the adapter.
 */
package com.evdevan.xunoversea.mibrofit.view.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.evdevan.xunoversea.mibrofit.R;
import com.evdevan.xunoversea.mibrofit.dao.StringDao;
import com.evdevan.xunoversea.mibrofit.model.GradeModel;

import java.util.List;

import leo.work.support.Base.Adapter.BaseAdapterToRecycler;
import leo.work.support.Support.Common.DateSupport;

public class GradeAdapter extends BaseAdapterToRecycler<GradeModel.ListBean, GradeAdapter.MainHolder> {

    private int type;
    private OnGradeAdapterCallBack callBack;

    public GradeAdapter(Context context, List<GradeModel.ListBean> mList, int type, OnGradeAdapterCallBack callBack) {
        super(context, mList);
        this.type = type;
        this.callBack = callBack;
    }

    @Override
    protected RecyclerView.ViewHolder setViewHolder(View view) {
        return new MainHolder(view);
    }

    @Override
    protected void initView(MainHolder holder, int position, GradeModel.ListBean model) {

        // Glide loads the image URL asynchronously into the row's image view, tied to the
        // adapter's context.
        Glide.with(context).load(model.getImgUrl()).into(holder.ivImage);

        holder.tvTitle.setText(model.getLevelNum());

        holder.tvValue.setText(String.valueOf(model.getExperienceNum()));

        holder.tvUnit.setText(StringDao.getString("grade_chengzhangzhi"));

        // The tip is the grade number followed directly by the "sport_zaici" string, with no
        // separator.
        String str = model.getGradeNum() + StringDao.getString("sport_zaici");

        holder.tvTip.setText(str);

        // Only an isGot value of exactly 1 counts as reached; any other value takes the else
        // branch.
        if (model.getIsGot() == 1) {
            // gotTime is in seconds and becomes milliseconds with a long multiply before being
            // formatted as yyyy.MM.dd.
            holder.tvTime.setText(DateSupport.toString(model.getGotTime() * 1000L, "yyyy.MM.dd"));
        } else {
            holder.tvTime.setText(StringDao.getString("grade_weidadao"));
        }

    }

    @Override
    protected void initListener(final MainHolder holder, int position, final GradeModel.ListBean model) {

        holder.llMain.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });

    }

    @Override
    protected int setLayout() {
        return R.layout.item_grade;
    }

    /**
     * Holds the views of one grade card, which ButterKnife binds in the constructor.
     */
    static class MainHolder extends ViewHolder {
        @BindView(R.id.ll_main)
        View llMain;
        @BindView(R.id.iv_image)
        ImageView ivImage;
        @BindView(R.id.tv_title)
        TextView tvTitle;
        @BindView(R.id.tv_value)
        TextView tvValue;
        @BindView(R.id.tv_unit)
        TextView tvUnit;
        @BindView(R.id.tv_time)
        TextView tvTime;
        @BindView(R.id.tv_tip)
        TextView tvTip;

        public MainHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }


    /**
     * Lets the host receive the grade whose row was tapped.
     */
    public interface OnGradeAdapterCallBack {
        void onClickItem(GradeModel.ListBean model);
    }
}
