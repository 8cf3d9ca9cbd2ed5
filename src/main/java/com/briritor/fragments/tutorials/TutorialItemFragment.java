/*
 * Shows one tutorial page. getInstance packs a TutorialItem into the arguments bundle under
 * "parcel_key", and onCreateView reads it back to set the icon, background, title and description
 * of the inflated page. A fragment made with the plain constructor has no arguments, so
 * getArguments() returns null and onCreateView fails.
 */
package com.briritor.fragments.tutorials;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.briritor.R;
import com.briritor.pojo.TutorialItem;

public class TutorialItemFragment extends Fragment {

    public static TutorialItemFragment getInstance(TutorialItem tutorialItem) {
        TutorialItemFragment tutorialItemFragment = new TutorialItemFragment();
        Bundle bundle = new Bundle();
        // Arguments are kept when the framework recreates the fragment, so the item is still there
        // each time onCreateView runs.
        bundle.putParcelable("parcel_key", tutorialItem);
        tutorialItemFragment.setArguments(bundle);
        return tutorialItemFragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater,
                             @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.item_tutorial, container, false);
        // The key must match the one used in getInstance; a missing or different key yields null,
        // and the first call on tutorialItem below then throws.
        TutorialItem tutorialItem = getArguments().getParcelable("parcel_key");

        TextView title = view.findViewById(R.id.txt_title);
        TextView description = view.findViewById(R.id.txt_description);
        ImageView imageView = view.findViewById(R.id.imageView_icon);
        // Both values are drawable resource ids, taken from the items built in
        // TutorialsFragment.getTutorialItems.
        imageView.setImageResource(tutorialItem.getTopIcon());
        view.setBackgroundResource(tutorialItem.getBackgroundResource());

        String titleStr = tutorialItem.getTitle();
        String descriptionStr = tutorialItem.getDescription();

        title.setText(titleStr);
        description.setText(descriptionStr);
        return view;
    }
}
