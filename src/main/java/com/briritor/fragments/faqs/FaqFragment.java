/*
 * Shows the FAQ list. The fragment creates a presenter tied to itself, and 300 ms after the view
 * exists it asks that presenter to fetch the FAQs, but only if the network is up. The presenter
 * shows progress and starts the model's request. The reply comes back through the presenter to
 * onSuccess, onError or onServerError here. onDestroyView clears the presenter's view reference,
 * so replies that arrive later are dropped.
 */
package com.briritor.fragments.faqs;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.briritor.R;
import com.briritor.adapters.FaqsAdapter;
import com.briritor.api.model.faq.FaqResponse;
import com.briritor.databinding.FragmentFaqBinding;
import com.briritor.fragments.BaseFragment;
import com.briritor.utilities.Utils;
import com.briritor.utilities.callbacks.OnOkClickListener;

public class FaqFragment extends BaseFragment implements IEFaq.View {

    private FragmentFaqBinding binding;
    private FaqPresenterImp faqPresenterImp;



    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The layout is inflated without being attached and then bound, so the returned root is
        // the view the fragment shows.
        binding = DataBindingUtil.bind(inflater.inflate(R.layout.fragment_faq, container, false));
        binding.setClickEvent(new ClickHandler());
        // A presenter is made for each new view; the one for an earlier view was cut off in its
        // onDestroyView.
        faqPresenterImp = new FaqPresenterImp(this);
        return binding.getRoot();
    }


    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The no-argument Handler uses the looper of the thread running onViewCreated, so loadData
        // runs on the UI thread 300 ms later.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                loadData();
            }
        },300);

    }

    private void loadData() {
        // When offline, no request is made and no progress is shown, so the list stays empty.
        if (Utils.getInstance().isNetworkAvailable(mContent)){
                faqPresenterImp.getFaq();
        }
    }


    @Override
    public void showProgressDialog() {
        showProgress();
    }

    @Override
    public void hideProgressDialog() {
        hideProgress();
    }

    @Override
    public void onServerError() {
        Utils.getInstance().showAlertDialogBoxWithTitle(getString(R.string.oops), getString(R.string.failed_toconnnect_server), getContext(), new OnOkClickListener() {
            @Override
            public void onOkClicked() {

            }
        });
    }

    @Override
    public void showAlert(String message, boolean negativeAlert) {
        // Both alert kinds are shown the same way, as a snackbar on mContent.
        Utils.getInstance().showSnackbar(mContent,message);

    }

    @Override
    public void onError(String errorMessage) {
        hideProgress();
        Utils.getInstance().showSnackbar(mContent,errorMessage);
    }

    @Override
    public void onSuccess(FaqResponse faqResponse) {
        hideProgress();
        // A new adapter is built from the response data on every success, which replaces whatever
        // the list showed before.
        FaqsAdapter faqsAdapter = new FaqsAdapter(faqResponse.getData(),getContext());
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(getContext(), DividerItemDecoration.VERTICAL);
        // This uses getActivity(), so it must run while the fragment is attached; the presenter
        // stops forwarding replies after onDestroyView.
        dividerItemDecoration.setDrawable(getActivity().getDrawable(R.drawable.divider_addresses));
        binding.faqList.setLayoutManager(new LinearLayoutManager(getContext()));
        binding.faqList.addItemDecoration(dividerItemDecoration);
        binding.faqList.setAdapter(faqsAdapter);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After this, every presenter callback sees a null view and does nothing.
        faqPresenterImp.onDestroyView();
    }

    /**
     * The layout binds this as clickEvent; back only forwards to the activity's back handling.
     */
    public class ClickHandler{

        public void back(View view){
            getActivity().onBackPressed();
        }

    }
}
