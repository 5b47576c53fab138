// Replacement for SmartRefreshLayout's RefreshLayout, written from this app's calls; not the real library.
package com.scwang.smartrefresh.layout.api;

/**
 * 刷新布局：监听回调里用来结束刷新 / 加载更多
 */
public interface RefreshLayout {

    /** delayed 毫秒后结束下拉刷新 */
    void finishRefresh(int delayed);

    /** delayed 毫秒后结束上拉加载 */
    void finishLoadMore(int delayed);
}
