package com.briritor.adapters;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.briritor.R;
import com.briritor.listeners.SideMenu;
import com.briritor.utilities.MultipleClickHandler;

/**
 * Adapter Class for loading Side Menu item.
 */

public class NavigationAdapter extends RecyclerView.Adapter<NavigationAdapter.NavigationViewHolder> {

    private String[] mArrMenuTitles;                //Array for storing the titles of menu.
    private int[] mArrMenuIconIds;                  //Resource ids of the menu icons.
    private Context mContext;                       //Context for NavigationAdapter.
    private SideMenu mSideMenu;                     //Callback interface for the Menu item selection.
    private MultipleClickHandler mMultipleClickHandler;         //ClickHandler for single click.
    private int mSelectedPosition;                  //Variable for storing the selected menu item.

    /**
     * Parameterized Constructor for NavigationAdapter.
     * @param context   Context of the SideMenu Fragment.
     * @param sideMenu  Callback interface for the menu selection.
     */
    public NavigationAdapter(Context context, SideMenu sideMenu){
        this.mContext = context;
        this.mSideMenu = sideMenu;
        mArrMenuTitles = mContext.getResources().getStringArray(R.array.side_menu_titles);
        // Icons are read by the same index as titles, so this array needs at least as many entries
        // as side_menu_titles.
        TypedArray menuIcons = mContext.getResources().obtainTypedArray(R.array.side_menu_icons);
        mArrMenuIconIds = new int[menuIcons.length()];
        for (int i = 0; i < mArrMenuIconIds.length; i++) {
            mArrMenuIconIds[i] = menuIcons.getResourceId(i, -1);
        }
        menuIcons.recycle();
        this.mMultipleClickHandler = MultipleClickHandler.getInstance();
    }

    @Override
    public NavigationViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_navigation_list, parent, false);
        return new NavigationViewHolder(view);
    }

    @Override
    public void onBindViewHolder(NavigationViewHolder holder, int position) {
        holder.title.setText(mArrMenuTitles[position]);
        // -1 is passed on when the entry holds no resource id.
        holder.icon.setImageResource(mArrMenuIconIds[position]);
    }

    @Override
    public int getItemCount() {
        // The titles array alone sets the number of rows.
        return mArrMenuTitles.length;
    }


    /**
     * ViewHolder Class for the menu item.
     */
    class NavigationViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener{

        private ImageView icon;         //Item icon Image View.
        private TextView title;         //Item Title Text View.

        /**
         * Constructor for NavigationViewHolder.
         * @param itemView The Parent item View.
         */
        NavigationViewHolder(View itemView) {
            super(itemView);
            itemView.setOnClickListener(this);
            icon = (ImageView) itemView.findViewById(R.id.img_menu_icon);
            title = (TextView) itemView.findViewById(R.id.txt_menu_title);
        }

        @Override
        public void onClick(View view) {
            if (mMultipleClickHandler.singleClick()){
                mSelectedPosition = getAdapterPosition();
                // The listener gets the icon's resource id, not the position, so each menu entry
                // must have its own icon. A missing resource gives -1.
                mSideMenu.onItemClick(mArrMenuIconIds[mSelectedPosition]);
            }
        }
    }
}
