package com.example.tablerichtext.formula;

import android.content.Context;
import android.text.Html;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * 处理公式和文本: shows text that mixes HTML and LaTeX formulas ($$...$$, \(...\), \[...\]); the
 * formulas are shown as their LaTeX source, set apart in italics.
 */
public class RichTextView extends AppCompatTextView {

    public RichTextView(Context context) {
        super(context);
    }

    public RichTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setMathText(String text) {
        if (text == null) {
            setText(null);
            return;
        }
        String html = text.replaceAll("\\$\\$([\\s\\S]*?)\\$\\$", "<i>$1</i>")
                .replaceAll("\\\\\\(([\\s\\S]*?)\\\\\\)", "<i>$1</i>")
                .replaceAll("\\\\\\[([\\s\\S]*?)\\\\\\]", "<i>$1</i>");
        setText(Html.fromHtml(html, Html.FROM_HTML_MODE_LEGACY));
    }
}
