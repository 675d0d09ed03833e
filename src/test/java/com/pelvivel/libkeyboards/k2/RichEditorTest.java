/*
 * Checks that turning bold off for part of a fully bold note keeps bold on the rest of the run.
 */
package com.pelvivel.libkeyboards.k2;

import static org.junit.Assert.assertEquals;

import android.graphics.Typeface;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.StyleSpan;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The note editor of the word-comment popups: bold, italic and underline toggle on the selected text only. */
@RunWith(RobolectricTestRunner.class)
public class RichEditorTest {
    @Test
    public void boldOffOnPartOfABoldRunKeepsTheRestBold() {
        RichEditor editor = new RichEditor(RuntimeEnvironment.getApplication());
        SpannableString note = new SpannableString("good word");
        // The bold span covers all 9 characters of "good word".
        note.setSpan(new StyleSpan(Typeface.BOLD), 0, 9, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        editor.setText(note);

        // Selecting 0 to 5 covers "good " with its space, so only "word", 5 to 9, should stay
        // bold.
        editor.setSelection(0, 5);
        editor.setBold();

        // The paragraph tags of getHtml are stripped so that only the inline markup is compared.
        assertEquals("good <b>word</b>", editor.getHtml().replaceAll("</?p[^>]*>", "").trim());
    }
}
