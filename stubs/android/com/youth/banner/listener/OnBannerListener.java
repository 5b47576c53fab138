// Replacement for the banner library's OnBannerListener, written from this app's calls; not the real library.
package com.youth.banner.listener;

/**
 * Banner 页面点击
 */
public interface OnBannerListener {
    void OnBannerClick(int position);
}
