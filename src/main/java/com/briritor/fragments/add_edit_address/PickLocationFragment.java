/*
 * Builds the picker from its arguments: the list of Location items under "location" and the picker
 * kind under AddEditAddressFragment.IS_LOCATION. Each change to the search text re-filters the
 * adapter. A row tap comes back to onListFragmentInteraction, which stamps mType on the item,
 * posts it and closes. mType is set in onCreateView and read on a tap, and the adapter that
 * delivers taps is created in that same method. A pick and the back button both leave through
 * close.
 */
package com.briritor.fragments.add_edit_address;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.briritor.R;
import com.briritor.adapters.ChooseLocationAdapter;
import com.briritor.api.model.location.Location;
import com.briritor.fragments.BaseFragment;
import com.briritor.utilities.Utils;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;

/**
 * Searchable list for picking a location, a sub-location or an address title. The pick is posted
 * on EventBus with its type set to the "is_location" argument (0, 1 or 2), then the picker closes.
 */
public class PickLocationFragment extends BaseFragment implements OnListFragmentInteractionListener {

    /**
     * Argument key for the list; the cast below expects an ArrayList of Location under it.
     */
    private static final String LOCATION = "location";

    private ChooseLocationAdapter mAdapter;
    /**
     * Picker kind from the arguments, copied onto the picked Location so subscribers can tell
     * which field it fills.
     */
    private int mType;

    public PickLocationFragment() {
    }

    /**
     * Covers the unchecked cast of the Serializable argument to ArrayList<Location>.
     */
    @SuppressWarnings("unchecked")
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_pick_location, container, false);
        // Arguments must be set before the fragment is shown; otherwise getArguments() returns
        // null and this line throws.
        ArrayList<Location> locations = (ArrayList<Location>) getArguments().getSerializable(LOCATION);
        mType = getArguments().getInt(AddEditAddressFragment.IS_LOCATION);

        TextView title = view.findViewById(R.id.txt_title_pick_location);
        // 0 gives the location title and 1 the sub-location title; any other value, not only 2,
        // falls through to the address title.
        if (mType == 0) {
            title.setText(R.string.app_core_pick_location);
        } else if (mType == 1) {
            title.setText(R.string.app_core_pick_sub_location);
        } else {
            title.setText(R.string.app_core_pick_address_title);
        }

        // The fragment is passed as the listener, so row taps arrive in onListFragmentInteraction.
        mAdapter = new ChooseLocationAdapter(locations, this);
        RecyclerView recyclerView = view.findViewById(R.id.recycler_pick_location);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(mAdapter);

        EditText search = view.findViewById(R.id.edit_text_search_location);
        search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Runs on every keystroke with the whole text so far, so typing "ab" filters for
                // "a" and then for "ab".
                mAdapter.getFilter().filter(s);
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        view.findViewById(R.id.btn_back_pick_location).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                close();
            }
        });
        return view;
    }

    @Override
    public void onListFragmentInteraction(Location item) {
        // Changes the Location object taken from the argument list itself before posting it.
        item.setType(mType);
        EventBus.getDefault().post(item);
        close();
    }

    private void close() {
        Utils.getInstance().hideKeyboard(getActivity());
        // popBackStack is asynchronous, so the fragment is removed on the fragment manager's next
        // pass.
        getActivity().getSupportFragmentManager().popBackStack();
    }
}
