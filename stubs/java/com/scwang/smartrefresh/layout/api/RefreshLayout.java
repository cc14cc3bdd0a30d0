// Stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh.layout, not served): its API over the
// served 2.x kernel (com.scwang.smart.refresh.layout), with its 1.x listener types.
package com.scwang.smartrefresh.layout.api;

import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

public interface RefreshLayout extends com.scwang.smart.refresh.layout.api.RefreshLayout {
    default com.scwang.smart.refresh.layout.api.RefreshLayout setOnLoadMoreListener(OnLoadMoreListener listener) {
        // This returns the 2.x layout type, whereas 1.x setters returned the 1.x RefreshLayout for
        // chaining.
        return setOnLoadMoreListener(
                (com.scwang.smart.refresh.layout.listener.OnLoadMoreListener) layout -> listener.onLoadMore(this));
    }

    default com.scwang.smart.refresh.layout.api.RefreshLayout setOnRefreshLoadMoreListener(OnRefreshLoadMoreListener listener) {
        return setOnRefreshLoadMoreListener(new com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(com.scwang.smart.refresh.layout.api.RefreshLayout layout) {
                listener.onRefresh(RefreshLayout.this);
            }

            @Override
            public void onLoadMore(com.scwang.smart.refresh.layout.api.RefreshLayout layout) {
                listener.onLoadMore(RefreshLayout.this);
            }
        });
    }
}
