// Replacement for the banner library's ImageLoaderInterface, written from this app's calls; not the real library.
package com.youth.banner.loader;

import android.content.Context;
import android.view.View;

/**
 * Banner 每一页的视图创建与图片加载
 */
public interface ImageLoaderInterface<T extends View> {

    void displayImage(Context context, Object path, T imageView);

    T createImageView(Context context);
}
