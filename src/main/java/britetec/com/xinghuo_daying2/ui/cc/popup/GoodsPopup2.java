/*
 * Searches the same stored goods snapshot as GoodsPopup1 and shows only the items whose sort or
 * title contains the typed text. A search runs from the search button or from Enter in the field:
 * setddd filters the snapshot and passes the matches to setData, then switches between the list
 * and an empty-state view. A clear button appears only while the field has text. It empties the
 * field and the list without reading the snapshot. Dismissing clears the field, the adapter and
 * the cached message and key, so each showing starts blank.
 */
package britetec.com.xinghuo_daying2.ui.cc.popup;

import android.content.Context;
import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.OrientationHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.AppUtils;
import com.example.libxhnet.EventMsg2;
import com.example.libxhnet.newapi.ipresenter.FqjdcSt1Presenter;
import com.example.libxhnet.oldapi.bean.LiveShopping;
import com.example.libxhnet.oldapi.bean.LiveShoppingList;
import com.pelvivel.libbase.emptyview.EmptyViewNewNew;
import com.pelvivel.libutils.data.MmkvUtils;
import com.google.gson.Gson;
import com.lxj.xpopup.core.BottomPopupView;
import com.lxj.xpopup.util.XPopupUtils;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

import britetec.com.xinghuo_daying2.R;
import britetec.com.xinghuo_daying2.ui.cc.adapter.GoodsListDialogAdapter;

public class GoodsPopup2 extends BottomPopupView {
    private Context context;
    private String tag;
    private String key;

    public GoodsPopup2(Context context) {
        super(context);
        this.context = context;
    }

    public GoodsPopup2(Context context, String tag, String key, OnPopBackClickLinster onPopBackClickLinster) {
        super(context);
        this.context = context;
        this.tag = tag;
        this.key = key;
        this.onPopBackClickLinster = onPopBackClickLinster;
    }

    public OnPopBackClickLinster onPopBackClickLinster;


    private TextView tv_left2;
    private EditText edit_query1;
    private TextView tv_search2;
    private TextView tv_canel2;
    private RecyclerView rlv_goods_list2;
    private LinearLayout llkong1;
    private EmptyViewNewNew emptyview;
    private List<LiveShoppingList> data;
    private GoodsListDialogAdapter adapter = null;
    private FqjdcSt1Presenter presenter1;

    private String msg;
    private String liveManagementKey;

