/*
 * Shows a bottom sheet listing live-stream goods, rebuilt from a JSON snapshot stored in MMKV each
 * time it is shown. onShow calls setddd, which parses the snapshot and hands its list, message and
 * management key to setData; setData fills the adapter, the header text and the discount row. Row
 * taps report to the optional OnPopBackClickLinster, and two of them also open in-app pages. Item
 * taps either post an add-to-cart event on EventBus or open a course or book detail page.
 */
package britetec.com.xinghuo_daying2.ui.cc.popup;

import android.content.Context;
import android.content.Intent;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.OrientationHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.AppUtils;
import com.example.libxhnet.EventMsg2;
import com.example.libxhnet.newapi.ibean.BjyyBeanYewu3;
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

/**
 * Full screen height is the cap, and views and the adapter exist only after onCreate.
 */
public class GoodsPopup1 extends BottomPopupView {
    private Context context;
    private String tag;
    private String key;
    public GoodsPopup1(Context context) {
        super(context);
        this.context = context;
    }

    public GoodsPopup1(Context context, String tag, String key, OnPopBackClickLinster onPopBackClickLinster) {
        super(context);
        this.context = context;
        this.tag = tag;
        this.key = key;
        this.onPopBackClickLinster = onPopBackClickLinster;
    }

    /**
     * Optional and public; every click handler checks it for null before calling, so the popup
     * works without one.
     */
    public OnPopBackClickLinster onPopBackClickLinster;


    private TextView tv_content;
    private RecyclerView rlv_goods_list;
    private LinearLayout ll_discount;
    private LinearLayout llss12;
    private LinearLayout lldd1;
    private LinearLayout lldd2;
    private EmptyViewNewNew emptyview;
    private List<LiveShoppingList> data;
    private GoodsListDialogAdapter adapter = null;
    private FqjdcSt1Presenter presenter1;
    private BjyyBeanYewu3 bean1;
    private LiveShopping liveShopping;

    private String msg;
    private String liveManagementKey;

    @Override
    protected int getImplLayoutId() {
        return R.layout.layout_goods_list_dialog;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        tv_content = findViewById(R.id.tv_content);
        ll_discount = findViewById(R.id.ll_discount);
        llss12 = findViewById(R.id.llss12);
        lldd1 = findViewById(R.id.lldd1);
        lldd2 = findViewById(R.id.lldd2);
        rlv_goods_list = findViewById(R.id.rlv_goods_list);
        // The discount row only reports to the listener; its visibility is decided in setData.
        ll_discount.setOnClickListener(v -> {
            if (onPopBackClickLinster != null) {
                onPopBackClickLinster.onback1();
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
        llss12.setOnClickListener(v -> {
            if (onPopBackClickLinster != null) {
                onPopBackClickLinster.onback2();
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
        // The listener runs before the page opens. The target activity is found by an action
        // string built from the app package name, not by class, and the "url" extra picks the page
        // inside it.
        lldd1.setOnClickListener(v -> {
            if (onPopBackClickLinster != null) {
                onPopBackClickLinster.onback3();
            }
            //个人中心-订单列表
            Intent intent = new Intent(AppUtils.getAppPackageName() + ".hs.act.PostActivity");
            intent.putExtra("url", "morders");
            context.startActivity(intent);
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
        lldd2.setOnClickListener(v -> {
            if (onPopBackClickLinster != null) {
                onPopBackClickLinster.onback4();
            }
            //个人中心-购物车
            Intent intent = new Intent(AppUtils.getAppPackageName() + ".hs.act.PostActivity");
            intent.putExtra("url", "trolley?tro=0");
            context.startActivity(intent);
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(context, OrientationHelper.VERTICAL, false);
        rlv_goods_list.setLayoutManager(mLayoutManager);
        // The adapter reports a code with each tap: 2 serialises the item to JSON and posts it on
        // EventBus, while 1 and 3 open a detail page chosen by the item's type. Other codes and
        // other types do nothing.
        adapter = new GoodsListDialogAdapter((bean, integer) -> {
            if (integer == 2) {
                // 加入购物车
                String goodslist = new Gson().toJson(bean);
                EventBus.getDefault().post(new EventMsg2("GoodsPopup1_加购物车", goodslist));

            }
            // 商品点击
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
                    // Example: key "42" and liveManagementKey "L1" give
                    // "bookdetail?id=42&liveManagementKey=L1". The key comes from the last setData
                    // call.
                    intent.putExtra("url", "bookdetail?id=" + bean.getKey() + "&liveManagementKey=" + liveManagementKey);
                    intent.putExtra("ADV_POSITION", "5");// 直播推广位置 商品列表
                    context.startActivity(intent);
                }
            }
            return null;
        });
        data = new ArrayList<>();
        rlv_goods_list.setAdapter(adapter);
    }

    /**
     * The default value passed to get_common equals the key itself, so getting it back means no
     * snapshot is stored, and the list is left as it was. A snapshot whose JSON parses to null or
     * has no list is also ignored.
     */
    public void setddd() {
        String liveShopping = MmkvUtils.getInstance().get_common("goodsPopup1_商品列表", "goodsPopup1_商品列表");
        if (!liveShopping.equals("goodsPopup1_商品列表")) {
            LiveShopping liveShopping1 = new Gson().fromJson(liveShopping, LiveShopping.class);
            if (liveShopping1 != null && liveShopping1.getList() != null) {
                setData(liveShopping1.getList(), liveShopping1.getMsg(), liveShopping1.getLiveManagementKey());
            }
        }
    }

    /**
     * Needs onCreate to have run, since adapter and the views are created there. The list is given
     * to the adapter and kept as is.
     */
    public void setData(List<LiveShoppingList> ks, String msg, String liveManagementKey) {
        adapter.setData(ks);
        this.msg = msg;
        this.liveManagementKey = liveManagementKey;
        this.data = ks;
        // The discount row shows only while the MMKV flag is true and is re-checked on every call.
        if (!MmkvUtils.getInstance().get_xiancheng_bool("GoodsPopup1_优惠券")) {
            ll_discount.setVisibility(GONE);
        } else {
            ll_discount.setVisibility(VISIBLE);
        }
        tv_content.setText(this.msg);
    }


    @Override
    protected void onShow() {
        super.onShow();
        // Reloads on every show, so changes to the stored snapshot made while the popup was hidden
        // appear next time.
        setddd();
    }

    @Override
    protected void onDismiss() {
        if (presenter1 != null) {
            presenter1.onDestory();
        }

    }

    @Override
    protected int getMaxHeight() {
        return XPopupUtils.getScreenHeight(getContext()) * 1;
    }


    /**
     * One callback per tappable row: discount, the second row, orders, and cart, in that order.
     */
    public interface OnPopBackClickLinster {
        void onback1();

        void onback2();

        void onback3();

        void onback4();
    }

    public OnPopBackClickLinster getOnPopBackClickLinster() {
        return onPopBackClickLinster;
    }

    public void setOnPopBackClickLinster(OnPopBackClickLinster onPopBackClickLinster) {
        this.onPopBackClickLinster = onPopBackClickLinster;
    }


}
