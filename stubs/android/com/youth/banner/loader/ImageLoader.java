// Replacement for the banner library's ImageLoader, written from this app's calls; not the real library.
package com.youth.banner.loader;

import android.content.Context;
import android.widget.ImageView;

/**
 * 以 ImageView 为页面的图片加载器，子类只需实现 displayImage
 */
public abstract class ImageLoader implements ImageLoaderInterface<ImageView> {

    @Override
    public abstract void displayImage(Context context, Object path, ImageView imageView);

    @Override
    public ImageView createImageView(Context context) {
        ImageView imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        return imageView;
    }
}
