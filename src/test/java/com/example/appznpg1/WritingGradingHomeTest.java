package com.example.appznpg1;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import britetec.com.xinghuo_daying.ProgramStart;
import britetec.com.xinghuo_daying.StubServerTestRunner;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.Config;

import java.util.List;

/** Writing grading's home: the signed-in user's corrections left, and the templates of the first grade. */
@RunWith(StubServerTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xxhdpi")
public class WritingGradingHomeTest {
    @Before
    @After
    public void firstStartState() {
        ProgramStart.firstStartState();
    }

    @Test
    public void theHomeShowsTheUsersCountsAndTheGradesTemplates() throws Exception {
        Activity main = ProgramStart.launch();
        ProgramStart.logIn(main);
        // as Paper2Detail.toZhiNengPiGai opens it from a feed entry of type "2"
        Activity home = ProgramStart.open(new Intent(main.getPackageName() + ".hs.act.ZnpgMainActivity")
                .putExtra("key", "").putExtra("type", "1"));

        ProgramStart.layOut(home.getWindow().getDecorView());
        List<String> texts = ProgramStart.visibleTexts(home.getWindow().getDecorView());
        // v1/smartCorrect/commonConfigCount (the user's photo and text corrections left) and smartCorrect/templateList of 四级作文
        String photo = ((android.widget.TextView) home.findViewById(R.id.tv_photo_num)).getText().toString();
        int text = Integer.parseInt(((android.widget.TextView) home.findViewById(R.id.tv_text_num)).getText().toString().replaceAll("\\D", ""));
        assertTrue(photo, photo.matches("剩余\\d+次"));
        assertTrue(texts.toString(), texts.contains("图表描述") && !texts.contains("议论文"));

        // the notice (iv_notice): writing grading's notice (common/getCommonDataDetailByType, type "4")
        ProgramStart.forgetLastTap();
        ProgramStart.tap(home.findViewById(R.id.iv_notice));
        com.lxj.xpopup.core.BasePopupView notice = ProgramStart.find(home.getWindow().getDecorView(), com.lxj.xpopup.core.BasePopupView.class);
        assertTrue(ProgramStart.visibleTexts(notice).contains("作文批改须知"));
        notice.dismiss();

        // 文本批改: an essay sent as text leaves one text correction fewer on the home
        ProgramStart.forgetLastTap();
        // the tile, with its word, and the templates below it are on the laid-out screen
        android.view.View tile = home.findViewById(R.id.rl_wenben);
        assertTrue(ProgramStart.visibleTexts(tile).contains("文本批改") && tile.getGlobalVisibleRect(new android.graphics.Rect()));
        assertTrue(home.findViewById(R.id.rv_list).getGlobalVisibleRect(new android.graphics.Rect()));
        ProgramStart.tap(tile);
        Activity write = ProgramStart.open(org.robolectric.Shadows.shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getNextStartedActivity());
        ((android.widget.EditText) write.findViewById(R.id.et1)).setText("Reading widely, students learn to think.");
        org.robolectric.shadows.ShadowSystemClock.advanceBy(java.time.Duration.ofSeconds(1));
        ProgramStart.layOut(write.getWindow().getDecorView());
        android.widget.TextView submit = write.findViewById(R.id.tv_b_c_4);
        assertTrue("提交".contentEquals(submit.getText()) && submit.getGlobalVisibleRect(new android.graphics.Rect()));
        ProgramStart.tap(submit);
        home = ProgramStart.open(new Intent(main.getPackageName() + ".hs.act.ZnpgMainActivity").putExtra("key", "").putExtra("type", "1"));
        ProgramStart.layOut(home.getWindow().getDecorView());
        texts = ProgramStart.visibleTexts(home.getWindow().getDecorView());
        assertTrue(texts.toString(), texts.contains(photo) && texts.contains("剩余" + (text - 1) + "次"));

        // 批改记录 opens the corrections of this type, the essay's on a row of its own
        org.robolectric.shadows.ShadowSystemClock.advanceBy(java.time.Duration.ofSeconds(1));
        android.view.View records = home.findViewById(R.id.ll_history);
        assertTrue(ProgramStart.visibleTexts(records).contains("批改记录") && records.getGlobalVisibleRect(new android.graphics.Rect()));
        ProgramStart.tap(records);
        Activity history = ProgramStart.open(org.robolectric.Shadows.shadowOf(home).getNextStartedActivity());
        ProgramStart.layOut(history.getWindow().getDecorView());
        android.view.View row = ((android.view.View) ProgramStart.rowOf(history, "四级作文", R.id.tv_name).getParent());
        assertTrue(row.getHeight() < history.getWindow().getDecorView().getHeight() / 4);
    }
}
