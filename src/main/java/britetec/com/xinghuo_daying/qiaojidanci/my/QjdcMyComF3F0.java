/*
 * Handles the six click hooks of QjdcComF0Base2 and adjusts the right-hand views by search type.
 * onclick1, onclick2 and onclick6 open activities by action name. onclick3 shows a confirmation
 * dialog whose buttons only show toasts, and onclick4 opens a CommentPopup2 popup. initData reads
 * the search type from MMKV and hides tv_right1, tv_right5 and tv_right6 for the five listed
 * types.
 */
package britetec.com.xinghuo_daying.qiaojidanci.my;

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

public class QjdcMyComF3F0 extends QjdcComF0Base2 {
    private String tablayoutId;
    private String name;
    private String searchType;

    /**
     * Arguments are set only when a bundle is passed. initData then reads tablayoutId and name
     * from them.
     */
    public static QjdcMyComF3F0 newInstance(Bundle bundle) {
        QjdcMyComF3F0 tab01Fragment = new QjdcMyComF3F0();
        if (bundle != null) {
            tab01Fragment.setArguments(bundle);
        }
        return tab01Fragment;
    }

    @Override
    public void configView(View rootView) {
        super.configView(rootView);

    }

    @Override
    public void handleEvent() {
        super.handleEvent();
    }

    @Override
    protected void onclick1() {
        super.onclick1();

        // Both actions are formed from the package name plus a suffix, so an activity in this app
        // must declare them. The "name" extra carries a fixed title.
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
        // The dialog ignores outside touches, is destroyed when dismissed, and may span the full
        // window width (factor 1f). In asConfirm, false keeps the cancel button visible, and
        // xpop_item1 replaces the default layout.
        new XPopup.Builder(requireActivity())
                .dismissOnTouchOutside(false)
                .isDestroyOnDismiss(true)
                .maxWidth((int) (1f * XPopupUtils.getWindowWidth(requireActivity())))

                .asConfirm("是否确定删除？", "删除后仍可在我的-我的词书中查看，若重新背该词书，已删除单词自动恢复。",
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
                        }, false,R.layout.xpop_item1)
                .show();
    }

    @Override
    protected void onclick4() {
        super.onclick4();

        // enableDrag(false) stops the popup from being dragged closed.
        new XPopup.Builder(requireActivity())
                .moveUpToKeyboard(false) //如果不加这个，评论弹窗会移动到软键盘上面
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
        // This local shadows the field and rereads MMKV at click time, so it reflects changes made
        // after initData. The same value is then written back before launching.
        String searchType = MmkvUtils.getInstance().get_common("我的-搜索列表");
        Intent intent = new Intent(AppUtils.getAppPackageName() + ".hs.act.QjdctxAct123");
        intent.putExtra("name", searchType);
        MmkvUtils.getInstance().set_common("我的-搜索列表", searchType);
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

        // Reads the type under "我的-搜索列表", passing that same key as the second argument.
        searchType = MmkvUtils.getInstance().get_common("我的-搜索列表", "我的-搜索列表");
        // All five listed types hide the same three views. Any other type leaves them as the
        // layout defines.
        if (searchType.equals("笔记本")) {
            tv_right1.setVisibility(View.GONE);
            tv_right5.setVisibility(View.GONE);
            tv_right6.setVisibility(View.GONE);
        }else if (searchType.equals("收藏夹")) {
            tv_right1.setVisibility(View.GONE);
            tv_right5.setVisibility(View.GONE);
            tv_right6.setVisibility(View.GONE);
        }else if (searchType.equals("我的词书")) {
            tv_right1.setVisibility(View.GONE);
            tv_right5.setVisibility(View.GONE);
            tv_right6.setVisibility(View.GONE);
        }else if (searchType.equals("我的消息")) {
            tv_right1.setVisibility(View.GONE);
            tv_right5.setVisibility(View.GONE);
            tv_right6.setVisibility(View.GONE);
        }else if (searchType.equals("我的-学习数据")) {
            tv_right1.setVisibility(View.GONE);
            tv_right5.setVisibility(View.GONE);
            tv_right6.setVisibility(View.GONE);
        }


        if (searchType.equals("听写模式设置")) {
        } else if (searchType.equals("速刷模式设置")) {
        } else if (searchType.equals("随身听模式设置")) {
        }else if (searchType.equals("收藏夹")) {
        }else if (searchType.equals("笔记本")) {
        }else if (searchType.equals("我的词书")) {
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
