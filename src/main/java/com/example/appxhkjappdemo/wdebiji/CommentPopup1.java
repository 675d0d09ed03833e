/*
 * Bottom-sheet popup that lists the notes on one question under two tabs, all notes and the user's
 * own, and lets the user post, edit, delete and like them. onCreate reads a JSON key bundle from
 * MMKV and starts two presenters: presenter1 loads the list, which comes back through the
 * OnFtiku11 callbacks and is mapped row by row in set_old_data_new. Every action first stashes the
 * target note as JSON under "et_pop_txt". jiekou_tijiao then reads the stash back and sends it to
 * an endpoint chosen by btn_pos, and fabu_btn reads it again to patch the local list.
 * set_ed_clear1 resets the stash; if no stash exists, jiekou_tijiao and fabu_btn only show a toast
 * and return.
 */
package com.example.appxhkjappdemo.wdebiji;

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
import com.example.appxhkjappdemo.R;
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
import com.example.libxhnet.oldapi.bean.TikuBean6;
import com.pelvivel.appcommon.BanbenCommonUtilszbiz1;
import com.pelvivel.appcommon.widgets.VerticalRecyclerView;
import com.pelvivel.libbase.emptyview.EmptyViewNewNew;
import com.pelvivel.libutils.data.MmkvUtils;
import com.pelvivel.libutils.etc.DateUtil;
import com.pelvivel.tablib.tablayout.SegmentTabLayout;
import com.pelvivel.tablib.tablayout.listener.OnTabSelectListener;
import com.google.gson.Gson;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.core.BottomPopupView;
import com.lxj.xpopup.interfaces.OnCancelListener;
import com.lxj.xpopup.interfaces.OnConfirmListener;
import com.lxj.xpopup.interfaces.SimpleCallback;
import com.lxj.xpopup.util.XPopupUtils;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Random;

/**
 * Description：知乎评论
 */
public class CommentPopup1 extends BottomPopupView implements Ftiku11View, Ftiku12View {

    /**
     * Tab order matters: position 0 sets type "1" (all) and position 1 sets type "2" (mine) in the
     * tab listener.
     */
    private String[] mTitles = {"全部", "我的"};

    private Ftiku11Presenter presenter1;
    private Ftiku12Presenter presenter2;

    private ImageView ivr1;
    private SegmentTabLayout mTabLayout_3;
    private TextView tv_temp, tv_temp2;
    private EmptyViewNewNew emptyview;
    private VerticalRecyclerView recyclerView;
    private CommentAdapter0 mAdapter1;

    /**
     * Sent to presenter1.get on every load, written into each row's txt8, and checked in the
     * editor callback to decide whether the list is patched locally.
     */
    private String type = "1";

    /**
     * Filled once in onCreate from the stored key bundle and sent unchanged with every submission
     * in jiekou_tijiao.
     */
    private String exerciseKey, paperKey, questionKey, materialKey;

    /**
     * Set just before an action is submitted and left at its last value afterwards. jiekou_tijiao
     * uses it to pick the endpoint and passes it to presenter2.
     */
    private int btn_pos = 1;//1提交评论2修改评论3删除评论4点赞

    /**
     * Adapter position of the last clicked row. The like branch of jiekou_tijiao and the edit
     * branch of fabu_btn index the adapter with it, so it must still point at the same row when
     * they run.
     */
    private int currentPos = 0;

    private Ftk2Bean1 keyBean;

    /**
     * Rows shown after a load; fabu_btn inserts new posts at index 0 of this list.
     */
    private List<Ftiku2Bean1> data;
    private List<TikuBean51> data1;
    private Ftiku2Bean1 selectedBean;

    /**
     * Overwritten with the key returned after a successful post in OnFtiku12Success.
     */
    private String new_key = "-1";

    public CommentPopup1(Context context) {
        super(context);
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.custom_bottom_popup1;
    }

