/*
 * Shows a list of saved addresses, one row each, with a name, a street-and-unit line, a
 * location-and-sublocation line and a radio button that is checked only for the default address.
 * Taps on the row and on its edit and delete buttons pass through the shared MultipleClickHandler
 * and are then handed to the AddressListener, with either the whole Address or its id. The adapter
 * never changes the list itself, so the listener's owner must update it and notify the adapter.
 * getDefaultAddress reads the same list to find the current default.
 */
package com.briritor.adapters;

import android.app.Activity;
import android.app.AlertDialog;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.TextView;

import com.briritor.R;
import com.briritor.api.model.my_addresses.Address;
import com.briritor.fragments.saved_addresses.AddressListener;
import com.briritor.utilities.MultipleClickHandler;

import java.util.List;

public class AddressesAdapter extends RecyclerView.Adapter<AddressesAdapter.AddressHolder> {

    private FragmentActivity mActivity;
    /**
     * Held by reference, not copied: the row count, binding and every click lookup read this list,
     * so whoever changes it must notify the adapter to keep positions in step.
     */
    private List<Address> mAddresses;
    private MultipleClickHandler mMultipleClickHandler;
    private AlertDialog mAlertDialog;
    private AddressListener mAddressListener;

    public AddressesAdapter(FragmentActivity activity, List<Address> addresses, AddressListener addressListener) {
        this.mActivity = activity;
        this.mAddresses = addresses;
        this.mMultipleClickHandler = MultipleClickHandler.getInstance();
        this.mAddressListener = addressListener;
    }

    @Override
    public AddressHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mActivity).inflate(R.layout.item_address, parent, false);
        return new AddressHolder(view);
    }

    @Override
    public void onBindViewHolder(AddressHolder holder, int position) {
        Address myAddress = mAddresses.get(position);

        StringBuilder stringBuilder = new StringBuilder();
        // For a street "Main St" and unit "12" the first line reads "Main St, 12".
        stringBuilder.append(myAddress.getStreet_name()).append(", ").append(myAddress.getUnit_number());

        holder.title.setText(myAddress.getAddressName());

        String txtAddressTwo = myAddress.getLocation() + ", " + myAddress.getSublocation();

        holder.txtAddressTitleOne.setText(stringBuilder.toString());
        holder.txtAddressTitleTwo.setText(txtAddressTwo);

        // Only the value 1 marks the default. The unchecked case is set explicitly because a
        // recycled holder keeps the checked state of the row it showed before.
        if(myAddress.getDefault() == 1) {
            holder.radioButton.setChecked(true);
        } else {
            holder.radioButton.setChecked(false);
        }

    }

    @Override
    public int getItemCount() {
        return mAddresses.size();
    }

    class AddressHolder extends RecyclerView.ViewHolder implements View.OnClickListener{

        private TextView title;
        private TextView txtAddressTitleOne;
        private TextView txtAddressTitleTwo;
        private RadioButton radioButton;
        private Button editAddress;
        private Button deleteAddress;

        AddressHolder(View itemView) {
            super(itemView);
            // The whole row is a click target, and onClick matches its id against
            // R.id.item_address, so the root of item_address must carry that id for row taps to
            // act.
            itemView.setOnClickListener(this);

            title = (TextView) itemView.findViewById(R.id.txt_title);
            txtAddressTitleOne = (TextView) itemView.findViewById(R.id.txt_addressTitleOne);
            txtAddressTitleTwo = (TextView) itemView.findViewById(R.id.txt_addressTitleTwo);
            radioButton = (RadioButton) itemView.findViewById(R.id.radioButton);

            editAddress = (Button) itemView.findViewById(R.id.btn_edit_address);
            deleteAddress = (Button) itemView.findViewById(R.id.btn_delete_address);
            editAddress.setOnClickListener(this);
            deleteAddress.setOnClickListener(this);

            // The radio only reflects getDefault(); it takes no taps itself, so its state changes
            // only when the row is bound again from updated data.
            radioButton.setClickable(false);
        }

        @Override
        public void onClick(View view) {
            // Extra taps that the shared handler rejects are dropped, so a double tap does not
            // fire a delete or edit twice.
            if (!mMultipleClickHandler.singleClick()) {
                return;
            }
            // A holder whose item was removed, or whose data changed before the next layout,
            // reports NO_POSITION (-1), and mAddresses.get(-1) would throw.
            if (getAdapterPosition() == RecyclerView.NO_POSITION) {
                return;
            }
            switch (view.getId()) {
                case R.id.btn_delete_address:
                    mAddressListener.deleteAddress(mAddresses.get(getAdapterPosition()).getId());
                    break;
                case R.id.btn_edit_address:
                    mAddressListener.editAddress(mAddresses.get(getAdapterPosition()));
                    break;
                case R.id.item_address:
                    // Tapping the row makes the address the default one
                    if(!radioButton.isChecked()) {
                        mAddressListener.setAddressDefault(mAddresses.get(getAdapterPosition()).getId());
                    }
                    break;
            }
        }
    }

    /**
     * This method is responsible for showing the alert
     * dialog with the given title and message.
     *
     * @param activity type Activity
     * @param title type String
     * @param message type String
     * @param inconId Id of the image
     */
    private void showAlertDialogBox(Activity activity, String title, String message,
                                    int inconId, View.OnClickListener onClickListener) {
        if (mAlertDialog == null) {
            mAlertDialog = new AlertDialog.Builder(activity)
                    .setTitle(title)
                    .setCancelable(false)
                    .setPositiveButton(android.R.string.ok, null)
                    .setNegativeButton(android.R.string.cancel, null)
                    .create();
        }
        mAlertDialog.setTitle(title);
        mAlertDialog.setMessage(message);
        mAlertDialog.show();
        Button button = mAlertDialog.getButton(AlertDialog.BUTTON_POSITIVE);
        button.setOnClickListener(onClickListener);
    }

    /**
     * If AlertDialog is visible then hide it.
     */
    public void dismissAlertDialog() {
        // Does nothing if no dialog has been created or the dialog is not showing.
        if (mAlertDialog != null && mAlertDialog.isShowing()) {
            mAlertDialog.dismiss();
        }
    }

    /**
     * Returns the first address whose getDefault() is 1, or null when the list is empty or has no
     * default.
     */
    public Address getDefaultAddress() {
        Address address = null;
        for (Address tempAddress : mAddresses) {
            if(tempAddress.getDefault() == 1) {
                address = tempAddress;
                break;
            }
        }
        return address;
    }
}
