/*
 * Shows a bottom-sheet popup where the user writes or edits a rich-text note in a RichEditor. It
 * offers bold, italic and underline toggles, an eight-swatch colour palette and a live counter of
 * visible characters capped at 1000. The constructor stores the context, the Ftiku2Bean1 item and
 * a listener, and onCreate wires the views. onCreate then either loads existing HTML from getId2()
 * or shows a placeholder. The save button, attached in onShow, sends getId(), getId1() and the
 * editor HTML through BeiCiPresenter, whose result comes back to onSuccess. The presenter is
 * created in onCreate and released in onDismiss.
 */
package britetec.com.xinghuo_daying2.ui.qiaojidanci.widgets;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.Menu;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.blankj.utilcode.util.ToastUtils;
import com.example.libxhnet.newapi.ibean.CollectCommentBean;
import com.example.libxhnet.newapi.ibean.Ftiku2Bean1;
import com.example.libxhnet.newapi.ipresenter.BeiCiPresenter;
import com.example.libxhnet.newapi.iview.BeiCiView;
import com.pelvivel.libkeyboards.k2.RichEditor;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.BottomPopupView;
import com.lxj.xpopup.interfaces.OnCancelListener;
import com.lxj.xpopup.interfaces.OnConfirmListener;
import com.lxj.xpopup.util.XPopupUtils;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import britetec.com.xinghuo_daying2.R;

/**
 * The only constructor takes extra arguments, so the view cannot be inflated from XML, and the
 * lint warning about that is suppressed.
 */
@SuppressLint("ViewConstructor")
public class CommentEditTextBottomPopup22 extends BottomPopupView implements BeiCiView {

    private int selectionStart, selectionEnd;

    /**
     * color_txt holds the hex colour last chosen in set_vis2, and color_content is written only by
     * get_txt_font.
     */
    public String color_txt = "", color_content = "";
    private RichEditor mEditor;
    private TextView mPreview, tv_ph1;
    private Menu mMenu;
    public OnPopBackClickLinster onPopBackClickLinster;
    private BeiCiPresenter beiCiPresenter;
    private Context mContext;
    /**
     * Item being annotated: getId3() fills the header, getId2() holds any existing note HTML, and
     * getId() and getId1() are sent on save.
     */
    protected Ftiku2Bean1 bean1;

    protected TextView tv1, tv141;// 保存  1/1000
    protected ImageView iv1, iv2, iv3, iv4, iv21, iv22, iv23, iv24, iv25; // 加粗 倾斜 下划线 颜色面板开关，颜色选项
    protected ImageView iv26, iv27, iv28, iv1x; // 关闭
    protected ImageView ivx123; // 收起
    protected RelativeLayout rl1342;
    /**
     * Each flag records whether its format button currently shows the active background; it flips
     * on every click of that button.
     */
    private boolean iv1_vis = false, iv2_vis = false, iv3_vis, iv4_vis = false;
    private TextView tv_c1;

