/*
 * Shows a full-height bottom sheet for writing a note, with a 1000-character limit, eight colour
 * swatches that restyle the whole text, four option icons and a custom copy/cut/paste menu.
 * onCreate binds every view and listener and ends by selecting the black swatch, so the other
 * methods need onCreate to have run first. Each swatch tap goes through set_vis2, which sets
 * color_txt and hands it to set_txt_font to rebuild the EditText content as styled HTML. onShow
 * wires the confirm view, which passes the EditText and choose to OnPopBackClickLinster and then
 * dismisses. set_data_new1 saves a Ftiku2Bean1 built from the text and visibility through
 * MmkvUtils.
 */
package britetec.com.xinghuo_daying.qiaojidanci.widgets;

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

import britetec.com.xinghuo_daying.R;

/**
 * Description: 评论弹窗
 */
public class CommentEditTextBottomPopup2 extends BottomPopupView {
    /**
     * iv1 and iv2 are bound to ids ll12 and ll13, and iv3 and iv4 are declared further down. All
     * four are highlighted as a group by set_vis1.
     */
    protected ImageView iv1;
    protected ImageView iv2;
    protected EditText et;
    protected ImageView iv1x;

    /**
     * tv1 is bound to id ll11 and acts as the confirm button once onShow has run.
     */
    protected LinearLayout ll1;
    protected TextView tv1;

    /**
     * Counter label showing the trimmed text length as "n/1000".
     */
    protected TextView tv141;

    /**
     * The eight colour swatches, iv21 to iv28, map in order to set_vis2 types 1 to 8.
     */
    protected ImageView iv21;
    protected ImageView iv22;
    protected ImageView iv23;
    protected ImageView iv24;
    protected ImageView iv25;
    protected ImageView iv26;
    protected ImageView iv27;
    protected ImageView iv28;
    /**
     * ivx123 hides the rl1342 panel and calls set_vis1(5), which matches no icon, so all four
     * option icons return to the unselected background.
     */
    protected ImageView ivx123;
    /**
     * Extra panel that is shown only by tapping iv4 and hidden by the other option icons and by
     * ivx123.
     */
    protected RelativeLayout rl1342;

    /**
     * Only stores its arguments; no views exist until onCreate runs.
     */
    public CommentEditTextBottomPopup2(Context context,Ftiku2Bean1 bean1,OnPopBackClickLinster onPopBackClickLinster) {
        super(context);
        mContext=context;
        this.bean1=bean1;
        this.onPopBackClickLinster=onPopBackClickLinster;

    }

    /**
     * COPY makes getSelectText return the full text unchanged, while CUT makes it return the text
     * with the selection removed.
     */
    public enum SelectMode {
        COPY,//复制
        CUT,//剪切
    }

