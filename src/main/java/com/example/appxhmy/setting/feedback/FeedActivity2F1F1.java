/*
 * Lets the user file a question or a suggestion by picking a category from a grid, typing a
 * description and attaching up to three images, then hands everything to the presenter. initData
 * reads the arguments, sets the labels, loads the categories through the presenter, caches them in
 * MMKV and embeds a child fragment. handleEvent wires the text, category, image and submit
 * listeners. Those listeners share the selected category, the file list and the type, and they use
 * the adapter and list that initData creates, so initData must run before handleEvent. The submit
 * button is enabled only while a category is chosen and the trimmed text is non-empty.
 */
package com.example.appxhmy.setting.feedback;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;

import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.example.appxhmy.R;
import com.example.appxhmy.setting.pops.BottomListPopupView1;
import com.example.appxhmy.setting.pops.XpopOnCancelListener;
import com.example.appxhmy.setting.pops.XpopOnSelectListener;
import com.example.libxhnet.newapi.ibean.FaqzxBean1;
import com.example.libxhnet.oldapi.bean.FeedbackQuestion;
import com.pelvivel.appcommon.BanbenCommonUtilszbiz1;
import com.pelvivel.appcommon.base.LifeV4Fragment;
import com.pelvivel.appcommon.jiekou.FeedbackPresenter;
import com.pelvivel.appcommon.utils.ImageSeletedUtil;
import com.pelvivel.appcommon.utils.UdeskUtils;
import com.pelvivel.appcommon.widgets.FeedAdapter1;
import com.pelvivel.libbase.baserecycleview.SlbBaseFragmentViewPagerAdapterlan2;
import com.pelvivel.libbase.widgets.XRecyclerView;
import com.pelvivel.libutils.app.MyLogUtil;
import com.pelvivel.libutils.data.MmkvUtils;
import com.luck.picture.lib.entity.LocalMedia;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.BasePopupView;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

/**
 * Fragment screen driven by a FeedbackPresenter; the layout it inflates comes from getLayoutResId.
 */
public class FeedActivity2F1F1 extends LifeV4Fragment<FeedbackPresenter> {

    private XRecyclerView xRecyclerView1;
    /**
     * Grid adapter for the categories; its data is swapped for the fetched list in the
     * getDictInfo1 callback.
     */
    private FeedAdapter1 qjdcAdapter44;
    /**
     * Category the user last tapped; it stays null until a tap, and both the button-enable rule
     * and set_sub check it.
     */
    private FeedbackQuestion feedback;
    /**
     * Starts empty and is replaced as a whole when the categories arrive; set_footer_change walks
     * this list to clear the old selection.
     */
    private List<FeedbackQuestion> mNavigationList;
    protected EditText et_code;
    protected SlbBaseFragmentViewPagerAdapterlan2 fenleiViewPagerAdapter1;

    protected LinearLayout ll_img;
    protected FrameLayout fl_img_1;
    protected FrameLayout fl_img_2;
    protected FrameLayout fl_img_3;
    protected ImageView iv_img_1;
    protected ImageView iv_img_2;
    protected ImageView iv_img_3;
    protected ImageView clear_1;
    protected ImageView clear_2;
    protected ImageView clear_3;
    protected TextView tvwtlx1;
    protected TextView tvwtlx2;
    protected TextView tvwtlx3;
    protected LinearLayout lladd132;
    protected TextView tv_zxkf113;
    protected TextView tv_sub113;
    /**
     * Chosen image files in display order; index 0, 1 and 2 map to slots 1 to 3 and to clear_1,
     * clear_2 and clear_3.
     */
    private List<File> files;

    /**
     * Stays null when there are no arguments, and then none of the "1"/"2" checks below match.
     */
    private String type;//1问题，2建议
    private String parentKey;
    /**
     * Bottom sheet currently on screen; it is kept so updata1 does not stack a second one, and it
     * is closed by hand because autoDismiss is off.
     */
    private BasePopupView popupView;


    @Override
    public int getLayoutResId() {
        return R.layout.activity_feed2_f1_f1;
    }

    /**
     * With a null bundle no arguments are set, so initData skips the whole arguments block.
     */
    public static FeedActivity2F1F1 newInstance(Bundle bundle) {
        FeedActivity2F1F1 runningFragment = new FeedActivity2F1F1();
        if (bundle != null) {
            runningFragment.setArguments(bundle);
        }
        return runningFragment;
    }

    @Override
    public FeedbackPresenter getPresenter() {
        // Builds a new presenter bound to this fragment on every call, so each getPresenter() use
        // below gets its own instance.
        return new FeedbackPresenter(this);
    }

