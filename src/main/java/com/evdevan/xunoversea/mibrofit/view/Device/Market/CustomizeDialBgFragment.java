/*
 * Shows the background pictures stored for one watch in a three-column grid and lets the user add
 * a new one. setData fills mList before the view exists, initData builds the adapter over that
 * list, and later changes refill it in place before notifyDataSetChanged redraws the grid. Adding
 * takes two rounds through onActivityResult: the system picker returns a content Uri, the cropper
 * turns it into a picture of the screen's size, and the result is copied into the app's files and
 * stored by addBg. A tile tap or a newly added picture posts its DialBgModel on EventBus. The
 * static getItemWidth and showDial size and draw the tiles of the position and style pages too.
 */
package com.evdevan.xunoversea.mibrofit.view.Device.Market;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.evdevan.xunoversea.mibrofit.R;
import com.evdevan.xunoversea.mibrofit.dao.JzDialBgDao;
import com.evdevan.xunoversea.mibrofit.model.SQL.DialBgModel;
import com.evdevan.xunoversea.mibrofit.util.CommonUtil;
import com.evdevan.xunoversea.mibrofit.view.Device.dial.DialParamsUtils;
import com.theartofdev.edmodo.cropper.CropImage;
import com.theartofdev.edmodo.cropper.CropImageActivity;
import com.theartofdev.edmodo.cropper.CropImageOptions;
import com.theartofdev.edmodo.cropper.CropImageView;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import leo.work.support.Base.Adapter.BaseAdapterToRecycler;
import leo.work.support.Base.Fragment.BaseFragment;
import leo.work.support.Support.Common.Get;
import leo.work.support.Support.Common.Is;
import leo.work.support.Support.ToolSupport.A2BSupport;
import leo.work.support.Support.ToolSupport.LeoSupport;

import org.greenrobot.eventbus.EventBus;

/**
 * Background page of the custom dial: the pictures stored for this watch, and an add tile that
 * picks a picture and crops it to the watch's screen. Picking one posts its DialBgModel; the host
 * stores it as DialParamsUtils.bgPath and calls refresh() on every page.
 */
public class CustomizeDialBgFragment extends BaseFragment {

    private RecyclerView mRecyclerView;
    private ImageView ivAdd;

    /**
     * Set by setData; keys both the stored pictures and the stored selection in JzDialBgDao.
     */
    private String mac;
    /**
     * Filled in place by setData and addBg; initData builds the adapter over this same list
     * object.
     */
    private List<DialBgModel> mList = new ArrayList<>();
    /**
     * Null until initData runs, which is why refresh checks it.
     */
    private BaseAdapterToRecycler<DialBgModel, BaseAdapterToRecycler.ViewHolder> adapter;

    /**
     * Called before the fragment is attached.
     */
    public void setData(String mac, List<DialBgModel> list) {
        this.mac = mac;
        // The entries are copied, so later changes to the caller's list do not reach the grid.
        mList.clear();
        mList.addAll(list);
    }