    /**
     * Captured in onPrepareActionMode so the copy, cut and paste branches can close the menu.
     */
    private Menu mMenu;
    /**
     * Filled in by onPrepareActionMode. getSelectText reads the selection again into locals with
     * the same names, which hide these fields.
     */
    private int selectionStart, selectionEnd;
    private Context mContext;
    /**
     * May be null. set_data_new1 then uses the id "-1".
     */
    protected Ftiku2Bean1 bean1;
    public OnPopBackClickLinster onPopBackClickLinster;
    /**
     * BottomPopupView calls this after inflating getImplLayoutId. Every id looked up here must
     * exist in that layout, or the listener setup below fails on a null view.
     */
    @Override
    protected void onCreate() {
        super.onCreate();
        et = findViewById(R.id.et_comment);
        ll1 = findViewById(com.galdarix.cellarette.baselibrary.R.id.ll1);
        tv1 = findViewById(R.id.ll11);
        tv141= findViewById(R.id.ll141);
        iv1 = findViewById(R.id.ll12);
        iv2 = findViewById(R.id.ll13);
        iv3 = findViewById(R.id.iv3);
        iv4 = findViewById(R.id.iv4);
        iv21= findViewById(R.id.iv21);
        iv22= findViewById(R.id.iv22);
        iv23= findViewById(R.id.iv23);
        iv24= findViewById(R.id.iv24);
        iv25= findViewById(R.id.iv25);
        iv26= findViewById(R.id.iv26);
        iv27= findViewById(R.id.iv27);
        iv28= findViewById(R.id.iv28);
        ivx123= findViewById(R.id.ivx123);
        rl1342= findViewById(R.id.rl1342);

        // Each of the four option icons updates the highlight through set_vis1. Only iv4 opens
        // rl1342; the other three close it.
        iv1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                set_vis1(1);
                rl1342.setVisibility(View.GONE);

            }
        });
        iv2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                set_vis1(2);
                rl1342.setVisibility(View.GONE);
            }
        });
        iv3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                set_vis1(3);
                rl1342.setVisibility(View.GONE);
            }
        });
        iv4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                set_vis1(4);
                rl1342.setVisibility(View.VISIBLE);
            }
        });

        ivx123.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                rl1342.setVisibility(View.GONE);
                set_vis1(5);
            }
        });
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
        // iv1x only dismisses the popup, without invoking the callback.
        iv1x = findViewById(R.id.iv1x);
        iv1x.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        // Watcher that enforces the 1000-character limit and updates the counter. It also fires on
        // every programmatic setText below, including the HTML rebuild and the menu actions.
        et.addTextChangedListener(new TextWatcher() {
            private int editStart;
            private int editEnd;

            private CharSequence temp;

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                temp = s;
                editStart = et.getSelectionStart();
                editEnd = et.getSelectionEnd();
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Length is measured after trimming, so leading and trailing whitespace is not
                // counted.
                String s1 = et.getText().toString().trim();
                // For example, pasting 1005 characters trims and truncates to the first 1000. The
                // setText call re-enters this watcher with 1000 characters or fewer, so the else
                // branch then refreshes the counter. setSelection(1000) is valid because the
                // substring is exactly 1000 long.
                if (s1.length() > 1000) {
                    ToastUtils.showLong("输入内容不能超过1000字符");
                    et.setText(s1.substring(0, 1000));
                    et.setSelection(1000);
                } else {
                    tv141.setText(s1.length() + "/1000");
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                editStart = et.getSelectionStart();
                editEnd = et.getSelectionEnd();
            }
        });

        // Replaces the text-selection toolbar actions with items from menu_keyboard. Each handler
        // returns true to mark the item as handled.
        et.setCustomSelectionActionModeCallback(new ActionMode.Callback() {
            @Override
            public boolean onCreateActionMode(ActionMode mode, Menu menu) {
                mode.getMenuInflater().inflate(R.menu.menu_keyboard, menu);
                return true;
            }

            @Override
            public boolean onPrepareActionMode(ActionMode mode, Menu menu) {
                //记录菜单及当前选区
                mMenu = menu;
                selectionStart = et.getSelectionStart();
                selectionEnd = et.getSelectionEnd();
                return true;
            }

            @Override
            public boolean onActionItemClicked(ActionMode mode, MenuItem item) {
                switch (item.getItemId()) {
                    // Copy puts the selection on the clipboard and then resets the text to its own
                    // plain-string copy. That drops any colour spans from set_txt_font, although
                    // the colour from setTextColor remains.
                    case R.id.it_copy://复制
                        String source = getSelectText(SelectMode.COPY);
                        et.setText(source);//重新设置文本内容
                        Toast.makeText(mContext, "选中的内容已复制到剪切板", Toast.LENGTH_SHORT).show();
                        mMenu.close();
                        break;
                    case R.id.it_all://全选
                        // Select all leaves the menu open so the user can act on the new
                        // selection.
                        et.selectAll();
                        Toast.makeText(mContext, "完成全选", Toast.LENGTH_SHORT).show();
                        break;
                    case R.id.it_cut://剪切
                        /**
                         * 1.替换内容
                         * 2.复制内容
                         */
                        String substring = getSelectText(SelectMode.CUT);
                        // For example, with "hello world" and the selection 0..6, the clipboard
                        // gets "hello " and the field becomes "world".
                        et.setText(substring);//重新设置文本内容
                        Toast.makeText(mContext, "选中的内容已剪切到剪切板", Toast.LENGTH_SHORT).show();
                        mMenu.close();
                        break;

                    // Paste replaces the entire field with the first clipboard item rather than
                    // inserting at the cursor. If there is no primary clip, the text is left
                    // untouched.
                    case R.id.it_paste://粘贴
                        ClipboardManager clipboardManager = (ClipboardManager) mContext.getSystemService(Context.CLIPBOARD_SERVICE);
                        if (clipboardManager.hasPrimaryClip()) {
                            et.setText(clipboardManager.getPrimaryClip().getItemAt(0).getText());
                        }
                        mMenu.close();
                        break;
                }
                return true;
            }

            @Override
            public void onDestroyActionMode(ActionMode mode) {

            }
        });

        // Selecting swatch 1 gives color_txt its first value, "#000000", and styles any existing
        // text before the user picks a colour.
        set_vis2(1);

    }

    /**
     * Copies et's current selection to the clipboard as plain text and returns the new content for
     * the field. With an empty selection, an empty string is copied and both modes return the text
     * unchanged.
     */
    private String getSelectText(SelectMode copy) {
        //获取剪切板管理器
        ClipboardManager clipboardManager = (ClipboardManager) mContext.getSystemService(Context.CLIPBOARD_SERVICE);

        //获取选中的内容，复制到剪切板
        int selectionStart = et.getSelectionStart();
        int selectionEnd = et.getSelectionEnd();
        Log.i("TAG", "selectionStart=" + selectionStart + ",selectionEnd=" + selectionEnd);
        String string = et.getText().toString();
        String substring = string.substring(selectionStart, selectionEnd);
        Log.i("TAG", "substring=" + substring);
        ClipData clipData = ClipData.newPlainText(null, substring);
        clipboardManager.setPrimaryClip(clipData);

        if (copy == SelectMode.COPY){
            return string;
        }
        //只移除选中的部分
        return string.substring(0, selectionStart) + string.substring(selectionEnd);
    }


    /**
     * Resets all four option icons to bg_tiku51, then gives bg_tiku50 to the one matching type.
     * Values outside 1..4 leave every icon reset.
     */
    public void set_vis1(int type) {
        iv1.setBackgroundResource(R.drawable.bg_tiku51);
        iv2.setBackgroundResource(R.drawable.bg_tiku51);
        iv3.setBackgroundResource(R.drawable.bg_tiku51);
        iv4.setBackgroundResource(R.drawable.bg_tiku51);
        if (type==1){
            iv1.setBackgroundResource(R.drawable.bg_tiku50);
        }
        if (type==2){
            iv2.setBackgroundResource(R.drawable.bg_tiku50);
        }
        if (type==3){
            iv3.setBackgroundResource(R.drawable.bg_tiku50);
        }
        if (type==4){
            iv4.setBackgroundResource(R.drawable.bg_tiku50);
        }
    }
