/*
 * Single no-argument callback; implementors act whenever onLoadMore is invoked.
 */
package com.symevik.allhindishayari2016.listener;

public interface OnLoadMoreListener {
    void onLoadMore();
}
