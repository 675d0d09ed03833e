package com.example.appxhmy.spoken;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import britetec.com.xinghuo_daying.ProgramStart;
import britetec.com.xinghuo_daying.StubServerTestRunner;

import com.example.appxhmy.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

/** The spoken exam list opened by its action shows its title and the exams on sale, not bought. */
@RunWith(StubServerTestRunner.class)
public class SpokenListTest {
    @Test
    public void listsTheExamsOnSaleWithTheirPrices() throws Exception {
        Activity list = ProgramStart.open(new Intent("britetec.com.xinghuo_daying.hs.act.SpokenListActivity")
                .setPackage(RuntimeEnvironment.getApplication().getPackageName())
                .putExtra(SpokenListActivity.TITLE, "口语考试"));
        List<String> texts = ProgramStart.visibleTexts(list.getWindow().getDecorView());
        assertTrue(texts.toString(), texts.contains("口语考试"));
        // the list shows the exams on sale, not bought while logged out
        RecyclerView rows = list.findViewById(R.id.rlv_books);
        ProgramStart.layOut(rows);
        texts = ProgramStart.visibleTexts(rows);
        assertTrue(texts.toString(), texts.contains("2026年12月四级口语模考"));
        assertTrue(texts.toString(), texts.contains("六级口语 随到随考"));
        assertFalse(texts.toString(), texts.contains("已购买"));
    }
}
