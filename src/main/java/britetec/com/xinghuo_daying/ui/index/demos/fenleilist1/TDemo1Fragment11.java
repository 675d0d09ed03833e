/*
 * Builds the category column of a demo list. initData fills a vertical container with six tappable
 * category labels, with the first one selected, and a tap moves the selection to the tapped label.
 */
package britetec.com.xinghuo_daying.ui.index.demos.fenleilist1;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import britetec.com.xinghuo_daying.R;
import britetec.com.xinghuo_daying.base.BasePresenter;
import britetec.com.xinghuo_daying.base.LifeV4Fragment;

/**
 * The category column of the category-list demo: one row per category, the chosen row selected.
 */
public class TDemo1Fragment11 extends LifeV4Fragment<BasePresenter> {
    private LinearLayout llList;

    @Override
    public BasePresenter getPresenter() {
        return new BasePresenter(this);
    }

    @Override
    public int getLayoutResId() {
        return R.layout.fragment_tdemo1_f1;
    }

    @Override
    public void configView(View view) {
        super.configView(view);
        llList = view.findViewById(R.id.ll_tdemo1_list);
    }

    @Override
    public void initData() {
        super.initData();
        // Clears earlier rows so a repeated initData does not double the list.
        llList.removeAllViews();
        for (int i = 1; i <= 6; i++) {
            TextView tv = new TextView(requireContext());
            tv.setText("分类" + i);
            tv.setPadding(24, 24, 24, 24);
            tv.setSelected(i == 1);
            tv.setOnClickListener(v -> {
                // Walks every child and selects only the tapped one, so exactly one label stays
                // selected. Tapping the third row, for example, deselects the first.
                for (int j = 0; j < llList.getChildCount(); j++) {
                    llList.getChildAt(j).setSelected(llList.getChildAt(j) == v);
                }
            });
            llList.addView(tv);
        }
    }
}
