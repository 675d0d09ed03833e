/*
 * Extends the stock EditText with a snapshot stack and span toggling. A TextWatcher copies the
 * whole text into history before each text change, unless undo is restoring, and reports the HTML
 * after each change, undo included. undo puts the newest snapshot back. toggle and apply edit
 * spans on the Editable over the current selection, and reportDecorations then tells the
 * decoration listener which of the three Types cover that range.
 */
package com.pelvivel.libkeyboards.k2;

import android.content.Context;
import android.graphics.Typeface;
import android.text.Editable;
import android.text.Html;
import android.text.Spannable;
import android.text.Spanned;
import android.text.TextWatcher;
import android.text.style.CharacterStyle;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.text.style.UnderlineSpan;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

import java.util.ArrayList;
import java.util.List;

/**
 * A rich-text note editor: the text is read and written as HTML (getHtml / setHtml); bold, italic,
 * underline and a text colour apply to the selected text. Each edit reports the new HTML to the
 * OnTextChangeListener; undo steps back one edit. The editor is ready at once, so the initial-load
 * listener hears true as soon as it is set.
 */
public class RichEditor extends AppCompatEditText {

    public enum Type {
        BOLD, ITALIC, UNDERLINE
    }

    public interface OnTextChangeListener {
        void onTextChange(String text);
    }

    public interface AfterInitialLoadListener {
        void onAfterInitialLoad(boolean isReady);
    }

    public interface OnDecorationStateListener {
        void onStateChangeListener(String text, List<Type> types);
    }

    private OnTextChangeListener textChangeListener;
    private OnDecorationStateListener decorationStateListener;
    private final List<CharSequence> history = new ArrayList<>();
    private boolean restoring = false;

    public RichEditor(Context context) {
        this(context, null);
    }

