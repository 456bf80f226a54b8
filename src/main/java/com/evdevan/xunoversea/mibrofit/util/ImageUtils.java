/*
 * Turns views into bitmaps by drawing them on a white canvas, and writes a bitmap to a JPEG file.
 * The scroll and list forms first work out the full content height, so the picture can be larger
 * than what is on screen. Each form ends in shot, and saveBitMap accepts any of their results. A
 * null path from a failed save makes ShareUtils.share do nothing.
 */
package com.evdevan.xunoversea.mibrofit.util;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Environment;
import android.view.View;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import com.evdevan.xunoversea.mibrofit.app.JzApp;

import java.io.File;
import java.io.FileOutputStream;

import leo.work.support.Support.Common.LogUtil;

/**
 * Screenshots of views, saved as JPEG in the app's Pictures folder (the FileProvider's
 * "pictures" path), so ShareUtils can hand them to other apps.
 */
public class ImageUtils {

    private static final String TAG = "ImageUtils";

    /**
     * 截取整个滚动视图，包括屏幕外的部分
     */
    public static Bitmap shotScrollView(NestedScrollView scrollView) {
        // The children's heights include the part scrolled out of view, so their sum is the full
        // content height; the width is the scroll view's own.
        int height = 0;
        for (int i = 0; i < scrollView.getChildCount(); i++) {
            height += scrollView.getChildAt(i).getHeight();
        }
        return shot(scrollView, scrollView.getWidth(), height);
    }

    /**
     * 截取列表的全部条目
     */
    public static Bitmap shotRecyclerView(RecyclerView recyclerView) {
        RecyclerView.Adapter adapter = recyclerView.getAdapter();
        // With no items to stitch, this falls back to a shot of the list as it stands.
        if (adapter == null || adapter.getItemCount() == 0) {
            return shot(recyclerView, recyclerView.getWidth(), recyclerView.getHeight());
        }
        // Kept at least 1 px so that a list not yet laid out still gives a valid exact width and
        // bitmap.
        int width = Math.max(recyclerView.getWidth(), 1);
        int count = adapter.getItemCount();
        Bitmap[] items = new Bitmap[count];
        int height = 0;
        for (int i = 0; i < count; i++) {
            // Each position gets a fresh holder, bound and measured outside the list. The width is
            // exact and the height unspecified, so the item takes its natural height. The item is
            // then laid out so draw has bounds. Every item bitmap is kept until stitching.
            RecyclerView.ViewHolder holder = adapter.createViewHolder(recyclerView, adapter.getItemViewType(i));
            adapter.onBindViewHolder(holder, i);
            View itemView = holder.itemView;
            itemView.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
            itemView.layout(0, 0, itemView.getMeasuredWidth(), itemView.getMeasuredHeight());
            items[i] = shot(itemView, itemView.getMeasuredWidth(), itemView.getMeasuredHeight());
            height += items[i].getHeight();
        }
        // Stitches the pieces top to bottom. Items 120, 80 and 200 px tall give a 400 px bitmap,
        // with the pieces drawn at tops 0, 120 and 200; each piece is recycled once it is drawn.
        Bitmap bitmap = Bitmap.createBitmap(width, Math.max(height, 1), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(Color.WHITE);
        int top = 0;
        for (Bitmap item : items) {
            canvas.drawBitmap(item, 0, top, null);
            top += item.getHeight();
            item.recycle();
        }
        return bitmap;
    }

    /**
     * 保存为 JPEG，返回绝对路径；失败返回 null
     */
    public static String saveBitMap(Bitmap bitmap, String fileName) {
        // The app-specific external Pictures folder is null when external storage is unavailable;
        // the internal files/Pictures folder is used then.
        File dir = JzApp.getContext().getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        if (dir == null) {
            dir = new File(JzApp.getContext().getFilesDir(), Environment.DIRECTORY_PICTURES);
        }
        if (!dir.exists()) dir.mkdirs();
        File file = new File(dir, fileName);
        // An existing file with the same name is overwritten; quality 100 is the highest JPEG
        // setting.
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
            return file.getAbsolutePath();
        } catch (Exception e) {
            LogUtil.e(TAG, "saveBitMap: " + e.getMessage());
            return null;
        }
    }

    /**
     * 把视图画成图片并保存，返回路径
     */
    public static String viewSaveToImage(View view, String fileName) {
        // Uses the view's current size, so a view that has not been laid out gives a 1×1 image.
        return saveBitMap(shot(view, view.getWidth(), view.getHeight()), fileName);
    }

    private static Bitmap shot(View view, int width, int height) {
        // createBitmap rejects zero sizes, hence the floor of 1 px.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(width, 1), Math.max(height, 1), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        // JPEG has no transparency: a white ground keeps transparent parts from turning black.
        canvas.drawColor(Color.WHITE);
        view.draw(canvas);
        return bitmap;
    }
}