    @Override
    protected void onCreate() {
        // findview must run before onclick, because the listeners attach to views and to
        // mAdapter1, which findview creates. Both presenters must exist before donetwork issues
        // the first request.
        super.onCreate();
        findview();
        onclick();
        presenter1 = new Ftiku11Presenter();
        presenter1.onCreate(this);
        presenter2 = new Ftiku12Presenter();
        presenter2.onCreate(this);
        // The keys of the current question come from a JSON snapshot stored under "key", not from
        // the constructor.
        String s1 = MmkvUtils.getInstance().get_common("key", "");
        Gson gson = new Gson();
        keyBean = gson.fromJson(s1, Ftk2Bean1.class);
        exerciseKey = keyBean.getExerciseKey();
        paperKey = keyBean.getPaperKey();
        materialKey = keyBean.getMaterialKey();
        questionKey = keyBean.getQuestionKey();
        donetwork();
    }

    private void donetwork() {
        // Shows the loading state first; one of the OnFtiku11 callbacks later replaces it with
        // success or no-data.
        emptyview.loading();
        retryData();
        GradeBean gradeBean = new GradeBean();
        for (int i = 0; i < 8; i++) {

        }
    }

    private void retryData() {
        // Loads notes for the current question and tab; the answer arrives in OnFtiku11Success,
        // OnFtiku11Nodata or OnFtiku11Fail.
        presenter1.get(questionKey, type);
    }

    private void onclick() {
        ivr1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        mTabLayout_3.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                // Both tabs reload the same way and differ only in the type they send; scrolling
                // to 0 keeps the fresh list from opening mid-way.
                if (position == 0) {
                    type = "1";
                    emptyview.loading();
                    retryData();//加载数据
                    recyclerView.scrollToPosition(0);//移动到首部
                }
                if (position == 1) {
                    type = "2";
                    emptyview.loading();
                    retryData();//加载数据
                    recyclerView.scrollToPosition(0);//移动到首部
                }
            }