    public RichEditor(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.editTextStyle);
    }

    public RichEditor(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                if (!restoring) {
                    // A copy rather than s itself, because s is the live Editable that keeps
                    // changing; the copy keeps its spans, so undo restores the styles that existed
                    // at that moment along with the text.
                    history.add(new android.text.SpannableStringBuilder(s));
                }
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (textChangeListener != null) {
                    // Also fires for undo and setHtml, since both go through setText.
                    textChangeListener.onTextChange(getHtml());
                }
            }
        });
    }

    public String getHtml() {
        Editable text = getText();
        // Null or empty text gives an empty string instead of whatever Html.toHtml would build for
        // no content.
        if (text == null || text.length() == 0) {
            return "";
        }
        return Html.toHtml(text, Html.TO_HTML_PARAGRAPH_LINES_CONSECUTIVE);
    }

    public void setHtml(String html) {
        setText(html == null ? "" : Html.fromHtml(html, Html.FROM_HTML_MODE_COMPACT));
    }

    public void setPlaceholder(String placeholder) {
        setHint(placeholder);
    }

    public void setEditorFontSize(int px) {
        // setTextSize(float) reads its argument as sp, so the user's font scale still applies to
        // the value.
        setTextSize(px);
    }

    public void setEditorFontColor(int color) {
        // Calls super because this class's own setTextColor(int) colours only the selection, while
        // the TextView method sets the colour of all the text.
        super.setTextColor(color);
    }

    public void focusEditor() {
        requestFocus();
        Editable text = getText();
        setSelection(text == null ? 0 : text.length());
    }

    public void undo() {
        if (history.isEmpty()) {
            return;
        }
        restoring = true;
        // restoring stays true across setText so the TextWatcher does not push the text being
        // replaced back onto history; the afterTextChanged report still fires.
        setText(history.remove(history.size() - 1));
        restoring = false;
        // focusEditor then places the caret at the end of the restored text.
        focusEditor();
    }

    public void setBold() {
        toggle(Type.BOLD);
    }

    public void setItalic() {
        toggle(Type.ITALIC);
    }

    public void setUnderline() {
        toggle(Type.UNDERLINE);
    }

    /** Colours the selected text. */
    public void setTextColor(int color) {
        // Adds another ForegroundColorSpan on each call and never removes one; no Type matches it,
        // so reportDecorations never lists colours.
        apply(new ForegroundColorSpan(color));
    }

    public void setOnTextChangeListener(OnTextChangeListener listener) {
        textChangeListener = listener;
    }

    public void setOnInitialLoadListener(AfterInitialLoadListener listener) {
        if (listener != null) {
            // Called at once and never stored, so a listener set at any time hears true
            // immediately.
            listener.onAfterInitialLoad(true);
        }
    }

    public void setOnDecorationChangeListener(OnDecorationStateListener listener) {
        decorationStateListener = listener;
    }

    private boolean matches(Object span, Type type) {
        if (type == Type.UNDERLINE) {
            return span instanceof UnderlineSpan;
        }
        // A StyleSpan whose style is BOLD_ITALIC matches neither BOLD nor ITALIC, since its style
        // equals neither constant.
        int style = type == Type.BOLD ? Typeface.BOLD : Typeface.ITALIC;
        return span instanceof StyleSpan && ((StyleSpan) span).getStyle() == style;
    }

    private void toggle(Type type) {
        Editable text = getText();
        if (text == null) {
            return;
        }
        int start = getSelectionStart();
        int end = getSelectionEnd();
        boolean removed = false;
        // Every matching span in the range is cut around the selection, and finding even one turns
        // the toggle into a removal.
        for (Object span : text.getSpans(start, end, CharacterStyle.class)) {
            if (matches(span, type)) {
                int spanStart = text.getSpanStart(span);
                int spanEnd = text.getSpanEnd(span);
                text.removeSpan(span);
                // Example: with bold over 2..10 and 4..6 selected, the span is removed, then 2..4
                // and 6..10 are made bold again, leaving only the selection plain.
                if (spanStart < start) {
                    text.setSpan(newSpan(type), spanStart, start, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
                if (spanEnd > end) {
                    // The right piece is EXCLUSIVE_INCLUSIVE, so text typed at its end stays
                    // styled; the left piece's exclusive end keeps text typed at the selection
                    // start unstyled.
                    text.setSpan(newSpan(type), end, spanEnd, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
                }
                removed = true;
            }
        }
        if (!removed) {
            apply(type == Type.UNDERLINE ? new UnderlineSpan()
                    : new StyleSpan(type == Type.BOLD ? Typeface.BOLD : Typeface.ITALIC));
        } else {
            // apply reports on its own, so only the removal branch reports here.
            reportDecorations(text, start, end);
        }
    }

    private CharacterStyle newSpan(Type type) {
        return type == Type.UNDERLINE ? new UnderlineSpan()
                : new StyleSpan(type == Type.BOLD ? Typeface.BOLD : Typeface.ITALIC);
    }

    private void apply(CharacterStyle span) {
        Editable text = getText();
        if (text == null) {
            return;
        }
        int start = getSelectionStart();
        int end = getSelectionEnd();
        // With only a caret the span is empty, and INCLUSIVE_INCLUSIVE lets the next typed
        // characters enter it; over a selection, text typed at the start stays outside and text
        // typed at the end joins.
        text.setSpan(span, start, end, start == end ? Spanned.SPAN_INCLUSIVE_INCLUSIVE : Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        reportDecorations(text, start, end);
    }

    private void reportDecorations(Editable text, int start, int end) {
        if (decorationStateListener == null) {
            return;
        }
        List<Type> types = new ArrayList<>();
        // Types are checked in enum order, and the inner break adds each one at most once: two
        // bold spans and one underline give [BOLD, UNDERLINE].
        for (Type type : Type.values()) {
            for (Object span : text.getSpans(start, end, CharacterStyle.class)) {
                if (matches(span, type)) {
                    types.add(type);
                    break;
                }
            }
        }
        decorationStateListener.onStateChangeListener(getHtml(), types);
    }
}
