/*
 * Shows one of three menu screens (contact us, loyalty program or notifications), chosen by the
 * "fragment" extra codes 15 to 17, and sets a matching title in the activity's own toolbar. The
 * toolbar's back button routes through onBackPressed, so it gets the same reverse transition as
 * the system back key.
 */
package com.briritor.activities;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.WindowManager;

import com.briritor.R;
import com.briritor.databinding.ActivityMenuBinding;
import com.briritor.fragments.contact_us.ContactUsFragment;
import com.briritor.fragments.loyalty_program.LoyaltyFragment;
import com.briritor.fragments.notification.NotificationFragment;

public class MenuActivity extends BaseActivity implements View.OnClickListener {

    private ActivityMenuBinding mActivityMenuBinding;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);

        mActivityMenuBinding = DataBindingUtil.setContentView(this, R.layout.activity_menu);
        mActivityMenuBinding.btnBack.setOnClickListener(this);
        Intent intent = getIntent();

        // On recreation the restored fragment is kept and only the title is set again.
        if (getIntent() != null && intent.hasExtra("fragment")) {
            attachFragment(intent.getIntExtra("fragment", 0));
        }
    }

    /**
     * Any other code attaches nothing and leaves the title as the layout sets it.
     */
    private void attachFragment(int whichOne) {

        switch (whichOne) {
            case 15:
                attach(new ContactUsFragment());
                mActivityMenuBinding.txtTitleDashboard.setText(getString(R.string.get_in_touch));
                break;

            case 16:
                attach(new LoyaltyFragment());
                mActivityMenuBinding.txtTitleDashboard.setText(getString(R.string.loyalty_program));
                break;

            case 17:
                attach(new NotificationFragment());
                mActivityMenuBinding.txtTitleDashboard.setText(getString(R.string.notifications));
                break;
        }
    }

    private void attach(Fragment fragment) {
        // Fragments are tagged with their class simple name. When a fragment of the same class is
        // already present, for example one restored after recreation, the new instance is dropped.
        if (getSupportFragmentManager().findFragmentByTag(fragment.getClass().getSimpleName()) != null) {
            return;
        }
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.container, fragment, fragment.getClass().getSimpleName())
                .commit();
    }

    @Override
    public void onClick(View view) {

        if (view.getId() == R.id.btn_back) {
            onBackPressed();
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Requested after the default handling, which finishes the activity unless the fragment
        // back stack has entries.
        overridePendingTransition(R.anim.anim_in_reverse, R.anim.anim_out_reverse);
    }
}
