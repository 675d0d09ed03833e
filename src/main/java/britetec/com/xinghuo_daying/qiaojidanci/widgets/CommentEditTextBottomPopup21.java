/*
 * Shows a bottom popup, up to the full screen height, that holds a rich-text editor for writing a
 * note. Toolbar buttons turn bold, italic and underline on and off in the editor and switch their
 * own highlight. Another button shows or hides a color panel, whose eight swatches pick the text
 * color through set_vis2. Each text change is turned from HTML into plain text to drive the
 * placeholder and the character counter, and an edit that goes past 1000 characters is undone. The
 * save button, wired in onShow, hands the editor to the callback with flag 1 and dismisses, unless
 * the HTML is empty; onCreate must bind the views before set_vis2 runs.
 */
package britetec.com.xinghuo_daying.qiaojidanci.widgets;

import android.content.Context;
import android.graphics.Color;
import android.text.Html;
import android.view.Menu;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.blankj.utilcode.util.ToastUtils;
import com.example.libxhnet.newapi.ibean.Ftiku2Bean1;
import com.pelvivel.libkeyboards.k2.RichEditor;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.BottomPopupView;
import com.lxj.xpopup.interfaces.OnCancelListener;
import com.lxj.xpopup.interfaces.OnConfirmListener;
import com.lxj.xpopup.util.XPopupUtils;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import java.util.List;

import britetec.com.xinghuo_daying.R;

public class CommentEditTextBottomPopup21 extends BottomPopupView{

    private Context mContext;
    protected Ftiku2Bean1 bean1;
    private TextView tv_c1, tv_ph1;
    private RichEditor mEditor;
    private TextView mPreview;
    protected TextView tv1, tv141;
    protected ImageView iv1, iv2, iv3, iv4, iv21, iv22, iv23, iv24, iv25, iv26, iv27, iv28, ivx123;
    /**
     * Highlight state of the four toolbar buttons iv1 to iv4, false at start and flipped on each
     * click; they are not read back from the editor, so they follow clicks, not the formatting at
     * the caret.
     */
    private boolean iv1_vis = false, iv2_vis = false, iv3_vis = false, iv4_vis = false;
    protected ImageView iv1x;
    /**
     * Save callback; it receives the editor itself rather than its text, so the receiver reads the
     * content, and a flag, which the save button sets to 1.
     */
    public interface OnPopBackClickLinster {
        void onback1(RichEditor edittext, int flag_back);
    }
    public OnPopBackClickLinster onPopBackClickLinster;
    protected RelativeLayout rl1342;
    private int selectionEnd;
    private int selectionStart;
    /**
     * Hex string of the chosen text color, filled by set_vis2; onCreate calls set_vis2(1), so
     * after creation it holds "#000000" rather than "".
     */
    public String color_txt = "";
    public String color_content = "";
    private Menu mMenu;

