// Replacement for the banner library's Transformer, written from this app's calls; not the real library.
package com.youth.banner;

import android.support.v4.view.ViewPager;
import android.view.View;

/**
 * Banner 翻页动画
 */
public class Transformer {

    public static Class<? extends ViewPager.PageTransformer> Default = DefaultTransformer.class;

    /** 普通平移翻页：页面保持原样 */
    public static class DefaultTransformer implements ViewPager.PageTransformer {
        @Override
        public void transformPage(View page, float position) {
            page.setAlpha(1f);
            page.setScaleX(1f);
            page.setScaleY(1f);
        }
    }
}
