/*
 * Binds each BjyyBeanYewu3 to a row layout supplied by the caller. It shows the name in tv1 and
 * reports taps on ll1 as child clicks.
 */
package com.example.appxhkjappdemo.fenleilist5;

import android.annotation.SuppressLint;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.appxhkjappdemo.R;
import com.example.libxhnet.newapi.ibean.BjyyBeanYewu3;

@SuppressLint("SetTextI18n")
public class Fenlei5Adapter1 extends BaseQuickAdapter<BjyyBeanYewu3, BaseViewHolder> {
    public Fenlei5Adapter1(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, BjyyBeanYewu3 bean) {
        LinearLayout ll1 = holder.itemView.findViewById(R.id.ll1);
        TextView tv1 = holder.itemView.findViewById(R.id.tv1);

        tv1.setText(bean.getName());

        // Registering ll1 makes its taps reach the fragment's OnItemChildClickListener together
        // with the row position.
        holder.addOnClickListener(R.id.ll1);

    }
}
