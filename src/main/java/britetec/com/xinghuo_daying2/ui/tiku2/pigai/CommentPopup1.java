/*
 * Shows a bottom sheet listing the notes posted under one question, with tabs for everyone's notes
 * ("1") and the user's own notes ("2"). The question keys are read from JSON kept in MMKV.
 * presenter1 loads the list into OnFtiku11Success, which maps each server item into a display bean
 * for the adapter. Publish, edit, delete and like actions all share one draft stored in MMKV under
 * "et_pop_txt". btn_pos records which action is in progress, jiekou_tijiao sends that action to
 * the server through presenter2, and fabu_btn applies the change to the list locally. The
 * OnFtiku12 callbacks show the outcome, and set_ed_clear1 clears the draft after each request.
 */
package britetec.com.xinghuo_daying2.ui.tiku2.pigai;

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

import britetec.com.xinghuo_daying2.R;
import britetec.com.xinghuo_daying2.ui.tiku1.adapters.CommentAdapter0;
import britetec.com.xinghuo_daying2.ui.tiku1.widgets.CommentEditTextBottomPopup1;

public class CommentPopup1 extends BottomPopupView implements Ftiku11View, Ftiku12View {

    private EmptyViewNewNew emptyview;
    private VerticalRecyclerView recyclerView;
    private CommentAdapter0 mAdapter1;
    private ImageView ivr1;
    private SegmentTabLayout mTabLayout_3;
    private String[] mTitles = {"全部", "我的"};
    /**
     * Tab type: "1" for all notes and "2" for my notes. It is sent with each list request and
     * copied into each row's txt8.
     */
    private String type = "1";
    private Ftk2Bean1 bean0;
    private List<TikuBean51> data1;
    private String exerciseKey, paperKey, materialKey, questionKey;
    private TextView tv_temp,tv_temp2;
    private Ftiku2Bean1 bean1;
    /**
     * btn_pos is the pending action: 1 publish, 2 edit, 3 delete, 4 like. It picks the endpoint in
     * jiekou_tijiao and is passed to presenter2. currentPos is the row last tapped; the like
     * branch and the edit branch of fabu_btn read it.
     */
    private int btn_pos = 1, currentPos = 0;
    /**
     * This is the list given to the adapter by setNewData, so fabu_btn can insert a new note at
     * index 0 and then notify the adapter.
     */
    private List<Ftiku2Bean1> data;
    private Ftiku11Presenter presenter1;
    private Ftiku12Presenter presenter2;
    private String new_key = "-1";

    public CommentPopup1(Context context) {
        super(context);
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.custom_bottom_popup1;
    }

    /**
     * findview must run before onclick because the listeners need the views and mAdapter1 that
     * findview creates. Both presenters must exist before donetwork, because retryData calls
     * presenter1.
     */
    @Override
    protected void onCreate() {
        super.onCreate();
        findview();
        onclick();
        presenter1 = new Ftiku11Presenter();
        presenter1.onCreate(this);

        presenter2 = new Ftiku12Presenter();
        presenter2.onCreate(this);

        // The exercise, paper, material and question keys come from JSON stored under "key". They
        // are sent with every list and note request.
        String questions = MmkvUtils.getInstance().get_common("key", "");
        bean0 = new Gson().fromJson(questions, Ftk2Bean1.class);

        exerciseKey = bean0.getExerciseKey();
        paperKey = bean0.getPaperKey();
        materialKey = bean0.getMaterialKey();
        questionKey = bean0.getQuestionKey();
        donetwork();
    }

    /**
     * Shows the loading state, then asks for the list of the current tab.
     */
    private void donetwork() {
        emptyview.loading();
        retryData();
        GradeBean bean = new GradeBean();
        for (int i = 0; i < 8; i++) {
        }
    }

    /**
     * Requests notes for questionKey filtered by the current type. The answer arrives in
     * OnFtiku11Success, OnFtiku11Nodata or OnFtiku11Fail.
     */
    private void retryData() {
        presenter1.get(questionKey, type);
    }

