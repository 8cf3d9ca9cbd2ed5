/*
 * Shows an array of tutorial strings as a list of text rows, one row per array element, in array
 * order.
 */
package com.briritor.adapters;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.briritor.R;

public class FirstTutorialAdapter extends
        RecyclerView.Adapter<FirstTutorialAdapter.TutorialViewHolder>{

    private Context mContext;
    /**
     * Held by reference and never copied; its length is the item count, so an empty array gives an
     * empty list.
     */
    private String[] tutorial;

    public FirstTutorialAdapter(Context context, String[] tutorial){
        this.tutorial=tutorial;
        this.mContext=context;}


    @Override
    public TutorialViewHolder onCreateViewHolder(ViewGroup parent,
                                             int viewType) {
        View v= LayoutInflater.from(mContext).inflate(R.layout.item_tutorial_item,parent,false);
        TutorialViewHolder tutorialViewHolder=new TutorialViewHolder(v);
        return tutorialViewHolder;
    }

    @Override
    public void onBindViewHolder(TutorialViewHolder tutorialViewHolder, int i) {
      // Index i runs from 0 to tutorial.length - 1, matching getItemCount, so tutorial[i] stays in
      // range.
      tutorialViewHolder.textTutorialItem.setText(tutorial[i]);
    }

    @Override
    public int getItemCount() {
        return tutorial.length;
    }

    class TutorialViewHolder extends RecyclerView.ViewHolder{
        private TextView textTutorialItem;

        public TutorialViewHolder(View itemView) {
            super(itemView);
            textTutorialItem= (TextView) itemView.findViewById(R.id.text_tutorialItem);
        }
    }
}
