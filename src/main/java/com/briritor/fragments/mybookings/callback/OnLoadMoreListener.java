/*
 * No-argument callback that NotificationFragment implements to fetch the next notification page.
 */
package com.briritor.fragments.mybookings.callback;

public interface OnLoadMoreListener {
    void onLoadMore();
}
