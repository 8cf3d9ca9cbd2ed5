package com.briritor.fragments.others;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.briritor.R;
import com.briritor.activities.MenuActivity;
import com.briritor.databinding.FragmentOthersBinding;
import com.briritor.fragments.BaseFragment;
import com.briritor.utilities.MultipleClickHandler;

/**
 * Holds other options such as FAQ, area we cover, terms, privacy policy and get in touch.
 *
 */
public class OthersFragment extends BaseFragment {
    /**
     * Each screen option is forwarded through the nested ClickHandler, which the layout binding
     * receives.
     */
    private FragmentOthersBinding mBinding;
    private MultipleClickHandler mMultipleClickHandler;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated with attachToRoot false because the fragment manager adds the returned root to
        // the container itself. Attaching here as well would add the view twice.
        mBinding = DataBindingUtil.bind(inflater.inflate(R.layout.fragment_others, container, false));
        // Clicks in the layout are routed to this ClickHandler. Its public methods take a View to
        // match the click-listener signature that data binding calls.
        mBinding.setClickEvent(new ClickHandler());
        // Every handler below acts only when singleClick() returns true. A false result drops the
        // click, and nothing is launched.
        mMultipleClickHandler = MultipleClickHandler.getInstance();
        return mBinding.getRoot();
    }

    /**
     * Launch browser intent
     *
     * @param url The URL string to be loaded
     */
    private void launchBrowserIntent(String url) {
        // Uri.parse does no validation, so the string goes as it is to whichever app handles
        // ACTION_VIEW for that URI.
        Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        startActivity(browserIntent);
    }

    /*
     * Handles click events
     * */
    public class ClickHandler {
        /**
         * Launches Frequently asked question
         *
         * @param view the field on which user clicked
         */
        public void faq(View view) {
            if (mMultipleClickHandler.singleClick()) {
                String url = getString(R.string.FAQS_URL);
                launchBrowserIntent(url);
            }
        }

        /**
         * Launches area we cover
         *
         * @param view the field on which user clicked
         */
        public void areaWeCover(View view) {
            if (mMultipleClickHandler.singleClick()) {
                String url = getString(R.string.AREA_WE_COVER);
                launchBrowserIntent(url);
            }
        }

        /**
         * Launches get in touch
         *
         * @param view the field on which user clicked
         */
        public void getInTouch(View view) {
            if (mMultipleClickHandler.singleClick()) {
                Intent intent = new Intent(getContext(), MenuActivity.class);
                // MenuActivity receives only the int 15 under the key "fragment". Both must stay
                // as the receiving activity expects.
                intent.putExtra("fragment", 15);
                getActivity().startActivity(intent);
                // Must directly follow startActivity to set the enter and exit animations for this
                // transition.
                getActivity().overridePendingTransition(R.anim.anim_in, R.anim.anim_out);
            }
        }

        /**
         * Launches our terms
         *
         * @param view the field on which user clicked
         */
        public void terms(View view) {
            if (mMultipleClickHandler.singleClick()) {
                String url = getString(R.string.TERMS_URL);
                launchBrowserIntent(url);
            }
        }

        /**
         * Launches privacy policy
         *
         * @param view the field on which user clicked
         */
        public void privacy(View view)
        {
            if (mMultipleClickHandler.singleClick()) {
                String url = getString(R.string.POLICY_URL);
                launchBrowserIntent(url);
            }
        }
    }
}
