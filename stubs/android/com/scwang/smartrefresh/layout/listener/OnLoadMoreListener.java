// Replacement for SmartRefreshLayout's OnLoadMoreListener, written from this app's calls; not the real library.
package com.scwang.smartrefresh.layout.listener;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

/**
 * 上拉加载更多监听
 */
public interface OnLoadMoreListener {
    void onLoadMore(RefreshLayout refreshLayout);
}
