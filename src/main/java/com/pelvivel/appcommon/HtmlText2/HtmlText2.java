/*
 * Each into() call parses the source again and builds a fresh text. The image getter and the click
 * spans are attached only when the loader and the listener were set before into(). Each picture
 * gets a LevelListDrawable that stays inside its ImageSpan, and show() later swaps the loaded
 * picture in. Image taps share one list of sources, while link spans are replaced so that taps
 * reach the listener.
 */
package com.pelvivel.appcommon.HtmlText2;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LevelListDrawable;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ImageSpan;
import android.text.style.URLSpan;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows HTML in a TextView: the markup is parsed with Html.fromHtml, pictures (img tags) are
 * loaded by the HtmlImageLoader2 (a placeholder first, the picture or the error drawable when it
 * arrives), and taps on pictures and links go to the OnTagClickListener2.
 * <p>
 * HtmlText2.from(html).setImageLoader(loader).setOnTagClickListener(listener).into(textView)
 */
public class HtmlText2 {

    private final String source;
    private HtmlImageLoader2 imageLoader;
    private OnTagClickListener2 onTagClickListener;

    private HtmlText2(String source) {
        this.source = source;
    }

    public static HtmlText2 from(String source) {
        return new HtmlText2(source);
    }

    public HtmlText2 setImageLoader(HtmlImageLoader2 imageLoader) {
        this.imageLoader = imageLoader;
        return this;
    }

    public HtmlText2 setOnTagClickListener(OnTagClickListener2 onTagClickListener) {
        this.onTagClickListener = onTagClickListener;
        return this;
    }

    public void into(final TextView textView) {
        if (source == null) {
            textView.setText("");
            return;
        }
        // Without a loader, fromHtml gets no image getter, so nothing is fetched for img tags.
        Html.ImageGetter imageGetter = imageLoader == null ? null : source -> loadImage(textView, source);
        Spanned spanned = Html.fromHtml(source, Html.FROM_HTML_MODE_LEGACY, imageGetter, null);
        // Copied into a mutable builder because click spans are added and URLSpans are removed
        // from it.
        SpannableStringBuilder text = new SpannableStringBuilder(spanned);
        // The movement method is set only together with the click spans, since ClickableSpans get
        // no taps without it.
        if (onTagClickListener != null) {
            addImageClicks(text);
            addLinkClicks(text);
            textView.setMovementMethod(LinkMovementMethod.getInstance());
        }
        textView.setText(text);
    }

    /**
     * The returned drawable shows the placeholder until the picture is loaded, then the picture
     * (or the error drawable) is put into it and the text laid out again.
     */
    private Drawable loadImage(final TextView textView, String url) {
        // The same drawable object is returned to the ImageSpan: level 0 holds the placeholder and
        // level 1 later holds the picture, so the span never has to be replaced.
        final LevelListDrawable drawable = new LevelListDrawable();
        Drawable placeholder = imageLoader.getDefaultDrawable();
        if (placeholder != null) {
            drawable.addLevel(0, 0, placeholder);
            // With no placeholder, the bounds stay empty and the picture takes no space until it
            // arrives.
            drawable.setBounds(0, 0, placeholder.getIntrinsicWidth(), placeholder.getIntrinsicHeight());
        }
        // show() calls setText, so the loader has to report its result on the main thread.
        imageLoader.loadImage(url, new HtmlImageLoader2.Callback() {
            @Override
            public void onLoadComplete(Bitmap bitmap) {
                Drawable picture = new BitmapDrawable(textView.getResources(), bitmap);
                show(textView, drawable, picture, bitmap.getWidth(), bitmap.getHeight());
            }

            @Override
            public void onLoadFailed() {
                Drawable error = imageLoader.getErrorDrawable();
                // With no error drawable, the placeholder stays in place.
                if (error != null) {
                    show(textView, drawable, error, error.getIntrinsicWidth(), error.getIntrinsicHeight());
                }
            }
        });
        return drawable;
    }

    private void show(TextView textView, LevelListDrawable drawable, Drawable picture, int width, int height) {
        int maxWidth = imageLoader.getMaxWidth();
        // Keeps the aspect ratio, multiplying before dividing so integer truncation loses little.
        // For example, 1200x800 with maxWidth 600 gives 600x400, and with fitWidth a 300x200
        // picture grows to 600x400. A maxWidth of 0 or less, or a width of 0, keeps the size
        // unchanged.
        if (maxWidth > 0 && width > 0 && (imageLoader.fitWidth() || width > maxWidth)) {
            height = height * maxWidth / width;
            width = maxWidth;
        }
        picture.setBounds(0, 0, width, height);
        // Level 1 covers only the level value 1, so setLevel(1) switches from the placeholder to
        // this picture.
        drawable.addLevel(1, 1, picture);
        drawable.setLevel(1);
        drawable.setBounds(0, 0, width, height);
        // Setting the text again makes the TextView measure the new picture size.
        textView.setText(textView.getText());
    }

    private void addImageClicks(SpannableStringBuilder text) {
        // imageUrls is built from the same array that the loop below walks, so position i is the
        // source of the span at index i.
        ImageSpan[] imageSpans = text.getSpans(0, text.length(), ImageSpan.class);
        final List<String> imageUrls = new ArrayList<>();
        for (ImageSpan span : imageSpans) {
            imageUrls.add(span.getSource());
        }
        for (int i = 0; i < imageSpans.length; i++) {
            final int position = i;
            ClickableSpan clickableSpan = new ClickableSpan() {
                @Override
                public void onClick(@NonNull View widget) {
                    onTagClickListener.onImageClick(widget.getContext(), imageUrls, position);
                }
            };
            // Covers the same range as the image's object character, so a tap on the picture fires
            // this span.
            text.setSpan(clickableSpan, text.getSpanStart(imageSpans[i]), text.getSpanEnd(imageSpans[i]),
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
    }

    private void addLinkClicks(SpannableStringBuilder text) {
        // Each URLSpan is swapped for a ClickableSpan with the same range and flags, so
        // LinkMovementMethod calls the listener instead of opening the address.
        URLSpan[] urlSpans = text.getSpans(0, text.length(), URLSpan.class);
        for (final URLSpan span : urlSpans) {
            int start = text.getSpanStart(span);
            int end = text.getSpanEnd(span);
            int flags = text.getSpanFlags(span);
            text.removeSpan(span);
            text.setSpan(new ClickableSpan() {
                @Override
                public void onClick(@NonNull View widget) {
                    // The removed span is still held here only to read its address.
                    onTagClickListener.onLinkClick(widget.getContext(), span.getURL());
                }
            }, start, end, flags);
        }
    }
}
