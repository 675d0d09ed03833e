/*
 * Opens the 备考干货 screen by its action name with a title and a grade key, checks that the first
 * label's articles are listed, then taps a later label and checks that its articles replace them.
 * The fixed screen size in the config keeps the label row's layout the same on every run.
 */
package britetec.com.xinghuo_daying2.beikao;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import britetec.com.xinghuo_daying.ProgramStart;
import britetec.com.xinghuo_daying.StubServerTestRunner;
import britetec.com.xinghuo_daying2.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.List;

/** 备考干货: a tab's labels each list their own articles. */
@RunWith(StubServerTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xxhdpi")
public class BeiKaoTest {
    @Test
    public void aTappedLabelListsItsOwnArticles() throws Exception {
        Activity beiKao = ProgramStart.open(new Intent(RuntimeEnvironment.getApplication().getPackageName() + ".hs.act.BeiKaoActivity")
                .putExtra("title", "备考干货").putExtra("grade_key", "bkt-grade"));
        View root = beiKao.getWindow().getDecorView();
        List<String> texts = ProgramStart.visibleTexts(root);
        assertTrue(texts.toString(), texts.contains("真题标签的文章"));

        // the second label (after the row's spacer), scrolled into view
        ((androidx.recyclerview.widget.RecyclerView) beiKao.findViewById(R.id.rv_label)).scrollToPosition(2);
        ProgramStart.layOut(root);
        // If the label is not shown, shown returns null and getParent throws, so a missing label
        // fails the test here.
        ProgramStart.tap((View) shown(root, "技巧标签").getParent());
        texts = ProgramStart.visibleTexts(root);
        assertTrue(texts.toString(), texts.contains("技巧标签的文章") && !texts.contains("真题标签的文章"));
    }

    /**
     * Searches the tree depth-first for a shown TextView whose text equals the given string; a
     * view that is not shown cuts off its whole subtree, the first match in child order wins, and
     * null means none was found.
     */
    private static TextView shown(View view, String text) {
        if (!view.isShown()) {
            return null;
        }
        // contentEquals compares the characters of the CharSequence, so styled text with the same
        // characters also matches.
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return (TextView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                TextView found = shown(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