    public CommentEditTextBottomPopup21(@NonNull Context context, Ftiku2Bean1 bean1,  OnPopBackClickLinster onPopBackClickLinster) {
        super(context);
        this.mContext = context;
        this.bean1 = bean1;
        this.onPopBackClickLinster = onPopBackClickLinster;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        tv_c1 = findViewById(R.id.tv_c1);
        // Opens a confirm dialog as wide as the window that tapping outside does not close and
        // that is destroyed on dismiss; each of its buttons only shows a toast.
        tv_c1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new XPopup.Builder(mContext)
                        .dismissOnTouchOutside(false)
                        .isDestroyOnDismiss(true)
                        .maxWidth((int) (XPopupUtils.getWindowWidth(mContext) * 1f))
                        .asConfirm("提示", "笔记内容中包含敏感词，请修改后再保存。若未发现敏感词，可在线联系客服反馈嗷~",
                                "取消", "我知道了", new OnConfirmListener() {
                                    @Override
                                    public void onConfirm() {
                                        ToastUtils.showLong("确定");
                                    }
                                }, new OnCancelListener() {
                                    @Override
                                    public void onCancel() {
                                        ToastUtils.showLong("取消");
                                    }
                                }, true, R.layout.xpop_item1)
                        .show();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        tv_ph1 = findViewById(R.id.tv_ph1);
        mEditor = findViewById(R.id.et_comment);
        mPreview = findViewById(R.id.preview);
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
        // Each click swaps iv1 between bg_tiku50 (on) and bg_tiku51 (off), then turns bold on or
        // off in the editor; iv2 and iv3 below do the same for italic and underline.
        iv1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (iv1_vis) {
                    iv1.setBackgroundResource(R.drawable.bg_tiku51);
                    iv1_vis = false;
                } else {
                    iv1.setBackgroundResource(R.drawable.bg_tiku50);
                    iv1_vis = true;
                }
                mEditor.setBold();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        iv2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (iv2_vis) {
                    iv2.setBackgroundResource(R.drawable.bg_tiku51);
                    iv2_vis = false;
                } else {
                    iv2.setBackgroundResource(R.drawable.bg_tiku50);
                    iv2_vis = true;
                }
                mEditor.setItalic();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        iv3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (iv3_vis) {
                    iv3.setBackgroundResource(R.drawable.bg_tiku51);
                    iv3_vis = false;
                } else {
                    iv3.setBackgroundResource(R.drawable.bg_tiku50);
                    iv3_vis = true;
                }
                mEditor.setUnderline();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        // Unlike iv1 to iv3, this button does not touch the editor; it shows rl1342, the color
        // panel, when the panel is hidden and hides it when it is shown.
        iv4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (iv4_vis) {
                    iv4.setBackgroundResource(R.drawable.bg_tiku51);
                    iv4_vis = false;
                } else {
                    iv4.setBackgroundResource(R.drawable.bg_tiku50);
                    iv4_vis = true;
                }
                if (rl1342.getVisibility() == View.VISIBLE) {
                    rl1342.setVisibility(View.GONE);
                } else {
                    rl1342.setVisibility(View.VISIBLE);
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        // Only hides the color panel; iv4's background and iv4_vis are left as they were.
        ivx123.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                rl1342.setVisibility(View.GONE);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        // Swatches iv21 to iv28 map to indexes 1 to 8 in set_vis2, which marks the swatch and sets
        // the color.
        iv21.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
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

        // Starting font size, color and placeholder are set on the editor before any listener
        // fires.
        mEditor.setEditorFontSize(14);
        mEditor.setEditorFontColor(Color.BLACK);
        mEditor.setPlaceholder("写下你的笔记…");
        mEditor.setOnTextChangeListener(new RichEditor.OnTextChangeListener() {
            @Override
            public void onTextChange(String text) {
                // The preview gets the raw HTML string, tags included.
                mPreview.setText(text);
                text.length();
                // Html.fromHtml strips the tags, so the count is of visible characters; for
                // example "<b>ab</b>" gives "ab", length 2, and the counter reads "2/1000".
                String ht = Html.fromHtml(text).toString();
                // The separate placeholder view tv_ph1 is shown only while the plain text is
                // empty.
                if (ht.length() == 0) {
                    tv_ph1.setVisibility(View.VISIBLE);
                } else {
                    tv_ph1.setVisibility(View.GONE);
                }
                // Going over 1000 undoes the last edit, so at most 1000 characters stay and the
                // counter can show up to "1000/1000". The counter is not updated on this branch.
                if (ht.length() > 1000) {
                    ToastUtils.showLong("输入内容不能超过1000字符");
                    mEditor.undo();
                } else {
                    tv141.setText(ht.length() + "/1000");
                }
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
        // Focus and the soft keyboard wait for the editor's initial load and run only when isReady
        // is true.
        mEditor.setOnInitialLoadListener(new RichEditor.AfterInitialLoadListener() {
            @Override
            public void onAfterInitialLoad(boolean isReady) {
                if (isReady) {
                    mEditor.focusEditor();
                    InputMethodManager imm = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
                    // toggleSoftInputFromWindow flips the keyboard state for the editor's window
                    // token, asking for it implicitly.
                    imm.toggleSoftInputFromWindow(mEditor.getWindowToken(), InputMethodManager.SHOW_IMPLICIT, 0);
                }
            }
        });

        // Selecting swatch 1 at creation marks iv21 and starts the editor on black text.
        set_vis2(1);

    }

    /**
     * Sets all four toolbar buttons back to the bg_tiku51 off background; the iv1_vis to iv4_vis
     * flags are not changed.
     */
    public void set_vis1(int vis1) {
        iv1.setBackgroundResource(R.drawable.bg_tiku51);
        iv2.setBackgroundResource(R.drawable.bg_tiku51);
        iv3.setBackgroundResource(R.drawable.bg_tiku51);
        iv4.setBackgroundResource(R.drawable.bg_tiku51);
    }

    /**
     * Stores in color_content an empty paragraph wrapped in a font tag with color c; the return
     * value is always the empty string, so callers get the markup only through that field.
     */
    public String get_txt_font(String c) {
        color_content = "<p><font color='" + c + "'></font></p>";
        return "";
    }
    /**
     * First resets all eight swatches to ic_default_com2, then marks only the chosen one with
     * icon_qjdc20 and sets its hex color. For example, set_vis2(3) marks iv23 and sets "#FFC000".
     * An index outside 1 to 8 leaves color_txt as it was, and if it were still "",
     * Color.parseColor would throw IllegalArgumentException.
     */
    public void set_vis2(int vis2) {
        iv21.setImageResource(R.drawable.ic_default_com2);
        iv22.setImageResource(R.drawable.ic_default_com2);
        iv23.setImageResource(R.drawable.ic_default_com2);
        iv24.setImageResource(R.drawable.ic_default_com2);
        iv25.setImageResource(R.drawable.ic_default_com2);
        iv26.setImageResource(R.drawable.ic_default_com2);
        iv27.setImageResource(R.drawable.ic_default_com2);
        iv28.setImageResource(R.drawable.ic_default_com2);

        if (vis2 == 1) {
            iv21.setImageResource(R.mipmap.icon_qjdc20);
            color_txt = "#000000";
        }
        if (vis2 == 2) {
            iv22.setImageResource(R.mipmap.icon_qjdc20);
            color_txt = "#ff0000";
        }
        if (vis2 == 3) {
            iv23.setImageResource(R.mipmap.icon_qjdc20);
            color_txt = "#FFC000";
        }
        if (vis2 == 4) {
            iv24.setImageResource(R.mipmap.icon_qjdc20);
            color_txt = "#92D050";
        }
        if (vis2 == 5) {
            iv25.setImageResource(R.mipmap.icon_qjdc20);
            color_txt = "#00B050";
        }
        if (vis2 == 6) {
            iv26.setImageResource(R.mipmap.icon_qjdc20);
            color_txt = "#00B0F0";
        }
        if (vis2 == 7) {
            iv27.setImageResource(R.mipmap.icon_qjdc20);
            color_txt = "#008AFF";
        }
        if (vis2 == 8) {
            iv28.setImageResource(R.mipmap.icon_qjdc20);
            color_txt = "#D58EFF";
        }
        // The hex string is parsed into an ARGB int and passed to the editor.
        mEditor.setTextColor(Color.parseColor(color_txt));

    }

    @Override
    protected void onShow() {
        super.onShow();
        // Wired on every show; setOnClickListener replaces the earlier listener, so repeated shows
        // do not add up handlers.
        tv1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String comment = mEditor.getHtml();
                // The empty check uses the raw HTML from getHtml, not the stripped text that the
                // counter uses.
                if (comment.length()==0) {
                    ToastUtils.showLong("笔记内容不可为空");
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    return;
                }
                if (onPopBackClickLinster != null) {
                    // Flag 1 marks this save path; the popup is dismissed even when no callback is
                    // set.
                    onPopBackClickLinster.onback1(mEditor, 1);
                }
                dismiss();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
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
    }

    /**
     * Returns the editor's HTML markup, not plain text.
     */
    public String getComment() {
        return mEditor.getHtml().toString();
    }

    @Override
    protected int getMaxHeight() {
        // Allows the popup to grow to the whole screen height; the factor 1f keeps it unscaled.
        return (int) (XPopupUtils.getScreenHeight(getContext()) * 1f);
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.custom_edittext_bottom_popup21;
    }



}
