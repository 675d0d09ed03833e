// Stand-in for the HtmlText library (me.wcy.htmltext), not served by any registry: only the members this app calls.
package me.wcy.htmltext;

import android.content.Context;

import java.util.List;

/**
 * Taps on the images and links of an HTML text.
 */
public interface OnTagClickListener {

    void onImageClick(Context context, List<String> imageUrlList, int position);

    void onLinkClick(Context context, String url);
}
