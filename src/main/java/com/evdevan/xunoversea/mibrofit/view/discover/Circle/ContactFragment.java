/*
 * Each onResume asks UserNet for the friend list and rebuilds the list from scratch. The tip shows
 * only when the list is empty, old rows are removed, and one item_friend row is inflated per
 * friend, with avatar and display name. Tapping a row passes that FamilyModel as a Serializable
 * extra under contactModel to ContactDetailActivity. A failed request shows its message in a toast
 * and leaves the earlier rows in place.
 */
package com.evdevan.xunoversea.mibrofit.view.discover.Circle;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.evdevan.xunoversea.mibrofit.R;
import com.evdevan.xunoversea.mibrofit.dao.StringDao;
import com.evdevan.xunoversea.mibrofit.model.FamilyModel;
import com.evdevan.xunoversea.mibrofit.net.UserNet;

import java.util.List;

import leo.work.support.Base.Fragment.BaseFragment;
import leo.work.support.Base.Util.JumpUtil;
import leo.work.support.Support.Common.Is;
import leo.work.support.Support.Common.Talk;
import leo.work.support.Widget.CircleImageView;

/**
 * First tab of CircleActivity, the contacts: the user's friends (note name, else name), read again
 * each time the tab shows; a row opens that friend's contact page. No friends shows the no-data tip.
 */
public class ContactFragment extends BaseFragment {

    private TextView tvTip;
    private LinearLayout llList;

    @Override
    protected int setLayout() {
        return R.layout.fragment_contact;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        tvTip = view.findViewById(R.id.tv_tip);
        llList = view.findViewById(R.id.ll_list);
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        tvTip.setText(StringDao.getString("home_tip6"));
    }

    @Override
    public void onResume() {
        super.onResume();
        new UserNet().getFamilyList(new UserNet.OnGetFamilyListCallBack() {
            @Override
            public void onSuccess(List<FamilyModel> familyModelList) {
                tvTip.setVisibility(familyModelList.isEmpty() ? View.VISIBLE : View.GONE);
                // Cleared first so repeated resumes do not stack duplicate rows.
                llList.removeAllViews();
                for (FamilyModel friend : familyModelList) {
                    // attachToRoot is false because the row is added once, by addView below.
                    View row = getLayoutInflater().inflate(R.layout.item_friend, llList, false);
                    Glide.with(context).load(friend.getAvatar()).into((CircleImageView) row.findViewById(R.id.iv_avatar));
                    ((TextView) row.findViewById(R.id.tv_name)).setText(Is.isEmpty(friend.getNoteName()) ? friend.getUsername() : friend.getNoteName());
                    row.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            Bundle bundle = new Bundle();
                            // friend is captured for each row, so every row opens its own contact.
                            bundle.putSerializable("contactModel", friend);
                            JumpUtil.go(activity, ContactDetailActivity.class, bundle);
                        }
                    });
                    llList.addView(row);
                }
            }

            @Override
            public void onFail(int code, String errorMsg) {
                // The list from the previous load stays as it was.
                Talk.showToast(errorMsg);
            }
        });
    }
}
