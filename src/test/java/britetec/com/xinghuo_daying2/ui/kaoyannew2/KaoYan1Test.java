package britetec.com.xinghuo_daying2.ui.kaoyannew2;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import britetec.com.xinghuo_daying.ProgramStart;
import britetec.com.xinghuo_daying.StubServerTestRunner;
import org.junit.Test;
import org.junit.runner.RunWith;
import stubserver.StubServer;

/** A smart-plan catalogue of several resources opens its page: its name and the user's resources of it, by its key. */
@RunWith(StubServerTestRunner.class)
public class KaoYan1Test {
    @Test
    public void theCatalogueShowsItsNameAndAsksForItsResources() throws Exception {
        ProgramStart.logIn(ProgramStart.launch());
        // as ZNGHCommonUtils.set_p1's link "app://…hs.act.KaoYan1{act}?query1={s}<key>&query2={s}<name>" opens it
        Activity catalogue = ProgramStart.open(new Intent("britetec.com.xinghuo_daying.hs.act.KaoYan1")
                .putExtra("query1", "upc12").putExtra("query2", "词汇小测"));
        ProgramStart.layOut(catalogue.getWindow().getDecorView());
        assertTrue(ProgramStart.visibleTexts(catalogue.getWindow().getDecorView()).containsAll(java.util.List.of("词汇小测", "词汇与写译小测")));
        assertTrue(StubServer.shared().requests.toString(),
                StubServer.shared().requests.contains("GET /intelligentSupporting/catalog/resourceListV1?userCatalogKey=upc12"));
    }
}
