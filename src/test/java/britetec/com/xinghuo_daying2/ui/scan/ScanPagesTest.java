package britetec.com.xinghuo_daying2.ui.scan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import britetec.com.xinghuo_daying.ProgramStart;
import britetec.com.xinghuo_daying.StubServerTestRunner;
import com.example.libxhnet.XHConfigKt;
import com.github.lzyzsd.jsbridge.BridgeWebView;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;

/** The pages a scan leads to: the word and text evaluations and the vocabulary by the keys the scan gave, and the scanner's 扫码记录. */
@RunWith(StubServerTestRunner.class)
public class ScanPagesTest {
    private final String pack = RuntimeEnvironment.getApplication().getPackageName();

    @Test
    public void aWordEvaluationCodeOpensItsEvaluation() throws Exception {
        // as PostActivity's scan opens an evaluation code of words (ScanCodeTest's code e2001)
        Activity page = ProgramStart.open(new Intent(pack + ".hs.act.NewWordEvaActivity").putExtra("power", "1").putExtra("key", "e2001")
                .putExtra("palceId", "pl5").putExtra("scanType", "2").putExtra("scanKey", "e2001").putExtra("targetKey", "wf2001").putExtra("evaExKey", "ev2001"));
        assertEquals("wordEva?key=e2001&evaExKey=ev2001&targetKey=wf2001&scanKey=e2001&palceId=pl5&scanType=2&power=1&isApp=1", loaded(page));
    }

    @Test
    public void aTextEvaluationCodeOpensItsEvaluation() throws Exception {
        // as PostActivity's scan opens an evaluation code of a text
        Activity page = ProgramStart.open(new Intent(pack + ".hs.act.BookEvaActivity").putExtra("power", "0").putExtra("key", "e3001")
                .putExtra("palceId", "pl6").putExtra("scanType", "2").putExtra("scanKey", "e3001").putExtra("targetKey", "tf3").putExtra("evaExKey", "ev3001"));
        assertEquals("textEva?key=e3001&evaExKey=ev3001&targetKey=tf3&scanKey=e3001&palceId=pl6&scanType=2&power=0&isApp=1", loaded(page));
    }

    @Test
    public void aVocabularyCodeOpensItsGradesWords() throws Exception {
        // as PostActivity's scan opens a vocabulary code (type 16)
        Activity page = ProgramStart.open(new Intent(pack + ".hs.act.ScanWordsActivity").putExtra("gradeKey", "532648787350438272"));
        assertEquals("scanWords?gradeKey=532648787350438272&isApp=1", loaded(page));
    }

    @Test
    public void theScannersRecordsOpen() throws Exception {
        // as the scanner's 扫码记录 opens them, signed out
        Activity page = ProgramStart.open(new Intent(pack + ".hs.act.ScanHistoryActivity"));
        assertEquals("scanRecord?userKey=&isApp=1", loaded(page));
    }

    @Test
    public void aCataloguesCodeScannedOnAPageOpensItsResource() throws Exception {
        Activity page = ProgramStart.open(new Intent(pack + ".hs.act.PostActivity").putExtra("url", XHConfigKt.getWEB_BASE_URL() + "bookdetail?id=42"));
        // the page's 扫码 (its toScan call); the scanner reads a catalogue's code (type 1) whose one resource is an audio
        Object bridge = shadowOf(ProgramStart.find(page.getWindow().getDecorView(), BridgeWebView.class)).getJavascriptInterface("WebViewJavascriptBridgeNative");
        java.lang.reflect.Method send = bridge.getClass().getMethod("send", String.class, String.class, String.class);
        send.setAccessible(true);
        send.invoke(bridge, "toScan", "", "");
        ProgramStart.settle();
        Intent scanner = shadowOf(page).getNextStartedActivityForResult().intent;
        shadowOf(page).receiveResult(scanner, 0, new Intent().putStringArrayListExtra("INTENT_KEY_RESULT_SUCCESS",
                new java.util.ArrayList<>(java.util.List.of("https://m.app.example/scan/t1002"))));
        ProgramStart.settle();

        // resources/getResourcesByCatalog of b1c2: the player opens with its audio (the list it reads under "BookRes")
        assertEquals(pack + ".hs.act.AudioActivity", shadowOf(page).getNextStartedActivity().getAction());
        assertTrue(com.pelvivel.libutils.data.MmkvUtils.getInstance().get_common("BookRes").contains("\"id\":\"b1r3\""));
    }

    /** The address the page's web view loaded, less the web host. */
    private static String loaded(Activity page) {
        BridgeWebView view = ProgramStart.find(page.getWindow().getDecorView(), BridgeWebView.class);
        return shadowOf(view).getLastLoadedUrl().substring(XHConfigKt.getWEB_BASE_URL().length());
    }
}
