/*
 * Shows the notes attached to one question in a list and lets the user write, edit, delete and
 * like them. onCreate reads the exercise, paper, material and question keys from a JSON entry in
 * MMKV. retryDataAdd loads the notes through presenter1, and OnFtiku11Success maps each server row
 * to a Ftiku2Bean1 for CommentAdapter0. A row button stages a Ftiku2Bean1 under the MMKV key
 * "et_pop_txt" and sets btn_pos. jiekou_tijiao then reads that staged bean, picks an endpoint from
 * btn_pos and sends it through presenter2. The presenter2 callbacks show a toast and call
 * set_ed_clear1, which drops the staged bean and posts the new row count.
 */
package britetec.com.xinghuo_daying2.ui.tiku1.fragments;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.SimpleItemAnimator;

import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.example.libxhnet.EventMsg;
import com.example.libxhnet.EventMsg2;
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
import com.pelvivel.appcommon.BanbenCommonUtilszbiz1;
import com.pelvivel.libutils.app.MyLogUtil;
import com.pelvivel.libutils.data.MmkvUtils;
import com.pelvivel.libutils.etc.DateUtil;
import com.google.gson.Gson;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.interfaces.OnCancelListener;
import com.lxj.xpopup.interfaces.OnConfirmListener;
import com.lxj.xpopup.interfaces.SimpleCallback;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Random;

import org.greenrobot.eventbus.EventBus;

import britetec.com.xinghuo_daying2.R;
import britetec.com.xinghuo_daying2.ui.main.news.shouye.baseutils.SlbBaseFragmentViewPageYewuList2;
import britetec.com.xinghuo_daying2.ui.tiku1.adapters.CommentAdapter0;
import britetec.com.xinghuo_daying2.ui.tiku1.widgets.CommentEditTextBottomPopup1;

/**
 * recyclerView1, emptyview1, tv1, tv2, PAGE_SIZE, mNextRequestPage, key, name, from and the other
 * unqualified fields used below are not declared here, so they come from the base class.
 */
public class TDemo4Fragment0 extends SlbBaseFragmentViewPageYewuList2 implements Ftiku11View, Ftiku12View {

