/*
 * Converts dp values to pixels and splits sentences into runs of word and non-word characters,
 * with or without their offsets. It also builds the cells of a fill-in layout: fixed-style
 * TextViews for shown words and EditTexts whose transparent hint holds the expected word, all
 * sized to wrap content inside a FlexboxLayout. The underline helpers size an UnderlineView to the
 * measured text of an EditText. getInputValues logs each field that createEditText1 collected into
 * the caller's list.
 */
package com.pelvivel.appcommon.tagtext2;

import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.example.libxhnet.newapi.ibean.Token;
import com.pelvivel.appcommon.R;
import com.pelvivel.libutils.app.BaseApp;
import com.google.android.flexbox.FlexboxLayout;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class DensityUtils {
    public static int dp2px(float dpValue) {
        // applyDimension multiplies by the display density, and the cast truncates toward zero. At
        // density 2.75, 27dp gives 74 (74.25 cut) and 1dp gives 2 (2.75 cut). Metrics come from
        // the application object returned by BaseApp.get(), not from any passed Context.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dpValue, BaseApp.get().getResources().getDisplayMetrics());
    }



    /**
     * Returns only ASCII letter runs and drops digits, apostrophes and all other characters, so
     * "it's 2 cats" gives [it, s, cats]. A string with no letters yields an empty list.
     */
    public static List<String> getwords(String str) {
        //匹配英文单词（连续的英文字母）的正则表达式
                Pattern pattern = Pattern.compile("[a-zA-Z]+");
        java.util.regex.Matcher matcher = pattern.matcher(str);
        List<String> strings = new ArrayList<>();

        while (matcher.find()) {
            strings.add(matcher.group());
        }

        return strings;
    }

    public static List<String> splitSentenceIntoTokens(String sentence) {
        List<String> tokens = new ArrayList<>();
        // 正则表达式匹配单词和非单词字符
        Pattern pattern = Pattern.compile("(\\w+)|(\\W+)");
        Matcher matcher = pattern.matcher(sentence);
        // The alternatives \w+ and \W+ together match every character, so the tokens are
        // contiguous and joining them rebuilds the sentence exactly: "Hi, you!" gives [Hi, ", ",
        // you, !].
        while (matcher.find()) {
            tokens.add(matcher.group());
        }
        return tokens;
    }

    /**
     * 将句子分割为Token列表（同时记录位置信息）
     */
    public static List<Token> splitSentenceIntoTokensWithPosition(String sentence) {
        List<Token> tokens = new ArrayList<>();
        Pattern pattern = Pattern.compile("(\\w+)|(\\W+)");
        Matcher matcher = pattern.matcher(sentence);

        // Same split as splitSentenceIntoTokens, but each Token also keeps its start (inclusive)
        // and end (exclusive) offsets, so consecutive tokens abut: "Hi, you" gives Hi 0-2, ", "
        // 2-4, you 4-7.
        while (matcher.find()) {
            String text = matcher.group();
            int start = matcher.start();
            int end = matcher.end();
            tokens.add(new Token(text, start, end));
        }

        return tokens;
    }

    /**
     * 判断是否为单词（含英文、数字、下划线）
     */
    public static boolean isWord(String token) {
        // The whole token must consist of word characters, so a mixed token like "a-b" fails, and
        // an empty string fails because + needs at least one character. Tokens from the split
        // methods are all-word or all-non-word, and this test separates the two kinds.
        return token.matches("\\w+"); // \w = [a-zA-Z0-9_]
    }


    //------------------------UI部分--------------------------

    // 创建TextView单词块
    public static TextView createTextView(Context context, String text) {
        TextView textView = new TextView(context);
        textView.setText(text);
        textView.setGravity(Gravity.CENTER_HORIZONTAL);
        textView.setTextAlignment(TextView.TEXT_ALIGNMENT_CENTER);
        textView.setTextColor(Color.parseColor("#222222"));
        textView.setTextSize(16);
        // Zero padding together with disabled font padding keeps the block's height close to the
        // glyph height, without the font's extra top and bottom space.
        textView.setPadding(0, 0, 0, 0);
        // Wrap-content FlexboxLayout params mean the view is sized to its own text and expects a
        // FlexboxLayout parent.
        FlexboxLayout.LayoutParams params = new FlexboxLayout.LayoutParams(
                FlexboxLayout.LayoutParams.WRAP_CONTENT,
                FlexboxLayout.LayoutParams.WRAP_CONTENT
        );
        textView.setLayoutParams(params);
        textView.setBackgroundColor(Color.parseColor("#FFFFFFFF"));

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            // 仅API28+生效，精准控制行高为文字基础高度（约27dp）
            textView.setLineHeight(dp2px(27));
        }
        textView.setIncludeFontPadding(false); // 关闭字体额外内边距

        return textView;
    }

    // 更新下划线宽度的方法，根据文本的测量宽度调整View的宽度
    public static void updateUnderlineWidth_first(UnderlineView underlineView, EditText textView) {

        if (underlineView==null||textView==null) return;

        // Unlike updateUnderlineWidth, this variant also skips an underline view that has no
        // parent yet, leaving its width unchanged.
        if (underlineView.getParent()==null)return;

        updateUnderlineWidthInternal2(underlineView,textView);
    }

    public static void updateUnderlineWidth(UnderlineView underlineView, EditText textView) {

        if (underlineView==null||textView==null) return;

        updateUnderlineWidthInternal(underlineView,textView);
    }

    private static void updateUnderlineWidthInternal(UnderlineView underlineView, EditText textView) {

        // Width is the measured text with one space on each side, plus the EditText's horizontal
        // padding. For "cat" with 1px padding per side it is measureText(" cat ") + 2. An empty
        // field still gives the width of two spaces plus padding.
        int width =(int)(textView.getPaint().measureText(" "+textView.getText().toString()+" ")+ textView.getPaddingLeft() + textView.getPaddingRight());

        ViewGroup.LayoutParams params = underlineView.getLayoutParams();
        // A view without layout params is left alone. requestLayout is needed for the new width to
        // take effect on the next layout pass.
        if (params != null) {
            params.width = width;
            underlineView.requestLayout();
        }
    }

    private static void updateUnderlineWidthInternal2(UnderlineView underlineView, EditText textView) {

        if (underlineView==null||textView==null) return;

        // 使用Paint计算文本的实际宽度
        int width =(int)(textView.getPaint().measureText(" "+textView.getText().toString()+" ")+ textView.getPaddingLeft() + textView.getPaddingRight());

        // 更新ViewGroup.LayoutParams的宽度
        ViewGroup.LayoutParams params = underlineView.getLayoutParams();
        if (params != null) {
            params.width = width;
            underlineView.requestLayout();
        }
    }

    // 创建EditText输入框
    public static EditText createEditText1(Context context, String expectedWord, List<EditText> editTexts) {

        EditText editText = new EditText(context);
        // The expected word is stored as the hint and the hint color is transparent, so the view
        // carries the word without displaying it.
        editText.setHint(expectedWord);

        // 提示文字透明
        editText.setHintTextColor(Color.parseColor("#00000000"));
        editText.setInputType(InputType.TYPE_CLASS_TEXT);
        editText.setTextColor(Color.parseColor("#222222"));
        editText.setTextSize(16);
        editText.setPadding(1,0,1,0);

        FlexboxLayout.LayoutParams params = new FlexboxLayout.LayoutParams(
                FlexboxLayout.LayoutParams.WRAP_CONTENT,
                FlexboxLayout.LayoutParams.WRAP_CONTENT
        );
        params.setMargins(1, 0, 1, 0);
        editText.setLayoutParams(params);

        // The new field is appended to the caller's list, which getInputValues later walks, so
        // editTexts must not be null.
        editTexts.add(editText);
        return editText;
    }

    // 创建EditText输入框
    public EditText createEditText2(Context context, String expectedWord) {

            // 创建EditText
            EditText editText = new EditText(context);
           // 设置居中
            editText.setGravity(Gravity.CENTER);
            //设置文本水平居中
            editText.setTextAlignment(TextView.TEXT_ALIGNMENT_CENTER);
            // 设置背景为添加过的边框的文本框
            editText.setBackground(ContextCompat.getDrawable(context, R.drawable.edittext_custom_bg));
            // 设置行高 (23dp)
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                editText.setLineHeight(dp2px(23));
            }

               int padding1 = dp2px(1);
               int padding0=dp2px(0);
              // 设置padding
             editText.setPadding(1, 0, 1, 0);
             // 添加文本改变监听器
            editText.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                    // 在文本改变之前调用
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    // 在文本改变时调用
                }

                @Override
                public void afterTextChanged(Editable s) {
                    // 在文本改变之后调用
                    editText.getText().toString().length();
                }

            });
            editText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Clicks are only forwarded to the Sensors Data auto-track helper; the field
                    // has no other click behavior here.
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });

            editText.setHint(expectedWord);

            editText.setHintTextColor(Color.parseColor("#00000000"));

        editText.setInputType(InputType.TYPE_CLASS_TEXT);

        editText.setTextColor(Color.parseColor("#222222"));

        editText.setTextSize(16);

        FlexboxLayout.LayoutParams params = new FlexboxLayout.LayoutParams(
                FlexboxLayout.LayoutParams.WRAP_CONTENT,
                FlexboxLayout.LayoutParams.WRAP_CONTENT
        );

        params.setMargins(0, 0, 1, 0);

        editText.setLayoutParams(params);

        return editText;
    }

    // 获取所有输入框的输入值
    public static void getInputValues(List<EditText> editTexts) {
        for (EditText editText : editTexts) {
            String inputValue = editText.getText().toString();
            // A field without a tag is logged with an empty word label instead of the text "null".
            String pair=editText.getTag()!=null?editText.getTag().toString() : "";
            Log.d("MainActivity", "单词[" + pair + "]的输入：" + inputValue);
        }
    }
}
