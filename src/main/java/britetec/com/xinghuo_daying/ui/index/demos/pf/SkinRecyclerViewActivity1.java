/*
 * Shows a vertical RecyclerView on the skin demo layout, filled by SkinAdapter. The adapter is
 * created without arguments, so its rows come from SkinAdapter itself.
 */
package britetec.com.xinghuo_daying.ui.index.demos.pf;

import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.pelvivel.libskin.skindemo.adapter.SkinAdapter;

import britetec.com.xinghuo_daying.R;

public class SkinRecyclerViewActivity1 extends SkinBaseActivity1 {
    @Override
    protected int layoutId() {
        return R.layout.skin_activity_recycler_view;
    }

    @Override
    protected void initCreate(Bundle savedInstanceState) {
        RecyclerView recyclerView = findViewById(R.id.recycler_view);
        // The layout manager is set before the adapter.
        LinearLayoutManager layoutManager = new LinearLayoutManager(SkinRecyclerViewActivity1.this);
        recyclerView.setLayoutManager(layoutManager);
        SkinAdapter adapter=new SkinAdapter();
        recyclerView.setAdapter(adapter);

    }
}
