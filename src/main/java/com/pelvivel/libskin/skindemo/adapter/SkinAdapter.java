/*
 * A demo RecyclerView adapter with a fixed twenty rows; each row is a plain TextView built on the
 * fly and labelled 测试 followed by its position.
 */
package com.pelvivel.libskin.skindemo.adapter;

import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/** The skin demo's list: twenty skinned rows, 测试0 to 测试19. */
public class SkinAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    @NonNull @Override public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The anonymous subclass is needed because RecyclerView.ViewHolder is abstract; the row is
        // a bare TextView with no layout params set.
        return new RecyclerView.ViewHolder(new TextView(parent.getContext())) { };
    }

    @Override public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ((TextView) holder.itemView).setText("测试" + position);
    }

    @Override public int getItemCount() {
        // The count is fixed, so only positions 0 to 19 are ever bound.
        return 20;
    }
}
