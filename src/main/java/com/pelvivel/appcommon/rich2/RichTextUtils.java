package com.pelvivel.appcommon.rich2;

import android.text.Html;
import android.text.Spanned;

/** Turns the HTML of a note into styled text for a TextView (links stay clickable). */
public final class RichTextUtils {
    private RichTextUtils() {
    }

    public static Spanned parseHtml(String html) {
        return Html.fromHtml(html == null ? "" : html, Html.FROM_HTML_MODE_COMPACT);
    }
}
