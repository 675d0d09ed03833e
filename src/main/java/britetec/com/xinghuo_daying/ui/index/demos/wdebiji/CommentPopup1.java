/*
 * Shows the notes left on one question in a bottom popup, with an "all" tab and a "mine" tab. On
 * create it reads the question's keys from JSON stored in MmkvUtils under "key" and asks
 * presenter1 for the list. OnFtiku11Success converts each TikuBean51 row into an Ftiku2Bean1 row
 * for CommentAdapter0. Row buttons and the compose bar stage a target note under "et_pop_txt" and
 * set btn_pos; submitNote sends that staged note through presenter2 to the endpoint btn_pos
 * selects. The presenter2 callbacks show a toast and clear the staged note, so fabu_btn, which
 * runs right after submitNote, sees the note only if it has not been cleared yet.
 */
package britetec.com.xinghuo_daying.ui.index.demos.wdebiji;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.SimpleItemAnimator;

import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.example.libxhnet.SpUtil;
import com.example.libxhnet.newapi.ibean.Ftiku2Bean1;
import com.example.libxhnet.newapi.ibean.Ftk2Bean1;
import com.example.libxhnet.newapi.ipresenter.Ftiku11Presenter;
import com.example.libxhnet.newapi.ipresenter.Ftiku12Presenter;
import com.example.libxhnet.newapi.iview.Ftiku11View;
import com.example.libxhnet.newapi.iview.Ftiku12View;
import com.example.libxhnet.oldapi.bean.GradeBean;
import com.example.libxhnet.oldapi.bean.TikuBean5;
import com.example.libxhnet.oldapi.bean.TikuBean51;
import com.pelvivel.libbase.emptyview.EmptyViewNewNew;
import com.pelvivel.libutils.data.MmkvUtils;
import com.pelvivel.libutils.etc.DateUtil;
import com.pelvivel.tablib.tablayout.SegmentTabLayout;
import com.pelvivel.tablib.tablayout.listener.OnTabSelectListener;
import com.google.gson.Gson;
import com.pelvivel.appcommon.widgets.VerticalRecyclerView;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.core.BottomPopupView;
import com.lxj.xpopup.interfaces.OnCancelListener;
import com.lxj.xpopup.interfaces.OnConfirmListener;
import com.lxj.xpopup.interfaces.SimpleCallback;
import com.lxj.xpopup.util.XPopupUtils;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Random;

import britetec.com.xinghuo_daying.R;
import britetec.com.xinghuo_daying.common.BanbenCommonUtilszbiz1;

/**
 * Description: 评论的底部浮层
 */
public class CommentPopup1 extends BottomPopupView implements Ftiku11View, Ftiku12View {

    private ImageView closeIcon;

    private VerticalRecyclerView recyclerView;
    private SegmentTabLayout mTabLayout_3;
    private CommentAdapter0 mAdapter1;
    private TextView tv_temp;
    private TextView tv_temp2;
    /**
     * Tab index 0 maps to type "1" and index 1 maps to type "2" in the tab listener.
     */
    private String[] mTitles = {"全部", "我的"};
    private EmptyViewNewNew emptyview;

    private Ftiku11Presenter presenter1;
    private Ftiku12Presenter presenter2;

    /**
     * Parsed from the JSON stored under "key"; its four keys go into every list request and every
     * submit.
     */
    private Ftk2Bean1 bean0;
    private Ftiku2Bean1 bean1;
    /**
     * The list given to the adapter through setNewData; fabu_btn inserts newly published rows at
     * index 0 of it.
     */
    private List<Ftiku2Bean1> data;
    private List<TikuBean51> data1;

    /**
     * Sent with each list request, passed to set_old_data_new as the row format, and written into
     * Txt8 of locally added rows.
     */
    private String type = "1";//1全部，2我的
    private String exerciseKey;                                     //练习场key
    private String paperKey;                                        //试卷
    private String questionKey;                                     //题目key
    private String materialKey;                                     //材料
    /**
     * Chooses the endpoint in submitNote and comes back as btn_num in the presenter2 callbacks: 1
     * publish, 2 edit, 3 delete, 4 like toggle.
     */
    private int btn_pos = 1;
    /**
     * Index of the row whose child view was last clicked; the like branch of submitNote and the
     * edit branch of fabu_btn both read this row.
     */
    private int currentPos = 0;

    public CommentPopup1(Context context) {
        super(context);

    }

