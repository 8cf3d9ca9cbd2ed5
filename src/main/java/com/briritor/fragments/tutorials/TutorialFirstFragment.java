/*
 * Inflates a tutorial layout and fills its RecyclerView with a scrolling list built from the
 * tutorial string array, one adapter entry per array element. The inflated view is kept in a field
 * so the setup helper can find the recycler after inflation.
 */
package com.briritor.fragments.tutorials;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.briritor.R;
import com.briritor.adapters.FirstTutorialAdapter;

public class TutorialFirstFragment extends Fragment {
    private View mView;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mView = inflater.inflate(R.layout.item_tutorial_first,container,false);
        // setTutorialRecycler looks up the recycler through mView, so it must run after the
        // inflate assignment above, or it dereferences null.
        setTutorialRecycler();
        return  mView;
    }

    private void setTutorialRecycler() {
        RecyclerView recycler = (RecyclerView) mView.findViewById(R.id.recycler);

        // A LinearLayoutManager built from only a context lays rows out vertically.
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        recycler.setLayoutManager(layoutManager);

        FirstTutorialAdapter adapter = new FirstTutorialAdapter(getContext(),getResources().getStringArray(R.array.tutorial_array));
        recycler.setAdapter(adapter);
    }
}
