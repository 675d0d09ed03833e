/*
 * Shows a bottom-sheet note editor. It has an EditText capped at 1000 characters with a live
 * counter, four toggle buttons whose pick is kept in choose, eight color swatches that recolor the
 * whole text, a custom select-all/copy/cut/paste menu, and a submit button. onCreate binds every
 * view and listener and then applies the first swatch, so set_vis2 and set_txt_font need the views
 * bound first. Submitting goes through the tv1 listener set in onShow, which hands the EditText
 * and choose to OnPopBackClickLinster and dismisses. set_data_new1 separately saves the id, text
 * and a status through MmkvUtils.
 */
package britetec.com.xinghuo_daying2.ui.qiaojidanci.widgets;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.Color;
import android.text.Editable;
import android.text.Html;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.ActionMode;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.blankj.utilcode.util.ToastUtils;
import com.example.libxhnet.newapi.ibean.Ftiku2Bean1;
import com.pelvivel.libutils.data.MmkvUtils;
import com.lxj.xpopup.core.BottomPopupView;
import com.lxj.xpopup.util.XPopupUtils;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import britetec.com.xinghuo_daying2.R;

/**
 * BottomPopupView drives this class: it inflates the layout from getImplLayoutId, then calls
 * onCreate once, and onShow and onDismiss on each showing.
 */
public class CommentEditTextBottomPopup2 extends BottomPopupView {
    /**
     * Chooses what getSelectText returns. Both modes put the selected range on the clipboard.
     */
    public enum SelectMode {
        COPY,
        CUT
    }

    /**
     * bean1 may be null, in which case set_data_new1 uses "-1" as the id. The listener may also be
     * null, and the submit handler checks for that.
     */
    public CommentEditTextBottomPopup2(Context context, Ftiku2Bean1 bean1, OnPopBackClickLinster
            onPopBackClickLinster) {
        super(context);
        this.mContext = context;
        this.bean1 = bean1;
        this.onPopBackClickLinster = onPopBackClickLinster;
    }

    protected EditText et;
    protected LinearLayout ll1;
    protected TextView tv1;

    protected TextView tv141;
    protected ImageView iv1;
    protected ImageView iv2;
    protected ImageView iv3;
    protected ImageView iv4;

    protected ImageView iv21;
    protected ImageView iv22;
    protected ImageView iv23;
    protected ImageView iv24;
    protected ImageView iv25;
    protected ImageView iv26;
    protected ImageView iv27;
    protected ImageView iv28;
    protected ImageView iv1x;
    protected ImageView ivx123;
    protected RelativeLayout rl1342;
    protected Ftiku2Bean1 bean1;
    /**
     * Holds the last value passed to set_vis1: 1 to 4 from the toggle buttons, 5 from ivx123, and
     * 0 until one is tapped. It is passed to the listener and read by set_data_new1.
     */
    protected int choose;
    /**
     * Holds the hex color of the last valid swatch. It starts empty, and set_vis2 leaves it
     * unchanged for values outside 1..8.
     */
    public String color_txt = "";
    /**
     * Holds the HTML last built by set_txt_font or get_txt_font.
     */
    public String color_content = "";
    private Context mContext;
    /**
     * onPrepareActionMode stores this menu so the item handlers can close it.
     */
    private Menu mMenu;
    /**
     * onPrepareActionMode captures these two fields. getSelectText declares its own locals of the
     * same names and reads the selection live instead.
     */
    private int selectionStart;
    private int selectionEnd;

    @Override
    protected int getImplLayoutId() {
        return R.layout.custom_edittext_bottom_popup2;
    }