    @Override
    protected void onCreate() {
        super.onCreate();
        // findview must run first, because onclick attaches listeners to the views and to
        // mAdapter1, which findview creates.
        findview();
        onclick();

        // Both presenters must exist before donetwork, because retryData calls presenter1 at once.
        presenter1 = new Ftiku11Presenter();
        presenter1.onCreate(this);//这一步必须调用

        presenter2 = new Ftiku12Presenter();
        presenter2.onCreate(this);//这一步必须调用

        // The question context comes from a shared store rather than from constructor arguments,
        // so whatever opens this popup has to save that JSON beforehand.
        bean0 = new Gson().fromJson(MmkvUtils.getInstance().get_common("key", ""), Ftk2Bean1.class);

        exerciseKey = bean0.getExerciseKey();
        paperKey = bean0.getPaperKey();
        materialKey = bean0.getMaterialKey();
        questionKey = bean0.getQuestionKey();

        donetwork();
    }

    private void donetwork() {
        // The loading state stays on screen until one of the OnFtiku11 callbacks replaces it.
        emptyview.loading();
        retryData();

        GradeBean gradeBean = new GradeBean();
        for (int i = 0; i < 8; i++) {

        }
    }

    private void retryData() {
        // Requests the notes for questionKey, filtered by the current tab type; the answer arrives
        // in OnFtiku11Success, OnFtiku11Nodata or OnFtiku11Fail.
        presenter1.get(questionKey,type);
    }

    private void onclick() {

        closeIcon.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                CommentPopup1.this.dismiss();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

        mTabLayout_3.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                // Both tabs do the same steps and differ only in the type they set, so switching
                // tabs always reloads the list and scrolls to the top.
                if (position == 0) {
                    type = "1";
                    emptyview.loading();
                    retryData();
                    recyclerView.scrollToPosition(0);
                }
                if (position == 1) {
                    type = "2";
                    emptyview.loading();
                    retryData();
                    recyclerView.scrollToPosition(0);
                }
            }

