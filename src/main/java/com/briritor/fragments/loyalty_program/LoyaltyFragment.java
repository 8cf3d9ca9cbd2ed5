/*
 * Shows the user's loyalty point total and the services they are eligible for. After the view is
 * created it waits 300 ms, then, if a network is available, shows progress and asks
 * LoyaltyPresenterImp to fetch points. The presenter, fed by LoyaltyModel, calls back into
 * onSuccess, onError or onServerError, which fill the text views or report the failure.
 * onDestroyView detaches the fragment from the presenter so responses arriving later are dropped.
 */
package com.briritor.fragments.loyalty_program;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.text.method.ScrollingMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.briritor.R;
import com.briritor.api.model.LoyaltyResponse;
import com.briritor.api.model.services.Service;
import com.briritor.databinding.FragmentLoyaltyProgramBinding;
import com.briritor.fragments.BaseFragment;
import com.briritor.utilities.MultipleClickHandler;
import com.briritor.utilities.Utils;
import com.briritor.utilities.callbacks.OnOkClickListener;

/*
 * Loyalty program fragment
 */
public class LoyaltyFragment extends BaseFragment implements ILoyaltyContract.View {

    /**
     * Created in onCreateView; every later view update goes through it, so the other methods rely
     * on onCreateView having run first.
     */
    private FragmentLoyaltyProgramBinding mBinding;
    /**
     * Built per view with this fragment as its view; its reference back to the fragment is cleared
     * in onDestroyView.
     */
    private LoyaltyPresenterImp loyaltyPresenterImp;
    private MultipleClickHandler mMultipleClickHandler;

    public LoyaltyFragment() {

    }


    @Override
    public
    @Nullable
    View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mBinding = DataBindingUtil.bind(inflater.inflate(R.layout.fragment_loyalty_program, container, false));
        mBinding.setClickEvent(new ClickHandler());
        loyaltyPresenterImp = new LoyaltyPresenterImp(this);
        mMultipleClickHandler = MultipleClickHandler.getInstance();
        // The services text starts empty until a response fills it.
        mBinding.textViewService.setText("",true);
        mBinding.textView5.setText(getString(R.string.redeem_loyalty),true);
        return mBinding.getRoot();
    }


    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Lets a long eligible-services sentence scroll inside its text view.
        mBinding.textViewService.setMovementMethod(new ScrollingMovementMethod());

        // load the loyalty points after a short delay
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // When offline, nothing is requested and no message is shown.
                if (Utils.getInstance().isNetworkAvailable(mContent)) {
                    showProgress();
                    // The result arrives asynchronously through the presenter, which hides
                    // progress before calling back here.
                    loyaltyPresenterImp.getLoyaltyPoints();
                }
            }
        }, 300);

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
        Utils.getInstance().createAlertDialog(getContext(), message);
    }

    @Override
    public void onError(String errorMessage) {
        hideProgress();
        Utils.getInstance().showSnackbar(mContent, errorMessage);
    }

    @Override
    public void onSuccess(LoyaltyResponse loyaltyResponse) {

        hideProgress();
        mBinding.txtTotalPoints.setText(loyaltyResponse.getLoyaltyPoints()+"");
        // Example: services Cut and Shave produce the eligible prefix, then "Cut, Shave", then the
        // services suffix; an empty list clears the text instead.
        if(loyaltyResponse.getServiceList().size() > 0)
        {
            StringBuilder serviceBuilder = new StringBuilder();
            serviceBuilder.append(getString(R.string.you_are_eligble_for)).append(" ");
            for (int i=0;i<loyaltyResponse.getServiceList().size();i++)
            {
                Service service = loyaltyResponse.getServiceList().get(i);
                // A comma separator follows every name except the last.
                if(i != loyaltyResponse.getServiceList().size() - 1)
                {
                    serviceBuilder.append(service.getName()).append(", ");
                }
                else
                {
                    serviceBuilder.append(service.getName());
                }
            }
            serviceBuilder.append(" ").append(getString(R.string.services_text));
            mBinding.textViewService.setText(serviceBuilder.toString(),true);
        }
        else {
            mBinding.textViewService.setText("");
        }

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clearing the presenter's view reference makes late network callbacks skip this
        // fragment's destroyed binding.
        loyaltyPresenterImp.onDestroyView();
    }


    /*
     *Click handler on view
     */
    public class ClickHandler {
    }
}
