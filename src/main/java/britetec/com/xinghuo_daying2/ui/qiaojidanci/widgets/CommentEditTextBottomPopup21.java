/*
 * A bottom sheet for writing or editing a rich-text note on the item held in bean1, which it then
 * saves through BeiCiPresenter. onCreate wires the formatting buttons and the colour swatches. It
 * also sets a text-change listener that keeps a 1000-character plain-text limit, the placeholder
 * and the save button in step. Once the RichEditor reports it has loaded, the stored note from
 * bean1.getId2() is put in and the keyboard is shown. The save button is wired in onShow and sends
 * the editor's HTML to the presenter, which answers through onSuccess or onFail; onDismiss hides
 * the keyboard and destroys the presenter.
 */
package britetec.com.xinghuo_daying2.ui.qiaojidanci.widgets;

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
import androidx.core.text.HtmlCompat;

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

import java.util.List;

import britetec.com.xinghuo_daying2.R;

/**
 * Implements BeiCiView so that the presenter created in onCreate can report save results back to
 * this popup.
 */
public class CommentEditTextBottomPopup21 extends BottomPopupView implements BeiCiView {

    private Context mContext;
    /**
     * bean1 must not be null: onCreate reads getId3 and getId2 from it, and the save button reads
     * getId and getId1.
     */
    public CommentEditTextBottomPopup21(Context context, Ftiku2Bean1 bean1, OnPopBackClickLinster onPopBackClickLinster) {
        super(context);
        this.mContext = context;
        this.bean1 = bean1;
        this.onPopBackClickLinster = onPopBackClickLinster;
    }


    @Override
    protected int getImplLayoutId() {
        // The layout must contain every view id looked up in onCreate, since each lookup result is
        // used without a null check.
        return R.layout.custom_edittext_bottom_popup21;
    }

    private TextView tv_c1, tv_ph1, preview;
    protected TextView tv1, tv141;
    private RichEditor mEditor;
    protected ImageView iv1, iv2, iv3, iv4, iv21, iv22, iv23,
            iv24, iv25, iv26, iv27, iv28, ivx123, iv1x;
    protected RelativeLayout rl1342;
    private int selectionStart, selectionEnd;
    /**
     * Each flag only drives the background of its toolbar button; it flips on every click and is
     * not read back from the editor.
     */
    private boolean boldSelected, italicSelected, underlineSelected, panelSelected;
    /**
     * color_txt holds the hex string of the swatch last chosen in set_vis2, and that value is
     * applied to the editor.
     */
    public String color_txt = "", color_content = "";
    protected Ftiku2Bean1 bean1;
    private BeiCiPresenter beiCiPresenter;
    public CommentEditTextBottomPopup21.OnPopBackClickLinster onPopBackClickLinster;

    public interface OnPopBackClickLinster {
        void onback1(RichEditor editor, int position);
    }

    private Menu mMenu;

