/*
 * A bottom sheet for writing a rich-text note about the item in bean1 and sending it through
 * BeiCiPresenter. onCreate binds the views and wires the bold, italic and underline toggles, an
 * eight-swatch text color palette and a text-change listener. That listener keeps the character
 * counter, the placeholder and the save button in step with the editor's plain text. onShow
 * attaches the save handler, which passes bean1's ids and the editor HTML to the presenter; the
 * reply comes back through onSuccess, which closes the popup on status "1" and otherwise opens a
 * warning dialog. onDismiss hides the keyboard and releases the presenter.
 */
package com.example.appxhkjappdemo.widgets;

import android.content.Context;
import android.graphics.Color;
import android.text.Html;
import android.text.TextUtils;
import android.view.Menu;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.blankj.utilcode.util.ToastUtils;
import com.example.appxhkjappdemo.R;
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

import java.util.List;

/**
 * Implements BeiCiView so the presenter attached in onCreate can report back through onSuccess,
 * onFail and getIdentifier.
 */
public class CommentEditTextBottomPopup21 extends BottomPopupView implements BeiCiView {
    /**
     * Created and attached in onCreate and released in onDismiss; the null check in onDismiss
     * covers a dismiss without a presenter.
     */
    private BeiCiPresenter beiCiPresenter;

    protected TextView tv1;
    protected TextView tv141;

    protected ImageView iv1;
    /**
     * Each ivN_vis flag records whether its button shows the bg_tiku50 "on" background; it is
     * flipped on every click and never read back from the editor.
     */
    private boolean iv1_vis;
    protected ImageView iv2;
    private boolean iv2_vis;
    protected ImageView iv3;
    private boolean iv3_vis;
    protected ImageView iv4;
    private boolean iv4_vis;
    protected ImageView iv1x;

    protected ImageView iv21;
    protected ImageView iv22;
    protected ImageView iv23;
    protected ImageView iv24;
    protected ImageView iv25;
    protected ImageView iv26;
    protected ImageView iv27;
    protected ImageView iv28;

    protected ImageView ivx123;
    protected RelativeLayout rl1342;

    private Context mContext;
    private RichEditor mEditor;
    private TextView mPreview;
    private Menu mMenu;
    private int selectionStart;
    private int selectionEnd;

    private TextView tv_c1,tv_ph1;

    /**
     * Hex color of the selected swatch, written by set_vis2 and passed to Color.parseColor, so it
     * must stay in a form parseColor accepts, such as "#RRGGBB".
     */
    public String color_txt = "";
    public String color_content = "";

    /**
     * Must be non-null: onCreate reads getId3 for tv_c1 and getId2 for the initial HTML, and the
     * save handler sends getId and getId1.
     */
    protected Ftiku2Bean1 bean1;
    public OnPopBackClickLinster onPopBackClickLinster;

    public interface OnPopBackClickLinster {
        /**
         * The int gravity is passed through with the editor; the constructor and setter store the
         * listener on onPopBackClickLinster.
         */
        void onback1(RichEditor mEditor, int gravity);
    }
    /**
     * Only stores the arguments; views are bound later in onCreate, so every view field is null
     * until then.
     */
    public CommentEditTextBottomPopup21(Context context, Ftiku2Bean1 bean1, OnPopBackClickLinster onPopBackClickLinster) {
        super(context);
        mContext = context;
        this.bean1 = bean1;
        this.onPopBackClickLinster = onPopBackClickLinster;
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.custom_edittext_bottom_popup21;//我们自定义的布局
    }