    private void onclick() {
        ivr1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        // type must be changed before retryData, since the request reads it. Position 0 maps to
        // "1" and position 1 maps to "2".
        mTabLayout_3.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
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
                // The tapped row and its index are saved first, because jiekou_tijiao and fabu_btn
                // later read bean1 and currentPos, not the click arguments.
                Ftiku2Bean1 bean = mAdapter1.getData().get(position);
                bean1 = bean;
                currentPos = position;
                //删除
                if (view.getId() == R.id.btnDel) {
                    new XPopup.Builder(getContext())
                            .isDestroyOnDismiss(true)
                            .asConfirm("提示", "是否确定删除",
                                    new OnConfirmListener() {
                                        @Override
                                        public void onConfirm() {
                                            // The row is removed locally before the server
                                            // answers. If the delete request fails, OnFtiku12Fail
                                            // reloads the list and the row comes back. The draft
                                            // must be written before jiekou_tijiao, since that
                                            // method reads the id from it.
                                            btn_pos = 3;
                                            Ftiku2Bean1 bean2 = new Ftiku2Bean1(mAdapter1.getItem(position).getId(),
                                                    mAdapter1.getItem(position).getTxt3(),
                                                    mAdapter1.getItem(position).getTxt4());
                                            MmkvUtils.getInstance().set_common_json2("et_pop_txt", bean2);
                                            mAdapter1.getData().remove(position);
                                            mAdapter1.notifyItemRemoved(position);
                                            // Rebinds the rows after the removed one so their
                                            // positions match the shortened list.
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
                            }).show();
                }
                //编辑
                if (view.getId() == R.id.btnDel1) {
                    // The id "-1" marks a new note in fabu_btn. A row still carrying "-1" gets a
                    // random non-negative id (0 to 99999998) instead. The draft then no longer
                    // reads as new, so saving it updates row currentPos rather than inserting a
                    // duplicate.
                    btn_pos = 2;

                    String id = "";
                    if (bean.getId().equals("-1")) {
                        id = Math.abs(new Random().nextInt(99999999)) + "";
                    } else {
                        id = bean.getId();
                    }

                    Ftiku2Bean1 bean1 = new Ftiku2Bean1(id, bean.getTxt3(), bean.getTxt4());
                    MmkvUtils.getInstance().set_common_json2("et_pop_txt", bean1);
                    set_pop2();
                }
                //点赞 / 取消点赞
                if (view.getId() == R.id.btnDel2) {
                    // Toggles the liked flag txt6 and moves the count txt10 by one. For example,
                    // txt6 "1" with txt10 "5" becomes "0" and "4". parseInt needs txt10 to be
                    // numeric; set_old_data_new stores "0" when the count is empty.
                    btn_pos = 4;
                    Ftiku2Bean1 bean1 = new Ftiku2Bean1(mAdapter1.getItem(position).getId(),
                            mAdapter1.getItem(position).getTxt3(),
                            mAdapter1.getItem(position).getTxt4());
                    MmkvUtils.getInstance().set_common_json2("et_pop_txt", bean1);

                    int ii = Integer.parseInt(mAdapter1.getData().get(position).getTxt10());
                    if (mAdapter1.getData().get(position).getTxt6().equals("1")) {
                        mAdapter1.getData().get(position).setTxt6("0");
                        mAdapter1.getData().get(position).setTxt10(String.valueOf(ii - 1));
                    } else {
                        mAdapter1.getData().get(position).setTxt6("1");
                        mAdapter1.getData().get(position).setTxt10(String.valueOf(ii + 1));
                    }
                    mAdapter1.notifyItemRangeChanged(position, mAdapter1.getData().size());
                    // jiekou_tijiao reads the already-toggled txt6 of row currentPos, so it sends
                    // the new like state, not the old one.
                    jiekou_tijiao();
                }
            }
        });
        // Opens the editor. When no draft is stored, the action is reset to publish, so an edit
        // left open earlier does not carry over.
        tv_temp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Ftiku2Bean1 bean = MmkvUtils.getInstance().get_common_json("et_pop_txt", Ftiku2Bean1.class);
                if (bean == null) {
                    btn_pos = 1;
                }
                set_pop2();
            }
        });
        tv_temp2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Publishes the stored draft straight away. Both calls stop with a toast if no
                // draft exists.
                btn_pos = 1;
                jiekou_tijiao();
                fabu_btn();
            }
        });

    }

    /**
     * Opens the editor prefilled with the current draft, and clears the draft when the editor
     * closes. In the all tab, only an editor result of pos 1 updates the list locally. In the my
     * tab, every result does.
     */
    private void set_pop2() {
        Ftiku2Bean1 bean = MmkvUtils.getInstance().get_common_json("et_pop_txt", Ftiku2Bean1.class);
        XPopup.Builder builder = new XPopup.Builder(getContext()).autoOpenSoftInput(true).autoFocusEditText(true)
                .setPopupCallback(new SimpleCallback() {
                    @Override
                    public void onShow(BasePopupView popupView) {
                    }

                    @Override
                    public void onDismiss(BasePopupView popupView) {
                        set_ed_clear1();

                    }
                });
        builder.asCustom(new CommentEditTextBottomPopup1(getContext(), bean, new CommentEditTextBottomPopup1.OnPopBackClickLinster() {
            @Override
            public void onback1(EditText et, int pos) {
                jiekou_tijiao();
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

    /**
     * Builds the note request from the draft and the question keys. If no draft exists, it shows a
     * toast and sends nothing.
     */
    private void jiekou_tijiao() {
        Ftiku2Bean1 bean = MmkvUtils.getInstance().get_common_json("et_pop_txt", Ftiku2Bean1.class);
        if (bean == null) {
            ToastUtils.showLong("笔记内容不可为空");
            return;
        }
        String id = bean.getId();
        String txt1 = exerciseKey;
        String txt2 = paperKey;
        String txt3 = questionKey;
        String txt4 = materialKey;
        String txt5 = bean.getTxt4();
        String txt6 = "1";

        //是否公开。1-公开，0-不公开
        if (bean.getTxt3().contains("公开")) {
            txt6 = "1";
        } else {
            txt6 = "0";
        }

        String s1 = "";
        String s2 = "comment/recordQuestionNote";
        String s3 = "";
        // Each action picks an endpoint path, which is appended to the base address. s3 is "2"
        // except for a like. For a like, it is "1" when the row is now liked and "2" otherwise.
        if (btn_pos == 1) {
            s2 = "comment/recordQuestionNote";
            s3 = "2";
        } else if (btn_pos == 2) {
            s2 = "comment/editQuestionNote";
            s3 = "2";
        } else if (btn_pos == 3) {
            s2 = "comment/deleteQuestionNote";
            s3 = "2";
        } else if (btn_pos == 4) {
            s2 = "listening/topicThumbsUp";

            if (mAdapter1.getData().get(currentPos).getTxt6().equals("1")) {
                s3 = "1";
            } else {
                s3 = "2";
            }
        } else {
            s3 = "2";
        }
        s1 = BanbenCommonUtilszbiz1.INSTANCE.getDizhi1_comm() + s2;
        String type1 = "3";

        // Publish goes through get2, and the other actions go through get. Both receive btn_pos,
        // and the OnFtiku12 callbacks branch on their pos argument with the same values.
        if (btn_pos == 1) {
            presenter2.get2(type1, s3, btn_pos, s1, id, txt1, txt2, txt3, txt4, txt5, txt6);
        } else {
            presenter2.get(type1, s3, btn_pos, s1, id, txt1, txt2, txt3, txt4, txt5, txt6);
        }
    }

    /**
     * Mirrors the sent action in the list without waiting for a reload. A draft id of "-1" inserts
     * a new row; any other id rewrites row currentPos.
     */
    private void fabu_btn() {
        Ftiku2Bean1 bean = MmkvUtils.getInstance().get_common_json("et_pop_txt", Ftiku2Bean1.class);

        if (bean == null) {
            ToastUtils.showLong("笔记内容不可为空");
            return;
        }
        if (bean.getId().equals("-1")) {//新增
            String image = SpUtil.INSTANCE.getUserInfo().getImg();
            if (TextUtils.isEmpty(image)) {
                image = "https://imgdev.sparke.cn/images/default_headimg.png";
            }

            // A new row is filled like a server row: user avatar (or the default image), name,
            // today's date, liked "0", status "3" (under review), the current tab, own "1" and
            // zero likes.
            bean.setTxt1(image);
            bean.setTxt2(SpUtil.INSTANCE.getUserInfo().getName());
            bean.setTxt5(DateUtil.format_ymd(new Date(Long.parseLong("" + System.currentTimeMillis()))));
            bean.setTxt6("0");
            bean.setTxt7("3");//status审核状态 1-成功 2-失败 3-审核中
            bean.setTxt8(type);
            bean.setTxt9("1");
            bean.setTxt10("0");

            data.add(0, bean);
            emptyview.success();

            // An empty adapter is given the list first. After that, the row inserted into data
            // shows through notifyDataSetChanged.
            if (mAdapter1.getData().size() == 0) {
                mAdapter1.setNewData(data);
            }
            mAdapter1.notifyDataSetChanged();
            recyclerView.scrollToPosition(0);
        } else {//编辑
            // All the id fields take the draft id. The like count txt10 is left as it was, but the
            // liked flag is reset to "0".
            mAdapter1.getData().get(currentPos).setId(bean.getId());
            mAdapter1.getData().get(currentPos).setId2(bean.getId());
            mAdapter1.getData().get(currentPos).setId3(bean.getId());
            mAdapter1.getData().get(currentPos).setId4(bean.getId());

            mAdapter1.getData().get(currentPos).setTxt1(SpUtil.INSTANCE.getUserInfo().getImg());
            mAdapter1.getData().get(currentPos).setTxt2(SpUtil.INSTANCE.getUserInfo().getName());
            mAdapter1.getData().get(currentPos).setTxt3(bean.getTxt3());
            mAdapter1.getData().get(currentPos).setTxt4(bean.getTxt4());
            mAdapter1.getData().get(currentPos).setTxt5(DateUtil.format_ymd(new Date(Long.parseLong("" + System.currentTimeMillis()))));
            mAdapter1.getData().get(currentPos).setTxt6("0");
            mAdapter1.getData().get(currentPos).setTxt7("3");//status审核状态 1-成功 2-失败 3-审核中
            mAdapter1.getData().get(currentPos).setTxt8(type);
            mAdapter1.getData().get(currentPos).setTxt9("1");

            mAdapter1.notifyItemRangeChanged(currentPos, mAdapter1.getData().size());
        }
        set_ed_clear1();
    }

    private void findview() {
        ivr1 = findViewById(R.id.ivr1);
        mTabLayout_3 = findViewById(R.id.tl_3);
        tv_temp = findViewById(R.id.tv_temp);
        tv_temp2 = findViewById(R.id.tv_temp2);

        emptyview = findViewById(R.id.empty_view1);
        recyclerView = findViewById(R.id.recyclerView);
        //关闭动画
        ((SimpleItemAnimator) recyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
        emptyview.notices("暂无笔记", "没有网络了,检查一下吧", "正在加载....", "");
        // Retry from the empty view shows loading and reloads the current tab.
        emptyview.bind(recyclerView).setRetryListener(new EmptyViewNewNew.RetryListener() {
            @Override
            public void retry() {
                emptyview.loading();
                retryData();
            }
        });
        mTabLayout_3.setTabData(mTitles);
        // Clears any draft left in MMKV from an earlier popup before a new action can send it.
        MmkvUtils.getInstance().set_common_json2("et_pop_txt", null);

        data = new ArrayList<>();
        mAdapter1 = new CommentAdapter0(R.layout.adapter_zhihu_comment2);
        recyclerView.setAdapter(mAdapter1);
    }

    @Override
    protected void onShow() {
        super.onShow();
        Log.e("tag", "知乎评论 onShow");
    }

    /**
     * Releases both presenters when the sheet closes.
     */
    @Override
    protected void onDismiss() {
        Log.e("tag", "知乎评论 onDismiss");

        if (presenter1 != null) {
            presenter1.onDestory();
        }
        if (presenter2 != null) {
            presenter2.onDestory();
        }
    }

    @Override
    protected int getMaxHeight() {
        // Lets the sheet grow to the full screen height.
        return (int) (XPopupUtils.getScreenHeight(getContext()) * 1f);
    }

    /**
     * Turns a server note into a display bean. Txt3 is the label: "我" on the user's own notes in
     * the all tab, and visibility plus review state in the my tab. For example, isPublic "1" with
     * status "2" gives "公开,审核未通过", and status "1" gives "公开,". Any other status gives the
     * visibility alone.
     */
    private Ftiku2Bean1 set_old_data_new(String type, TikuBean51 bean) {
        Ftiku2Bean1 bean1 = new Ftiku2Bean1();
        bean1.setId(bean.getKey());
        bean1.setId1(bean.getPaperKey());
        bean1.setId2(bean.getQuestionKey());
        bean1.setId3(bean.getExerciseKey());
        bean1.setId4(bean.getMaterialKey());

        String img = "";
        String t3 = "";
        String msg_no_pass = "";
        if (type.equals("1")) {//全部笔记
            img = bean.getUserImage();
            if (TextUtils.isEmpty(img)) {
                img = "https://imgdev.sparke.cn/images/default_headimg.png";
            }
            if (bean.isOneself().equals("1")) {
                t3 = "我";
            }
        } else {//我的笔记
            img = bean.getUserImage();
            if (TextUtils.isEmpty(img)) {
                img = "https://imgdev.sparke.cn/images/default_headimg.png";
            }

            if (TextUtils.equals("1", bean.isPublic())) {
                msg_no_pass = "公开";
            } else {
                msg_no_pass = "仅自己可见";
            }

            if (TextUtils.equals("1", bean.getStatus())) {
                t3 = msg_no_pass + ",";
            } else if (TextUtils.equals("2", bean.getStatus())) {
                t3 = msg_no_pass + ",审核未通过";
            } else if (TextUtils.equals("3", bean.getStatus())) {
                t3 = msg_no_pass + ",审核中";
            } else {
                t3 = msg_no_pass;
            }
        }


        bean1.setTxt1(img);//头像
        bean1.setTxt2(bean.getUserName());
        bean1.setTxt3(t3);
        bean1.setTxt4(bean.getContent());
        bean1.setTxt5(bean.getCreateDate());
        bean1.setTxt6(bean.getIsthumbup());
        bean1.setTxt7(bean.getStatus());
        bean1.setTxt8(type);
        bean1.setTxt9(bean.isOneself());

        // An empty like count is stored as "0" so the like toggle can parse it.
        if (TextUtils.isEmpty(bean.getLikesnum())) {
            bean1.setTxt10("0");
        } else {
            bean1.setTxt10(bean.getLikesnum());
        }


        return bean1;
    }

    @Override
    public void OnFtiku11Success(Object result) {
        // Builds a new data list on every load, mapping each item with the type in effect now. An
        // empty result clears the adapter and shows the no-data state.
        TikuBean5 bean = (TikuBean5) result;
        data1 = new ArrayList<>();
        data1 = bean.getList();
        if (data1.size() == 0) {
            data = new ArrayList<>();
            mAdapter1.setNewData(data);
            emptyview.nodata();
        } else {
            data = new ArrayList<>();
            for (int i = 0; i < data1.size(); i++) {
                data.add(set_old_data_new(type, data1.get(i)));
            }
            emptyview.success();
            mAdapter1.setNewData(data);
            set_ed_clear1();
        }
    }

    @Override
    public void OnFtiku11Nodata(String errMsg) {
        emptyview.nodata();
        set_ed_clear1();
    }

    @Override
    public void OnFtiku11Fail(String errMsg) {
        emptyview.nodata();
        set_ed_clear1();

    }

    /**
     * Returns the current time in milliseconds as text, so each call can give a new value.
     */
    @Override
    public String getIdentifier() {
        return "" + System.currentTimeMillis();
    }

    @Override
    public void OnFtiku12Success(Object result, int pos) {
        // After a publish, the list is reloaded so server rows replace the locally inserted one.
        // The key of the new note is kept in new_key.
        if (pos == 1) {
            ToastUtils.showLong("发布成功");
            TikuBean6 bean = (TikuBean6) result;
            new_key = bean.getKey();
            retryData();//刷新
            recyclerView.scrollToPosition(0);
        }
        if (pos == 2) {
            ToastUtils.showLong("修改成功");
        }
        if (pos == 3) {
            ToastUtils.showLong("删除成功");
        }
        set_ed_clear1();
    }

    /**
     * Shows the same messages as a success for each action.
     */
    @Override
    public void OnFtiku12Nodata(String errMsg, int pos) {
        if (pos == 1) {
            ToastUtils.showLong("发布成功");
        }
        if (pos == 2) {
            ToastUtils.showLong("修改成功");
        }
        if (pos == 3) {
            ToastUtils.showLong("删除成功");
        }
        set_ed_clear1();

    }

    /**
     * Besides the failure toast, the list is reloaded so local changes the server rejected are
     * replaced by server data.
     */
    @Override
    public void OnFtiku12Fail(String errMsg, int pos) {
        if (pos == 1) {
            ToastUtils.showLong("发布失败");
        }
        if (pos == 2) {
            ToastUtils.showLong("修改失败");
        }
        if (pos == 3) {
            ToastUtils.showLong("删除失败");
        }
        set_ed_clear1();
        emptyview.loading();
        retryData();

    }
    /**
     * Clears the draft, then sets the input label. It shows the placeholder when the draft is
     * absent or has no text, and the draft text otherwise.
     */
    private void set_ed_clear1() {
        MmkvUtils.getInstance().set_common_json2("et_pop_txt", null);
        Ftiku2Bean1 bean = MmkvUtils.getInstance().get_common_json("et_pop_txt", Ftiku2Bean1.class);
        if (bean == null) {
            tv_temp.setText("分享学习心得");
        } else {
            if(TextUtils.isEmpty(bean.getTxt4())){
                tv_temp.setText("分享学习心得");
            }else{
                tv_temp.setText(bean.getTxt4());
            }
        }
    }
}