    /**
     * Only read from the arguments and logged.
     */
    private String tablayoutId;

    @Override
    public void configView(View view) {
        super.configView(view);
        xRecyclerView1 = (XRecyclerView) view.findViewById(R.id.recycler_view1);
        et_code = (EditText) view.findViewById(R.id.et_code);

        ll_img = (LinearLayout) view.findViewById(R.id.ll_img);
        fl_img_1 = (FrameLayout) view.findViewById(R.id.fl_img_1);
        fl_img_2 = (FrameLayout) view.findViewById(R.id.fl_img_2);
        fl_img_3 = (FrameLayout) view.findViewById(R.id.fl_img_3);
        iv_img_1 = (ImageView) view.findViewById(R.id.iv_img_1);
        iv_img_2 = (ImageView) view.findViewById(R.id.iv_img_2);
        iv_img_3 = (ImageView) view.findViewById(R.id.iv_img_3);
        clear_1 = (ImageView) view.findViewById(R.id.clear_1);
        clear_2 = (ImageView) view.findViewById(R.id.clear_2);
        clear_3 = (ImageView) view.findViewById(R.id.clear_3);
        tvwtlx1 = (TextView) view.findViewById(R.id.tvwtlx1);
        tvwtlx2 = (TextView) view.findViewById(R.id.tvwtlx2);
        tvwtlx3 = (TextView) view.findViewById(R.id.tvwtlx3);
        lladd132 = (LinearLayout) view.findViewById(R.id.lladd132);
        tv_zxkf113 = (TextView) view.findViewById(R.id.tv_zxkf113);
        tv_sub113 = (TextView) view.findViewById(R.id.tv_sub113);
    }

    @Override
    public void initData() {
        super.initData();
        if (getArguments() != null) {
            tablayoutId = getArguments().getString("tablayoutId");
            MyLogUtil.e("tablayoutId->", "onCreate->" + tablayoutId);

            // Defaults apply when a key is missing: type falls back to "1", and parentKey falls
            // back to a fixed key sent with the category request.
            type = getArguments().getString("TYPE", "1");
            parentKey = getArguments().getString("parentKey", "890182678493021247");
            if (type.equals("1")) {//1问题，2建议
                tvwtlx1.setText("问题类型");
                tvwtlx2.setText("问题描述");
                tvwtlx3.setText("问题截图");
                et_code.setHint("请描述您的问题（1-500字）");
            } else if (type.equals("2")) {
                tvwtlx1.setText("建议类型");
                tvwtlx2.setText("建议描述");
                tvwtlx3.setText("建议截图");
                et_code.setHint("请描述您的建议（1-500字）");
            }
            // On a fresh fragment feedback is still null here, so this always takes the disabled
            // branch; the same rule is re-run on each edit and each category tap.
            if (et_code.getText().toString().trim().length() > 0 && feedback != null) {//按钮可点击构建
                set_sub1(true);
            } else {//按钮不可点击构建
                set_sub1(false);
            }
        }
        // Created here because the clear buttons and the image picker in handleEvent read and
        // change this list.
        files = new ArrayList<>();
        //分类列表
        mNavigationList = new ArrayList<>();
        qjdcAdapter44 = new FeedAdapter1();
        // Three categories per row, scrolling vertically.
        GridLayoutManager layoutManager_v = new GridLayoutManager(getActivity(), 3, GridLayoutManager.VERTICAL, false);//纵向布局
        xRecyclerView1.setLayoutManager(layoutManager_v);
        xRecyclerView1.setAdapter(qjdcAdapter44);
        // Shows an empty grid until the request returns.
        qjdcAdapter44.setNewData(mNavigationList);

        // Request URL is the shared base address plus the dictionary path.
        String mslmurl = BanbenCommonUtilszbiz1.INSTANCE.getDizhi1_comm() + "common/getDictInfo";
        // The callback replaces the list, refreshes the grid and stores it under a key chosen by
        // type, so "1" and "2" each keep their own cached copy.
        getPresenter().getDictInfo1(mslmurl, type, parentKey, new Function1<List<FeedbackQuestion>, Unit>() {
            @Override
            public Unit invoke(List<FeedbackQuestion> mNavigationList) {
                //回调返回
                FeedActivity2F1F1.this.mNavigationList = mNavigationList;
                qjdcAdapter44.setNewData(FeedActivity2F1F1.this.mNavigationList);

                FaqzxBean1 faqzxBean1 = new FaqzxBean1();
                faqzxBean1.setMlist(FeedActivity2F1F1.this.mNavigationList);
                if ("1".equals(type)) {
                    //数据存储供编辑页用
                    MmkvUtils.getInstance().set_common_json2("FeedActivity3分类1", faqzxBean1);
                } else if ("2".equals(type)) {
                    //数据存储供编辑页用
                    MmkvUtils.getInstance().set_common_json2("FeedActivity3分类2", faqzxBean1);
                }
                FaqzxBean1 remenzhishi1 = MmkvUtils.getInstance().get_common_json("FeedActivity3分类1", FaqzxBean1.class);
                return null;
            }
        });

        // The child fragment gets the same type, tag "0", vis "0" and a fixed parentKey, and is
        // added to container_framelayout1 under its class name as the tag.
        Bundle _args1 = new Bundle();
        _args1.putString("type", type);
        _args1.putString("tag", "0");
        _args1.putString("vis", "0");
        _args1.putString("parentKey", "1722458541241016320");
        FeedActivity2F1F1F1 f1 = FeedActivity2F1F1F1.newInstance(_args1);
        String tag = FeedActivity2F1F1F1.class.getName();

        getChildFragmentManager().beginTransaction()
                .add(R.id.container_framelayout1, f1, tag)
                .show(f1)
                .commit();

    }