    @Override
    protected void onCreate() {
        super.onCreate();
        // The presenter is bound to this view so its callbacks land in onSuccess and onFail; it is
        // released again in onDismiss.
        beiCiPresenter = new BeiCiPresenter();
        beiCiPresenter.onCreate(this);

        tv_c1 = findViewById(R.id.tv_c1);
        tv_c1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });
        tv_ph1 = findViewById(R.id.tv_ph1);
        mEditor = findViewById(R.id.et_comment);
        preview = findViewById(R.id.preview);
        tv1 = findViewById(R.id.tv1);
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
        // tv_c1 shows bean1.getId3(); its click listener above only records the click for
        // tracking.
        tv_c1.setText(bean1.getId3());

        // 设置加粗按钮的点击事件
        iv1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!boldSelected) {
                    iv1.setBackgroundResource(R.drawable.bg_tiku50);
                    boldSelected = true;
                } else {
                    iv1.setBackgroundResource(R.drawable.bg_tiku51);
                    boldSelected = false;
                }
                // setBold runs on every click whatever the flag says, so the editor toggles bold
                // itself while the flag only mirrors it for the button look.
                mEditor.setBold();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        // 设置斜体按钮的点击事件
        iv2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!italicSelected) {
                    iv2.setBackgroundResource(R.drawable.bg_tiku50);
                    italicSelected = true;
                } else {
                    iv2.setBackgroundResource(R.drawable.bg_tiku51);
                    italicSelected = false;
                }
                mEditor.setItalic();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

        iv3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!underlineSelected) {
                    iv3.setBackgroundResource(R.drawable.bg_tiku50);
                    underlineSelected = true;
                } else {
                    iv3.setBackgroundResource(R.drawable.bg_tiku51);
                    underlineSelected = false;
                }
                mEditor.setUnderline();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

        iv4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!panelSelected) {
                    iv4.setBackgroundResource(R.drawable.bg_tiku50);
                    panelSelected = true;
                } else {
                    iv4.setBackgroundResource(R.drawable.bg_tiku51);
                    panelSelected = false;
                }

                // Besides its own background, iv4 toggles the colour panel rl1342 between shown
                // and gone.
                if (rl1342.getVisibility() == View.VISIBLE) {
                    rl1342.setVisibility(View.GONE);
                } else {
                    rl1342.setVisibility(View.VISIBLE);
                }

                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        ivx123.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The close icon inside the panel only hides it.
                rl1342.setVisibility(View.GONE);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

        iv21.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each swatch passes its 1-based position to set_vis2: iv21 gives 1 and so on up
                // to iv28, which gives 8.
                set_vis2(1);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

        iv22.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                set_vis2(2);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        iv23.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                set_vis2(3);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        iv24.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                set_vis2(4);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        iv25.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                set_vis2(5);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        iv26.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                set_vis2(6);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        iv27.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                set_vis2(7);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        iv28.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                set_vis2(8);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

        iv1x = findViewById(R.id.iv1x);
        iv1x.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });


        mEditor.setEditorFontSize(14);
        mEditor.setEditorFontColor(Color.BLACK);


        // 设置输入框内容变化监听
        mEditor.setOnTextChangeListener(new RichEditor.OnTextChangeListener() {
            @Override
            public void onTextChange(String text) {
                // preview receives the raw HTML from the editor, not the plain text.
                preview.setText(text);
                int len = text.length();
                // Limits and counters use plain text with the markup stripped, so "<b>ab</b>"
                // counts as 2 characters. A note made only of formatting tags therefore counts as
                // empty.
                String content = Html.fromHtml(text).toString();
                // Empty plain text disables the save button and greys it; any content enables it
                // in the blue colour.
                if (content.length() == 0) {
                    tv1.setEnabled(false);
                    tv1.setTextColor(ContextCompat.getColor(mContext, R.color.skin_color_FFBABFF8));
                } else {
                    tv1.setEnabled(true);
                    tv1.setTextColor(ContextCompat.getColor(mContext, R.color.skin_color_FF008AFF));
                }
                if (content.length() == 0) {
                    tv_ph1.setVisibility(VISIBLE);
                } else {
                    tv_ph1.setVisibility(GONE);
                }

                // The check runs after the edit has happened. At 1001 characters the toast appears
                // and undo reverts that edit, leaving the counter at its earlier value; exactly
                // 1000 characters shows "1000/1000".
                if (content.length() >= 1001) {
                    ToastUtils.showLong("输入内容不能超过1000字符");
                    mEditor.undo();
                } else {
                    tv141.setText(content.length() + "/1000");
                }
            }
        });


        mEditor.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean b) {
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
                if (isReady) {
                    // Nothing is loaded unless isReady is true. Even then the code waits a further
                    // 200 ms before it puts in the stored note, focuses the editor and forces the
                    // keyboard open.
                    mEditor.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            loadEditorContent(bean1.getId2());
                            mEditor.focusEditor();
                            InputMethodManager imm = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
                            imm.showSoftInput(mEditor, InputMethodManager.SHOW_FORCED);
                        }
                    }, 200);
                }
            }
        });
        // 根据已有笔记内容设置提示与字数
        if (!TextUtils.isEmpty(bean1.getId2())) {
            // Placeholder, counter and save button are set from the stored note right away,
            // counting plain text as the listener does, so they are correct before the delayed
            // load.
            tv_ph1.setVisibility(GONE);
            String htmlString = Html.fromHtml(bean1.getId2()).toString();
            tv141.setText(htmlString.length() + "/1000");
            tv1.setEnabled(true);
            tv1.setTextColor(ContextCompat.getColor(mContext, R.color.skin_color_FF008AFF));
        } else {
            tv_ph1.setVisibility(VISIBLE);
            tv1.setEnabled(false);
            tv1.setTextColor(ContextCompat.getColor(mContext, R.color.skin_color_FFBABFF8));
        }
        // Starts with the first swatch, black, selected and applied to the editor.
        set_vis2(1);
    }

    private void loadEditorContent(String content) {
        // A null or empty note leaves the editor untouched.
        if (TextUtils.isEmpty(content)) {
            return;
        }
        // Stored notes may hold escaped markup. Decoding it once turns "&lt;b&gt;x&lt;/b&gt;" into
        // "<b>x</b>", so the editor renders tags instead of showing entity text. Content that
        // already holds real tags is left as is, so escaped brackets typed by the user stay text.
        if ((content.contains("&lt;") || content.contains("&gt;")) && !content.contains("<")) {
            content = HtmlCompat.fromHtml(content, HtmlCompat.FROM_HTML_MODE_LEGACY).toString();
        }
        // Newlines become HTML breaks so line breaks survive in the HTML editor, for example
        // "a\nb" becomes "a<br>b".
        String editedActionContent = content.replace("\n", "<br>");
        mEditor.setHtml(editedActionContent);
    }

    public void set_vis1(int t) {
        // Resets the four toolbar buttons to the unselected background; the selection flags are
        // not changed here.
        iv1.setBackgroundResource(R.drawable.bg_tiku51);
        iv2.setBackgroundResource(R.drawable.bg_tiku51);
        iv3.setBackgroundResource(R.drawable.bg_tiku51);
        iv4.setBackgroundResource(R.drawable.bg_tiku51);
    }

    public String get_txt_font(String t) {
        String txt = "";

        // Sets color_content to an empty paragraph wrapping a font tag in colour t. For example, t
        // "#ff0000" gives "<p><font color='#ff0000'></font></p>".
        color_content = "<p><font color='" + t + "'></font></p>";
        return txt;

    }

    public void set_vis2(int t) {
        // All eight swatches are reset to the default icon first, so at most one ends up marked.
        iv21.setImageResource(R.drawable.ic_default_com2);
        iv22.setImageResource(R.drawable.ic_default_com2);
        iv23.setImageResource(R.drawable.ic_default_com2);
        iv24.setImageResource(R.drawable.ic_default_com2);
        iv25.setImageResource(R.drawable.ic_default_com2);
        iv26.setImageResource(R.drawable.ic_default_com2);
        iv27.setImageResource(R.drawable.ic_default_com2);
        iv28.setImageResource(R.drawable.ic_default_com2);

        // Only the branch matching t marks its swatch and sets color_txt; for example, t 3 marks
        // iv23 and picks "#FFC000". For t outside 1 to 8 no swatch is marked and color_txt keeps
        // its previous value.
        if (t == 1) {
            iv21.setImageResource(R.mipmap.icon_qjdc20);
            color_txt = "#000000";
        }
        if (t == 2) {
            iv22.setImageResource(R.mipmap.icon_qjdc20);
            color_txt = "#ff0000";
        }
        if (t == 3) {
            iv23.setImageResource(R.mipmap.icon_qjdc20);
            color_txt = "#FFC000";
        }
        if (t == 4) {
            iv24.setImageResource(R.mipmap.icon_qjdc20);
            color_txt = "#92D050";
        }
        if (t == 5) {
            iv25.setImageResource(R.mipmap.icon_qjdc20);
            color_txt = "#00B050";
        }
        if (t == 6) {
            iv26.setImageResource(R.mipmap.icon_qjdc20);
            color_txt = "#00B0F0";
        }
        if (t == 7) {
            iv27.setImageResource(R.mipmap.icon_qjdc20);
            color_txt = "#008AFF";
        }
        if (t == 8) {
            iv28.setImageResource(R.mipmap.icon_qjdc20);
            color_txt = "#D58EFF";
        }
        // The chosen colour is applied to the editor on every call, even when it is the same
        // colour again.
        mEditor.setTextColor(Color.parseColor(color_txt));

    }


    @Override
    protected void onShow() {
        super.onShow();
        // The save listener is set in onShow, so each showing replaces the one set before.
        tv1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A null or empty HTML string only shows the "note cannot be empty" toast.
                // Otherwise bean1's getId and getId1 are sent with the HTML, and the answer
                // arrives later in onSuccess or onFail.
                if (mEditor.getHtml() == null || mEditor.getHtml().length() == 0) {
                    ToastUtils.showLong("笔记内容不可为空");
                } else {
                    beiCiPresenter.userCollectComment(bean1.getId(), bean1.getId1(), mEditor.getHtml().toString());
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }

    @Override
    public void onSuccess(Object data) {
        // Results that are not a CollectCommentBean are ignored.
        if (data instanceof CollectCommentBean) {
            // Status "1" means the note was saved, which shows a toast and closes the popup. Any
            // other status opens a confirm dialog saying the note contains sensitive words. That
            // dialog cannot be closed by touching outside it, spans the full window width and is
            // destroyed when dismissed.
            if ("1".equals(((CollectCommentBean) data).getStatus())) {
                // 保存成功，关闭弹窗
                ToastUtils.showLong("保存成功");
                dismiss();
            } else {
                // 保存失败，提示内容含敏感词
                new XPopup.Builder(mContext)
                        .dismissOnTouchOutside(false)
                        .isDestroyOnDismiss(true)
                        .maxWidth((int) (XPopupUtils.getWindowWidth(mContext) * 1.0f))
                        .asConfirm("提示", "笔记内容中包含敏感词，请修改后再保存。若未发现敏感词，可在线联系客服反馈嗷~", "取消", "我知道了", new OnConfirmListener() {
                            // The dialog listeners do nothing, so this popup stays open with the
                            // note for editing.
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
    public void onFail(String s) {
        // Any failure shows a generic "save failed, try again later" toast and leaves the popup
        // open with its content.
        ToastUtils.showLong("保存失败，请稍后重试");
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
        // Hides the keyboard that the load step forced open, using the editor's window token.
        InputMethodManager imm = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(mEditor.getWindowToken(), 0);
        // The null check covers a dismissal that happens before onCreate has created the
        // presenter.
        if (beiCiPresenter != null) {
            beiCiPresenter.onDestory();
        }
    }

    public String getComment() {
        // Returns the editor's current HTML, the same string that the save button sends.
        return mEditor.getHtml().toString();
    }

    @Override
    protected int getMaxHeight() {
        // Lets the sheet grow to the full screen height.
        return (int) (XPopupUtils.getScreenHeight(getContext()) * 1f);
    }

}
