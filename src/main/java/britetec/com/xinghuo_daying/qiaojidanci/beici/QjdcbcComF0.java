/*
 * Specializes a shared base screen by overriding its numbered click hooks. Each override calls
 * super first and then adds its own action: opening a screen through an implicit action, showing a
 * delete confirmation, or showing a comment popup. onclick6 forwards whatever value is stored
 * under "我的-搜索列表", which QjdcbcAct1F4 sets to "背词", to the next screen. initData reads the
 * arguments and hides the inherited tv_right6.
 */
package britetec.com.xinghuo_daying.qiaojidanci.beici;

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


public class QjdcbcComF0 extends QjdcComF0Base2 {

    /**
     * These are filled from the arguments in initData and stay null when there is no bundle.
     */
    private String tablayoutId;
    private String name;
    private String id11;

    public static QjdcbcComF0 newInstance(Bundle bundle) {
        QjdcbcComF0 fragment = new QjdcbcComF0();
        if (bundle != null) {
            fragment.setArguments(bundle);
        }
        return fragment;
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
        // The action is the package name plus ".hs.act.QjdcbcAct3", with a fixed "name" extra. It
        // fails with ActivityNotFoundException if nothing declares it.
        Intent intent = new android.content.Intent(AppUtils.getAppPackageName() + ".hs.act.QjdcbcAct3");
        intent.putExtra("name", "关于背词");
        startActivity(intent);
    }

    @Override
    protected void onclick2() {
        super.onclick2();
        // Same pattern as onclick1, aimed at ".hs.act.QjdcbcAct2".
        Intent intent = new android.content.Intent(AppUtils.getAppPackageName() + ".hs.act.QjdcbcAct2");
        intent.putExtra("name", "今日背词计划已完成");
        startActivity(intent);
    }

    @Override
    protected void onclick3() {
        super.onclick3();
        // The dialog is built fresh on every click. maxWidth is the window width times 1.0, so a
        // 1080 px window allows 1080 px. Both buttons only show a toast naming the button pressed,
        // and R.layout.xpop_item1 supplies the dialog layout.
        new XPopup.Builder(requireActivity())
                .dismissOnTouchOutside(false) //点击外部不主动关闭
                .isDestroyOnDismiss(true) //对于只使用一次的弹窗，推荐设置这个
                .maxWidth((int) (XPopupUtils.getWindowWidth(requireActivity()) * 1.0f))
                .asConfirm("是否确定删除？",
                        "删除后仍可在我的-我的词书中查看，若重新背该词书，已删除单词自动恢复。",
                        "取消", "确定",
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
                        }, false,
                        R.layout.xpop_item1)
                .show();
    }

    @Override
    protected void onclick4() {
        super.onclick4();
        // enableDrag(false) stops the user from dragging the comment popup away. A new
        // CommentPopup2 is created for each click.
        new XPopup.Builder(requireActivity())
                .moveUpToKeyboard(false)   //如果不加这个，评论弹窗会移动到软键盘上面
                .enableDrag(false)
                .isDestroyOnDismiss(true) //对于只使用一次的弹窗，推荐设置这个
                .asCustom(new CommentPopup2(requireActivity()))
                .show();
    }

    @Override
    protected void onclick5() {
        // Only the base behavior runs for this hook.
        super.onclick5();
    }

    @Override
    protected void onclick6() {
        super.onclick6();
        // The key is shared with QjdcbcAct1F4, which writes "背词" before opening its screen.
        String name1 = MmkvUtils.getInstance()
                .get_common("我的-搜索列表");
        Intent intent = new android.content.Intent(AppUtils.getAppPackageName() + ".hs.act.QjdctxAct123");
        intent.putExtra("name", name1);
        // Writes back the value it just read under the same key, so this click leaves the stored
        // entry unchanged.
        MmkvUtils.getInstance()
                .set_common("我的-搜索列表", name1);
        startActivity(intent);
    }

    @Override
    public void initData() {
        super.initData();
        if (getArguments() != null) {
            tablayoutId = getArguments().getString("tablayoutId");
            MyLogUtil.e("tablayoutId->", "onCreate->" + tablayoutId);
            name = getArguments().getString("name");
        }
        // tv_right6 comes from the base class and is hidden every time data loads.
        tv_right6.setVisibility(View.GONE);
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
