package britetec.com.xinghuo_daying2.ui.listen;

import static org.junit.Assert.assertEquals;

import android.text.InputType;

import britetec.com.xinghuo_daying.StubServerTestRunner;

import com.pelvivel.appcommon.widgets.CustomEditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;

/** The spelling boxes of sentence listening (ListenZhuJuItemFragment, spelling mode): a box takes no whitespace. */
@RunWith(StubServerTestRunner.class)
public class SpellingBoxTest {
    @Test
    public void aSpaceTypedInsideAWordIsTakenOutAndTypingGoesOnThere() {
        // a box as createEditText builds it for the answer "campus"
        CustomEditText box = new CustomEditText(RuntimeEnvironment.getApplication());
        box.setHint(" campus ");
        box.setInputType(InputType.TYPE_CLASS_TEXT);
        box.setText("camus");
        box.setSelection(3);

        type(box, " ");
        assertEquals("camus", box.getText().toString());
        type(box, "p");
        assertEquals("campus", box.getText().toString());
    }

    private static void type(CustomEditText box, String text) {
        box.getText().replace(box.getSelectionStart(), box.getSelectionEnd(), text);
    }
}