    @Override
    protected void onCreate() {
        super.onCreate();

        // The presenter must exist before the save handler runs; onShow installs that handler
        // after onCreate.
        beiCiPresenter = new BeiCiPresenter();
        beiCiPresenter.onCreate(this);
        tv_c1 = findViewById(R.id.tv_c1);
        tv_c1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
        tv_ph1 = findViewById(R.id.tv_ph1);

        mEditor = (RichEditor)findViewById(R.id.et_comment);
        mPreview = (TextView)findViewById(R.id.preview);

        tv1 = (TextView)findViewById(R.id.tv1);
        tv141 = (TextView)findViewById(R.id.tv141);

        iv1 = (ImageView)findViewById(R.id.iv1);
        iv2 = (ImageView)findViewById(R.id.iv2);
        iv3 = (ImageView)findViewById(R.id.iv3);
        iv4 = (ImageView)findViewById(R.id.iv4);

        iv21 = (ImageView)findViewById(R.id.iv21);
        iv22 = (ImageView)findViewById(R.id.iv22);
        iv23 = (ImageView)findViewById(R.id.iv23);
        iv24 = (ImageView)findViewById(R.id.iv24);
        iv25 = (ImageView)findViewById(R.id.iv25);
        iv26 = (ImageView)findViewById(R.id.iv26);
        iv27 = (ImageView)findViewById(R.id.iv27);
        iv28 = (ImageView)findViewById(R.id.iv28);

        ivx123 = (ImageView)findViewById(R.id.ivx123);


        rl1342 = (RelativeLayout)findViewById(R.id.rl1342);
        tv_c1.setText(bean1.getId3());

        iv1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // First click: the flag is false, so the button gets bg_tiku50 and the flag
                // becomes true; a second click restores bg_tiku51. setBold is called on every
                // click either way, so each click toggles the editor's bold.
                if (!iv1_vis) {
                    iv1.setBackgroundResource(R.drawable.bg_tiku50);
                    iv1_vis = true;
                }else {
                    iv1.setBackgroundResource(R.drawable.bg_tiku51);
                    iv1_vis = false;
                }
                mEditor.setBold();
            }
        });
        iv2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!iv2_vis) {
                    iv2.setBackgroundResource(R.drawable.bg_tiku50);
                    iv2_vis = true;
                }else {
                    iv2.setBackgroundResource(R.drawable.bg_tiku51);
                    iv2_vis = false;
                }
                mEditor.setItalic();
            }
        });
        iv3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!iv3_vis) {
                    iv3.setBackgroundResource(R.drawable.bg_tiku50);
                    iv3_vis = true;
                }else {
                    iv3.setBackgroundResource(R.drawable.bg_tiku51);
                    iv3_vis = false;
                }
                mEditor.setUnderline();
            }
        });
        iv4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!iv4_vis) {
                    iv4.setBackgroundResource(R.drawable.bg_tiku50);
                    iv4_vis = true;
                }else {
                    iv4.setBackgroundResource(R.drawable.bg_tiku51);
                    iv4_vis = false;
                }
                // iv4 formats no text; it shows or hides the color panel rl1342, and ivx123 hides
                // the panel without touching iv4_vis or iv4's background.
                if (rl1342.getVisibility() == View.VISIBLE) {
                    rl1342.setVisibility(View.GONE);
                }else{
                    rl1342.setVisibility(View.VISIBLE);
                }

            }
        });
        ivx123.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                rl1342.setVisibility(View.GONE);
            }
        });

        // Each swatch passes its index 1 to 8 to set_vis2, which marks it and changes the editor's
        // text color.
        iv21.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
             set_vis2(1);
            }
        });
        iv22.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                set_vis2(2);
            }
        });
        iv23.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                set_vis2(3);
            }
        });
        iv24.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                set_vis2(4);
            }
        });
        iv25.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                set_vis2(5);
            }
        });
        iv26.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                set_vis2(6);
            }
        });
        iv27.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                set_vis2(7);
            }
        });
        iv28.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                set_vis2(8);
            }
        });

        iv1x = (ImageView)findViewById(R.id.iv1x);
        iv1x.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
               dismiss();
            }
        });

        // Base size and color are set before any HTML is loaded into the editor.
        mEditor.setEditorFontSize(14);
        mEditor.setEditorFontColor(Color.BLACK);

        mEditor.setOnTextChangeListener(new RichEditor.OnTextChangeListener() {
            @Override
            public void onTextChange(String text) {
                // The preview shows raw HTML, but every count uses the plain text from
                // Html.fromHtml, so tags don't count: "<b>ab</b>" becomes "ab" and the counter
                // reads "2/1000".
                mPreview.setText(text);
                int xx = text.length();
                String text1 = Html.fromHtml(text).toString();
                // Empty plain text disables tv1 as well as greying it, so its save click cannot
                // fire.
                if (text1.length() == 0 ) {
                    tv1.setEnabled(false);
                    tv1.setTextColor(ContextCompat.getColor(mContext, R.color.skin_color_FFBABFF8));
                }else {
                    tv1.setEnabled(true);
                    tv1.setTextColor(ContextCompat.getColor(mContext, R.color.skin_color_FF008AFF));
                }
                if (text1.length() == 0) {
                    tv_ph1.setVisibility(View.VISIBLE);
                }else{
                    tv_ph1.setVisibility(View.GONE);
                }
                // 超过1000字时撤销本次输入
                if (text1.length() >= 1001) {
                    // At 1001 plain characters the toast shows and undo reverts the last edit; the
                    // early return leaves tv141 on its previous count.
                    ToastUtils.showLong("输入内容不能超过1000字符");
                    mEditor.undo();
                    return;
                }

                tv141.setText(text1.length()+"/1000");
            }
        });

        mEditor.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
            }
        });

        mEditor.setOnDecorationChangeListener(new RichEditor.OnDecorationStateListener() {
            @Override
            public void onStateChangeListener(String text, List<RichEditor.Type> types) {

            }
        });

        mEditor.setOnInitialLoadListener(new RichEditor.AfterInitialLoadListener() {
            @Override
            public void onAfterInitialLoad(boolean isReady) {
                // Once the editor reports ready, focusEditor and showSoftInput run 200 ms later
                // through the view's message queue.
                if (isReady) {
                    mEditor.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            mEditor.focusEditor();
                            InputMethodManager imm = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
                            imm.showSoftInput(mEditor, 0);
                        }
                    }, 200);
                }
            }
        });

        // A saved note is loaded as HTML, and its counter uses the same fromHtml length as the
        // listener; save starts enabled. Without one, the placeholder is shown and save starts
        // disabled.
        if (!TextUtils.isEmpty(bean1.getId2())) {
            mEditor.setHtml(bean1.getId2());
            mEditor.focusEditor();
            tv_ph1.setVisibility(View.GONE);
            tv141.setText(Html.fromHtml(bean1.getId2()).toString().length()+"/1000");
            tv1.setEnabled(true);
            tv1.setTextColor(ContextCompat.getColor(mContext, R.color.skin_color_FF008AFF));
        }else {
            mEditor.setPlaceholder("写下你的笔记…");
            tv_ph1.setVisibility(View.VISIBLE);

            tv1.setEnabled(false);
            tv1.setTextColor(ContextCompat.getColor(mContext, R.color.skin_color_FFBABFF8));
        }

        // Marks the black swatch by default, which also sets the editor color to #000000.
        set_vis2(1);

    }

    /**
     * Resets all four toggle backgrounds to bg_tiku51; g is not read and the ivN_vis flags keep
     * their values, so each button's next click follows its old flag.
     */
    public void set_vis1(int g) {
        iv1.setBackgroundResource(R.drawable.bg_tiku51);
        iv2.setBackgroundResource(R.drawable.bg_tiku51);
        iv3.setBackgroundResource(R.drawable.bg_tiku51);
        iv4.setBackgroundResource(R.drawable.bg_tiku51);
    }

    public String get_txt_font(String txt) {
        // For "#ff0000" this stores "<p><font color='#ff0000'></font></p>" in color_content; the
        // method itself returns "".
        color_content = "<p><font color='" + txt + "'></font></p>";
        return "";
    }

    /**
     * Every swatch is first reset to ic_default_com2, then only the one matching j gets
     * icon_qjdc20 and sets color_txt. For j outside 1 to 8 no swatch is marked and the previous
     * color_txt is applied again.
     */
    public void set_vis2(int j) {
        iv21.setImageResource(R.drawable.ic_default_com2);
        iv22.setImageResource(R.drawable.ic_default_com2);
        iv23.setImageResource(R.drawable.ic_default_com2);
        iv24.setImageResource(R.drawable.ic_default_com2);
        iv25.setImageResource(R.drawable.ic_default_com2);
        iv26.setImageResource(R.drawable.ic_default_com2);
        iv27.setImageResource(R.drawable.ic_default_com2);
        iv28.setImageResource(R.drawable.ic_default_com2);
        if (j == 1) {
            iv21.setImageResource(R.mipmap.icon_qjdc20);
            color_txt = "#000000";
        }
        if (j == 2) {
            iv22.setImageResource(R.mipmap.icon_qjdc20);
            color_txt = "#ff0000";
        }
        if (j == 3) {
            iv23.setImageResource(R.mipmap.icon_qjdc20);
            color_txt = "#FFC000";
        }
        if (j == 4) {
            iv24.setImageResource(R.mipmap.icon_qjdc20);
            color_txt = "#92D050";
        }
        if (j == 5) {
            iv25.setImageResource(R.mipmap.icon_qjdc20);
            color_txt = "#00B050";
        }
        if (j == 6) {
            iv26.setImageResource(R.mipmap.icon_qjdc20);
            color_txt = "#00B0F0";
        }
        if (j == 7) {
            iv27.setImageResource(R.mipmap.icon_qjdc20);
            color_txt = "#008AFF";
        }
        if (j == 8) {
            iv28.setImageResource(R.mipmap.icon_qjdc20);
            color_txt = "#D58EFF";
        }
        // Applies the chosen color to the editor's text; parseColor throws if color_txt is not a
        // valid color string.
        mEditor.setTextColor(Color.parseColor(color_txt));
    }

    @Override
    protected void onShow() {
        super.onShow();

        // Installed on each show; setOnClickListener replaces the earlier listener, so only one
        // save handler is active.
        tv1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Checks the raw HTML, not the stripped text, so markup with no visible characters
                // still passes.
                if (mEditor.getHtml() == null || mEditor.getHtml().length() == 0) {
                    ToastUtils.showLong("笔记内容不可为空");
                    return;
                }
                // Sends bean1.getId, bean1.getId1 and the current HTML; the result is handled in
                // onSuccess.
                beiCiPresenter.userCollectComment(bean1.getId(), bean1.getId1(),mEditor.getHtml().toString());
            }
        });
    }

    @Override
    public void onSuccess(Object data) {
        // Only a CollectCommentBean is handled; status "1" shows a toast and closes the popup, and
        // any other status opens the dialog below.
        if (data instanceof CollectCommentBean) {
            if("1".equals(((CollectCommentBean) data).getStatus())){
                ToastUtils.showLong("保存成功");
                dismiss();
            }else {
                // The dialog can't be closed by tapping outside, is destroyed on dismiss, and is
                // as wide as the window (factor 1f). Both handlers are empty, so the note popup
                // stays open for editing.
                new XPopup.Builder(mContext).dismissOnTouchOutside(false).isDestroyOnDismiss(true)
                        .maxWidth((int) (XPopupUtils.getWindowWidth(mContext) * 1f))
                        .asConfirm("提示", "笔记内容中包含敏感词，请修改后再保存。若未发现敏感词，可在线联系客服反馈嗷~",
                                "取消", "我知道了",
                                new OnConfirmListener() {
                                    @Override
                                    public void onConfirm() {

                                    }
                                }, new OnCancelListener() {
                                    @Override
                                    public void onCancel() {

                                    }
                                }, true, R.layout.xpop_item1)
                        .show();
            }
        }
    }

    @Override
    public void onFail(String message) {

    }

    @Override
    public String getIdentifier() {
        return null;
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

        // Uses the editor's window token to hide the keyboard that onCreate's load listener
        // opened, then detaches the presenter.
        InputMethodManager imm = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(mEditor.getWindowToken() , 0); //隐藏键盘
        if (beiCiPresenter != null) {
            beiCiPresenter.onDestory();
        }
    }
    public String getComment(){
        // Returns the current editor HTML; mEditor is bound only in onCreate, so this must not be
        // called earlier.
        return mEditor.getHtml().toString();
    }

    // 最大高度为屏幕高度
    @Override
    protected int getMaxHeight() {
        return (int) (XPopupUtils.getScreenHeight(getContext()) * 1f);
    }
}