    /**
     * Re-marks the picked tile. The host may call this before the view exists.
     */
    public void refresh() {
        if (adapter != null) {
            // Rebinding runs initView again, which compares each tile's path with
            // DialParamsUtils.bgPath, so the mark follows whatever the host has stored.
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    protected int setLayout() {
        return R.layout.fragment_customizedial_bg;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        mRecyclerView = view.findViewById(R.id.mRecyclerView);
        ivAdd = view.findViewById(R.id.iv_add);
        // Computed once when the view is built and captured by the adapter for every tile.
        final int width = getItemWidth(activity);
        adapter = new BaseAdapterToRecycler<DialBgModel, BaseAdapterToRecycler.ViewHolder>(context, mList) {
            @Override
            protected int setLayout() {
                return R.layout.item_customizedial;
            }

            @Override
            protected RecyclerView.ViewHolder setViewHolder(View view) {
                return new ViewHolder(view);
            }

            @Override
            protected void initView(ViewHolder holder, int position, DialBgModel item) {
                // No style is drawn on a background tile; it is marked when its path string equals
                // DialParamsUtils.bgPath, so each stored path is expected to be non-null.
                showDial(context, holder.itemView, width, item.getPath(), null, DialParamsUtils.location, item.getPath().equals(DialParamsUtils.bgPath));
            }

            @Override
            protected void initListener(ViewHolder holder, int position, final DialBgModel item) {
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The selection is stored first and then the model is posted; the mark on
                        // the grid only moves once the host updates bgPath and calls refresh.
                        JzDialBgDao.select(mac, item.getPath());
                        EventBus.getDefault().post(item);
                    }
                });
            }
        };
        // Three columns, matching the third of the window that getItemWidth gives each tile.
        mRecyclerView.setLayoutManager(new GridLayoutManager(context, 3));
        mRecyclerView.setAdapter(adapter);
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
    }

    @Override
    protected void initListener() {
        ivAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The picked picture comes back under request code 10001.
                Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
                intent.setType("image/*");
                // The chosen picture's Uri arrives in onActivityResult as the Intent's data.
                startActivityForResult(intent, 10001);
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick or crop, or a result without an Intent, leaves everything unchanged.
        if (resultCode != android.app.Activity.RESULT_OK || data == null) {
            return;
        }
        switch (requestCode) {
            case 10001:
                // Cropped to the screen's aspect and size; a round screen gets an oval frame.
                CropImageOptions options = new CropImageOptions();
                options.guidelines = CropImageView.Guidelines.ON;
                options.fixAspectRatio = true;
                // Aspect ratio and output size both come from resolution as width then height;
                // with a 240 by 280 screen the frame is locked to 240:280 and the result is
                // resized to fit within 240 by 280.
                options.aspectRatioX = DialParamsUtils.resolution[0];
                options.aspectRatioY = DialParamsUtils.resolution[1];
                options.outputRequestWidth = DialParamsUtils.resolution[0];
                options.outputRequestHeight = DialParamsUtils.resolution[1];
                options.outputRequestSizeOptions = CropImageView.RequestSizeOptions.RESIZE_INSIDE;
                if (DialParamsUtils.shapeType == 0) {
                    options.cropShape = CropImageView.CropShape.OVAL;
                }
                Bundle bundle = new Bundle();
                bundle.putParcelable(CropImage.CROP_IMAGE_EXTRA_SOURCE, data.getData());
                bundle.putParcelable(CropImage.CROP_IMAGE_EXTRA_OPTIONS, options);
                Intent intent = new Intent(context, CropImageActivity.class);
                intent.putExtra(CropImage.CROP_IMAGE_EXTRA_BUNDLE, bundle);
                // The cropper answers under CROP_IMAGE_ACTIVITY_REQUEST_CODE, which the second
                // case handles.
                startActivityForResult(intent, CropImage.CROP_IMAGE_ACTIVITY_REQUEST_CODE);
                break;
            case CropImage.CROP_IMAGE_ACTIVITY_REQUEST_CODE:
                try {
                    // The crop is copied into the app's own files, where the stored list finds it.
                    byte[] bytes = CommonUtil.readStream(context.getContentResolver().openInputStream(CropImage.getActivityResult(data).getUri()));
                    File image = CommonUtil.createFile(new File(context.getFilesDir(), "dial").getAbsolutePath(), bytes);
                    // A null file means nothing is stored; an exception is only logged and
                    // likewise leaves the list and selection as they were.
                    if (image == null) return;
                    addBg(image.getAbsolutePath());
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
        }
    }

    /**
     * Stores the new picture for this watch, selects it and picks it.
     */
    private void addBg(String path) {
        // After saving and selecting, the whole list is read back from the dao, so the grid shows
        // the stored entries and the model posted is the reloaded entry for this path, not the
        // object built here. If no reloaded entry matches, nothing is posted but the grid still
        // redraws.
        JzDialBgDao.save(new DialBgModel(mac, path));
        JzDialBgDao.select(mac, path);
        mList.clear();
        mList.addAll(JzDialBgDao.getDialBgList(mac));
        for (DialBgModel model : mList) {
            if (model.getPath().equals(path)) {
                EventBus.getDefault().post(model);
                break;
            }
        }
        adapter.notifyDataSetChanged();
    }

    /**
     * A third of the window less the tile margins.
     */
    static int getItemWidth(android.app.Activity activity) {
        // For example, a 1080 px wide window with dp2px(16) at 48 px gives 360 - 48 = 312 px per
        // tile.
        return Get.getWindowWidth(activity) / 3 - A2BSupport.dp2px(16);
    }

    /**
     * Draws one tile of the custom dial pages as a small dial: the background in the screen's
     * shape and, when given, the style picture at the location, with a mark on the picked tile.
     */
    static void showDial(Context context, View item, int width, String bgPath, String styleUrl, int location, boolean select) {
        // Height keeps the screen's aspect with integer division; width 312 on a 240 by 280 screen
        // gives 312 * 280 / 240 = 364. A resolution width of zero falls back to a square tile and
        // avoids dividing by zero.
        int height = DialParamsUtils.resolution[0] > 0 ? width * DialParamsUtils.resolution[1] / DialParamsUtils.resolution[0] : width;
        LeoSupport.setParams(item.findViewById(R.id.rl_main), width, height);
        ImageView ivBg = item.findViewById(R.id.iv_bg);
        // Shape type 0 is a round screen.
        if (DialParamsUtils.shapeType == 0) {
            // CircleCrop cuts the loaded picture to a circle, so the tile matches a round watch
            // face.
            Glide.with(context).load(bgPath).apply(RequestOptions.bitmapTransform(new CircleCrop())).into(ivBg);
        } else {
            Glide.with(context).load(bgPath).into(ivBg);
        }
        ImageView ivStyleTop = item.findViewById(R.id.iv_style_top);
        ImageView ivStyleCenter = item.findViewById(R.id.iv_style_center);
        ImageView ivStyleBottom = item.findViewById(R.id.iv_style_bottom);
        if (Is.isEmpty(styleUrl)) {
            // A null or empty style hides all three style views; INVISIBLE keeps their layout
            // space, so the tile's layout stays the same.
            ivStyleTop.setVisibility(View.INVISIBLE);
            ivStyleCenter.setVisibility(View.INVISIBLE);
            ivStyleBottom.setVisibility(View.INVISIBLE);
        } else {
            // The style is placed by DialParamsUtils.showStyle with the tile's size and the given
            // location.
            DialParamsUtils.showStyle(context, width, height, ivStyleTop, ivStyleCenter, ivStyleBottom, styleUrl, location);
        }
        // Unpicked tiles hide the mark completely.
        item.findViewById(R.id.iv_select).setVisibility(select ? View.VISIBLE : View.GONE);
    }
}