            @Override
            public void onTabReselect(int position) {
            }
        });

        mAdapter1.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {

                // The row and its position are captured here so the confirm dialog and the later
                // callbacks act on the row that was tapped.
                Ftiku2Bean1 item_bean = mAdapter1.getData().get(position);

                selectedBean = item_bean;
                currentPos = position;

                // Delete removes the row locally before the server answers. If the request fails,
                // OnFtiku12Fail reloads the list from the server.
                if (view.getId() == R.id.btnDel) {//删除
                    new XPopup.Builder(getContext()).isDestroyOnDismiss(true) //对于只使用一次的弹窗，推荐设置这个
                            .asConfirm("提示", "是否确定删除", new OnConfirmListener() {
                                @Override
                                public void onConfirm() {
                                    btn_pos = 3;
                                    Ftiku2Bean1 ftiku2Bean2 = new Ftiku2Bean1(mAdapter1.getItem(position).getId(),
                                            mAdapter1.getItem(position).getTxt3(),
                                            mAdapter1.getItem(position).getTxt4());
                                    // Stashes only id, txt3 and txt4, which are the fields
                                    // jiekou_tijiao reads for the request.
                                    MmkvUtils.getInstance().set_common_json2("et_pop_txt", ftiku2Bean2);
                                    mAdapter1.getData().remove(position);
                                    mAdapter1.notifyItemRemoved(position);
                                    // Rebinds the rows from the removed position to the end so
                                    // that their positions match the shortened list.
                                    mAdapter1.notifyItemRangeChanged(position, mAdapter1.getData().size());
                                    if (mAdapter1.getData().size() == 0) {
                                        emptyview.nodata();
                                    }
                                    jiekou_tijiao();
                                }
                            }, new OnCancelListener() {
                                @Override
                                public void onCancel() {
                                }
                            })
                            .show();
                }

                // Edit only stashes the row and opens the editor; the request is sent later from
                // the editor callback in set_pop2.
                if (view.getId() == R.id.btnDel1) {//修改
                    btn_pos = 2;
                    String get_key1 = item_bean.getId();
                    // An id of "-1" marks a row that fabu_btn inserted locally and that has not
                    // been reloaded yet. It gets a random numeric id instead: for example, nextInt
                    // returning 4711 gives "4711". Because that id is no longer "-1", fabu_btn
                    // takes its update branch for this row.
                    if (item_bean.getId().equals("-1")) {
                        Random ra = new Random();
                        int n = ra.nextInt(99999999);
                        n = Math.abs(n);
                        get_key1 = n + "";
                    }
                    Ftiku2Bean1 ftiku2Bean2 = new Ftiku2Bean1(get_key1, item_bean.getTxt3(), item_bean.getTxt4());
                    MmkvUtils.getInstance().set_common_json2("et_pop_txt", ftiku2Bean2);
                    set_pop2();
                }

                // Like flips the row's state locally first; jiekou_tijiao then reads the already
                // flipped txt6 to choose between like and unlike.
                if (view.getId() == R.id.btnDel2) {//点赞
                    btn_pos = 4;
                    Ftiku2Bean1 ftiku2Bean2 = new Ftiku2Bean1(mAdapter1.getItem(position).getId(),
                            mAdapter1.getItem(position).getTxt3(),
                            mAdapter1.getItem(position).getTxt4());
                    MmkvUtils.getInstance().set_common_json2("et_pop_txt", ftiku2Bean2);


                    // txt10 must be numeric here; set_old_data_new and fabu_btn default it to "0".
                    // For example, txt6 "0" with txt10 "4" becomes txt6 "1" with txt10 "5", and
                    // the request is then sent with mode "1".
                    int txt10_old = Integer.parseInt(mAdapter1.getData().get(position).getTxt10());
                    if (mAdapter1.getData().get(position).getTxt6().equals("1")) {
                        mAdapter1.getData().get(position).setTxt6("0");
                        mAdapter1.getData().get(position).setTxt10((txt10_old - 1) + "");
                    } else {
                        mAdapter1.getData().get(position).setTxt6("1");
                        mAdapter1.getData().get(position).setTxt10((txt10_old + 1) + "");
                    }
                    mAdapter1.notifyItemRangeChanged(position, mAdapter1.getData().size());

                    jiekou_tijiao();
                }
            }
        });

        tv_temp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // With nothing stashed, the editor opens as a new post (btn_pos 1). Otherwise the
                // btn_pos of the last action is kept.
                Ftiku2Bean1 ftiku2Bean1 = MmkvUtils.getInstance().get_common_json("et_pop_txt", Ftiku2Bean1.class);

                if (ftiku2Bean1 == null) {
                    btn_pos = 1;
                }
                set_pop2();
            }
        });

        tv_temp2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Posts the stashed note as new, then fabu_btn updates the list; both steps toast
                // and stop if nothing is stashed.
                btn_pos = 1;
                jiekou_tijiao();
                fabu_btn();
            }
        });
    }

    private void set_pop2() {
        // The current stash is read before the editor opens and is passed into
        // CommentEditTextBottomPopup1.
        Ftiku2Bean1 ftiku2Bean1 = MmkvUtils.getInstance().get_common_json("et_pop_txt", Ftiku2Bean1.class);
        new XPopup.Builder(getContext()).autoOpenSoftInput(true).autoFocusEditText(true).setPopupCallback(new SimpleCallback() {
            @Override
            public void onDismiss(BasePopupView popupView) {
                // However the editor closes, the stash and the entry prompt are reset.
                set_ed_clear1();
            }

            @Override
            public void onShow(BasePopupView popupView) {
            }
        }).asCustom(new CommentEditTextBottomPopup1(getContext(), ftiku2Bean1, new CommentEditTextBottomPopup1.OnPopBackClickLinster() {
            @Override
            public void onback1(EditText et_text, int pos) {
                jiekou_tijiao();
                // On the all tab, the list is patched only when the editor reports pos 1. On the
                // mine tab, it is patched after every submit.
                if (type.equals("1")) {
                    if (pos == 1) {
                        fabu_btn();
                    }
                } else {
                    fabu_btn();
                }
            }
        })).show();
    }

    private void jiekou_tijiao() {
        // The stashed note is the only source for the request's id, text and visibility.
        Ftiku2Bean1 ftiku2Bean1 = MmkvUtils.getInstance().get_common_json("et_pop_txt", Ftiku2Bean1.class);
        if (ftiku2Bean1 == null) {
            ToastUtils.showLong("笔记内容不可为空");
            return;
        }

        String get_id = ftiku2Bean1.getId();//已存在笔记id
        String get_exerciseKey = exerciseKey;//练习id
        String get_paperKey = paperKey;//试卷id
        String get_questionKey = questionKey;//题目id
        String get_materialKey = materialKey;//素材id
        String get_text = ftiku2Bean1.getTxt4();//笔记内容
        String get_state;
        // Visibility is taken from the display label. For example, "公开,审核中" gives state "1", while
        // "仅自己可见," or the all-tab labels "我" and "" give "0".
        if (ftiku2Bean1.getTxt3().contains("公开")) {
            get_state = "1";
        } else {
            get_state = "0";
        }

        // These defaults match btn_pos 1, so any btn_pos value outside 1 to 4 falls back to the
        // record endpoint.
        String get_jiekou_title = BanbenCommonUtilszbiz1.INSTANCE.getDizhi1_comm() + "comment/recordQuestionNote";//接口标题
        String get_mode = "2";//接口提交方式

        if (btn_pos == 1) {//发布
            get_jiekou_title = BanbenCommonUtilszbiz1.INSTANCE.getDizhi1_comm() + "comment/recordQuestionNote";//接口标题
            get_mode = "2";//接口提交方式
        } else if (btn_pos == 2) {//修改
            get_jiekou_title = BanbenCommonUtilszbiz1.INSTANCE.getDizhi1_comm() + "comment/editQuestionNote";//接口标题
            get_mode = "2";//接口提交方式
        } else if (btn_pos == 3) {//删除
            get_jiekou_title = BanbenCommonUtilszbiz1.INSTANCE.getDizhi1_comm() + "comment/deleteQuestionNote";//接口标题
            get_mode = "2";//接口提交方式
        } else if (btn_pos == 4) {//点赞
            get_jiekou_title = BanbenCommonUtilszbiz1.INSTANCE.getDizhi1_comm() + "listening/topicThumbsUp";//接口标题
            // Reads the row after the local toggle: a row that is now liked sends mode "1", and a
            // row that is now unliked sends "2".
            if (mAdapter1.getData().get(currentPos).getTxt6().equals("1")) {//点赞
                get_mode = "1";//接口提交方式
            } else {//取消点赞
                get_mode = "2";//接口提交方式
            }
        }
        // New posts go through presenter2.get2; edit, delete and like go through presenter2.get
        // with the same arguments.
        if (btn_pos == 1) {//新建笔记
            presenter2.get2("3", get_mode, btn_pos, get_jiekou_title, get_id, get_exerciseKey,
                    get_paperKey, get_questionKey, get_materialKey, get_text, get_state);

        } else {//编辑笔记
            presenter2.get("3", get_mode, btn_pos, get_jiekou_title, get_id, get_exerciseKey,
                    get_paperKey, get_questionKey, get_materialKey, get_text, get_state);

        }
    }

    private void fabu_btn() {
        Ftiku2Bean1 ftiku2Bean1 = MmkvUtils.getInstance().get_common_json("et_pop_txt", Ftiku2Bean1.class);
        if (ftiku2Bean1 == null) {
            ToastUtils.showLong("笔记内容不可为空");
            return;
        }
        // An id of "-1" means a brand-new post. It is decorated with the current user's avatar (or
        // the default image), name and today's date, marked as own, unliked, with zero likes and
        // review status "3", which set_old_data_new labels as under review.
        if (ftiku2Bean1.getId().equals("-1")) {//新发布的
            String img = SpUtil.INSTANCE.getUserInfo().getImg();//网络图片
            if (TextUtils.isEmpty(img)) {
                img = "https://img.example/images/default_headimg.png";
            }
            ftiku2Bean1.setTxt1(img);//用户头像
            ftiku2Bean1.setTxt2(SpUtil.INSTANCE.getUserInfo().getName());//用户名
            Date date = new Date(Long.parseLong(System.currentTimeMillis() + ""));//时间戳转Date
            String get_date = DateUtil.format_ymd(date);
            ftiku2Bean1.setTxt5(get_date);//时间
            ftiku2Bean1.setTxt6("0");//是否点赞
            ftiku2Bean1.setTxt7("3");//审核状态
            ftiku2Bean1.setTxt8(type);//全部1我的2
            ftiku2Bean1.setTxt9("1");//是否属于自己
            ftiku2Bean1.setTxt10("0");//点赞数量
            // Inserted into data, which is the list the adapter was given by setNewData. When the
            // adapter is still empty, data is attached first so the new row shows.
            data.add(0, ftiku2Bean1);
            emptyview.success();
            if (mAdapter1.getData().size() == 0) {
                mAdapter1.setNewData(data);//重置评论
            }
            mAdapter1.notifyDataSetChanged();
            recyclerView.scrollToPosition(0);

        } else {
            // Otherwise the row at currentPos is overwritten with the stashed id, label and text
            // plus fresh user info and date; its like count in txt10 is left as it was.
            mAdapter1.getData().get(currentPos).setId(ftiku2Bean1.getId());
            String img = SpUtil.INSTANCE.getUserInfo().getImg();//网络图片
            mAdapter1.getData().get(currentPos).setTxt1(img);//用户头像
            mAdapter1.getData().get(currentPos).setTxt2(SpUtil.INSTANCE.getUserInfo().getName());//用户名
            mAdapter1.getData().get(currentPos).setTxt3(ftiku2Bean1.getTxt3());//权限
            mAdapter1.getData().get(currentPos).setTxt4(ftiku2Bean1.getTxt4());//内容
            Date date = new Date(Long.parseLong(System.currentTimeMillis() + ""));//时间戳转Date
            String get_date = DateUtil.format_ymd(date);
            mAdapter1.getData().get(currentPos).setTxt5(get_date);//时间
            mAdapter1.getData().get(currentPos).setTxt6("0");//是否点赞
            mAdapter1.getData().get(currentPos).setTxt7("3");//审核状态
            mAdapter1.getData().get(currentPos).setTxt8(type);//全部1我的2
            mAdapter1.getData().get(currentPos).setTxt9("1");//是否属于自己

            mAdapter1.notifyItemRangeChanged(currentPos, mAdapter1.getData().size());
        }
        // Resets the stash so the next action starts empty.
        set_ed_clear1();
    }

    private void findview() {
        ivr1 = findViewById(R.id.ivr1);
        mTabLayout_3 = findViewById(R.id.tl_3);
        tv_temp = findViewById(R.id.tv_temp);
        tv_temp2 = findViewById(R.id.tv_temp2);
        emptyview = findViewById(R.id.empty_view1);
        recyclerView = findViewById(R.id.recyclerView);
        // Turning off change animations lets the many notifyItemRangeChanged calls rebind rows
        // without a cross-fade.
        SimpleItemAnimator animator = (SimpleItemAnimator) recyclerView.getItemAnimator();
        animator.setSupportsChangeAnimations(false);
        //设置空视图
        emptyview.notices("暂无笔记", "没有网络了,检查一下吧", "正在加载....", "");
        //设置重试机制
        emptyview.bind(recyclerView).setRetryListener(new EmptyViewNewNew.RetryListener() {
            @Override
            public void retry() {
                // A retry repeats the normal load for the current tab.
                emptyview.loading();//请求失败了，还是加载
                retryData();
            }
        });
        mTabLayout_3.setTabData(mTitles);
        // Clears any stash left from an earlier popup, so that a tap on tv_temp starts as a new
        // post.
        MmkvUtils.getInstance().set_common_json2("et_pop_txt", null);

        // Starts empty so fabu_btn can insert a post even before the first load returns.
        data = new ArrayList<>();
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
        // Both presenters are torn down when the popup closes; the null checks cover a dismiss
        // that happens before onCreate has created them.
        if (presenter1 != null) {
            presenter1.onDestory();
        }
        if (presenter2 != null) {
            presenter2.onDestory();
        }
    }

    @Override
    protected int getMaxHeight() {
        // The factor 1 lets the sheet grow to the full screen height.
        return (int) (XPopupUtils.getScreenHeight(getContext()) * 1f);
    }

    /**
     * Maps one server note to a display row. The type parameter shadows the field, so callers
     * decide which tab's labels are built.
     */
    private Ftiku2Bean1 set_old_data_new(String type, TikuBean51 dataBean) {
        Ftiku2Bean1 ftiku2Bean1 = new Ftiku2Bean1();
        ftiku2Bean1.setId(dataBean.getKey());//笔记id
        ftiku2Bean1.setId1(dataBean.getPaperKey());//试卷id
        ftiku2Bean1.setId2(dataBean.getQuestionKey());//题目id(用来新增笔记)
        ftiku2Bean1.setId3(dataBean.getExerciseKey());//练习id(用来新增笔记)
        ftiku2Bean1.setId4(dataBean.getMaterialKey());//素材id

        String get_img = dataBean.getUserImage();//网络图片
        String get_txt3 = "";

        // On the all tab, txt3 is "我" only for the user's own notes and is empty for every other
        // note.
        if (type.equals("1")) {//全部
            if (TextUtils.isEmpty(dataBean.getUserImage())) {
                get_img = "https://img.example/images/default_headimg.png";
            }
            if (dataBean.isOneself().equals("1")) {
                get_txt3 = "我";
            }
        } else {//我的
            if (TextUtils.isEmpty(dataBean.getUserImage())) {
                get_img = "https://img.example/images/default_headimg.png";
            }

            // On the mine tab, txt3 combines visibility with review status. For example, isPublic
            // "1" with status "2" gives "公开,审核未通过". Status "1" leaves only a trailing comma, and
            // an unknown status gives the visibility label alone.
            String quanxian = "仅自己可见";
            if (TextUtils.equals("1", dataBean.isPublic())) {
                quanxian = "公开";
            }
            if (TextUtils.equals("1", dataBean.getStatus())) {
                //审核通过
                get_txt3 = quanxian + ",";
            } else if (TextUtils.equals("2", dataBean.getStatus())) {
                //审核未通过
                get_txt3 = quanxian + ",审核未通过";
            } else if (TextUtils.equals("3", dataBean.getStatus())) {
                //审核中
                get_txt3 = quanxian + ",审核中";
            } else {
                get_txt3 = quanxian + "";
            }
        }

        ftiku2Bean1.setTxt1(get_img);//用户头像
        ftiku2Bean1.setTxt2(dataBean.getUserName());//用户名
        ftiku2Bean1.setTxt3(get_txt3);
        ftiku2Bean1.setTxt4(dataBean.getContent());//笔记内容
        ftiku2Bean1.setTxt5(dataBean.getCreateDate());//创建时间
        ftiku2Bean1.setTxt6(dataBean.getIsthumbup());//是否点赞0否1是
        ftiku2Bean1.setTxt7(dataBean.getStatus());//审核状态
        ftiku2Bean1.setTxt8(type);//全部1我的2
        ftiku2Bean1.setTxt9(dataBean.isOneself());//是否属于自己
        // An empty like count becomes "0" so that the Integer.parseInt in the like handler always
        // receives a number.
        if (TextUtils.isEmpty(dataBean.getLikesnum())) {
            ftiku2Bean1.setTxt10("0");//点赞数量
        } else {
            ftiku2Bean1.setTxt10(dataBean.getLikesnum());
        }
        return ftiku2Bean1;
    }

    @Override
    public void OnFtiku11Success(Object bean) {
        TikuBean5 bean1 = (TikuBean5) bean;
        data1 = new ArrayList<TikuBean51>();
        data1 = bean1.getList();
        // An empty list shows the no-data view and also empties data and the adapter.
        if (data1.size() == 0) {
            data = new ArrayList<Ftiku2Bean1>();
            mAdapter1.setNewData(data);
            emptyview.nodata();
            return;
        }
        // A fresh list is built on every load, so later local inserts from fabu_btn go into the
        // list the adapter now shows.
        data = new ArrayList<Ftiku2Bean1>();
        for (int i = 0; i < data1.size(); i++) {
            data.add(set_old_data_new(type, data1.get(i)));
        }
        emptyview.success();
        mAdapter1.setNewData(data);
        // Clears the stash after each load so no earlier action's note carries over.
        set_ed_clear1();
    }

    @Override
    public void OnFtiku11Nodata(String msg) {
        // No-data and failure both show the no-data view; no separate error state is shown.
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
        // Returns the current time in milliseconds as text, so each call gives a new value.
        String timeStamp = System.currentTimeMillis() + "";
        return timeStamp;
    }

    @Override
    public void OnFtiku12Success(Object bean, int mode) {
        // After a successful post, the returned key is kept and the list is reloaded, which
        // replaces the locally inserted "-1" row with the server's rows.
        if (mode == 1) {
            ToastUtils.showLong("发布成功");
            TikuBean6 tikuBean6 = (TikuBean6) bean;
            new_key = tikuBean6.getKey();
            retryData();
            recyclerView.scrollToPosition(0);
        }
        if (mode == 2) {
            ToastUtils.showLong("修改成功");
        }
        if (mode == 3) {
            ToastUtils.showLong("删除成功");
        }
        set_ed_clear1();
    }

    @Override
    public void OnFtiku12Nodata(String msg, int mode) {
        // A no-data reply is reported with the same messages as success.
        if (mode == 1) {
            ToastUtils.showLong("发布成功");
        }
        if (mode == 2) {
            ToastUtils.showLong("修改成功");
        }
        if (mode == 3) {
            ToastUtils.showLong("删除成功");
        }
        set_ed_clear1();
    }

    @Override
    public void OnFtiku12Fail(String msg, int mode) {
        if (mode == 1) {
            ToastUtils.showLong("发布失败");
        }
        if (mode == 2) {
            ToastUtils.showLong("修改失败");
        }
        if (mode == 3) {
            ToastUtils.showLong("删除失败");
        }
        // Because delete and like already changed the list locally, a failed request reloads the
        // list from the server to bring it back in line.
        retryData();
        set_ed_clear1();
    }

    private void set_ed_clear1() {
        // Clears the stash, then sets the entry prompt from what the stash reads back: the default
        // prompt when it is null or its text is empty, otherwise the stored text.
        MmkvUtils.getInstance().set_common_json2("et_pop_txt", null);
        Ftiku2Bean1 ftiku2Bean1 = MmkvUtils.getInstance().get_common_json("et_pop_txt", Ftiku2Bean1.class);
        if (ftiku2Bean1 == null) {
            tv_temp.setText("分享学习心得");
        } else {
            if (TextUtils.isEmpty(ftiku2Bean1.getTxt4())) {
                tv_temp.setText("分享学习心得");
            } else {
                tv_temp.setText(ftiku2Bean1.getTxt4());
            }
        }
    }

}