    @Override
    public void handleEvent() {
        super.handleEvent();

        // Re-checks the enable rule on every edit, so clearing the text disables the button again
        // even with a category chosen.
        et_code.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (et_code.getText().toString().trim().length() > 0 && feedback != null) {//按钮可点击构建
                    set_sub1(true);
                } else {//按钮不可点击构建
                    set_sub1(false);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });


        //选择分类
        qjdcAdapter44.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Takes the tapped item from the adapter, marks it as the only selected one, and
                // re-runs the enable rule with the new category.
                feedback = (FeedbackQuestion) adapter.getItem(position);
                set_footer_change(feedback);
                if (et_code.getText().toString().trim().length() > 0 && feedback != null) {//按钮可点击构建
                    set_sub1(true);
                } else {//按钮不可点击构建
                    set_sub1(false);
                }


            }
        });

        //添加图片
        lladd132.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the photo-source sheet; the chosen images come back through the picker
                // callback inside updata1.
                updata1();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        tv_zxkf113.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opening the support chat is passed as a callback to isLogin rather than called
                // directly.
                isLogin(new Function0<Unit>() {
                    @Override
                    public Unit invoke() {
                        UdeskUtils.openChatView(requireActivity());
                        return null;
                    }
                });
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        //提交
        tv_sub113.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                set_sub();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

        clear_1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //删除第一张图片
                files.remove(0);
                showImg(files);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        clear_2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //删除第二张图片
                files.remove(1);
                showImg(files);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        clear_3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //删除第三张图片
                files.remove(2);
                showImg(files);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }

    /**
     * Checks the category first and then the text, stopping with a type-specific toast at the
     * first gap; only when both pass does it pick the plain or the image upload call.
     */
    private void set_sub() {
        if (feedback == null) {
            if ("1".equals(type)) {
                ToastUtils.showLong("请选择问题类型");
            } else if ("2".equals(type)) {
                ToastUtils.showLong("请选择建议类型");
            }
            return;
        }

        // Trimmed, so text of only spaces counts as empty.
        String ed = et_code.getText().toString().trim();
        if (TextUtils.isEmpty(ed)) {
            if ("1".equals(type)) {
                ToastUtils.showLong("请输入问题描述");
            } else if ("2".equals(type)) {
                ToastUtils.showLong("请输入建议描述");
            }
            return;
        }

        // With no images it sends null for the files; both calls show the same success toast and
        // leave the screen by a back press.
        if (files.isEmpty()) {
            //反馈
            getPresenter().feedback(type, feedback.getId(), ed, null, new Function0<Unit>() {
                @Override
                public Unit invoke() {
                    ToastUtils.showLong("反馈成功");
                    requireActivity().onBackPressed();
                    return null;
                }
            });
        } else {
            //带图片反馈
            getPresenter().uploadFeedback(type, feedback.getId(), ed, files, new Function0<Unit>() {
                @Override
                public Unit invoke() {
                    ToastUtils.showLong("反馈成功");
                    requireActivity().onBackPressed();
                    return null;
                }
            });
        }


    }

    /**
     * Enabled state and styling always change together: white text on bg_tiku88 when usable, grey
     * text on bg_tiku87 when not.
     */
    private void set_sub1(boolean lj) {
        tv_sub113.setEnabled(lj);
        if (lj) {
            tv_sub113.setTextColor(ContextCompat.getColor(requireActivity(), R.color.white));
            tv_sub113.setBackgroundResource(R.drawable.bg_tiku88);
        } else {
            tv_sub113.setTextColor(ContextCompat.getColor(requireActivity(), R.color.skin_color_FFC4CBDE));
            tv_sub113.setBackgroundResource(R.drawable.bg_tiku87);
        }
    }

    //选中分类
    private void set_footer_change(FeedbackQuestion qjdc_footer2) {
        // Clears the flag on every category and sets it only on the tapped one, so one category is
        // marked at a time; the whole grid is then redrawn.
        for (int i = 0; i < mNavigationList.size(); i++) {
            FeedbackQuestion footer = mNavigationList.get(i);
            footer.setEnable(false);
        }
        qjdc_footer2.setEnable(true);
        qjdcAdapter44.notifyDataSetChanged();
    }

    /**
     * Shows a two-option sheet, "拍照" then "从手机相册选择"; the tapped position plus one (1 or 2) is
     * passed to photoClick2 as the mode, with at most three images.
     */
    private void updata1() {
        BottomListPopupView1 xposelist = new BottomListPopupView1(requireActivity(), 0, 0);
        xposelist.setStringData("", new String[]{"拍照", "从手机相册选择"}, null);
        xposelist.setXpopOnSelectListener(new XpopOnSelectListener() {
            @Override
            public void onSelect(View v, int position, String text) {
                List<LocalMedia> mSelectedList = new ArrayList<>();
                // Rebuilds the picker's preselection from its shared list, keeping only entries
                // whose real path matches a current file; for example, after clear_2 removes b
                // from [a, b, c], only a and c are preselected.
                if (files.size() > 0) {
                    //有选择的历史记录数据
                    for (File file : files) {
                        for (LocalMedia localMedia : ImageSeletedUtil.INSTANCE.getSelectedList()) {
                            if (TextUtils.equals(localMedia.getRealPath(), file.getPath())) {
                                mSelectedList.add(localMedia);
                            }
                        }
                    }
                }
                // Runs even when files is empty, in which case the picker starts with nothing
                // selected.
                ImageSeletedUtil.INSTANCE.setSelectedList(mSelectedList);
                ImageSeletedUtil.INSTANCE.photoClick2(position + 1, requireActivity(), false, 3, new ImageSeletedUtil.OnFileUrlListener() {
                    @Override
                    public void onString(LocalMedia localMedia, List<? extends LocalMedia> mList) {
                        // The picker returns the full selection, so files is cleared and refilled
                        // from each entry's real path in the returned order, not appended to.
                        ImageSeletedUtil.INSTANCE.setSelectedList((List) mList);
                        files.clear();
                        for (int z = 0; z < mList.size(); z++) {
                            LocalMedia cs = mList.get(z);
                            String cutPath = cs.getRealPath();
                            File file2 = new File(cutPath);
                            files.add(file2);
                        }

                        showImg(files);
                        // The sheet does not close on its own, so it is dismissed here after the
                        // images are shown.
                        popupView.dismiss();
                    }
                });
            }
        });
        xposelist.setXpopOnCancelListener(new XpopOnCancelListener() {
            @Override
            public void onCancel(View v) {
                // Cancel also has to dismiss explicitly because autoDismiss is off.
                popupView.dismiss();
            }
        });
        // A new sheet is built and shown only when none is showing, so repeated taps do not stack
        // sheets.
        if (popupView != null && popupView.isShow()) {
        } else {
            //此弹窗不自动消失-》autoDismiss(false)
            popupView = new XPopup.Builder(requireActivity()).autoDismiss(false).asCustom(xposelist).show();
        }
    }


    /**
     * Hides all three slots and shows the add button, then reveals one slot per file; for example,
     * 2 files show slots 1 and 2, and 3 files show all three and hide the add button.
     */
    private void showImg(List<File> files) {
        fl_img_1.setVisibility(View.GONE);
        fl_img_2.setVisibility(View.GONE);
        fl_img_3.setVisibility(View.GONE);

        fl_img_1.setVisibility(View.GONE);
        lladd132.setVisibility(View.VISIBLE);
        if (files.size() > 0) {
            fl_img_1.setVisibility(View.VISIBLE);
            Glide.with(requireActivity()).load(files.get(0)).into(iv_img_1);
        }
        if (files.size() > 1) {
            fl_img_2.setVisibility(View.VISIBLE);
            Glide.with(requireActivity()).load(files.get(1)).into(iv_img_2);
        }
        if (files.size() > 2) {
            fl_img_3.setVisibility(View.VISIBLE);
            lladd132.setVisibility(View.GONE);
            Glide.with(requireActivity()).load(files.get(2)).into(iv_img_3);
        }
    }
}
