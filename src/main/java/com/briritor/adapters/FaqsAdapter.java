/*
 * Shows FAQ entries in a RecyclerView, binding each FAQ's heading and description to the title and
 * description text of its row.
 */
package com.briritor.adapters;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.briritor.R;
import com.briritor.api.model.faq.FAQ;

import java.util.List;

public class FaqsAdapter extends RecyclerView.Adapter<FaqsAdapter.FaqHolder> {

    private List<FAQ> faqs;
    private Context context;

    public FaqsAdapter(List<FAQ> faqs, Context context) {
        this.faqs = faqs;
        this.context = context;
    }

    @NonNull
    @Override
    public FaqHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_faq, viewGroup, false);
        return new FaqHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull FaqHolder faqHolder, int i) {
        // Binding only sets text; the two TextViews are found once when the holder is created.
        faqHolder.faqTitle.setText(faqs.get(i).getHeading());
        faqHolder.faqDescription.setText(faqs.get(i).getDescription());
    }

    @Override
    public int getItemCount() {
        return faqs.size();
    }

    /**
     * Holds the row's two TextViews, found once per inflated view, so each rebind reuses them.
     */
    class FaqHolder extends RecyclerView.ViewHolder {

        private TextView faqTitle;
        private TextView faqDescription;

        public FaqHolder(@NonNull View itemView) {
            super(itemView);
            faqTitle = itemView.findViewById(R.id.txt_faq_title);
            faqDescription = itemView.findViewById(R.id.txt_faq_description);
        }
    }
}
