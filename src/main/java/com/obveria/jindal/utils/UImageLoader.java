/*
 * Adapts the banner library's image loader so that each banner image is loaded by Glide from
 * whatever path object is passed into the given ImageView.
 */
package com.obveria.jindal.utils;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.youth.banner.loader.ImageLoader;

public class UImageLoader extends ImageLoader {
    @Override
    public void displayImage(Context context, Object path, ImageView imageView) {
        Glide.with(context)
                .load(path)
                .into(imageView);
    }
}
