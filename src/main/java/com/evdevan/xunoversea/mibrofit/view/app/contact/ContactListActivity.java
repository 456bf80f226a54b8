/*
 * Shows the contacts saved for a device and lets the user add contacts from the phone book, delete
 * them, reorder them by long-press drag and mark one as SOS, then saves the result and sends it to
 * the device when leaving. initData loads the stored contacts into contactModelList, which the
 * adapter displays; every edit changes that list in place and then notifies the adapter. Each edit
 * also sets flag, and onBackPressed reads it to decide whether sendContactToDevice runs. Adding a
 * contact goes through a permission check, the system contact picker and onActivityResult, all
 * keyed by one request code.
 */
package com.evdevan.xunoversea.mibrofit.view.app.contact;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evdevan.xunoversea.mibrofit.Biz.JzDeviceBiz;
import com.evdevan.xunoversea.mibrofit.R;
import com.evdevan.xunoversea.mibrofit.dao.ContactDao;
import com.evdevan.xunoversea.mibrofit.dao.StringDao;
import com.evdevan.xunoversea.mibrofit.model.ContactModel;
import com.evdevan.xunoversea.mibrofit.util.check.PermissionUtils;
import com.evdevan.xunoversea.mibrofit.view.adapter.ContactAdapter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import leo.work.support.Base.Activity.BaseActivity;
import leo.work.support.Support.Common.Get;
import leo.work.support.Support.Common.LogUtil;
import leo.work.support.Support.Common.RecyclerSupport;
import leo.work.support.Support.Common.Talk;
import leo.work.support.Support.Permissions.PermissionsSupport;
import leo.work.support.Support.ToolSupport.LeoSupport;
import leo.work.support.Widget.TopBar;

public class ContactListActivity extends BaseActivity implements ContactAdapter.OnContactAdapterCallBack {

    private static final String TAG = "ContactListActivity";
    /**
     * Request code used for both the contacts permission request and the contact picker activity,
     * so both callbacks test against it.
     */
    private static final int PERMISSION_RESULT_READCONTACT = 238;

    /**
     * Backing list for the adapter; its order is the display order and, when saved, the id order.
     */
    private List<ContactModel> contactModelList;
    private ContactAdapter contactAdapter;
    private String mac;
    /**
     * Set by any delete, SOS change, add or drag; while it is false, leaving the screen skips
     * saving and sending.
     */
    private boolean flag = false;
    private ItemTouchHelper itemTouchHelper;

    @BindView(R.id.statusBar)
    View statusBar;
    @BindView(R.id.mTopBar)
    TopBar mTopBar;
    @BindView(R.id.rv_contact_list)
    RecyclerView rvContactList;
    @BindView(R.id.ll_add)
    LinearLayout llAdd;
    @BindView(R.id.tv_add)
    TextView tvAdd;

    @Override
    protected int setLayout() {
        return R.layout.activity_contact_list;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        ButterKnife.bind(this);

        mac = getIntent().getStringExtra("mac");
        // The adapter receives this list object, and its rows are kept in step with it through the
        // notify calls made after each change.
        contactModelList = new ArrayList<>();
        contactAdapter = new ContactAdapter(this, contactModelList, this);
        RecyclerSupport.setLinearLayoutManager(context, rvContactList);
        rvContactList.setAdapter(contactAdapter);
        initItemTouchHelper();
        // 从数据库里获取已保存的联系人
        contactModelList.addAll(ContactDao.getContactModelList());
        LogUtil.e(TAG + " 联系人数量：" + contactModelList.size());
        // A full refresh is needed because the stored contacts were added after the adapter was
        // attached.
        contactAdapter.notifyDataSetChanged();
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        mTopBar.setTitle(StringDao.getString("device_changyonglianxiren"));
        LeoSupport.fullScreen(activity, true);
        statusBar.setBackgroundColor(getResources().getColor(R.color.white));
        LeoSupport.setParams(statusBar, ViewGroup.LayoutParams.MATCH_PARENT, Get.getStatusBarHeight(activity));
        tvAdd.setText(StringDao.getString("contact_tianjia"));
    }

