/*
 * Handles the six click hooks of the base screen: two open further screens by implicit action, one
 * asks to confirm a deletion, one opens a comment popup, and the sixth opens a mode-settings
 * screen for three list types only. initData reads the arguments and listType from MMKV and hides
 * three right-hand views for five list types. onclick6 depends on initData having run first, since
 * it reads listType. The dialog buttons only show toasts.
 */
package britetec.com.xinghuo_daying.qiaojidanci.texun;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;

import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.pelvivel.libutils.app.MyLogUtil;
import com.pelvivel.libutils.data.MmkvUtils;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.interfaces.OnCancelListener;
import com.lxj.xpopup.interfaces.OnConfirmListener;
import com.lxj.xpopup.util.XPopupUtils;

import britetec.com.xinghuo_daying.R;
import britetec.com.xinghuo_daying.qiaojidanci.common.QjdcComF0Base2;
import britetec.com.xinghuo_daying.qiaojidanci.widgets.CommentPopup2;

public class QjdctxComF1 extends QjdcComF0Base2 {
    /**
     * Set in initData from MMKV key "我的-搜索列表", with the key itself as the default when nothing is
     * stored.
     */
    private String listType;
    private String name;
    private String tablayoutId;

    public static QjdctxComF1 newInstance(Bundle bundle) {
        QjdctxComF1 fragment = new QjdctxComF1();
        if (bundle != null) {
            fragment.setArguments(bundle);
        }
        return fragment;
    }

    @Override
    public void configView(@NonNull View view) {
        super.configView(view);
    }

    @Override
    public void handleEvent() {
        super.handleEvent();
    }

    @Override
    protected void onclick1() {
        super.onclick1();
        // The screen is reached by an implicit action prefixed with the app's package name and
        // gets a fixed name extra.
        Intent intent = new Intent(AppUtils.getAppPackageName() + ".hs.act.QjdcbcAct3");
        intent.putExtra("name", "关于背词");
        startActivity(intent);
    }
    @Override
    protected void onclick2() {
        super.onclick2();
        Intent intent = new Intent(AppUtils.getAppPackageName() + ".hs.act.QjdcbcAct2");
        intent.putExtra("name", "今日背词计划已完成");
        startActivity(intent);
    }

    @Override
    protected void onclick3() {
        super.onclick3();
        // The dialog spans the full window width, cannot be closed by touching outside, is
        // destroyed on dismissal so each click builds a new one, and uses R.layout.xpop_item1; the
        // false argument keeps the cancel button shown.
        new XPopup.Builder(requireActivity())
                .dismissOnTouchOutside(false)
                .isDestroyOnDismiss(true)
                .maxWidth((int) (XPopupUtils.getWindowWidth(requireActivity()) * 1.0f))
                .asConfirm("是否确定删除？", "删除后仍可在我的-我的词书中查看，若重新背该词书，已删除单词自动恢复。",
                        "取消","确定",
                        new OnConfirmListener() {
                            @Override
                            public void onConfirm() {
                                ToastUtils.showLong("确定");
                            }
                        }, new OnCancelListener() {
                            @Override
                            public void onCancel() {
                                ToastUtils.showLong("取消");
                            }
                        }, false,R.layout.xpop_item1)
                .show();
    }
    @Override
    protected void onclick4() {
        super.onclick4();
        // With drag and keyboard move-up turned off the popup stays in place; a new CommentPopup2
        // is built on each click.
        new XPopup.Builder(requireActivity()).moveUpToKeyboard(false).enableDrag(false).isDestroyOnDismiss(true)
                .asCustom(new CommentPopup2(requireActivity())).show();
    }
    @Override
    protected void onclick5() {
        super.onclick5();
    }
    @Override
    protected void onclick6() {
        super.onclick6();
        // Other list types make this a no-op; listType must already be set by initData, or equals
        // throws NullPointerException.
        if (listType.equals("听写模式设置") || listType.equals("速刷模式设置") || listType.equals("随身听模式设置")) {
            // This local name comes from MMKV and shadows the field filled from the arguments.
            String name = MmkvUtils.getInstance().get_common("我的-搜索列表");
            Intent intent = new Intent(AppUtils.getAppPackageName() + ".hs.act.QjdctxAct124");
            intent.putExtra("name", name);
            // Stores "pop" under "name2" before startActivity, so the value is already saved when
            // the next screen starts.
            MmkvUtils.getInstance().set_common("name2", "pop");
            startActivity(intent);
            // overridePendingTransition must follow startActivity directly to apply the bottom
            // slide-in and fade-out to this transition.
            requireActivity().overridePendingTransition(R.anim.anim_bottom_in, android.R.anim.fade_out);
        }

    }

    @Override
    public void initData() {
        super.initData();

        if (getArguments() != null) {
            tablayoutId = getArguments().getString("tablayoutId");
            MyLogUtil.e("tablayoutId->", "onCreate->" + tablayoutId);
            name = getArguments().getString("name");
        }

        // Read on each initData call rather than cached, so it reflects the value stored in MMKV
        // at that time.
        listType = MmkvUtils.getInstance().get_common("我的-搜索列表", "我的-搜索列表");
        // For these five list types, right-hand views 1, 5 and 6 are hidden.
        if (listType.equals("笔记本") || listType.equals("收藏夹") || listType.equals("我的词书") || listType.equals("我的消息") || listType.equals("我的-学习数据")) {
            tv_right1.setVisibility(View.GONE);
            tv_right5.setVisibility(View.GONE);
            tv_right6.setVisibility(View.GONE);
        }
        if (listType.equals("听写模式设置") || listType.equals("速刷模式设置") || listType.equals("随身听模式设置")) {

        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_qjdc_com_act2;
    }

}
