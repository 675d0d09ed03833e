/*
 * Shows a vertical list of items fetched by segment id, with a tap toggle per item and full-screen
 * image preview. initData reads tablayoutId, id1 and id2 from the arguments, binds an adapter over
 * an empty list, and creates FKyn1Presenter with this fragment as its view. Event-bus messages
 * update id1 and id2, and a segment message with both ids non-empty calls donetwork, which asks
 * the presenter for data by id1. The presenter reports back through OnFKyn1ViewSuccess, which
 * swaps the adapter data. donetwork relies on presenter1, which exists only after initData has
 * run.
 */
package britetec.com.xinghuo_daying2.ui.kaoyannew1;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import cc.shinichi.libraryimg1.ImagePreview;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.example.libxhnet.EventMsg2;
import com.example.libxhnet.newapi.ibean.FtkBeanCom2;
import com.example.libxhnet.newapi.ibean.KynBean1;
import com.example.libxhnet.newapi.ipresenter.FKyn1Presenter;
import com.example.libxhnet.newapi.iview.FKyn1View;
import com.pelvivel.appcommon.base.BasePresenter;
import com.pelvivel.appcommon.base.LifeV4Fragment;
import com.pelvivel.libbase.widgets.XRecyclerView;
import com.pelvivel.libutils.app.MyLogUtil;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import britetec.com.xinghuo_daying2.R;
import britetec.com.xinghuo_daying2.ui.kaoyannew1.adapters.KyAdapter1;

public class KaoYanNewActIndex1F1 extends LifeV4Fragment<BasePresenter> implements FKyn1View {
    private String id1, id2;

    @Override
    public BasePresenter getPresenter() {
        return new BasePresenter(this);
    }

    @Override
    public int getLayoutResId() {
        return R.layout.fragment_kyn1_f1;
    }

    public static KaoYanNewActIndex1F1 newInstance(Bundle arg) {
        KaoYanNewActIndex1F1 fragment = new KaoYanNewActIndex1F1();
        if (arg != null) {
            fragment.setArguments(arg);
        }
        return fragment;
    }

    private XRecyclerView recyclerView1;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // EventBus throws if the same subscriber registers twice, so registration is guarded in
        // case onCreate runs again on this instance.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void configView(View root) {
        super.configView(root);
        recyclerView1 = root.findViewById(R.id.recyclerView1);
    }

    @Override
    public void handleEvent() {
        super.handleEvent();
    }

    /**
     * Runs on the posting thread. A "第几段消息" message stores its content as id1 and fetches only
     * when both ids are non-empty. A "选择分类消息" message only stores id2, so a new category has no
     * effect until the next segment message arrives.
     */
    @Subscribe(threadMode = ThreadMode.POSTING)
    public void update(EventMsg2 obj) {
        if (TextUtils.equals(obj.getAction(), "第几段消息")) {
            id1 = obj.getContent1();
            if (!id1.isEmpty() && !id2.isEmpty()) {
                donetwork();
            }
        }
        if (TextUtils.equals(obj.getAction(), "选择分类消息")) {
            id2 = obj.getContent1();
        }
    }

    private String tablayoutId;

    @Override
    public void initData() {
        super.initData();
        if (getArguments() != null) {
            tablayoutId = getArguments().getString("tablayoutId");
            MyLogUtil.e("tablayoutId->", "onCreate->" + tablayoutId);
            id1 = getArguments().getString("id1");
            id2 = getArguments().getString("id2");
        }
        // Vertical and not reversed, so the first item is at the top.
        recyclerView1.setLayoutManager(new LinearLayoutManager(requireActivity(), LinearLayoutManager.VERTICAL, false));
        mAdapter1 = new KyAdapter1();
        recyclerView1.setAdapter(mAdapter1);
        mAdapter1.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // The clicked item is read from the adapter at the tapped position, so the handler
                // assumes the adapter holds KynBean1 items.
                KynBean1 mKaoYanLiteBean1 = (KynBean1) adapter.getItem(position);
                // Tapping tvky1 flips the item's state by passing the inverse of its current
                // isEnable value to set_vis.
                if (view.getId() == R.id.tvky1) {
                    mAdapter1.set_vis(position, !mKaoYanLiteBean1.isEnable());
                }
                // Either image view opens a preview of getField1 at index 0. Tap, drag and up-drag
                // closing are all disabled, so the close button is the way out, and no download
                // button is shown.
                if (view.getId() == R.id.iv2219 || view.getId() == R.id.iv222) {
                    ImagePreview.getInstance().setContext(requireActivity())
                            .setEnableClickClose(false)
                            .setEnableDragClose(false)
                            .setEnableUpDragClose(false)
                            .setIndex(0)
                            .setShowDownButton(false)
                            .setShowCloseButton(true)
                            .setImage(mKaoYanLiteBean1.getField1())
                            .start();
                }
            }
        });
        // The adapter gets an empty, non-null list before any response arrives.
        mlist1 = new ArrayList<>();
        mAdapter1.setNewData(mlist1);
        // Passing this fragment as the view routes results to the OnFKyn1View callbacks below.
        presenter1 = new FKyn1Presenter();
        presenter1.onCreate(this);
    }


    @Override
    public void onDestroy() {
        // presenter1 is null if initData never ran, so it is checked before being released.
        if (presenter1 != null) {
            presenter1.onDestory();
        }
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    private List<KynBean1> mlist1;
    private KyAdapter1 mAdapter1;


    private FKyn1Presenter presenter1;

    /**
     * Only id1 is sent with the request; id2 only gates whether the request is made.
     */
    private void donetwork() {
        mlist1 = new ArrayList<>();
        presenter1.getPresenter(id1);
    }

    @Override
    public void OnFKyn1ViewSuccess(Object data) {
        // The success payload is cast to FtkBeanCom2, so any other type raises ClassCastException.
        // The returned list then replaces the adapter data.
        FtkBeanCom2 mFtkBean = (FtkBeanCom2) data;
        mlist1 = new ArrayList<>();
        mlist1 = mFtkBean.getList();
        mAdapter1.setNewData(mlist1);
    }

    @Override
    public void OnFKyn1ViewFail(String msg) {

    }

    @Override
    public void OnFKyn1ViewNodata(String msg) {

    }

    @Override
    public String getIdentifier() {
        // Returns the current time in milliseconds as text, so each call gives a different value.
        return System.currentTimeMillis() + "";
    }
}