            @Override
            public void onTabReselect(int position) {

            }
        });


        mAdapter1.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                Ftiku2Bean1 bean = mAdapter1.getData().get(position);
                // The row and its index are recorded before the button is checked, because
                // submitNote and fabu_btn later read the row at currentPos.
                bean1 = bean;
                currentPos = position;

                if (view.getId() == R.id.btnDel) {
                    // Delete asks for confirmation first. On confirm it stages a copy of the row
                    // (id, Txt3, Txt4), removes the row locally, and only then submits; if the
                    // server fails, OnFtiku12Fail reloads the list.
                    new XPopup.Builder(getContext())
                            .isDestroyOnDismiss(true) //对于只使用一次的弹窗，推荐设置这个
                            .asConfirm("提示", "是否确定删除",
                                    new OnConfirmListener() {
                                        @Override
                                        public void onConfirm() {
                                            btn_pos = 3;
                                            Ftiku2Bean1 bean33 = new Ftiku2Bean1(mAdapter1.getItem(position).getId(),
                                                    mAdapter1.getItem(position).getTxt3(), mAdapter1.getItem(position).getTxt4());
                                            MmkvUtils.getInstance().set_common_json2("et_pop_txt", bean33);
                                            mAdapter1.getData().remove(position);
                                            mAdapter1.notifyItemRemoved(position);
                                            // Rebinds every row from the removed index to the end
                                            // so that each shifted row binds with its new
                                            // position; for example, removing index 1 of 4 rebinds
                                            // indexes 1 and 2.
                                            mAdapter1.notifyItemRangeChanged(position, mAdapter1.getData().size());
                                            if (mAdapter1.getData().size() == 0) {
                                                emptyview.nodata();
                                            }
                                            submitNote();
                                        }
                                    }, new OnCancelListener() {
                                        @Override
                                        public void onCancel() {
                                        }
                                    })
                            .show();
                }

                // Edit stages the row and opens the editor. An id of "-1" marks a row added
                // locally; it gets a random id below 99999999 so that fabu_btn takes its edit
                // branch instead of inserting a second row.
                if (view.getId() == R.id.btnDel1) {
                    btn_pos = 2;
                    String id = bean.getId();
                    if (bean.getId().equals("-1")) {
                        Random random = new Random();
                        id = "" + Math.abs(random.nextInt(99999999)) + "";
                    }

                    Ftiku2Bean1 bean22 = new Ftiku2Bean1(id,
                            bean.getTxt3(), bean.getTxt4());
                    MmkvUtils.getInstance().set_common_json2("et_pop_txt", bean22);
                    set_pop2();
                }
                // Like toggles Txt6 between "1" and "0" and moves the count in Txt10 by one: Txt6
                // "0" with Txt10 "5" becomes "1" with "6". The toggle happens before submitNote,
                // which reads the new Txt6 to pick its thumbs-up type.
                if (view.getId() == R.id.btnDel2) {//点赞
                    btn_pos = 4;
                    Ftiku2Bean1 bean22 = new Ftiku2Bean1(mAdapter1.getItem(position).getId(),
                            mAdapter1.getItem(position).getTxt3(), mAdapter1.getItem(position).getTxt4());
                    MmkvUtils.getInstance().set_common_json2("et_pop_txt", bean22);
                    // parseInt needs Txt10 to be numeric; set_old_data_new writes "0" when the
                    // server sends an empty count.
                    int string_to_int = Integer.parseInt(mAdapter1.getData().get(position).getTxt10());
                    if (mAdapter1.getData().get(position).getTxt6().equals("1")) {
                        mAdapter1.getData().get(position).setTxt6("0");
                        mAdapter1.getData().get(position).setTxt10(String.valueOf(string_to_int - 1));
                    } else {
                        mAdapter1.getData().get(position).setTxt6("1");
                        mAdapter1.getData().get(position).setTxt10(String.valueOf(string_to_int + 1));
                    }

                    mAdapter1.notifyItemRangeChanged(position, mAdapter1.getData().size());
                    submitNote();

                }
            }
        });

        tv_temp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With nothing staged the compose bar starts a new note (btn_pos 1); otherwise it
                // keeps the action chosen by the last row button.
                Ftiku2Bean1 bean22 = MmkvUtils.getInstance().get_common_json("et_pop_txt", Ftiku2Bean1.class);
                if (bean22 == null) {
                    btn_pos = 1;
                }
                set_pop2();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

        tv_temp2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Publishes directly: it submits the staged note, then shows it in the list
                // without waiting for the server.
                btn_pos = 1;
                submitNote();
                fabu_btn();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }

    private void set_pop2() {
        // The editor popup is seeded with the staged note, so an edit opens with the row's current
        // text.
        Ftiku2Bean1 bean22 = MmkvUtils.getInstance().get_common_json("et_pop_txt", Ftiku2Bean1.class);
        new XPopup.Builder(getContext())
                .autoOpenSoftInput(true)
                .autoFocusEditText(true)

                .setPopupCallback(new SimpleCallback() {
                    @Override
                    public void onShow(BasePopupView popupView) {
                    }

                    @Override
                    public void onDismiss(BasePopupView popupView) {
                        // Closing the editor, whether or not the note was sent, clears the staged
                        // note and resets the hint.
                        set_ed_clear1();
                    }
                })
                .asCustom(new CommentEditTextBottomPopup1(getContext(), bean22, new CommentEditTextBottomPopup1.OnPopBackClickLinster() {

                    @Override
                    public void onback1(EditText et_content, int type_1) {

                        // After the submit, the "all" tab updates the list only when the editor
                        // reports type_1 == 1, while the "mine" tab always updates it.
                        submitNote();

                        if (type.equals("1")) {
                            if (type_1 == 1) {
                                fabu_btn();
                            }
                        } else {
                            fabu_btn();
                        }
                    }
                }))
                .show();
    }

    private void submitNote() {
        Ftiku2Bean1 bean = MmkvUtils.getInstance().get_common_json("et_pop_txt", Ftiku2Bean1.class);
        // Every action needs a staged note; without one a toast reports empty note content and
        // nothing is sent.
        if (bean == null) {
            ToastUtils.showLong("笔记内容不可为空");
            return;
        }
        String id = bean.getId();
        String txt10 = exerciseKey;
        String txt11 = paperKey;
        String txt12 = questionKey;
        String txt13 = materialKey;
        String txt4 = bean.getTxt4();
        String txt3 = bean.getTxt3();
//        是否公开的状态 0仅本人可见 1所有人可见
//        txt3状态拼接后缀
        String opennote = "0";
        // Own notes on the "mine" tab carry the public label in Txt3 (see set_old_data_new). On
        // the "all" tab Txt3 is "我" or empty, so opennote stays "0".
        if (txt3.contains("公开")) {
            opennote = "1";
        }


        // The default matches btn_pos 1, so any value outside 1–4 still posts to the record
        // endpoint; type_37 is "2" unless this is a like.
        String dizhi = BanbenCommonUtilszbiz1.INSTANCE.getDizhi1_comm() + "comment/recordQuestionNote";
        String type_37="2";
        if (btn_pos == 1) {
            dizhi = BanbenCommonUtilszbiz1.INSTANCE.getDizhi1_comm() + "comment/recordQuestionNote";
            type_37="2";
        } else if (btn_pos == 2) {
            dizhi = BanbenCommonUtilszbiz1.INSTANCE.getDizhi1_comm() + "comment/editQuestionNote";
            type_37="2";
        } else if (btn_pos == 3) {
            dizhi = BanbenCommonUtilszbiz1.INSTANCE.getDizhi1_comm() + "comment/deleteQuestionNote";
            type_37="2";
        } else if (btn_pos == 4) {
            //点赞和取消点赞
            dizhi = BanbenCommonUtilszbiz1.INSTANCE.getDizhi1_comm() + "listening/topicThumbsUp";
            // Reads the Txt6 value the like handler has just toggled: "1" means the row is now
            // liked, so type_37 is "1"; otherwise it is "2".
            if (mAdapter1.getData().get(currentPos).getTxt6().equals("1")) {
                type_37 = "1";
            } else {
                type_37 = "2";
            }
        }
        // btn_pos is passed on so that the presenter2 callbacks can tell which action finished.
        presenter2.get("3",type_37, btn_pos, dizhi, id, txt10, txt11, txt12, txt13, txt4, opennote);

    }

    private void fabu_btn() {

        // Reads the staged note again, after submitNote; this updates the list only if no
        // presenter2 callback has cleared the note in between.
        Ftiku2Bean1 bean = MmkvUtils.getInstance().get_common_json("et_pop_txt", Ftiku2Bean1.class);
        if (bean == null) {
            ToastUtils.showLong("笔记内容不可为空");
            return;
        }

//        点击发布按钮以此
        if (bean.getId().equals("-1")) {
            bean.setTxt1(SpUtil.INSTANCE.getUserInfo().getImg());
            bean.setTxt2(SpUtil.INSTANCE.getUserInfo().getName());
            bean.setTxt5(DateUtil.format_ymd(new Date(Long.parseLong(System.currentTimeMillis() + ""))));
            bean.setTxt6("0");
            bean.setTxt7("3");
            bean.setTxt8(type);//1全部，2自己的
            bean.setTxt9("1");

            data.add(0, bean);

            emptyview.success();

            // An empty adapter is given data through setNewData; otherwise the insert appears
            // through the list the adapter was last given.
            if (mAdapter1.getData().size() == 0) {
                mAdapter1.setNewData(data);
            }
            mAdapter1.notifyDataSetChanged();
            recyclerView.scrollToPosition(0);

        } else {
            // Edit updates the row at currentPos in place: every id field takes the staged id, the
            // text and label come from the note, and the like flag is reset to "0" while Txt10
            // keeps its count.
            mAdapter1.getData().get(currentPos).setId(bean.getId());

            mAdapter1.getData().get(currentPos).setId2(bean.getId());
            mAdapter1.getData().get(currentPos).setId3(bean.getId());
            mAdapter1.getData().get(currentPos).setId4(bean.getId());

            mAdapter1.getData().get(currentPos).setTxt1(SpUtil.INSTANCE.getUserInfo().getImg());
            mAdapter1.getData().get(currentPos).setTxt2(SpUtil.INSTANCE.getUserInfo().getName());
            mAdapter1.getData().get(currentPos).setTxt3(bean.getTxt3());
            mAdapter1.getData().get(currentPos).setTxt4(bean.getTxt4());
            mAdapter1.getData().get(currentPos).setTxt5(DateUtil.format_ymd(new Date(Long.parseLong(System.currentTimeMillis() + ""))));
            mAdapter1.getData().get(currentPos).setTxt6("0");
            mAdapter1.getData().get(currentPos).setTxt7("3");
            mAdapter1.getData().get(currentPos).setTxt8(type);//1全部，2自己的
            mAdapter1.getData().get(currentPos).setTxt9("1");
            mAdapter1.notifyItemRangeChanged(currentPos, mAdapter1.getData().size());
        }


        // Ends the local update by clearing the staged note, so the next compose starts empty.
        set_ed_clear1();
    }

    private void findview() {
        closeIcon = findViewById(R.id.close_icon);
        mTabLayout_3 = findViewById(R.id.tl_3);
        tv_temp = findViewById(R.id.tv_temp);
        tv_temp2 = findViewById(R.id.tv_temp2);
        emptyview = findViewById(R.id.empty_view1);
        recyclerView = findViewById(R.id.recyclerView);
        ((SimpleItemAnimator) recyclerView.getItemAnimator()).setSupportsChangeAnimations(false);

        // Sets the messages for no data, no network and loading; the retry button reloads the list
        // the same way a tab switch does.
        emptyview.notices("暂无笔记", "没有网络了,检查一下吧", "正在加载....", "");
        emptyview.bind(recyclerView).setRetryListener(new EmptyViewNewNew.RetryListener() {
            @Override
            public void retry() {
                emptyview.loading();
                retryData();
            }
        });

        mTabLayout_3.setTabData(mTitles);

        // Clears any note staged before this popup opened, so it cannot be submitted by mistake.
        MmkvUtils.getInstance().set_common_json2("et_pop_txt", null);

        data = new ArrayList<>();
        // The adapter starts empty; data is handed to it only in the list callbacks or by
        // fabu_btn.
        mAdapter1 = new CommentAdapter0(R.layout.adapter_zhihu_comment2);
        recyclerView.setAdapter(mAdapter1);

    }


    @Override
    protected void onShow() {
        super.onShow();
        Log.e("tag", "知乎评论 onShow");

    }


    @Override
    protected void onDismiss() {
        Log.e("tag", "知乎评论 onDismiss");
//        界面销毁的时候 销毁订阅者接口
        if (presenter1 != null) {
            presenter1.onDestory();
        }
        if (presenter2 != null) {
            presenter2.onDestory();
        }
    }

    @Override
    protected int getMaxHeight() {
        // The factor 1.0 lets the popup grow to the full screen height.
        return (int) (XPopupUtils.getScreenHeight(getContext()) * 1.0f);
    }


    @Override
    protected int getImplLayoutId() {
        return R.layout.custom_bottom_popup1;
    }

    /**
     * Converts one server row into the adapter's generic fields. Txt1 is the avatar, Txt2 the user
     * name, Txt3 the label, Txt4 the content, Txt5 the date, Txt6 the like flag, Txt7 the review
     * status, Txt8 the tab state, Txt9 the own-note flag and Txt10 the like count. The local txt
     * variables do not match the field numbers, for example txt4 goes into Txt2.
     */
    private Ftiku2Bean1 set_old_data_new(String state, TikuBean51 bean51) {

        Ftiku2Bean1 bean = new Ftiku2Bean1();

//        接口数据
        bean.setId(bean51.getKey());
        bean.setId1(bean51.getPaperKey());
        bean.setId2(bean51.getQuestionKey());
        bean.setId3(bean51.getExerciseKey());
        bean.setId4(bean51.getMaterialKey());
        String userImage = bean51.getUserImage();


        String txt1;
        String txt2;
        String txt3;
        String txt4;
        String txt5;
        String txt6;

        // On the "all" tab, own notes use the current user's avatar and the label "我", and other
        // notes get an empty label.
        if (state.equals("1")) {
//            全部记录
            txt1 = bean51.getUserImage();
            if (TextUtils.equals(bean51.isOneself(), "1")) {
                txt1 = SpUtil.INSTANCE.getUserInfo().getImg();
            }
            txt2 = bean51.isOneself();
            if (txt2.equals("1")) {
                txt2 = "我";
            } else {
                txt2 = "";
            }
            txt3 = txt2;
        } else {
//            自己的
            txt1 = SpUtil.INSTANCE.getUserInfo().getImg();
//            txt3=公开状态加审核状态
            txt2 = TextUtils.equals("1", bean51.isPublic()) ? "公开" : "仅自己可见";
            txt3 = txt2;
            if (TextUtils.equals("1", bean51.getStatus())) {
                txt3 = txt2 + ",";

            } else if (TextUtils.equals("2", bean51.getStatus())) {
                txt3 = txt2 + ",审核未通过";

            } else if (TextUtils.equals("3", bean51.getStatus())) {
                txt3 = txt2 + ",审核中";
            }

        }

        txt4 = bean51.getUserName();
        txt5 = bean51.getContent();
        txt6 = bean51.getCreateDate();
//        txt7 保持和接口数据一致
//        txt10 点赞数量
        bean.setTxt1(txt1);
        bean.setTxt2(txt4);
        bean.setTxt3(txt3);
        bean.setTxt4(txt5);
        bean.setTxt5(txt6);
        bean.setTxt6(bean51.getIsthumbup());
        bean.setTxt7(bean51.getStatus());//笔记审核状态 3审核中 1审核成功 2审核失败 4已删除
        bean.setTxt8(state);//全部状态 1原状态，2自己的状态",
        bean.setTxt9(bean51.isOneself());//是否是自己的笔记
        // An empty count becomes "0" so that the like handler's parseInt has a number.
        if (TextUtils.isEmpty(bean51.getLikesnum())) {
            bean.setTxt10("0");//点赞总数量",
        } else {
            bean.setTxt10(bean51.getLikesnum());//点赞总数量",
        }
        return bean;
    }


    //    查询自己或另一个人的评论
    @Override
    public void OnFtiku11Success(Object bean0) {
        // The whole list is replaced by a new data list built with the current type, so rows added
        // earlier by fabu_btn disappear unless the server returns them.
        TikuBean5 bean51 = (TikuBean5) bean0;
        data1 = new ArrayList<>();
        data1 = bean51.getList();
        // An empty list clears the rows, switches to the no-data view and returns.
        if (data1.size() == 0) {
            data = new ArrayList<>();
            mAdapter1.setNewData(data);
            emptyview.nodata();
            return;
        }

        data = new ArrayList<>();
        Ftiku2Bean1 newbean = null;
        for (int i = 0; i < data1.size(); i++) {
            newbean = set_old_data_new(type, data1.get(i));
            data.add(newbean);
        }


        emptyview.success();
        mAdapter1.setNewData(data);
        set_ed_clear1();
    }

    @Override
    public void OnFtiku11Nodata(String msg) {
        // The no-data reply and the failure reply both show the no-data view, whose retry reloads
        // the list.
        emptyview.nodata();
        set_ed_clear1();
    }

    @Override
    public void OnFtiku11Fail(String msg) {
        emptyview.nodata();
        set_ed_clear1();
    }

    @Override
    public String getIdentifier() {
        // A new string is built on every call from the current time in milliseconds.
        return "" + System.currentTimeMillis();
    }

    //    接口处理成功后的回调
    @Override
    public void OnFtiku12Success(Object bean, int btn_num) {
        // Only actions 1 to 3 show a toast, so a like toggle (4) finishes silently;
        // OnFtiku12Nodata below does the same.
        if (btn_num == 1) {
            ToastUtils.showLong("发布成功");
        }
        if (btn_num == 2) {
            ToastUtils.showLong("修改成功");
        }
        if (btn_num == 3) {
            ToastUtils.showLong("删除成功");
        }

        set_ed_clear1();
    }

    @Override
    public void OnFtiku12Nodata(String msg, int btn_num) {
        if (btn_num == 1) {
            ToastUtils.showLong("发布成功");
        }
        if (btn_num == 2) {
            ToastUtils.showLong("修改成功");
        }
        if (btn_num == 3) {
            ToastUtils.showLong("删除成功");
        }
        set_ed_clear1();
    }

    @Override
    public void OnFtiku12Fail(String msg, int btn_num) {
        // A failed action shows a toast and then reloads the list, which replaces the local change
        // (removed row, toggled like, or inserted row) with the server's list.
        if (btn_num == 1) {
            ToastUtils.showLong("发布失败");
        }
        if (btn_num == 2) {
            ToastUtils.showLong("修改失败");
        }
        if (btn_num == 3) {
            ToastUtils.showLong("删除失败");
        }
        set_ed_clear1();
        emptyview.loading();
        retryData();
    }

    private void set_ed_clear1() {
        // Stores null and reads the entry back. The hint shows that entry's Txt4 only when the
        // read returns a note with text; otherwise it shows the default hint.
        MmkvUtils.getInstance().set_common_json2("et_pop_txt", null);
        Ftiku2Bean1 bean2 = MmkvUtils.getInstance().get_common_json("et_pop_txt", Ftiku2Bean1.class);
        if (bean2 == null) {
            tv_temp.setText("分享学习心得");
        } else if (TextUtils.isEmpty(bean2.getTxt4())) {
            tv_temp.setText("分享学习心得");
        } else {
            tv_temp.setText(bean2.getTxt4());
        }
    }

}
