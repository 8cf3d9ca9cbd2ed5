/*
 * Shows portfolio photos one per page in a full-screen pager, with a counter that follows the
 * current page. onCreateView reads the photo list and the start index from the arguments, attaches
 * the inner adapter and keeps the counter in step through a page-change listener. The adapter
 * reads mImages directly, so the list has to be loaded before the adapter is attached, as
 * onCreateView does.
 */
package com.briritor.utilities.views;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.briritor.R;
import com.briritor.api.model.stylist_details.Portfolio;
import com.bumptech.glide.Glide;

import java.util.ArrayList;

/**
 * Full-screen slideshow of portfolio photos. Arguments: "images", the Serializable
 * ArrayList of Portfolio, and "position", the photo to open at. Back closes it.
 */
public class SlideshowDialogFragment extends DialogFragment {
    /**
     * Filled from the arguments in onCreateView; the adapter's page count and each page's image
     * URL come from it.
     */
    private ArrayList<Portfolio> mImages;
    private TextView mCounter;

    public static SlideshowDialogFragment newInstance() {
        return new SlideshowDialogFragment();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(DialogFragment.STYLE_NORMAL, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
    }

    @SuppressWarnings("unchecked")
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_slideshow, container, false);
        ViewPager pager = (ViewPager) view.findViewById(R.id.viewpager_slideshow);
        mCounter = (TextView) view.findViewById(R.id.txt_slideshow_counter);
        // The cast is unchecked: the "images" argument must hold an ArrayList of Portfolio.
        mImages = (ArrayList<Portfolio>) getArguments().getSerializable("images");
        int position = getArguments().getInt("position");

        pager.setAdapter(new SlideshowAdapter());
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                showCounter(position);
            }
        });
        // Jumps straight to the requested photo without a scroll animation; the counter for this
        // first page is then set directly rather than through the listener.
        pager.setCurrentItem(position, false);
        showCounter(position);
        return view;
    }

    private void showCounter(int position) {
        // The string gets the 1-based page number and the total, e.g. the first of 5 photos passes
        // 1 and 5.
        mCounter.setText(getString(R.string.slideshow_counter, position + 1, mImages.size()));
    }

    private class SlideshowAdapter extends PagerAdapter {

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            ImageView imageView = new ImageView(container.getContext());
            imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
            // Each page is a bare ImageView; Glide, bound to this fragment, loads the photo into
            // it.
            Glide.with(SlideshowDialogFragment.this).load(mImages.get(position).getImgUrl()).into(imageView);
            container.addView(imageView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            return imageView;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            container.removeView((View) object);
        }

        @Override
        public int getCount() {
            return mImages.size();
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            // The page key that instantiateItem returns is the ImageView itself, so an identity
            // check is enough and destroyItem can cast the key back to a View.
            return view == object;
        }
    }
}