    @Override
    protected int getImplLayoutId() {
        return R.layout.layout_coupon_list_dialog2;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        tv_left2 = findViewById(R.id.tv_left2);
        edit_query1 = findViewById(R.id.edit_query1);
        tv_search2 = findViewById(R.id.tv_search2);
        tv_canel2 = findViewById(R.id.tv_canel2);
        rlv_goods_list2 = findViewById(R.id.rlv_goods_list2);
        llkong1 = findViewById(R.id.llkong1);
        // The back control empties the query before closing, so a reopened popup does not show
        // stale text.
        tv_left2.setOnClickListener(v -> {
            edit_query1.getText().clear();
            dismiss();
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
        // Hidden at first. The TextWatcher shows it once the trimmed query is non-empty.
        tv_search2.setVisibility(GONE);
        // Clearing shows an empty list and hides the empty-state view, so neither results nor the
        // no-match message are visible. The stored snapshot is untouched.
        tv_search2.setOnClickListener(v -> {
            edit_query1.getText().clear();
            llkong1.setVisibility(GONE);
            setData(new ArrayList<LiveShoppingList>(), msg, liveManagementKey);
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
        // Despite its name, this control starts the search: the listener is told first, then the
        // trimmed query filters the snapshot.
        tv_canel2.setOnClickListener(v -> {
            if (onPopBackClickLinster != null) {
                onPopBackClickLinster.onback1();
            }
            setddd(edit_query1.getText().toString().trim());
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
        // Only the key-up Enter event is handled, so a press runs onback1 and the search once.
        // Returning false leaves the event to the field.
        edit_query1.setOnKeyListener((v, keyCode, event) -> {
            if (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER
                    && event.getAction() == KeyEvent.ACTION_UP) {
                if (onPopBackClickLinster != null) {
                    onPopBackClickLinster.onback1();
                }
                setddd(edit_query1.getText().toString().trim());
            }
            return false;
        });
        edit_query1.addTextChangedListener(new TextWatcher() {
            private CharSequence temp;
            private int editStart;
            private int editEnd;

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                temp = s;
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Whitespace-only input counts as empty, so typing "  " keeps the clear button
                // hidden.
                String trim = edit_query1.getText().toString().trim();
                String trim1 = edit_query1.getHint().toString().trim();
                if (TextUtils.isEmpty(trim)) {
                    tv_search2.setVisibility(GONE);
                } else {
                    tv_search2.setVisibility(VISIBLE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                // The cursor stays where the edit left it. Setting the selection does not change
                // the text, so this callback does not fire again.
                editStart = edit_query1.getSelectionStart();
                editEnd = edit_query1.getSelectionEnd();
                // 保持当前光标位置
                edit_query1.setSelection(editStart, editEnd);
            }
        });
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(context, OrientationHelper.VERTICAL, false);
        rlv_goods_list2.setLayoutManager(mLayoutManager);
        // Same handling as in GoodsPopup1, including the same EventBus event name, so a subscriber
        // cannot tell which popup an add-to-cart came from.
        adapter = new GoodsListDialogAdapter((bean, integer) -> {
            if (integer == 2) {
                // 加入购物车
                String goodslist = new Gson().toJson(bean);
                EventBus.getDefault().post(new EventMsg2("GoodsPopup1_加购物车", goodslist));
            }

            if (integer == 1 || integer == 3) {
                //1 'class';//班课课程详情
                //2 'book';//图书详情页
                if ("1".equals(bean.getType())) {
                    Intent intent = new Intent(AppUtils.getAppPackageName() + ".hs.act.LessonDetailActivity");
                    intent.putExtra("key", bean.getKey());
                    intent.putExtra("fromType", liveManagementKey);
                    context.startActivity(intent);
                }
                if ("2".equals(bean.getType())) {
                    Intent intent = new Intent(AppUtils.getAppPackageName() + ".hs.act.PostActivity");
                    intent.putExtra("url", "bookdetail?id=" + bean.getKey() + "&liveManagementKey=" + liveManagementKey);
                    intent.putExtra("ADV_POSITION", "5");
                    context.startActivity(intent);
                }
            }
            return null;
        });

        data = new ArrayList<>();
        rlv_goods_list2.setAdapter(adapter);
    }

    /**
     * Uses the same MMKV key and self-equal default as GoodsPopup1, so with no stored snapshot the
     * search does nothing and the current view stays unchanged.
     */
    public void setddd(String key) {
        String liveShopping = MmkvUtils.getInstance().get_common("goodsPopup1_商品列表", "goodsPopup1_商品列表");
        if (!liveShopping.equals("goodsPopup1_商品列表")) {
            LiveShopping liveShopping1 = new Gson().fromJson(liveShopping, LiveShopping.class);
            if (liveShopping1 != null && liveShopping1.getList() != null) {
                List<LiveShoppingList> list = new ArrayList<>();
                for (LiveShoppingList app : liveShopping1.getList()) {
                    // The match is a case-sensitive substring test on sort or title. An empty
                    // query matches every item, since contains("") is true. Example: query "Math"
                    // keeps title "Math Basics" but drops "math basics".
                    if (app.getSort().contains(key) ||
                            app.getTitle().contains(key)) {
                        list.add(app);
                    }
                }
                // With zero matches the list is hidden and the empty-state view shown, but setData
                // still runs, so the adapter is emptied as well.
                if (list.size() > 0) {
                    rlv_goods_list2.setVisibility(VISIBLE);
                    llkong1.setVisibility(GONE);
                } else {
                    rlv_goods_list2.setVisibility(GONE);
                    llkong1.setVisibility(VISIBLE);
                }
                setData(list, liveShopping1.getMsg(), liveShopping1.getLiveManagementKey());
            }
        }
    }


    /**
     * Unlike GoodsPopup1, no header text or discount row is updated here. Only the adapter and the
     * message and key used for detail links change.
     */
    public void setData(List<LiveShoppingList> ks, String msg, String liveManagementKey) {
        adapter.setData(ks);
        this.msg = msg;
        this.liveManagementKey = liveManagementKey;
        this.data = ks;
    }


    @Override
    protected void onShow() {
        // Nothing loads on show, so the list stays empty until the first search.
        super.onShow();
    }

    @Override
    protected void onDismiss() {
        if (presenter1 != null) {
            presenter1.onDestory();
        }
        edit_query1.getText().clear();
        adapter.clear();
        msg = "";
        liveManagementKey = "";
        data = new ArrayList<>();
    }

    @Override
    protected int getMaxHeight() {
        return XPopupUtils.getScreenHeight(getContext()) * 1;
    }


    /**
     * Single callback, raised just before each search, from both the button and the Enter key.
     */
    public interface OnPopBackClickLinster {
        void onback1();
    }

    public OnPopBackClickLinster getOnPopBackClickLinster() {
        return onPopBackClickLinster;
    }

    public void setOnPopBackClickLinster(OnPopBackClickLinster onPopBackClickLinster) {
        this.onPopBackClickLinster = onPopBackClickLinster;
    }


}
