package com.pelvivel.appcommon.HtmlText2;

import android.content.Context;

import java.util.List;

/**
 * Taps on the pictures and links of an HtmlText2 text.
 */
public interface OnTagClickListener2 {

    /**
     * A picture was tapped: all picture addresses of the text and the index of the tapped one.
     */
    void onImageClick(Context context, List<String> imageUrlList, int position);

    void onLinkClick(Context context, String url);
}
