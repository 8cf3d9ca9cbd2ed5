/*
 * Shows notifications in a RecyclerView, one row per item, and adds paged loading and long-press
 * deletion. Each row is a normal row or a loader row, chosen by the item's view type. A scroll
 * listener asks for the next page near the end of the list, and the isMoreLoading flag blocks
 * repeat requests until one of the list-update methods clears it. setProgressMore adds a
 * placeholder loader item to the shared list and later removes it. A long press stores the row's
 * position in a field, asks the fragment's presenter to delete that row on the server, and
 * onNotificationDeletedFromServer later removes the row at that stored position.
 */
package com.briritor.adapters;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Vibrator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.briritor.R;
import com.briritor.api.model.notification.NotificationItem;
import com.briritor.fragments.mybookings.callback.OnLoadMoreListener;
import com.briritor.fragments.notification.NotificationFragment;
import com.briritor.fragments.notification.OnNotificationClickListener;
import com.briritor.utilities.MultipleClickHandler;
import com.briritor.utilities.Utils;

import java.util.List;

public class NotificationListingAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private static final String FORMAT = "EEE, dd MMM, yyyy h:mm a";
    /**
     * View-type codes; getItemViewType maps an item's own view type to these.
     */
    private final int DATA = 0, LOADER = 1;
    /**
     * Minimum total item count before scrolling can ask for another page, so a first page shorter
     * than this never triggers loading more.
     */
    private final int PAGE_SIZE = 10;
    private List<NotificationItem> notificationItemList;
    private OnLoadMoreListener mOnLoadMoreListener;
    private OnNotificationClickListener mOnNotificationClickListener;
    private LinearLayoutManager mLinearLayoutManager;
    /**
     * Set to true when a load-more request fires and reset to false by setNotificationList and by
     * both load-more result methods. It makes sure each request is sent only once per trip to the
     * bottom.
     */
    private boolean isMoreLoading = false;
    /**
     * Shared between the long-press handler, which writes the position, and
     * onNotificationDeletedFromServer, which reads it after the server answers.
     */
    private int mVisibleItemCount, mTotalItemCount, mFirstVisibleItem, position;
    private Context mContext;
    private MultipleClickHandler mMultipleClickHandler;

    public NotificationListingAdapter(List<NotificationItem> notificationItemList, Context context, OnLoadMoreListener onLoadMoreListener, OnNotificationClickListener onNotificationClickListener) {
        this.notificationItemList = notificationItemList;
        mContext = context;
        mOnLoadMoreListener = onLoadMoreListener;
        mMultipleClickHandler = MultipleClickHandler.getInstance();
        this.mOnNotificationClickListener = onNotificationClickListener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder;
        // Any type other than DATA gets the loader layout, which has no views to bind.
        if (viewType == DATA) {
            View view = LayoutInflater.from(mContext).inflate(R.layout.item_notification_listing, parent, false);
            viewHolder = new NotificationViewHolder(view);
        } else {
            View view = LayoutInflater.from(mContext).inflate(R.layout.list_item_loadmore, parent, false);
            viewHolder = new ViewHolderLoader(view);
        }
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        // The item is read before the type check, so loader placeholders must also be real list
        // entries.
        NotificationItem notificationItem = notificationItemList.get(position);
        if (holder.getItemViewType() == DATA) {
            NotificationViewHolder notificationViewHolder = (NotificationViewHolder) holder;
            notificationViewHolder.textView_notificationItem.setText(notificationItem.getMessage());
            // The image comes from the profile picture of the item's user detail, so a data item
            // needs a non-null user detail.
            Utils.getInstance().downloadNotificationImage(mContext, notificationItem.getUserDetail().getProfilePic(), notificationViewHolder.imageView_notificationList);
            // The footer divider is hidden only on the last row.
            if (position == notificationItemList.size() - 1) {
                notificationViewHolder.viewfooter.setVisibility(View.GONE);
            } else {
                notificationViewHolder.viewfooter.setVisibility(View.VISIBLE);
            }
            String notiDate = Utils.getInstance().getFormatedDateTime2(notificationItem.getCreatedAt(), FORMAT);
            notificationViewHolder.mTxtNotiDateTime.setText(notiDate);
        }
    }

    @Override
    public int getItemCount() {
        return notificationItemList.size();
    }

    @Override
    public int getItemViewType(int position) {
        // A view type of 0 means a data row. Any other value, such as the 1 set by
        // setProgressMore, means a loader row.
        return notificationItemList.get(position).getViewType() == 0 ? DATA : LOADER;
    }

    public void setLinearLayoutManager(LinearLayoutManager linearLayoutManager) {
        this.mLinearLayoutManager = linearLayoutManager;
    }

    public void setRecyclerView(RecyclerView mView) {
        // setLinearLayoutManager must be called before the first downward scroll, because the
        // listener reads the layout manager without a null check.
        mView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Upward and horizontal scrolls (dy <= 0) never trigger loading.
                if (dy > 0) { //check for scroll down
                    mVisibleItemCount = mLinearLayoutManager.getChildCount();
                    mTotalItemCount = mLinearLayoutManager.getItemCount();
                    mFirstVisibleItem = mLinearLayoutManager.findFirstVisibleItemPosition();
                    // Example: with 6 rows visible, the first visible at 4 and 10 items in total,
                    // 6 + 4 >= 10 and 10 >= PAGE_SIZE, so one request is sent. Later scrolls are
                    // ignored while isMoreLoading is true.
                    if (!isMoreLoading && ((mVisibleItemCount + mFirstVisibleItem) >= mTotalItemCount && mFirstVisibleItem >= 0 && mTotalItemCount >= PAGE_SIZE)) {
                        if (mOnLoadMoreListener != null) {
                            mOnLoadMoreListener.onLoadMore();
                        }
                        isMoreLoading = true;
                    }
                }
            }
        });
    }

    /**
     * Passing true appends a placeholder item of view type 1 and shows it as the loader row at the
     * end. Passing false removes the last item only if it is such a placeholder. Bad-state and
     * index exceptions are caught and printed.
     */
    public void setProgressMore(final boolean isProgress) {
        try {
            if (isProgress) {
                NotificationItem notificationItem = new NotificationItem();
                notificationItem.setViewType(1);
                notificationItemList.add(notificationItem);
                notifyItemInserted(notificationItemList.size() - 1);
            } else {
                if (notificationItemList.size() > 0 && notificationItemList.get(notificationItemList.size() - 1).getViewType() == 1) {
                    notificationItemList.remove(notificationItemList.size() - 1);
                    // After the removal the size equals the old last index, so this reports the
                    // row that was just removed.
                    notifyItemRemoved(notificationItemList.size());
                }
            }
        } catch (IllegalStateException e) {
            e.printStackTrace();
        } catch (IndexOutOfBoundsException e) {
            e.printStackTrace();
        }
    }

    /**
     * Replaces the contents of the existing list object instead of swapping in dataList, because
     * the adapter and the caller share that one list.
     */
    public void setNotificationList(List<NotificationItem> dataList) {
        notificationItemList.clear();
        notificationItemList.addAll(dataList);
        notifyDataSetChanged();
        isMoreLoading = false;
    }

    public void updateNotificationListOnLoadMoreSuccess(List<NotificationItem> dataList) {
        // The loader placeholder must come off before the new page is appended, or it would stay
        // in the middle of the list.
        setProgressMore(false);
        notificationItemList.addAll(dataList);
        notifyDataSetChanged();
        isMoreLoading = false;
    }

    /**
     * Removes the loader and re-enables loading, so the next scroll to the bottom can try again.
     */
    public void updateNotificationListOnLoadMoreFailure() {
        setProgressMore(false);
        notifyDataSetChanged();
        isMoreLoading = false;
    }

    public void clearList() {
        try {
            notificationItemList.clear();
            notifyDataSetChanged();
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
    }

    private class ViewHolderLoader extends RecyclerView.ViewHolder {
        ViewHolderLoader(View itemView) {
            super(itemView);
        }
    }

    private class NotificationViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener, View.OnLongClickListener {
        private ImageView imageView_notificationList;
        private TextView textView_notificationItem;
        private View viewfooter;
        private TextView mTxtNotiDateTime;

        public NotificationViewHolder(View itemView) {
            super(itemView);
            imageView_notificationList = itemView.findViewById(R.id.imageView_notificationList);
            textView_notificationItem = itemView.findViewById(R.id.textView_notificationItem);
            viewfooter = itemView.findViewById(R.id.viewfooter);
            mTxtNotiDateTime = itemView.findViewById(R.id.text_notification_datetime);
            itemView.setOnClickListener(this);
            itemView.setOnLongClickListener(this);
        }

        @Override
        public void onClick(View view) {
            int adapterPosition = getAdapterPosition();
            // Skips clicks on rows whose position is no longer valid, and repeat taps that the
            // shared click handler filters out.
            if (adapterPosition != RecyclerView.NO_POSITION && mMultipleClickHandler.singleClick()) {
                mOnNotificationClickListener.onNotificationClick(notificationItemList.get(adapterPosition));
            }
        }

        @Override
        public boolean onLongClick(View v) {
            // Saved in the field so the later server callback removes the same row. Returning
            // true reports the long press as consumed.
            if (getAdapterPosition() == RecyclerView.NO_POSITION) return true;
            position = getAdapterPosition();
            showDeleteNotificationDialog(v.getContext(), position);
            return true;
        }
    }

    /**
     * A tap anywhere on the inflated dialog view closes the dialog and starts the delete. Showing
     * the dialog vibrates the device for 50 ms if a vibrator service is present.
     */
    private void showDeleteNotificationDialog(final Context context, final int position) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_delete_notification, null);
        builder.setView(view);
        final Dialog dialog = builder.create();
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                deleteNotificationFromServer(position);
            }
        });
        dialog.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialog) {
                Vibrator vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
                if (vibrator != null){
                    vibrator.vibrate(50);
                }
            }
        });
        dialog.show();
    }

    private void deleteNotificationFromServer(final int position) {
        // This relies on the load-more listener given to the constructor being a
        // NotificationFragment, whose presenter makes the delete call.
        NotificationFragment notificationFragment = ((NotificationFragment) mOnLoadMoreListener);
        if (notificationFragment != null) {
            String id = notificationItemList.get(position).getId();
            notificationFragment.mNotificationPresenterImp.deleteNotification(id);
        }
    }

    public void onNotificationDeletedFromServer() {
        // Removes the row at the position saved by the last long press. It assumes the list has
        // not shifted since then.
        notificationItemList.remove(position);
        notifyItemRemoved(position);
    }
}
