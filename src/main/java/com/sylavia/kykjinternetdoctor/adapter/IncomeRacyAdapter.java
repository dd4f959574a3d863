/*
 * RecyclerView adapter for income rows. The item count comes from a private list that starts
 * empty, each holder inflates item_income_racy against the parent without attaching it, and
 * binding leaves the row exactly as inflated.
 */
package com.sylavia.kykjinternetdoctor.adapter;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import com.sylavia.kykjinternetdoctor.R;

public class IncomeRacyAdapter extends RecyclerView.Adapter {

    private ArrayList items = new ArrayList();
    private IncomeViewHolder holder;

    @Override
    public int getItemCount() {
        return this.items.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {

    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_income_racy, parent, false);
        // The holder field keeps only the most recently created holder.
        holder = new IncomeViewHolder(view);
        return holder;
    }

    class IncomeViewHolder extends RecyclerView.ViewHolder {
        public IncomeViewHolder(@NonNull View itemView) {
            super(itemView);

        }
    }
}