//当前字体颜色
public String color_txt = "";

    public void set_jiacu() {

    }


//超级加粗
    public void set_txt_bold(String color,final int m1, final int n1) {


    }



    /**
     * Holds the last HTML string built by set_txt_font or get_txt_font.
     */
    public String color_content = "";

    //字体颜色
    public void set_txt_font(String color) {
        // Wraps the whole current text in bold, italic, underline and font-colour tags. htmlEncode
        // stops typed characters such as < and & from being read as markup, and the \n to <br>
        // replacement keeps line breaks through Html.fromHtml.
        color_content = "<p><strong><em><u><font color='" + color + "'>" + TextUtils.htmlEncode(et.getText().toString()).replace("\n", "<br>")+ "</font></u></em></strong></p>";
        // The base text colour is also set, so text typed after the rebuild shows in the chosen
        // colour.
        et.setTextColor(Color.parseColor(color));
        String s = et.getText().toString();
        et.setText(Html.fromHtml(color_content));
    }
    //字体颜色
    public String get_txt_font(String color) {
        // Overwrites color_content with an empty coloured paragraph. It always returns an empty
        // string whatever colour is passed.
        color_content = "<p><font color='" + color + "'>" + "</font></p>";
        return "";
    }


    //字体颜色
    public void set_vis2(int type) {
        // Clears every swatch, then marks the chosen one and sets color_txt to its hex value. A
        // type outside 1..8 leaves color_txt as it was and reapplies that colour.
        iv21.setImageResource(R.drawable.ic_default_com2);
        iv22.setImageResource(R.drawable.ic_default_com2);
        iv23.setImageResource(R.drawable.ic_default_com2);
        iv24.setImageResource(R.drawable.ic_default_com2);
        iv25.setImageResource(R.drawable.ic_default_com2);
        iv26.setImageResource(R.drawable.ic_default_com2);
        iv27.setImageResource(R.drawable.ic_default_com2);
        iv28.setImageResource(R.drawable.ic_default_com2);
        if (type==1){
            iv21.setImageResource(R.mipmap.icon_qjdc20);
            color_txt="#000000";
        }
        if (type==2){
            iv22.setImageResource(R.mipmap.icon_qjdc20);
            color_txt="#ff0000";
        }
        if (type==3){
            iv23.setImageResource(R.mipmap.icon_qjdc20);
            color_txt="#FFC000";
        }
        if (type==4){
            iv24.setImageResource(R.mipmap.icon_qjdc20);
            color_txt="#92D050";
        }
        if (type==5){
            iv25.setImageResource(R.mipmap.icon_qjdc20);
            color_txt="#00B050";
        }
        if (type==6){
            iv26.setImageResource(R.mipmap.icon_qjdc20);
            color_txt="#00B0F0";
        }
        if (type==7){
            iv27.setImageResource(R.mipmap.icon_qjdc20);
            color_txt="#008AFF";
        }
        if (type==8){
            iv28.setImageResource(R.mipmap.icon_qjdc20);
            color_txt="#D58EFF";
        }
        set_txt_font(color_txt);
    }

    /**
     * Builds a Ftiku2Bean1 from the bean id (or "-1"), a visibility label and the raw text, then
     * stores it with MmkvUtils.set_common_json2 under the key "et_pop_txt".
     */
    protected void set_data_new1(){
        String id1="-1";
        String is_open_txt="%";
        String stem_content_plain_txt="";
        if (bean1!=null){
            id1=bean1.getId();
        }
        stem_content_plain_txt=et.getText().toString();
        // Only choose == 1 gives the public label. Any other value, including the default 0, gives
        // the self-only label.
        if (choose==1){
            is_open_txt="公开,审核中";
        }else {
            is_open_txt="仅自己可见,审核中";
        }
        Ftiku2Bean1 bean=new Ftiku2Bean1(id1,is_open_txt,stem_content_plain_txt);
        MmkvUtils.getInstance().set_common_json2("et_pop_txt",bean);

    }

    /**
     * Passed unchanged to onback1 and read by set_data_new1.
     */
    protected int choose;//1:公开 其他:仅自己可见
    protected ImageView iv3;
    protected ImageView iv4;
    /**
     * Attaching the listener on each show replaces the earlier one rather than stacking listeners.
     */
    @Override
    protected void onShow() {
        super.onShow();

        tv1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The emptiness check uses the untrimmed text, so input made only of whitespace is
                // accepted.
                if (TextUtils.isEmpty(et.getText().toString())) {
                    ToastUtils.showLong("笔记内容不可为空");
                    return;
                }
                if (onPopBackClickLinster != null) {
                    // The listener gets the EditText itself, so it can read the styled content.
                    // dismiss follows whether or not a listener is set.
                    onPopBackClickLinster.onback1(et,choose);
                }
                dismiss();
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

    //完成
    public interface OnPopBackClickLinster {
        /**
         * Called once per successful confirm with the live EditText and the current choose value.
         */
        void onback1(EditText et, int choose);
    }


    /**
     * Returns the raw, untrimmed text and needs onCreate to have bound et.
     */
    public String getComment() {
        return et.getText().toString();
    }


    @Override
    protected int getMaxHeight() {
        // The multiplier 1f caps the sheet at the full screen height.
        return (int) (XPopupUtils.getScreenHeight(getContext()) * 1f) ;//弹窗最大高度为屏幕高度
    }

    @Override
    protected int getImplLayoutId() {
        // Layout inflated by BottomPopupView before onCreate, which supplies every view id used
        // here.
        return R.layout.custom_edittext_bottom_popup2;
    }


}