    //==========================实例
    public static TDemo4Fragment0 newInstance(GradeBean item, GradeBean note) {
        // Puts the two GradeBean objects under "data" and "datalist". onCreate reads neither key;
        // it reads only tablayoutId, key, name, rvitem, from and title_vis.
        TDemo4Fragment0 fragment = new TDemo4Fragment0();
        Bundle bundle = new Bundle();
        bundle.putSerializable("data", item);
        bundle.putSerializable("datalist", note);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * A null bundle leaves the arguments unset, so onCreate skips the whole argument block and the
     * four primary keys stay null.
     */
    public static TDemo4Fragment0 newInstance(Bundle item) {
        TDemo4Fragment0 fragment = new TDemo4Fragment0();
        if (item != null) {
            fragment.setArguments(item);
        }
        return fragment;
    }

    //==========================类，变量
    private CommentAdapter0 mAdapter1;
    /**
     * Rows built from the last successful load; fabu_btn also inserts new notes at index 0 of this
     * list.
     */
    private List<Ftiku2Bean1> data;
    private Ftiku11Presenter presenter1;
    private Ftiku12Presenter presenter2;
    private List<TikuBean51> data1;
    /**
     * Sent as the request type, and stored in Txt8 of every row. It is assigned only here, so
     * set_old_data_new always takes its list branch and onback1 always calls fabu_btn.
     */
    private String type = "2";
    /**
     * Position of the last row whose child button was clicked; jiekou_tijiao reads the like state
     * there and fabu_btn overwrites that row on edit.
     */
    private int currentPos = 0;
    private Ftiku2Bean1 bean1;
    private int btn_pos = 1; //1，列表中，打开发布框，2，列表中，打开修改框，3，列表中，打开删除框，4，列表中，点赞。
    private Ftk2Bean1 bean0;
    private String exerciseKey;/* 练习主键 */
    private String paperKey;/* 试卷主键 */
    private String materialKey;/* 材料主键 */
    private String questionKey;/* 问题主键 */
    private TextView titleView;/* itemheadView_左边标题 */
    private TextView countView;/* itemheadView_右边条数 */
    private RelativeLayout listLayout;/* 列表布局 */
    /**
     * Becomes true only after a delete succeeds, so onDestroy asks the previous screen to refresh
     * only in that case.
     */
    private boolean fabufa=false;

    //==========================接口信息
    @Override
    public int getLayoutResId() {
        return R.layout.fragment_tdemo4_f0;
    }

    @Override
    public void onDestroy() {
        // The presenters are created in donetworkAdd, so they are still null if the fragment is
        // destroyed before that runs.
        if (presenter1!= null) {
            presenter1.onDestory();
        }
        if (presenter2!= null) {
            presenter2.onDestory();
        }
        if(fabufa) {
            EventBus.getDefault().post(new EventMsg("ScjFragmentItem51Item1_refresh", 10086));//删除了听课笔记，刷新一下上一目录
        }
        super.onDestroy();
    }

    //==========================基类的5个方法
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            tablayoutId = getArguments().getString("tablayoutId");//标识一下，从哪个二级栏目进入的
            MyLogUtil.e("tablayoutId->", "onCreate->" + tablayoutId);

            key = getArguments().getString("key", "");
            name = getArguments().getString("name", "");
            rvitem = getArguments().getInt("rvitem", 1);//复用所需：rvitem
            from = getArguments().getInt("from", 0);//复用的时候，这里要传递个标识
            title_vis = getArguments().getInt("title_vis", 0);//复用所需：是否显示顶部标题vis

            // content1 and content2 are base-class fields, set from the argument name and a fixed
            // caption.
            content1 = name;
            content2 = "查看更多考试";
            // The shared "key" entry must hold JSON that parses to a non-null Ftk2Bean1, or the
            // getter calls below throw. The four keys are copied once here and then used by every
            // request.
            String strgrade0json_common = MmkvUtils.getInstance().get_common("key", "");
            bean0 = new Gson().fromJson(strgrade0json_common, Ftk2Bean1.class);
            exerciseKey = bean0.getExerciseKey();
            paperKey = bean0.getPaperKey();
            materialKey = bean0.getMaterialKey();
            questionKey = bean0.getQuestionKey();
        }
    }

    @Override
    protected void findviewAdd(View view) {
        titleView = view.findViewById(R.id.tv_11);
        countView = view.findViewById(R.id.tv_22);
        listLayout = view.findViewById(R.id.rlbj231);
        titleView.setText(name);
    }

    @Override
    protected void donetworkAdd() {
        // Drops any note left staged by an earlier screen, so jiekou_tijiao cannot submit it by
        // mistake.
        MmkvUtils.getInstance().set_common_json2("et_pop_txt", null);//点开笔记先清空缓存
        data = new ArrayList<>();

        mAdapter1 = new CommentAdapter0(R.layout.adapter_zhihu_comment3);
        recyclerView1.setAdapter(mAdapter1);
        ((SimpleItemAnimator) recyclerView1.getItemAnimator()).setSupportsChangeAnimations(false);//修改Change动画样式,调用它的setSupportsChangeAnimations方法即可
        if (from == 0) {
            emptyview1.loading();//状态
        }
        init_adapter(mAdapter1);
        // Page size 99999 and page 1 only set the base class's paging state; the note request
        // itself sends just questionKey and type.
        PAGE_SIZE = 99999;
        mNextRequestPage = 1;
        // Both presenters get this fragment as their view, so their answers arrive in the
        // Ftiku11View and Ftiku12View callbacks below.
        presenter1 = new Ftiku11Presenter();
        presenter1.onCreate(this);//网络接口，注册
        presenter2 = new Ftiku12Presenter();
        presenter2.onCreate(this);//网络接口，注册
    }

    @Override
    protected void retryDataAdd() {
        // Loads the notes for the current question; the result comes back through
        // OnFtiku11Success, OnFtiku11Nodata or OnFtiku11Fail.
        presenter1.get(questionKey, type);
    }

    @Override
    protected void emptyviewAdd() {//【初始化】mAdapter1，RecyclerView，布局样式，需要传个mAdapter1
        init_adapter(mAdapter1);
    }

    @Override
    protected void refreshLayoutAdd() {//【初始化】mAdapter1，SmartRefreshLayout刷新设置，需要传个mAdapter1
        init_adapter(mAdapter1);
    }

    @Override
    protected void onclickAdd() {
        mAdapter1.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, final View view, final int position) {
            }
        });
        mAdapter1.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, final View view, final int position) {
                // bean1 and currentPos are recorded before any branch, so all three buttons leave
                // them pointing at the clicked row.
                Ftiku2Bean1 bean = mAdapter1.getData().get(position);
                bean1 = bean;
                currentPos = position;
                if (view.getId() == R.id.btnDel) {//列表中的删除事件
                    new XPopup.Builder(getContext()).isDestroyOnDismiss(true) //设置isDestroyOnDismiss(true)，每次弹窗都是新创建的
                            .asConfirm("提示", "是否确定删除",
                                    new OnConfirmListener() {
                                        @Override
                                        public void onConfirm() {
                                            // The staged copy is built from the row before the row
                                            // is removed, because removal shifts the later
                                            // positions. jiekou_tijiao then reads this staged
                                            // bean, not the adapter.
                                            Ftiku2Bean1 bean2 = new Ftiku2Bean1(mAdapter1.getItem(position).getId(), mAdapter1.getItem(position).getTxt3(), mAdapter1.getItem(position).getTxt4());
                                            MmkvUtils.getInstance().set_common_json2("et_pop_txt", bean2);
                                            btn_pos = 3;
                                            // The row is removed locally before the server
                                            // answers. If the delete fails, OnFtiku12Fail reloads
                                            // the list to bring it back.
                                            mAdapter1.getData().remove(position);
                                            mAdapter1.notifyItemRemoved(position);//局部刷新
                                            mAdapter1.notifyItemRangeChanged(position, mAdapter1.getData().size());//如果不调用这个方法会出现局部刷新之后再次点击删除（间隔1到3个）会出现删除错乱
                                            // Hides the whole list block once the last note is
                                            // deleted.
                                            if (mAdapter1.getData().size() == 0) {
                                                listLayout.setVisibility(View.GONE);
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

                if (view.getId() == R.id.btnDel1) {//列表中的修改事件
                    btn_pos = 2;
                    //点击修改，保存一次笔记缓存
                    String id = bean.getId();
                    // A row id of "-1" marks the write-note entry. Such a row is treated as a new
                    // note with a random id from 0 to 99999998, turned into a string.
                    if (bean.getId().equals("-1")) {//--->点击了新增,点击的是【写笔记】
                        btn_pos = 1;
                        id = "" + Math.abs(new Random().nextInt(99999999));//负数变为正数
                    }
                    // This local shadows the field bean1, which still holds the clicked row.
                    Ftiku2Bean1 bean1 = new Ftiku2Bean1(id, bean.getTxt3(), bean.getTxt4());
                    MmkvUtils.getInstance().set_common_json2("et_pop_txt", bean1);
                    // set_pop2 reads the staged bean only when it opens, so the bean must be
                    // staged before this call.
                    set_pop2();
                }
                // The like is toggled on the row first and the request is sent afterwards. For
                // example, Txt6 "1" with Txt10 "5" becomes "0" and "4"; Txt6 "0" with Txt10 "5"
                // becomes "1" and "6".
                if (view.getId() == R.id.btnDel2) {//列表中的点赞按钮
                    btn_pos = 4;
                    Ftiku2Bean1 bean1 = new Ftiku2Bean1(mAdapter1.getItem(position).getId(), mAdapter1.getItem(position).getTxt3(), mAdapter1.getItem(position).getTxt4());
                    MmkvUtils.getInstance().set_common_json2("et_pop_txt", bean1);
                    // Txt10 must hold an integer string; set_old_data_new stores "0" when the
                    // server sends no like count.
                    int zhengshu = Integer.parseInt(mAdapter1.getData().get(position).getTxt10());
                    if (mAdapter1.getData().get(position).getTxt6().equals("1")) {//1代表点了赞，红色显示，需要减1
                        mAdapter1.getData().get(position).setTxt6("0");
                        mAdapter1.getData().get(position).setTxt10("" + (zhengshu - 1));
                    } else {//显示点赞灰色，需要加1
                        mAdapter1.getData().get(position).setTxt6("1");
                        mAdapter1.getData().get(position).setTxt10("" + (zhengshu + 1));
                    }
                    // Rebinds every row from the clicked position to the end, so the new count and
                    // colour are drawn.
                    mAdapter1.notifyItemRangeChanged(position, mAdapter1.getData().size());//如果不调用这个方法会出现局部刷新之后再次点击删除（间隔1到3个）会出现删除错乱
                    // jiekou_tijiao reads Txt6 at currentPos after the toggle, so it sends the new
                    // state, not the old one.
                    jiekou_tijiao();
                }
            }
        });
    }

    private void set_pop2() {
        //内容要到点击的时候取，不要在点击之前取，担心刷新内容不对
        Ftiku2Bean1 bean = MmkvUtils.getInstance().get_common_json("et_pop_txt", Ftiku2Bean1.class);//从缓存获取
        new XPopup.Builder(getContext()).autoOpenSoftInput(true).autoFocusEditText(true)
                .setPopupCallback(new SimpleCallback() {
                    @Override
                    public void onShow(BasePopupView popupView) {
                    }

                    @Override
                    public void onDismiss(BasePopupView popupView) {
                        Ftiku2Bean1 bean = MmkvUtils.getInstance().get_common_json("et_pop_txt", Ftiku2Bean1.class);//从缓存获取
                    }
                })
                .asCustom(new CommentEditTextBottomPopup1(getContext(), bean, new CommentEditTextBottomPopup1.OnPopBackClickLinster() {
                    @Override
                    public void onback1(EditText et, int ipos) {
                        //EditText输入框文字
                        jiekou_tijiao();
                        if (!type.equals("1")) {
                            fabu_btn();
                        }
                    }
                }))
                .show();
    }

    /**
     * 接口提交：增删改、点赞
     */
    private void jiekou_tijiao() {

//btn_pos	1，列表中，打开发布框，2，列表中，打开修改框，3，列表中，打开删除框，4，列表中点击赞。

        Ftiku2Bean1 bean = MmkvUtils.getInstance().get_common_json("et_pop_txt", Ftiku2Bean1.class);//从缓存获取
        // The bean is null when nothing is staged, for example after set_ed_clear1 has already
        // run.
        if (bean == null) {
            ToastUtils.showLong("笔记内容不可为空");
            return;
        }
        String id = bean.getId();
        String id2 = exerciseKey;
        String id3 = paperKey;
        String id4 = questionKey;
        String id5 = materialKey;
        String txt4 = bean.getTxt4();
        // The public flag is "1" only when Txt3 is exactly "公开"; any other text sends "0".
        String smj10 = bean.getTxt3().equals("公开") ? "1" : "0";
        String smjx = "";
        String smj1 = BanbenCommonUtilszbiz1.INSTANCE.getDizhi1_comm() + "comment/recordQuestionNote";

        // smjx stays "2" except for likes. btn_pos 1 records, 2 edits, 3 deletes and 4 likes; any
        // other value keeps the record endpoint.
        smjx = "2";
        if (btn_pos == 1) {
            smjx = "2";//2未点赞，1点过赞
            smj1 = BanbenCommonUtilszbiz1.INSTANCE.getDizhi1_comm() + "comment/recordQuestionNote";
        } else if (btn_pos == 2) {
            smj1 = BanbenCommonUtilszbiz1.INSTANCE.getDizhi1_comm() + "comment/editQuestionNote";
        } else if (btn_pos == 3) {
            smj1 = BanbenCommonUtilszbiz1.INSTANCE.getDizhi1_comm() + "comment/deleteQuestionNote";
        } else if (btn_pos == 4) {
            smj1 = BanbenCommonUtilszbiz1.INSTANCE.getDizhi1_comm() + "listening/topicThumbsUp";
            // Txt6 was already toggled by the click handler. So "1" here means the row is now
            // liked and sends "1", and "0" sends "2".
            if (mAdapter1.getData().get(currentPos).getTxt6().equals("1")) {//1代表点了赞，红色显示，需要减1
                smjx = "1";
            } else {//显示点赞灰色，需要加1
                smjx = "2";
            }
        }

        // The first argument is always "3". btn_pos is passed along with the endpoint, the staged
        // id, the four primary keys, the content and the public flag.
        presenter2.get("3", smjx, btn_pos, smj1, id, id2, id3, id4, id5, txt4, smj10);
    }

    private void fabu_btn() {
        // With no staged note there is nothing to apply to the list.
        Ftiku2Bean1 bean = MmkvUtils.getInstance().get_common_json("et_pop_txt", Ftiku2Bean1.class);//从缓存获取
        if (bean == null) {
            return;
        }
        // Only a new note (btn_pos 1) is inserted as a new row. Any other note overwrites the row at
        // currentPos.
        if (btn_pos == 1) {//--->点击了新增,点击的是【写笔记】
            // The new row takes the current user's avatar and name and today's date. It starts
            // unliked, under review ("3") and owned by the user.
            bean.setTxt1(SpUtil.INSTANCE.getUserInfo().getImg());
            bean.setTxt2(SpUtil.INSTANCE.getUserInfo().getName());
            bean.setTxt5(DateUtil.format_ymd(new Date(Long.parseLong("" + System.currentTimeMillis()))));//创建时间id
            bean.setTxt6("0");//是否已赞id:1，已赞；0，未赞
            bean.setTxt7("3");//审核id：1，审核成功（通过）；2，审核失败；3，审核中。
            bean.setTxt8(type);//0点赞1写笔记 2列表
            bean.setTxt9("1");//是否是【我】自己id：1,是自己；2，不是。
            // When the adapter is empty, setNewData binds data directly. Otherwise the new row
            // shows only if the adapter is already displaying this same list object, which
            // notifyDataSetChanged then redraws.
            data.add(0, bean);
            emptyview1.success();
            if (mAdapter1.getData().size() == 0) {
                mAdapter1.setNewData(data);
            }
            mAdapter1.notifyDataSetChanged();
            // Scrolls to the top so the newly added note is visible.
            recyclerView1.scrollToPosition(0);
        } else {
            // The staged id is copied into Id, and Id2 through Id4 keep the question, exercise
            // and material keys.
            mAdapter1.getData().get(currentPos).setId(bean.getId());
            mAdapter1.getData().get(currentPos).setId2(questionKey);
            mAdapter1.getData().get(currentPos).setId3(exerciseKey);
            mAdapter1.getData().get(currentPos).setId4(materialKey);
            mAdapter1.getData().get(currentPos).setTxt1(SpUtil.INSTANCE.getUserInfo().getImg());
            mAdapter1.getData().get(currentPos).setTxt2(SpUtil.INSTANCE.getUserInfo().getName());
            mAdapter1.getData().get(currentPos).setTxt3(bean.getTxt3());
            mAdapter1.getData().get(currentPos).setTxt4(bean.getTxt4());
            mAdapter1.getData().get(currentPos).setTxt5(DateUtil.format_ymd(new Date(Long.parseLong("" + System.currentTimeMillis()))));//创建时间id
            mAdapter1.getData().get(currentPos).setTxt6("0");//是否已赞id:1，已赞；0，未赞
            mAdapter1.getData().get(currentPos).setTxt7("3");//审核id：1，审核成功（通过）；2，审核失败；3，审核中。
            mAdapter1.getData().get(currentPos).setTxt8(type);//0点赞1写笔记 2列表
            mAdapter1.getData().get(currentPos).setTxt9("1");//是否是【我】自己id：1,是自己；2，不是。
            mAdapter1.notifyItemRangeChanged(currentPos, mAdapter1.getData().size());//如果不调用这个方法会出现局部刷新之后再次点击删除（间隔1到3个）会出现删除错乱
        }
        // Clears the staged note and refreshes the count shown in the header and sent to
        // listeners.
        set_ed_clear1();
    }

    //===========================接口回调
    @Override
    public void OnFtiku11Success(Object bean) {
        // tv1 and tv2 belong to the base layout and are hidden once data arrives.
        tv1.setVisibility(View.GONE);//隐藏刷新控件
        tv2.setVisibility(View.GONE);//隐藏刷新控件
        TikuBean5 ftiku2Bean = (TikuBean5) bean;
        data1 = new ArrayList<>();
        // If the server returns an empty list, the method returns early. The adapter, the list
        // visibility and the count are left unchanged, and set_ed_clear1 is not called.
        data1 = ftiku2Bean.getList();
        if (data1.size() == 0) {
            return;
        }

        // Each server row is mapped with the current type, and the whole list is handed to the
        // base class's OnOrderSuccess.
        data = new ArrayList<>();
        for (int i = 0; i < data1.size(); i++) {
            data.add(set_old_data_new(type, data1.get(i)));
        }
        OnOrderSuccess(data);
        listLayout.setVisibility(View.VISIBLE);

        set_ed_clear1();
    }

    @Override
    public void OnFtiku11Nodata(String bean) {//请求成功，但是无数据
        // Empty and failed loads are handled by the base class's OnOrderNodata and OnOrderFail.
        OnOrderNodata();
    }

    @Override
    public void OnFtiku11Fail(String msg) { //请求接口失败！
        OnOrderFail();
    }

    @Override
    public String getIdentifier() {//设置接口标识，用于取消请求！！！
        // Returns the current time in milliseconds, so each call yields a new identifier.
        return "" + System.currentTimeMillis();
    }

    /**
     * 把后台的听课笔记数据转换成本地列表ui的数据
     */
    private Ftiku2Bean1 set_old_data_new(String from, TikuBean51 data) {
        // The four primary keys are copied as they are. Txt1 to Txt10 hold avatar, name,
        // visibility and status, content, date, liked flag, status, source type, owner flag and
        // like count.
        Ftiku2Bean1 bean = new Ftiku2Bean1();
        bean.setId(data.getKey());
        bean.setId1(data.getPaperKey());
        bean.setId2(data.getQuestionKey());
        bean.setId3(data.getExerciseKey());
        bean.setId4(data.getMaterialKey());

        String img = "";
        String name = "";

        // In the "1" branch, other users' notes get a fixed avatar image and an empty name, while
        // the user's own notes are named "我".
        if (from.equals("1")) {//我的写笔记--->
            img = TextUtils.equals(data.isOneself(), "1") ? SpUtil.INSTANCE.getUserInfo().getImg() : "https://s2.51cto.com/wyfs02/M01/89/BA/wKioL1ga-u7QnnVnAAAfrCiGnBQ946_middle.jpg";
            name = data.isOneself().equals("1") ? "我" : "";
        } else {//列表--->
            img = SpUtil.INSTANCE.getUserInfo().getImg();
            // The visibility text is followed by the status text. For example, public "1" with
            // status "3" gives "公开,审核中", and status "1" gives "公开,". Any other status leaves only
            // "公开" or "仅自己可见".
            String txt4 = TextUtils.equals("1", data.isPublic()) ? "公开" : "仅自己可见";

            if (TextUtils.equals("1", data.getStatus())) {
                txt4 = txt4 + ",";
            } else if (TextUtils.equals("2", data.getStatus())) {
                txt4 = txt4 + ",审核未通过";
            } else if (TextUtils.equals("3", data.getStatus())) {
                txt4 = txt4 + ",审核中";
            }

            name = txt4;
        }

        bean.setTxt1(img);//头像
        bean.setTxt2(data.getUserName());//呢称
        bean.setTxt3(name);//可见范围、审核状态
        bean.setTxt4(data.getContent());//内容
        bean.setTxt5(data.getCreateDate());//创建时间
        bean.setTxt6(data.getIsthumbup());//是否已赞:1，已赞；0，未赞
        bean.setTxt7(data.getStatus());//审核：1，审核成功（通过）；2，审核失败；3，审核中。
        bean.setTxt8(from);//0点赞1写笔记  【我会用到】 2列表   【我会用到】
        bean.setTxt9(data.isOneself());//是否是自己，1，是；2，不是
        // An empty like count becomes "0", so the Integer.parseInt in the like handler gets a
        // number.
        if (TextUtils.isEmpty(data.getLikesnum())) {//点赞数
            bean.setTxt10("0");
        } else {
            bean.setTxt10(data.getLikesnum());
        }

        return bean;
    }

    @Override
    public void OnFtiku12Success(Object bean, int jiekou) {
        // jiekou 1, 2 and 3 each show a toast; any other value, such as a like, only clears the
        // staged note.
        if (jiekou == 1) {
            ToastUtils.showLong("发布成功");
        }
        if (jiekou == 2) {
            ToastUtils.showLong("修改成功");
        }
        if (jiekou == 3) {
            ToastUtils.showLong("删除成功");
            // Only a confirmed delete makes onDestroy notify the previous screen.
            fabufa=true;
        }
        set_ed_clear1();
    }

    /**
     * A success response with no data is treated the same as a full success.
     */
    @Override
    public void OnFtiku12Nodata(String ftiku2Bean1, int jiekou) {
        if (jiekou == 1) {
            ToastUtils.showLong("发布成功");
        }
        if (jiekou == 2) {
            ToastUtils.showLong("修改成功");
        }
        if (jiekou == 3) {
            ToastUtils.showLong("删除成功");
            fabufa=true;
        }
        set_ed_clear1();
    }

    @Override
    public void OnFtiku12Fail(String msg, int jiekou) {
        if (jiekou == 1) {
            ToastUtils.showLong("发布失败");
        }
        if (jiekou == 2) {
            ToastUtils.showLong("修改失败");
        }
        if (jiekou == 3) {
            ToastUtils.showLong("删除失败");
            // After a failed delete the list is reloaded from the server, because the row was
            // already removed locally.
            presenter1.get(questionKey, type);
        }
        set_ed_clear1();
    }

    /**
     * 清空笔记缓存，刷新条数
     */
    private void set_ed_clear1() {
        // Clearing the staged note means a later jiekou_tijiao call finds nothing staged until a
        // button stages a new bean.
        MmkvUtils.getInstance().set_common_json2("et_pop_txt", null);

        countView.setText("共" + mAdapter1.getData().size() + "条");
        // Sends this class's tag and the current row count as a string, for example "3" when three
        // notes remain.
        EventBus.getDefault().post(new EventMsg2("TDemo4Fragment0", "" + mAdapter1.getData().size()));//更新条数
    }

}
