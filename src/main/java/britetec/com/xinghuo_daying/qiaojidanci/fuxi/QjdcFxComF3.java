/*
 * A screen built on QjdcComF0Base2 that fills in the base's click hooks. onclick1, onclick2 and
 * onclick6 launch activities through implicit action intents made from the package name. onclick3
 * asks for delete confirmation, and onclick4 shows a CommentPopup2. onclick5 only calls super.
 * initData reads tablayoutId and name from the arguments and hides three of the base's right-hand
 * views.
 */
package britetec.com.xinghuo_daying.qiaojidanci.fuxi;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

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

public class QjdcFxComF3 extends QjdcComF0Base2 {


    private String tablayoutId;
    private String name;
    private String id11;


    public static QjdcFxComF3 newInstance(Bundle bundle) {
        QjdcFxComF3 flm = new QjdcFxComF3();
        if (bundle != null) {
            flm.setArguments(bundle);
        }
        return flm;
    }


    @Override
    public int getLayoutResId() {
        return R.layout.activity_qjdc_com_act2;
    }

    @Override
    public void configView(View view) {
        super.configView(view);

    }

    @Override
    public void handleEvent() {
        super.handleEvent();

    }


    @Override
    protected void onclick1() {
        super.onclick1();
        // The action is the package name plus ".hs.act.QjdcbcAct3", and the screen title goes in
        // the "name" extra. The launch needs a matching intent filter.
        String mpacname = AppUtils.getAppPackageName();
        Intent it = new Intent(mpacname + ".hs.act.QjdcbcAct3");
        String acname = "关于背词";
        it.putExtra("name", acname);

        startActivity(it);
    }

    @Override
    protected void onclick2() {
        super.onclick2();
        String mpacname = AppUtils.getAppPackageName();
        // Same pattern as onclick1, targeting the action suffix ".hs.act.QjdcbcAct2".
        Intent it = new Intent(mpacname + ".hs.act.QjdcbcAct2");
        String acname = "今日背词计划已完成";
        it.putExtra("name", acname);

        startActivity(it);
    }

    @Override
    protected void onclick3() {
        super.onclick3();
        // Touching outside does not close the dialog, so the user must press a button, and each
        // button only shows a toast. Width is capped at the whole window width (factor 1.0). The
        // trailing false keeps the cancel button, and xpop_item1 supplies the layout.
        new XPopup.Builder(requireActivity())
                .dismissOnTouchOutside(false)
                .isDestroyOnDismiss(true) //对于只使用一次的弹窗，推荐设置这个
                .maxWidth((int) (XPopupUtils.getWindowWidth(requireActivity()) * 1.0f))
                .asConfirm("是否确定删除？", "删除后仍可在我的-我的词书中查看，若重新背该词书，已删除单词自动恢复。", "取消", "确定",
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
                        }, false, R.layout.xpop_item1).show();

    }

    @Override
    protected void onclick4() {
        super.onclick4();
        // The popup stays put when the keyboard opens and cannot be dragged. Because it is
        // destroyed on dismiss, each call builds a new CommentPopup2.
        new XPopup.Builder(requireActivity())
                .moveUpToKeyboard(false)   //是否移动到软键盘上面，默认为true
                .enableDrag(false)
                .isDestroyOnDismiss(true) //对于只使用一次的弹窗，推荐设置这个
                .asCustom(new CommentPopup2(requireActivity()))
                .show();

    }

    @Override
    protected void onclick5() {
        super.onclick5();

    }

    @Override
    protected void onclick6() {
        super.onclick6();
        // The stored "我的-搜索列表" value becomes the "name" extra and is written back under the same
        // key before launch.
        String t6 = MmkvUtils.getInstance().get_common("我的-搜索列表");
        String mpacname = AppUtils.getAppPackageName();
        Intent it = new Intent(mpacname + ".hs.act.QjdctxAct123");
        String acname = t6;
        it.putExtra("name", acname);
        MmkvUtils.getInstance().set_common("我的-搜索列表", acname);

        startActivity(it);

    }


    @Override
    public void initData() {
        super.initData();
        if (getArguments() != null) {
            tablayoutId = getArguments().getString("tablayoutId");
            MyLogUtil.e("tablayoutId->", "onCreate->" + tablayoutId);
            name = getArguments().getString("name");
        }

        // These three right-hand views come from the base layout and are hidden on this screen.
        tv_right1.setVisibility(View.GONE);
        tv_right5.setVisibility(View.GONE);
        tv_right6.setVisibility(View.GONE);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

    }


}