    @Override
    protected void initListener() {
        super.initListener();
        llAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                checkReadContactsPermission();
            }
        });
        mTopBar.setCallBack(new TopBar.OnTopBarCallBack() {
            @Override
            public void onClickBack() {
                // Goes through onBackPressed so that pending edits are sent before the screen
                // closes.
                onBackPressed();
                finish();
            }

            @Override
            public void onClickMenu() {

            }
        });
    }

    @Override
    public void onBackPressed() {
        // Nothing is written or sent when no edit happened since the screen opened.
        if (flag) {
            sendContactToDevice();
        }
        super.onBackPressed();
    }

    @Override
    public void onClickDel(int position, ContactModel contactModel) {
        if (contactModel != null) {
            contactModelList.remove(contactModel);
            contactAdapter.notifyItemRemoved(position);
            flag = true;
        }
    }

    @Override
    public void onClickItem(int position, ContactModel contactModel) {

    }

    @Override
    public void onClickSOS(int position, ContactModel contactModel) {
        // Makes the tapped contact the single SOS contact; tapping one that is already SOS does
        // nothing, so this path never clears it. Otherwise every other SOS entry is cleared and
        // its row refreshed: with SOS on index 0 and a tap on index 2, index 2 becomes true and
        // index 0 false.
        if (contactModel != null && !contactModel.isSos()) {
            contactModel.setSos(true);
            contactAdapter.notifyItemChanged(position);
            for (int i = 0; i < contactModelList.size(); i++) {
                if (i != position && contactModelList.get(i).isSos()) {
                    contactModelList.get(i).setSos(false);
                    contactAdapter.notifyItemChanged(i);
                }
            }
            flag = true;
        }
    }

    private void checkReadContactsPermission() {
        // With the contacts permission the picker opens at once; otherwise the permission is
        // requested, and onRequestPermissionsResult opens the picker if it is granted.
        if (PermissionsSupport.hasPermissions(activity, PermissionUtils.contactsPermissions)) {
            // 打开手机联系人页面
            startActivityForResult(new Intent(Intent.ACTION_PICK, ContactsContract.Contacts.CONTENT_URI), PERMISSION_RESULT_READCONTACT);
        } else {
            PermissionsSupport.getPermissions(activity, PERMISSION_RESULT_READCONTACT, PermissionUtils.contactsPermissions);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == PERMISSION_RESULT_READCONTACT){
            if (grantResults.length > 0){
                // Only the first grant result is checked: granted opens the picker, denied shows a
                // toast, and an empty result array does nothing.
                switch (grantResults[0]){
                    case PackageManager.PERMISSION_GRANTED:
                        startActivityForResult(new Intent(Intent.ACTION_PICK, ContactsContract.Contacts.CONTENT_URI), PERMISSION_RESULT_READCONTACT);
                        break;
                    case PackageManager.PERMISSION_DENIED:
                        Talk.showToast(StringDao.getString("tip37"));
                        break;
                }
            }
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled picks and picks without data are ignored.
        if (requestCode == PERMISSION_RESULT_READCONTACT && resultCode == Activity.RESULT_OK && data != null){
            ContactModel contactModel = ContactUtils.getContactModel(context, data.getData());
            // A contact added to an empty list becomes SOS automatically; contacts added to a
            // non-empty list start without SOS.
            contactModel.setSos(contactModelList.size() == 0);
            contactModelList.add(contactModel);
            // The new contact is appended, so its row position is the new size minus one.
            contactAdapter.notifyItemInserted(contactModelList.size() - 1);
            flag = true;
        }
    }

    private void sendContactToDevice(){
        // Ids are renumbered from 1 in display order before saving, so drags and deletes change
        // them: after deleting the first of three contacts, the remaining two get ids 1 and 2.
        for (int i = 0; i < contactModelList.size(); i++) {
            contactModelList.get(i).setId(i + 1);
        }
        // Stored locally first, then the same list is passed to JzDeviceBiz.setContactList.
        ContactDao.saveContactModelList(contactModelList);
        JzDeviceBiz.setContactList(contactModelList);
    }

    private void initItemTouchHelper() {
        itemTouchHelper = new ItemTouchHelper(new ItemTouchHelper.Callback() {
            @Override
            public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
                // A grid layout manager allows dragging in four directions; any other manager
                // allows only up and down. Swiping is off in both cases.
                if (recyclerView.getLayoutManager() instanceof GridLayoutManager) {
                    final int dragFlags = ItemTouchHelper.UP | ItemTouchHelper.DOWN | ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT;
                    final int swipeFlags = 0;
                    return makeMovementFlags(dragFlags, swipeFlags);
                } else {
                    final int dragFlags = ItemTouchHelper.UP | ItemTouchHelper.DOWN;
                    final int swipeFlags = 0;
                    return makeMovementFlags(dragFlags, swipeFlags);
                }
            }

            @Override
            public boolean onMove(final RecyclerView recyclerView, final RecyclerView.ViewHolder source, final RecyclerView.ViewHolder target) {
                // Moves the item with adjacent swaps so the others shift by one. From 0 to 2 in
                // [A, B, C]: swap(0,1) then swap(1,2) gives [B, C, A], which matches the
                // notifyItemMoved below.
                final int fromPosition = source.getAdapterPosition();
                final int toPosition = target.getAdapterPosition();
                LogUtil.e(TAG + " fromPosition:" + fromPosition + "  toPosition:" + toPosition);
                if (fromPosition < toPosition) {
                    for (int i = fromPosition; i < toPosition; i++) {
                        Collections.swap(contactModelList, i, i + 1);
                    }
                } else {
                    for (int i = fromPosition; i > toPosition; i--) {
                        Collections.swap(contactModelList, i, i - 1);
                    }
                }
                // A reorder counts as an edit, because the order becomes the saved id order.
                flag = true;
                contactAdapter.notifyItemMoved(fromPosition, toPosition);
                return true;
            }

            @Override
            public void onSwiped(final RecyclerView.ViewHolder viewHolder, final int direction) {

            }

            // A long press on any row starts the drag, so no separate drag handle is needed.
            @Override
            public boolean isLongPressDragEnabled() {
                return true;
            }

            @Override
            public void onSelectedChanged(@Nullable RecyclerView.ViewHolder viewHolder, int actionState) {
                // Highlights the row being dragged; clearView removes the highlight.
                if (actionState != ItemTouchHelper.ACTION_STATE_IDLE) {
                    viewHolder.itemView.setBackgroundColor(getResources().getColor(R.color.color_f5f5f5));
                }
                super.onSelectedChanged(viewHolder, actionState);
            }

            @Override
            public void clearView(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder) {
                super.clearView(recyclerView, viewHolder);
                // Restores the normal row background once the drag ends.
                viewHolder.itemView.setBackgroundColor(getResources().getColor(R.color.white));
            }
        });
        // Dragging only works after the helper is attached to the list.
        itemTouchHelper.attachToRecyclerView(rvContactList);
    }
}