    /**
     * bean1 must be non-null, because onCreate reads getId3() and getId2() from it without a
     * check.
     */
    public CommentEditTextBottomPopup22(@NonNull Context context, Ftiku2Bean1 o, OnPopBackClickLinster onPopBackClickLinster) {
        super(context);
        this.mContext = context;
        this.bean1 = o;
        this.onPopBackClickLinster = onPopBackClickLinster;
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.custom_edittext_bottom_popup22;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        // Registers this popup as the presenter's view, so network results arrive in onSuccess or
        // onFail until onDismiss releases it.
        beiCiPresenter = new BeiCiPresenter();
        beiCiPresenter.onCreate(this);

        tv_c1 = findViewById(R.id.tv_c1);
        // This click only reports to analytics.
        tv_c1.setOnClickListener(s -> {
            SensorsDataAutoTrackHelper.trackViewOnClick(s);
        });
        tv_ph1 = findViewById(R.id.tv_ph1);
        mEditor = findViewById(R.id.et_comment);
        mPreview = findViewById(R.id.preview);

        tv1 = findViewById(R.id.tv1);// 保存
        tv141 = findViewById(R.id.tv141);
        iv1 = findViewById(R.id.iv1);
        iv2 = findViewById(R.id.iv2);
        iv3 = findViewById(R.id.iv3);
        iv4 = findViewById(R.id.iv4);

        iv21 = findViewById(R.id.iv21);
        iv22 = findViewById(R.id.iv22);
        iv23 = findViewById(R.id.iv23);
        iv24 = findViewById(R.id.iv24);
        iv25 = findViewById(R.id.iv25);
        iv26 = findViewById(R.id.iv26);
        iv27 = findViewById(R.id.iv27);
        iv28 = findViewById(R.id.iv28);
        ivx123 = findViewById(R.id.ivx123);
        rl1342 = findViewById(R.id.rl1342);


        tv_c1.setText((bean1.getId3()));// 顶部
        // Each click swaps the background between bg_tiku50 (active) and bg_tiku51, then asks the
        // editor to toggle bold.
        iv1.setOnClickListener(view -> {
            if (!iv1_vis) {
                iv1.setBackgroundResource(R.drawable.bg_tiku50);
                iv1_vis = true;
            } else {
                iv1.setBackgroundResource(R.drawable.bg_tiku51);
                iv1_vis = false;
            }
            mEditor.setBold();
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
        });

        iv2.setOnClickListener(view -> {
            if (!iv2_vis) {
                iv2.setBackgroundResource(R.drawable.bg_tiku50);
                iv2_vis = true;
            } else {
                iv2.setBackgroundResource(R.drawable.bg_tiku51);
                iv2_vis = false;
            }
            mEditor.setItalic();
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
        });
        iv3.setOnClickListener(view -> {
            if (!iv3_vis) {
                iv3.setBackgroundResource(R.drawable.bg_tiku50);
                iv3_vis = true;
            } else {
                iv3.setBackgroundResource(R.drawable.bg_tiku51);
                iv3_vis = false;
            }

            mEditor.setUnderline();
            SensorsDataAutoTrackHelper.trackViewOnClick(view);

        });
        // Besides toggling its own highlight, this button shows or hides the colour panel rl1342.
        iv4.setOnClickListener(view -> {
            if (!iv4_vis) {
                iv4.setBackgroundResource(R.drawable.bg_tiku50);
                iv4_vis = true;
            } else {
                iv4.setBackgroundResource(R.drawable.bg_tiku51);
                iv4_vis = false;
            }
            if (rl1342.getVisibility() == View.VISIBLE) {
                rl1342.setVisibility(View.GONE);
            } else {
                rl1342.setVisibility(View.VISIBLE);
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
        });
        ivx123.setOnClickListener(view -> {
            rl1342.setVisibility(View.GONE);
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
        });
        // Each swatch passes its 1-based position to set_vis2, from 1 for iv21 up to 8 for iv28.
        iv21.setOnClickListener(view -> {
            set_vis2(1);
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
        });
        iv22.setOnClickListener(view -> {
            set_vis2(2);
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
        });
        iv23.setOnClickListener(view -> {
            set_vis2(3);
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
        });
        iv24.setOnClickListener(view -> {
            set_vis2(4);
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
        });
        iv25.setOnClickListener(view -> {
            set_vis2(5);
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
        });
        iv26.setOnClickListener(view -> {
            set_vis2(6);
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
        });
        iv27.setOnClickListener(view -> {
            set_vis2(7);
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
        });
        iv28.setOnClickListener(view -> {
            set_vis2(8);
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
        });
        iv1x = findViewById(R.id.iv1x);
        // Closes the popup without saving.
        iv1x.setOnClickListener(v -> {
            dismiss();
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });

        // 富文本设置颜色
        mEditor.setEditorFontSize(14);
        mEditor.setEditorFontColor(Color.BLACK);
        // The 1000 limit counts visible characters from Html.fromHtml, not markup length. For
        // example, "<b>ab</b>" counts as 2. Once the count exceeds 1000, undo rolls back the last
        // edit and the counter keeps its previous value.
        mEditor.setOnTextChangeListener(s -> {
            mPreview.setText(s);
            int i = s.length();// 标签长度
            // Html.fromHtml strips the tags, so the placeholder and the counter depend on visible
            // text only.
            String text = Html.fromHtml(s).toString();
            // For example, "<b></b>" yields empty text, so the placeholder overlay reappears.
            if (text.length() == 0) {// 输入框为空
                tv_ph1.setVisibility(View.VISIBLE);
            } else {
                tv_ph1.setVisibility(View.GONE);
            }

            if (text.length() > 1000) {
                ToastUtils.showLong("输入内容不能超过1000字符");
                mEditor.undo();// 回退一步
            } else {
                tv141.setText("" + text.length() + "/1000");
            }

        });
        mEditor.setOnFocusChangeListener((v, hasFocus) -> {
        });

        mEditor.setOnDecorationChangeListener((text1, types) -> {
        });

        // Focus and the forced soft keyboard wait until the editor reports its initial load, then
        // both are applied together.
        mEditor.setOnInitialLoadListener(isLoaded -> {
            if (isLoaded) {
                mEditor.focusEditor();// 输入框获取焦点
                InputMethodManager m = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
                m.toggleSoftInputFromWindow(mEditor.getWindowToken(), InputMethodManager.SHOW_FORCED, 0);
            }
        });

        // Editing an existing note loads its HTML and sets the counter from the same fromHtml
        // count used while typing.
        if (!TextUtils.isEmpty(bean1.getId2())) {// 修改标签
            mEditor.setHtml(bean1.getId2());
            mEditor.focusEditor();// 输入框获取焦点
            tv_ph1.setVisibility(View.GONE);
            Spanned text1 = Html.fromHtml(bean1.getId2());
            String text = text1.toString();
            tv141.setText("" + text.length() + "/1000");
        } else {// 新增标签
            mEditor.setPlaceholder("写下你的笔记…");
            tv_ph1.setVisibility(View.VISIBLE);
        }

        // Starts with the first swatch selected, so the text colour is #000000 when the popup
        // opens.
        set_vis2(1);
    }

    /**
     * Resets all four format buttons to the inactive background; num is not read and the toggle
     * flags are left unchanged.
     */
    public void set_vis1(int num) {
        iv1.setBackgroundResource(R.drawable.bg_tiku51);
        iv2.setBackgroundResource(R.drawable.bg_tiku51);
        iv3.setBackgroundResource(R.drawable.bg_tiku51);
        iv4.setBackgroundResource(R.drawable.bg_tiku51);
    }

    /**
     * Stores an empty coloured paragraph in color_content and always returns an empty string.
     */
    public String get_txt_font(String color) {
        color_content = "<p><font color='" + color + "'></font></p>";
        return "";
    }

    /**
     * Clears all eight swatch icons, marks the chosen one, stores its colour and applies it to the
     * editor. For example, num 3 marks iv23 and applies "#FFC000". A num outside 1 to 8 marks no
     * swatch and reapplies the previous color_txt.
     */
    public void set_vis2(int num) {
        iv21.setImageResource(R.drawable.ic_default_com2);
        iv22.setImageResource(R.drawable.ic_default_com2);
        iv23.setImageResource(R.drawable.ic_default_com2);
        iv24.setImageResource(R.drawable.ic_default_com2);
        iv25.setImageResource(R.drawable.ic_default_com2);
        iv26.setImageResource(R.drawable.ic_default_com2);
        iv27.setImageResource(R.drawable.ic_default_com2);
        iv28.setImageResource(R.drawable.ic_default_com2);

        if (num == 1) {
            iv21.setImageResource(R.mipmap.icon_qjdc20);
            color_txt = "#000000";
        }
        if (num == 2) {
            iv22.setImageResource(R.mipmap.icon_qjdc20);
            color_txt = "#ff0000";
        }
        if (num == 3) {
            iv23.setImageResource(R.mipmap.icon_qjdc20);
            color_txt = "#FFC000";
        }
        if (num == 4) {
            iv24.setImageResource(R.mipmap.icon_qjdc20);
            color_txt = "#92D050";
        }
        if (num == 5) {
            iv25.setImageResource(R.mipmap.icon_qjdc20);
            color_txt = "#00B050";
        }
        if (num == 6) {
            iv26.setImageResource(R.mipmap.icon_qjdc20);
            color_txt = "#00B0F0";
        }
        if (num == 7) {
            iv27.setImageResource(R.mipmap.icon_qjdc20);
            color_txt = "#008AFF";
        }
        if (num == 8) {
            iv28.setImageResource(R.mipmap.icon_qjdc20);
            color_txt = "#D58EFF";
        }
        // Color.parseColor accepts these "#RRGGBB" strings; an empty color_txt would throw, and
        // the call in onCreate sets a value before any other call.
        mEditor.setTextColor(Color.parseColor(color_txt));
    }

    @Override
    protected void onShow() {
        super.onShow();
        // Setting the listener again on each show replaces the earlier one, so one click sends one
        // request.
        tv1.setOnClickListener(view -> {
            // 保存

            if(mEditor.getHtml()!=null&&mEditor.getHtml().length()!=0){
                // The empty check uses raw HTML, so markup with no visible text still gets sent.
                beiCiPresenter.userCollectComment(bean1.getId(),bean1.getId1(), mEditor.getHtml().toString());
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }else {
                ToastUtils.showLong("笔记内容不可为空");
                SensorsDataAutoTrackHelper.trackViewOnClick(view);

            }

        });

    }

    @Override
    public String getIdentifier() {
        // Returns null as this view's identifier for the presenter.
        return null;
    }

    @Override
    public void onSuccess(Object o) {
        // Results of any other type are ignored.
        if (o instanceof CollectCommentBean) {

            // "1".equals(...) also treats a null status as a failure instead of throwing.
            if ("1".equals(((CollectCommentBean) o).getStatus())) {
                dismiss();
            } else {
                // On any status other than "1", a one-button notice about sensitive words is
                // shown. Both its listeners are empty, so the note popup stays open for editing.
                new XPopup.Builder(mContext)
                        .dismissOnTouchOutside(false)     //点击外边不让弹窗消失
                        .isDestroyOnDismiss(true) //对于只使用一次的弹窗，推荐设置这个
                        .maxWidth((int) (XPopupUtils.getWindowWidth(mContext) * 1f))

                        .asConfirm("提示", "笔记内容中包含敏感词，请修改后再保存。" +
                                        "若未发现敏感词，可在线联系客服反馈嗷~",
                                "取消"//取消按钮文字
                                , "我知道了",//确定按钮文字
                                new OnConfirmListener() {
                                    @Override
                                    public void onConfirm() {
                                    }
                                }, new OnCancelListener() {
                                    @Override
                                    public void onCancel() {
                                    }
                                }, true, R.layout.xpop_item1)//确认弹窗展示单个按钮
                        .show();
            }
        }

    }

    @Override
    public void onFail(String msg) {

    }

    /**
     * Listener type that receives the editor and a number; it is stored through the constructor or
     * the setter.
     */
    public interface OnPopBackClickLinster {
        void onback1(RichEditor et, int num);// 传回输入的内容
    }

    public OnPopBackClickLinster getOnPopBackClickLinster() {
        return onPopBackClickLinster;
    }

    public void setOnPopBackClickLinster(OnPopBackClickLinster onPopBackClickLinster) {
        this.onPopBackClickLinster = onPopBackClickLinster;
    }

    @Override
    protected void onDismiss() {
        super.onDismiss();
        if (beiCiPresenter != null) {
            beiCiPresenter.onDestory();
        }
    }

    /**
     * Returns the editor's current HTML, including tags, not the visible text that is counted.
     */
    public String getComment() {
        return mEditor.getHtml().toString();
    }

    @Override
    protected int getMaxHeight() {
        // Lets the sheet grow to the full screen height.
        return (int) (XPopupUtils.getScreenHeight(getContext()) * 1f);
    }
}
