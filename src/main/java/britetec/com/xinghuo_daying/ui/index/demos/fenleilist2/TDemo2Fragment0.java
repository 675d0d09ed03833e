/*
 * Shows sample items of mixed types in a four-column grid list and reacts to taps and long presses
 * on views inside the items. configView creates the grid layout, and initData reads "tablayoutId"
 * and then calls donetwork. donetwork builds local sample data, wraps it in the adapter, sets a
 * span lookup and attaches the adapter. handleEvent registers the listeners on mAdapter, which
 * donetwork creates, so initData must run before handleEvent. Both listeners index mList with the
 * position they are given.
 */
package britetec.com.xinghuo_daying.ui.index.demos.fenleilist2;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;

import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.example.libxhnet.oldapi.bean.GradeBean;
import com.pelvivel.libbase.widgets.XRecyclerView;
import com.pelvivel.libutils.app.MyLogUtil;

import java.util.ArrayList;
import java.util.List;

import britetec.com.xinghuo_daying.R;
import britetec.com.xinghuo_daying.base.BasePresenter;
import britetec.com.xinghuo_daying.base.LifeV4Fragment;
import britetec.com.xinghuo_daying.ui.index.demos.fenleilist2.bean.TDemo2Bean1;
import britetec.com.xinghuo_daying.ui.index.demos.fenleilist2.bean.TDemo2ChildBean1;
import britetec.com.xinghuo_daying.ui.index.demos.fenleilist2.provider.TDemo2Adapter1;

public class TDemo2Fragment0 extends LifeV4Fragment<BasePresenter> {
    private String tablayoutId;

    public TDemo2Fragment0() {
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }


    public static TDemo2Fragment0 newInstance(GradeBean mGradeBean) {
        TDemo2Fragment0 fragment = new TDemo2Fragment0();
        Bundle bundle = new Bundle();
        // Stored as a Parcelable under "data"; initData never reads this key.
        bundle.putParcelable("data", mGradeBean);
        fragment.setArguments(bundle);
        return fragment;
    }

    public static TDemo2Fragment0 newInstance(Bundle bundle) {
        TDemo2Fragment0 fragment = new TDemo2Fragment0();
        if(bundle!=null){
            fragment.setArguments(bundle);
        }
        return fragment;
    }

    @Override
    public BasePresenter getPresenter() {
        return new BasePresenter(this);
    }

    @Override
    public void configView(View view) {
        super.configView(view);
        mRecyclerView = (XRecyclerView)view.findViewById(R.id.rv_tdemo2);
        // Four spans per row; the span lookup in donetwork returns widths measured in these spans.
        mRecyclerView.setLayoutManager(new GridLayoutManager(requireActivity(), 4, GridLayoutManager.VERTICAL, false));
    }

    @Override
    public void handleEvent() {
        super.handleEvent();
        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // The tapped child view's id picks which field of the item's shared child bean is
                // shown in the toast; other ids do nothing.
                TDemo2Bean1 multipleItem = mList.get(position);
                int id = view.getId();
                if (id ==R.id.tv_provider2) {
                    ToastUtils.showLong(position+"item click="+multipleItem.getmBean().getUserName());
                }else if(id ==R.id.tv1_provider2){
                    ToastUtils.showLong(position+"item click="+multipleItem.getmBean().getText());
                }else if(id ==R.id.iv_provider3){
                    ToastUtils.showLong(position+"item click="+multipleItem.getmBean().getUserAvatar());
                }else if(id ==R.id.tv_provider3){
                    ToastUtils.showLong(position+"item click="+multipleItem.getmBean().getUserName());
                }
            }
        });

        mAdapter.setOnItemChildLongClickListener(new BaseQuickAdapter.OnItemChildLongClickListener() {
            @Override
            public boolean onItemChildLongClick(BaseQuickAdapter adapter, View view, int position) {
                TDemo2Bean1 multipleItem =  mList.get(position);
                // Only a long press on the iv_provider3 view removes the item from the adapter's
                // data and animates the removal.
                if (view.getId() == R.id.iv_provider3) {
                    mAdapter.getData().remove(multipleItem);
                    mAdapter.notifyItemRemoved(position);
                }
                // Returning true for every view consumes the long press even when nothing is
                // removed.
                return true;
            }
        });
    }

    @Override
    public void initData() {
        super.initData();
        if (getArguments() != null) {
            this.tablayoutId = getArguments().getString("tablayoutId");
            MyLogUtil.e("tablayoutId->","onCreate->"+tablayoutId);
        }
        donetwork();
    }
    private void donetwork(){
        mList = new ArrayList<>();
        // Replaces the empty list made just above with 16 sample items (count 2 times 8 per
        // round).
        mList = getMultipleItemData(2);
        mAdapter = new TDemo2Adapter1(mList);
        mAdapter.setSpanSizeLookup(new BaseQuickAdapter.SpanSizeLookup() {
            @Override
            public int getSpanSize(GridLayoutManager gridLayoutManager, int position) {
                // Types 1 and 2 span all 4 columns, and type 3 spans one column. Each round's six
                // type-3 items therefore fill one row of four and a second row of two.
                int type = mList.get(position).type;
                if (type == 1) {
                    return 4;
                } else if (type == 2) {
                    return 4;
                } else {
                    return 1;
                }
            }
        });

        mRecyclerView.setAdapter(mAdapter);
    }
    @Override
    public int getLayoutResId() {
        return R.layout.fragment_tdemo2_f0;
    }

    private XRecyclerView mRecyclerView;
    private TDemo2Adapter1 mAdapter;
    private List<TDemo2Bean1> mList;

    /**
     * Each round appends 8 items: one type-1 item with no child bean, one type-2 item, and six
     * type-3 items that all share the same child bean instance.
     */
    public static List<TDemo2Bean1> getMultipleItemData(int count) {
        List<TDemo2Bean1> list = new ArrayList<>();
        for (int i = 0; i < count; i++) {
            TDemo2ChildBean1 bean = new TDemo2ChildBean1();
            // With i as the suffix, round 0 gives "Alex0" and "04/05/0", and round 1 gives "Alex1"
            // and "04/05/1".
            bean.setUserName("Alex" + i);
            bean.setCreatedAt("04/05/" + i);
            // Even rounds get true, so with count 2 round 0 is true and round 1 is false.
            bean.setRetweet(i % 2 == 0);
            bean.setUserAvatar("https://avatars.example/u/1000?v=3&s=460");
            bean.setText("BaseRecyclerViewAdpaterHelper https://www.recyclerview.org");
            list.add(new TDemo2Bean1(1));
            list.add(new TDemo2Bean1(2, bean));
            list.add(new TDemo2Bean1(3, bean));
            list.add(new TDemo2Bean1(3, bean));
            list.add(new TDemo2Bean1(3, bean));
            list.add(new TDemo2Bean1(3, bean));
            list.add(new TDemo2Bean1(3, bean));
            list.add(new TDemo2Bean1(3, bean));
        }
        return list;
    }


}