    @Override
    protected int getMaxHeight() {
        // A factor of 1.0 lets the sheet grow to the full screen height.
        return (int) (XPopupUtils.getScreenHeight(getContext()) * 1.0f);
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        // Every id must exist in custom_edittext_bottom_popup2. Otherwise findViewById gives null
        // and the setOnClickListener calls below throw.
        et = findViewById(R.id.et_comment);
        ll1 = findViewById(R.id.ll1);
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

        // iv1 to iv3 pick 1 to 3 and hide rl1342. iv4 picks 4 and shows it. ivx123 hides it and
        // sets choose to 5, which highlights none of the four.
        iv1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                set_vis1(1);
                rl1342.setVisibility(GONE);
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });
        iv2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                set_vis1(2);
                rl1342.setVisibility(GONE);
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });
        iv3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                set_vis1(3);
                rl1342.setVisibility(GONE);
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });

        iv4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                set_vis1(4);
                rl1342.setVisibility(VISIBLE);
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });
        ivx123.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                rl1342.setVisibility(GONE);
                set_vis1(5);
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });

        // Each swatch iv21 to iv28 calls set_vis2 with 1 to 8. That both marks the swatch and
        // recolors the text.
        iv21.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                set_vis2(1);
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });
        iv22.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                set_vis2(2);
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });
        iv23.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                set_vis2(3);
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });
        iv24.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                set_vis2(4);
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });
        iv25.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                set_vis2(5);
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });
        iv26.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                set_vis2(6);
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });
        iv27.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                set_vis2(7);
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });
        iv28.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                set_vis2(8);
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });

        // Closes the sheet without calling the listener, so the text is not delivered.
        iv1x = findViewById(R.id.iv1x);
        iv1x.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });
        et.addTextChangedListener(new TextWatcher() {
            private CharSequence temp;  //监听前的文本
            private int editStart;      //光标开始位置
            private int editEnd;        //光标结束位置


            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                temp = s;
                editStart = et.getSelectionStart();
                editEnd = et.getSelectionEnd();
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Length is measured after trimming, so surrounding whitespace is not counted. For
                // example, "  ab  " shows 2/1000.
                String content = et.getText().toString().trim();
                if (content.length() > 1000) {
                    ToastUtils.showLong("输入内容不能超过1000字符");
                    // setText re-enters this watcher. On that pass the text is exactly 1000
                    // characters, so the else branch sets the counter to 1000/1000. Passing a
                    // String also replaces any colored spans with plain text.
                    et.setText(content.substring(0, 1000));
                    // After truncation the text length is 1000, so this cursor position is in
                    // range.
                    et.setSelection(1000);
                } else {
                    tv141.setText(content.length() + "/1000");
                }

            }

            @Override
            public void afterTextChanged(Editable editable) {
                editStart = et.getSelectionStart();//获取光标前的位置
                editEnd = et.getSelectionEnd();//获取光标后的位置
            }
        });

        //自定义光标的支持选中文本的监听
        et.setCustomSelectionActionModeCallback(new ActionMode.Callback() {
            //Callback called to populate fields with the given menu
            @Override
            public boolean onCreateActionMode(ActionMode mode, Menu menu) {
                // Adds the items of menu_keyboard to the selection menu. Returning true lets the
                // action mode start.
                MenuInflater menuInflater = mode.getMenuInflater();
                menuInflater.inflate(R.menu.menu_keyboard, menu);
                return true;
            }

            //Callback to prepare the action mode just before it's shown to the user.
            // This can be used to enable conditional operations
            @Override
            public boolean onPrepareActionMode(ActionMode mode, Menu menu) {
                // Runs just before the menu shows, so the stored menu and selection match what the
                // user sees.
                mMenu = menu;
                selectionStart = et.getSelectionStart();//获取光标前的位置
                selectionEnd = et.getSelectionEnd();//获取光标后的位置
                return true;
            }


            @Override
            public boolean onActionItemClicked(ActionMode mode, MenuItem item) {

                int itemId = item.getItemId();
                // Handles each item by its id. Returning true marks the click as consumed.
                if (itemId == R.id.it_all) {
                    et.selectAll();// 全选编辑框所有内容
                    Toast.makeText(mContext, "完成全选", Toast.LENGTH_SHORT).show();
                } else if (itemId == R.id.it_copy) {
                    //将选中的内容复制到剪贴板
                    String selectText = getSelectText(SelectMode.COPY);
                    // Refills the field with getSelectText's result as plain text. This runs the
                    // watcher again and collapses the selection.
                    et.setText(selectText);
                    Toast.makeText(mContext, "选中的内容已复制到剪切板", Toast.LENGTH_SHORT).show();
                    mMenu.close();
                } else if (itemId == R.id.it_cut) {
                    //将选中的内容剪切到剪切板
                    String selectText = getSelectText(SelectMode.CUT);
                    // Example: text "hello world" with 0..6 selected puts "hello " on the
                    // clipboard and leaves "world" in the field.
                    et.setText(selectText);
                    Toast.makeText(mContext, "选中的内容已剪切到剪切板", Toast.LENGTH_SHORT).show();
                    mMenu.close();
                } else if (itemId == R.id.it_paste) {
                    ClipboardManager cmb = (ClipboardManager) mContext
                            .getSystemService(Context.CLIPBOARD_SERVICE);
                    if (cmb.hasPrimaryClip()) {
                        // Paste replaces the whole field with the first clip item's text rather
                        // than inserting at the cursor. With no primary clip nothing changes, but
                        // the menu still closes.
                        et.setText(cmb.getPrimaryClip().getItemAt(0)
                                .getText());
                    }
                    mMenu.close();
                }
                return true;
            }

            @Override
            public void onDestroyActionMode(ActionMode mode) {
                // Called when the action mode is about to be destroyed.
            }
        });
        // Runs after the watcher and menu callback are set, so the field starts on swatch 1 with
        // the counter already wired.
        set_vis2(1);
    }

    /**
     * Puts the selected range on the system clipboard as plain text with a null label. It then
     * returns the text the field should hold: the whole text for COPY, and for CUT the text with
     * the selected range removed.
     */
    private String getSelectText(SelectMode selectMode) {
        //拷贝到剪贴板
        ClipboardManager clip = (ClipboardManager) mContext
                .getSystemService(Context.CLIPBOARD_SERVICE);
        // The selection is read live. With nothing selected, start equals end, so an empty string
        // goes to the clipboard.
        int selectionStart = et.getSelectionStart();   //光标起始位置
        int selectionEnd = et.getSelectionEnd();     //光标终止位置
        Log.i("TAG", "selectionStart=" + selectionStart + ",selectionEnd=" + selectionEnd);
        String textStr = et.getText().toString();
        String substring = textStr.substring(selectionStart, selectionEnd); //截取光标中间的部分
        Log.i("TAG", "substring=" + substring);
        // Passing null as the label means the clip carries only the text.
        ClipData clipData = ClipData.newPlainText(null, substring);
        clip.setPrimaryClip(clipData);

        if (selectMode == SelectMode.COPY) {
            return textStr;
        } else {
            // Joins the text before the selection with the text after it, dropping the selected
            // range.
            return textStr.substring(0, selectionStart) + textStr.substring(selectionEnd);
        }
    }


    /**
     * The parameter shadows the field choose, which this method stores into it. Any value other
     * than 1..4 leaves all four buttons on bg_tiku51.
     */
    public void set_vis1(int choose) {
        this.choose = choose;
        iv1.setBackgroundResource(R.drawable.bg_tiku51);
        iv2.setBackgroundResource(R.drawable.bg_tiku51);
        iv3.setBackgroundResource(R.drawable.bg_tiku51);
        iv4.setBackgroundResource(R.drawable.bg_tiku51);

        // Only the button that matches choose switches to bg_tiku50.
        if (choose == 1) {
            iv1.setBackgroundResource(R.drawable.bg_tiku50);
        }
        if (choose == 2) {
            iv2.setBackgroundResource(R.drawable.bg_tiku50);
        }
        if (choose == 3) {
            iv3.setBackgroundResource(R.drawable.bg_tiku50);
        }
        if (choose == 4) {
            iv4.setBackgroundResource(R.drawable.bg_tiku50);
        }

    }

    public void set_txt_bold(String color_txt, int start, int end) {
        String content1 = "<strong>" + color_txt + "<strong>";
        String content2 = "<em>" + color_txt + "<em>";
        String content3 = "<ins>" + color_txt + "<ins>";

        String content4 = "<p>" + color_txt + "<p>";

    }

    ;

    public void set_txt_font(String color) {
        // The trimmed text is HTML-escaped, so characters such as < and & show literally. It is
        // then wrapped in paragraph, bold, italic, underline and font-color tags. Each swatch tap
        // therefore also strips leading and trailing whitespace.
        color_content = "<p><strong><em><u><font color='" + color + "'>" + TextUtils.htmlEncode(et.getText().toString().trim()) + "</font></u></em></strong></p>";
        // Color.parseColor throws IllegalArgumentException for a string it cannot parse. That
        // includes the initial empty color_txt if the first set_vis2 call passes a value outside
        // 1..8.
        et.setTextColor(Color.parseColor(color));
        String sss = et.getText().toString();
        // Html.fromHtml turns the markup into styled text. setText fires the watcher, which
        // recomputes the counter from the plain characters.
        et.setText(Html.fromHtml(color_content));
    }

    public String get_txt_font(String color) {
        // Records an empty colored paragraph in color_content and returns an empty string; et is
        // not touched.
        color_content = "<p><font color='" + color + "'></font></p>";
        return "";
    }

    /**
     * Resets all eight swatches to the default icon, marks the chosen one, and records its color.
     * It always ends by calling set_txt_font, so a value outside 1..8 reapplies the previous
     * color.
     */
    public void set_vis2(int choose) {
        iv21.setImageResource(R.drawable.ic_default_com2);
        iv22.setImageResource(R.drawable.ic_default_com2);
        iv23.setImageResource(R.drawable.ic_default_com2);
        iv24.setImageResource(R.drawable.ic_default_com2);
        iv25.setImageResource(R.drawable.ic_default_com2);
        iv26.setImageResource(R.drawable.ic_default_com2);
        iv27.setImageResource(R.drawable.ic_default_com2);
        iv28.setImageResource(R.drawable.ic_default_com2);

        if (choose == 1) {
            iv21.setImageResource(R.mipmap.icon_qjdc20);
            color_txt = "#000000";
        }
        if (choose == 2) {
            iv22.setImageResource(R.mipmap.icon_qjdc20);
            color_txt = "#ff0000";
        }
        if (choose == 3) {
            iv23.setImageResource(R.mipmap.icon_qjdc20);
            color_txt = "#FFC000";
        }
        if (choose == 4) {
            iv24.setImageResource(R.mipmap.icon_qjdc20);
            color_txt = "#92D050";
        }

        if (choose == 5) {
            iv25.setImageResource(R.mipmap.icon_qjdc20);
            color_txt = "#00B050";
        }
        if (choose == 6) {
            iv26.setImageResource(R.mipmap.icon_qjdc20);
            color_txt = "#00B0F0";
        }
        if (choose == 7) {
            iv27.setImageResource(R.mipmap.icon_qjdc20);
            color_txt = "#008AFF";
        }
        if (choose == 8) {
            iv28.setImageResource(R.mipmap.icon_qjdc20);
            color_txt = "#D58EFF";
        }

        set_txt_font(color_txt);


    }


    /**
     * Builds a bean from the id, a status string and the untrimmed text. choose 1 gives the
     * public-under-review status; any other value, including 0 and 5, gives the self-only status.
     * The bean is saved under the key "et_pop_txt".
     */
    protected void set_data_new1() {
        String qid = "-1";
        if (bean1 != null) {
            qid = bean1.getId();
        }
        String et_txt_s = et.getText().toString();
        String status_define = "仅自己可见,审核中";
        if (choose == 1) {
            status_define = "公开,审核中";
        }
        Ftiku2Bean1 bean2 = new Ftiku2Bean1(qid, status_define, et_txt_s);
        MmkvUtils.getInstance().set_common_json2("et_pop_txt", bean2);
    }


    @Override
    protected void onShow() {
        super.onShow();
        // A new listener is set on every show, replacing the last one. The empty check uses
        // untrimmed text, so whitespace-only notes pass.
        tv1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (TextUtils.isEmpty(et.getText().toString())) {
                    ToastUtils.showLong("笔记内容不可为空");
                    SensorsDataAutoTrackHelper.trackViewOnClick(view);
                } else {
                    if (onPopBackClickLinster != null) {
                        // The listener runs before dismiss and gets the live EditText, not a copy
                        // of its text.
                        onPopBackClickLinster.onback1(et, choose);
                    }
                    dismiss();
                    SensorsDataAutoTrackHelper.trackViewOnClick(view);
                }
            }
        });
    }

    /**
     * The callback receives the EditText itself plus the choose value in vis.
     */
    public interface OnPopBackClickLinster {
        void onback1(EditText et, int vis);
    }


    /**
     * Adds nothing beyond the base dismissal, so the text and choose remain set on the instance.
     */
    @Override
    protected void onDismiss() {
        super.onDismiss();

    }

    /**
     * Set by the constructor or by the setter below; it may be null.
     */
    public OnPopBackClickLinster onPopBackClickLinster;

    public OnPopBackClickLinster getOnPopBackClickLinster() {
        return onPopBackClickLinster;
    }

    public void setOnPopBackClickLinster(OnPopBackClickLinster onPopBackClickLinster) {
        this.onPopBackClickLinster = onPopBackClickLinster;
    }


    /**
     * Returns the current text untrimmed, as a plain String without the color and style spans.
     */
    public String getComment() {
        return et.getText().toString();
    }
}
