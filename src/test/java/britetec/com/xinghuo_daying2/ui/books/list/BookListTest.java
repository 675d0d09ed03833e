/*
 * Stores a chosen grade under the MMKV key 选择学段bean, then opens the book-list screen by its action
 * and checks what it shows and what it requests. The first test snapshots the stub server's
 * request log before opening, so only requests made after that point count. The second test opens
 * the list of "other" grades on a fixed screen size and checks that the front page and the checked
 * tab agree on the chosen grade.
 */
package britetec.com.xinghuo_daying2.ui.books.list;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.viewpager.widget.ViewPager;

import britetec.com.xinghuo_daying.ProgramStart;
import britetec.com.xinghuo_daying.StubServerTestRunner;
import britetec.com.xinghuo_daying2.R;

import com.example.libxhnet.newapi.ibean.BjyyBeanYewu3;
import com.pelvivel.libutils.data.MmkvUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.time.Duration;
import java.util.Collections;
import java.util.List;

import stubserver.StubServer;

/** Book lists: one page per grade, the chosen grade's page in front with the books of that grade. */
@RunWith(StubServerTestRunner.class)
public class BookListTest {
    @Test
    public void theChosenGradesPageShowsItsBooks() throws Exception {
        // The stored grade bean is expected to be read as the chosen grade, and its key is the
        // gradeKey expected in the books request.
        MmkvUtils.getInstance().set_common_json2("选择学段bean",
                new BjyyBeanYewu3("532648787350438272", "英语四级", "532648787350438272", false));
        List<String> sent = StubServer.shared().requests;
        // The log's size before opening marks where this test's requests begin, since requests
        // from earlier tests stay in the shared list.
        int before = sent.size();

        Activity books = ProgramStart.open(new Intent("britetec.com.xinghuo_daying.hs.act.BookListActivity2"));

        List<String> texts = ProgramStart.visibleTexts(books.getWindow().getDecorView());
        assertTrue(texts.toString(), texts.contains("图书配套"));
        // goods/getBooks of CET-4 holds 四级真题详解 (once: no other grade's page lists it); 六级词汇乱序版 is no CET-4 book
        assertEquals(texts.toString(), 1, Collections.frequency(texts, "四级真题详解"));
        assertTrue(texts.toString(), !texts.contains("六级词汇乱序版"));
        // Only the requests sent after the snapshot are searched, and the method, path and query
        // string must match exactly.
        assertTrue(sent.toString(), sent.subList(before, sent.size()).contains("GET /goods/getBooks?gradeKey=532648787350438272"));
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp-xxhdpi")
    public void theOtherGradesShowTheChosenGradesPage() throws Exception {
        // 专升本 chosen; the "other" grades' list has three pages: 专升本, 三级, AB级
        MmkvUtils.getInstance().set_common_json2("选择学段bean",
                new BjyyBeanYewu3("789964478543590786", "专升本", "789964478543590786", false));

        Activity books = ProgramStart.open(new Intent("britetec.com.xinghuo_daying.hs.act.BookListActivity2").putExtra("gradeKey", "other"));
        // Advances the main looper by 600 ms so delayed work for the pager and the tab selection
        // runs before the checks.
        ShadowLooper.shadowMainLooper().idleFor(Duration.ofMillis(600));

        // Page 0, 专升本, the first of the three pages, must be in front, and the checked radio
        // button must read the same grade.
        assertEquals(0, ((ViewPager) books.findViewById(R.id.vp_book_list)).getCurrentItem());
        RadioGroup tabs = books.findViewById(R.id.rg_book);
        assertEquals("专升本", ((RadioButton) tabs.findViewById(tabs.getCheckedRadioButtonId())).getText().toString());
    }
}
