/*
 * Lists contacts with a name, a phone number, an SOS marker and a delete icon in a list whose rows
 * can be dragged, via BaseItemDraggableAdapter. convert fills one row and attaches three click
 * listeners, each forwarding to a different method of OnContactAdapterCallBack. The SOS icon image
 * follows the item's sos flag and is loaded through Glide with the context given at construction.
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
import com.chad.library.adapter.base.BaseItemDraggableAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evdevan.xunoversea.mibrofit.R;
import com.evdevan.xunoversea.mibrofit.model.ContactModel;

import java.util.List;

public class ContactAdapter extends BaseItemDraggableAdapter<ContactModel, ContactAdapter.MainHolder> {
    public interface OnContactAdapterCallBack {
        void onClickItem(int position, ContactModel item);

        void onClickDel(int position, ContactModel item);

        void onClickSOS(int position, ContactModel item);
    }

    private Context context;
    private OnContactAdapterCallBack callBack;

    public ContactAdapter(Context context, List<ContactModel> data, OnContactAdapterCallBack callBack) {
        // The base adapter inflates item_contact for every row it creates.
        super(R.layout.item_contact, data);
        this.context = context;
        this.callBack = callBack;
    }

    @Override
    protected void convert(MainHolder holder, ContactModel item) {
        holder.tvName.setText(item.getName());
        holder.tvPhone.setText(item.getPhone());
        // Only the image changes with the sos flag; the icon stays clickable either way.
        Glide.with(context).load(item.isSos() ? R.mipmap.ic_sos_show : R.mipmap.ic_sos_hide).into(holder.ivSos);

        holder.llContact.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The position is read at click time with getAdapterPosition, so it reflects moves
                // made after binding. It can be RecyclerView.NO_POSITION if the row is no longer
                // attached.
                callBack.onClickItem(holder.getAdapterPosition(), item);
            }
        });

        holder.ivDel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                callBack.onClickDel(holder.getAdapterPosition(), item);
            }
        });

        holder.ivSos.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                callBack.onClickSOS(holder.getAdapterPosition(), item);
            }
        });
    }


    /**
     * Holds the row views as fields that ButterKnife.bind fills when the holder is created.
     */
    static class MainHolder extends BaseViewHolder {
        @BindView(R.id.ll_main)
        LinearLayout llMain;

        @BindView(R.id.iv_del)
        ImageView ivDel;

        @BindView(R.id.ll_contact)
        LinearLayout llContact;

        @BindView(R.id.tv_name)
        TextView tvName;

        @BindView(R.id.tv_phone)
        TextView tvPhone;

        @BindView(R.id.iv_sos)
        ImageView ivSos;

        public MainHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

    }
}
