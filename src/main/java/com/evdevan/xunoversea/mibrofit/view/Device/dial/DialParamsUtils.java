/*
 * Holds dial settings in static fields shared across the app and places a style image over a dial
 * preview. showStyle reads resolution and shapeType, so both must be set before it runs. It first
 * loads the picture as a bitmap to learn its aspect ratio, then sets the chosen slot's size and
 * margins and loads the picture into that slot.
 */
package com.evdevan.xunoversea.mibrofit.view.Device.dial;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.evdevan.xunoversea.mibrofit.model.SQL.DialStyleModel;

public class DialParamsUtils {

    /**
     * Device screen width and height in pixels; the initial {0,0} matches none of the sizes
     * checked in showStyle.
     */
    public static int[] resolution = {0,0};
    public static int shapeType;
    public static String bgPath = "";
    public static DialStyleModel dialStyle = null;
    public static int location = 2;

    public static void showStyle(Context context,int width,int height,ImageView ivStyleTop,ImageView ivStyleCenter,ImageView ivStyleBottom,String path,int mLocation){
        // Only the slot for mLocation stays visible, and INVISIBLE keeps the other slots' layout
        // space. Any mLocation other than 1, 2 or 3 hides all three slots.
        ivStyleTop.setVisibility(mLocation == 1 ? View.VISIBLE : View.INVISIBLE);
        ivStyleCenter.setVisibility(mLocation == 2 ? View.VISIBLE : View.INVISIBLE);
        ivStyleBottom.setVisibility(mLocation == 3 ? View.VISIBLE : View.INVISIBLE);
        int targetWidth = -1;
        // With a 300 px preview, a 240x240 screen gives 150 px and an 80x160 screen gives 200 px.
        // Any other resolution leaves -1.
        if(resolution[0] == 240 && resolution[1] == 240 || resolution[0] == 360 && resolution[1] == 360){
            targetWidth = width/2;
        }else if(resolution[0] == 80 && resolution[1] == 160){
            targetWidth =  width*2/3;
        }else if(resolution[0] == 135 && resolution[1] == 240){
            targetWidth = width*2/3;
        }else if(resolution[0] == 240 && resolution[1] == 288){
            targetWidth = width/2;
        }else if(resolution[0] == 240 && resolution[1] == 283){
            targetWidth = width/2;
        }
        // Copied into an effectively final local so the anonymous target below can capture it.
        int finalTargetWidth = targetWidth;
        Glide.with(context)
                .asBitmap()
                .load(path)
                .into(new SimpleTarget<Bitmap>(){
                    @Override
                    public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                        // Any mLocation other than 1 or 2 falls to the bottom slot, both here and
                        // below.
                        ViewGroup.LayoutParams params = mLocation == 1 ? ivStyleTop.getLayoutParams() : mLocation == 2 ? ivStyleCenter.getLayoutParams() : ivStyleBottom.getLayoutParams();
                        // The cast requires the slots to sit inside a RelativeLayout.
                        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) params;
                        layoutParams.width = finalTargetWidth;
                        // Keeps the bitmap's aspect ratio, so a width of 150 with a 400x200 bitmap
                        // gives a height of 75.
                        layoutParams.height = finalTargetWidth*resource.getHeight()/resource.getWidth();
                        // margins depend on the dial shape type (0, 1 or 2)
                        if(shapeType == 0){
                            // A 300 px preview gives 50 px above and below. A shapeType outside 0
                            // to 2 leaves the margins unchanged.
                            layoutParams.setMargins(0,width/6,0,width/6);
                        }else if(shapeType == 1){
                            layoutParams.setMargins(0,height/12,0,height/12);
                        }else if(shapeType == 2){
                            layoutParams.setMargins(0,height/12,0,height/12);
                        }
                        if(mLocation == 1){
                            ivStyleTop.setLayoutParams(layoutParams);
                        }else if(mLocation == 2){
                            ivStyleCenter.setLayoutParams(layoutParams);
                        }else{
                            ivStyleBottom.setLayoutParams(layoutParams);
                        }
                        // The second load puts the picture into the slot only after the slot's
                        // size is fixed.
                        Glide.with(context)
                                .load(path)
                                .into(mLocation == 1 ? ivStyleTop : mLocation == 2 ? ivStyleCenter : ivStyleBottom);
                    }
                });
    }

}
