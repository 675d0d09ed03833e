/*
 * Loads a word list for a study key through BeiCiPresenter and shows it in a full-height bottom
 * popup, with EmptyViewNewNew switching between loading, empty and list states. onCreate finds the
 * views and builds the adapter, wires clicks, attaches the presenter to this view, then starts the
 * request; the result arrives in onSuccess or onFail. type picks both the title and the mode
 * string sent with the request. Tapping a child view of an item whose state is not empty closes
 * the popup, then opens a word screen by intent action with the item key, the word and a type
 * derived from it.
 */
package britetec.com.xinghuo_daying2.ui.qiaojidanci.widgets;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.SimpleItemAnimator;

import com.blankj.utilcode.util.AppUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.example.libxhnet.newapi.ibean.Ftk2Bean1;
import com.example.libxhnet.newapi.ibean.WordBean;
import com.example.libxhnet.newapi.ibean.WordListBeanB;
import com.example.libxhnet.newapi.ipresenter.BeiCiPresenter;
import com.example.libxhnet.newapi.iview.BeiCiView;
import com.pelvivel.appcommon.widgets.VerticalRecyclerView;
import com.pelvivel.libbase.emptyview.EmptyViewNewNew;
import com.lxj.xpopup.core.BottomPopupView;
import com.lxj.xpopup.util.XPopupUtils;

import java.util.ArrayList;
import java.util.List;

import britetec.com.xinghuo_daying2.R;

public class CommentPopup2 extends BottomPopupView implements BeiCiView {

    private BeiCiPresenter presenter2;
    private VerticalRecyclerView recyclerView;
    private CommonAdapter2 mAdapter1;
    private List<WordBean> data;
    private ImageView ivr1;
    private EmptyViewNewNew emptyview;
    private Ftk2Bean1 bean0;
    /**
     * Defaults kept by the one-argument constructor: empty keys and type "1", which sends mode
     * "1".
     */
    private String wordClassifyKey = "";
    private String studyKey = "";
    private String type = "1";
    private WordBean bean1;
    private TextView tv154;

    public CommentPopup2(Context context) {
        super(context);
    }

    public CommentPopup2(Context context, String wordClassifyKey, String studyKey, String type) {
        super(context);
        this.wordClassifyKey = wordClassifyKey;
        this.studyKey = studyKey;
        this.type = type;

    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.custom_bottom_popup2;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        // findview must run before onclick, because onclick registers on mAdapter1, which findview
        // creates. The presenter must exist before donetwork sends the request.
        findview();
        onclick();
        presenter2 = new BeiCiPresenter();
        presenter2.onCreate(this);

        donetwork();
    }

    private void donetwork() {
        emptyview.loading();
        retryData();
    }

    private void retryData() {
        // Mode is "1" for type "1" or "2" and "2" for any other value. Example: type "3.1" sends
        // "2", type "2" sends "1".
        presenter2.userStydyList(wordClassifyKey, studyKey, !"1".equals(type) && !"2".equals(type) ? "2" : "1");
    }

    private void onclick() {
        ivr1.setOnClickListener(view -> {
            dismiss();

        });

        mAdapter1.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Stored in a field so the dismiss runnable reads the tapped item after the popup
                // has closed. Items with an empty or null state are ignored.
                bean1 = mAdapter1.getData().get(position);
                if (!TextUtils.isEmpty(bean1.getState())) {
                    dismissWith(new Runnable() {
                        @Override
                        public void run() {
                            // type1 keeps type when the item key equals studyKey. Otherwise "1" or
                            // "2" become "1.1", "3.1" or "3.2" become "3.3", and any other type
                            // passes unchanged. Example: type "3.2" with a different key gives
                            // "3.3" and current "0".
                            String type1 = type;
                            if (studyKey.equals(bean1.getClassifyCatalogRelationKey())) {
                                type1 = type;
                            } else {
                                if ("1".equals(type) || "2".equals(type)) {
                                    type1 = "1.1";
                                } else {
                                    if ("3.1".equals(type) || "3.2".equals(type)) {
                                        type1 = "3.3";
                                    }
                                }
                            }

                            // The target is found through an action string built from the app's
                            // package name. current is "1" only when the tapped item's key equals
                            // studyKey.
                            Intent intent = new Intent(AppUtils.getAppPackageName() + ".hs.act.QjdcbcAct111");
                            intent.putExtra("key", bean1.getClassifyCatalogRelationKey());
                            intent.putExtra("wordClassifyKey", wordClassifyKey);
                            intent.putExtra("wordName", bean1.getWord());
                            intent.putExtra("type", type1);
                            intent.putExtra("current", studyKey.equals(bean1.getClassifyCatalogRelationKey()) ? "1" : "0");
                            getContext().startActivity(intent);

                        }
                    });
                }
                view.getId();
            }
        });

    }

    private void findview() {
        ivr1 = (ImageView) findViewById(R.id.ivr1);
        tv154 = (TextView) findViewById(R.id.tv154);
        emptyview = (EmptyViewNewNew) findViewById(R.id.empty_view1);
        recyclerView = (VerticalRecyclerView) findViewById(R.id.recyclerView);

        // Types other than these four leave the title as the layout sets it.
        if ("1".equals(type) || "2".equals(type)) {
            tv154.setText("今日背词列表");
        } else {
            if ("3.1".equals(type) || "3.2".equals(type)) {
                tv154.setText("今日复习列表");
            }
        }
        ((SimpleItemAnimator) recyclerView.getItemAnimator()).setSupportsChangeAnimations(false);


        // The retry listener shows loading again and repeats the same request with the same keys
        // and mode.
        emptyview.notices("暂无数据", "没有网络了,检查一下吧", "正在加载....", "");
        emptyview.bind(recyclerView).setRetryListener(new EmptyViewNewNew.RetryListener() {
            @Override
            public void retry() {
                emptyview.loading();
                retryData();
            }
        });
        data = new ArrayList<>();


        // The adapter receives studyKey, the same key the tap handler compares items against.
        mAdapter1 = new CommonAdapter2(studyKey);
        recyclerView.setAdapter(mAdapter1);

    }

    @Override
    protected void onShow() {
        super.onShow();


    }

    @Override
    protected void onDismiss() {
        // The null check skips the presenter call when onCreate never created it.
        if (presenter2 != null) {
            presenter2.onDestory();
        }
    }

    @Override
    protected int getMaxHeight() {
        return (int) (XPopupUtils.getScreenHeight(getContext()) * 1.0f);
    }

    @Override
    public String getIdentifier() {
        // Built from the current time in milliseconds, so calls made in different milliseconds
        // return different values.
        return "" + System.currentTimeMillis();
    }

    @Override
    public void onSuccess(Object object) {

        // Other result types are ignored and leave the loading state showing. The list is rebuilt
        // from each response. An empty list shows the no-data state and does not update the
        // adapter.
        if (object instanceof WordListBeanB) {
            data = new ArrayList<>();
            data.addAll(((WordListBeanB) object).getWordList());

            if (data.size() == 0) {
                emptyview.nodata();
            } else {
                emptyview.success();
                mAdapter1.setNewData(data);
            }

        }
    }

    @Override
    public void onFail(String msg) {
        // A failed request shows the same no-data state as an empty list; the message is not
        // displayed, and the retry listener can reload.
        emptyview.nodata();

    }


}
