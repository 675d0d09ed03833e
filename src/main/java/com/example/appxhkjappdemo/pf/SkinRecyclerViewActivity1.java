/*
 * Supplies the RecyclerView skin layout and, in initCreate, gives its recycler_view a vertical
 * LinearLayoutManager and a SkinAdapter. The lookup needs the layout from layoutId already set as
 * content, or findViewById returns null and setLayoutManager throws.
 */
package com.example.appxhkjappdemo.pf;

import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.pelvivel.libskin.skindemo.adapter.SkinAdapter;

public class SkinRecyclerViewActivity1 extends SkinBaseActivity1 {

    @Override protected void initCreate(Bundle savedInstanceState) {
        RecyclerView recyclerView = findViewById(com.example.appxhkjappdemo.R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(new SkinAdapter());
    }

    @Override protected int layoutId() {
        return com.example.appxhkjappdemo.R.layout.skin_activity_recycler_view;
    }
}
