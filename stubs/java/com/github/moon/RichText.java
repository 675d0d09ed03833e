// Stand-in for the RichText view library (com.github.moon.RichText), not served by any registry: only the members
// this app calls; it shows the HTML as styled text.
package com.github.moon;

import android.content.Context;
import android.text.Html;
import android.util.AttributeSet;
import android.widget.TextView;

public class RichText extends TextView {

    public RichText(Context context) {
        super(context);
    }

    public RichText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void text(String html) {
        setText(html == null ? null : Html.fromHtml(html, Html.FROM_HTML_MODE_LEGACY));
    }
}
