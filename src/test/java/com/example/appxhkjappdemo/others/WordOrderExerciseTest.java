package com.example.appxhkjappdemo.others;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import britetec.com.xinghuo_daying.ProgramStart;
import britetec.com.xinghuo_daying.StubServerTestRunner;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

/** The demos' word exercise (JpAct1): the sentence's words show as chips; the expected word turns selected, another is marked wrong. */
@RunWith(StubServerTestRunner.class)
public class WordOrderExerciseTest {
    @Test
    public void theExpectedWordIsSelectedAndAnotherIsMarkedWrong() throws Exception {
        // as Demos1Frag starts it
        Activity screen = ProgramStart.open(new Intent(RuntimeEnvironment.getApplication().getPackageName() + ".hs.act.JpAct1"));
        RecyclerView chips = screen.findViewById(com.example.appxhkjappdemo.R.id.recv1);
        ProgramStart.layOut(chips);

        List<String> texts = ProgramStart.visibleTexts(chips);
        assertTrue(texts.toString(), texts.contains("fisherman") && texts.contains("his") && texts.contains("luck"));

        // the first underlined word of the sentence is "his"
        TextView his = (TextView) ProgramStart.rowOf(screen, "his", com.example.appxhkjappdemo.R.id.tv1);
        his.performClick();
        ProgramStart.settle();
        ProgramStart.layOut(chips);
        his = (TextView) ProgramStart.rowOf(screen, "his", com.example.appxhkjappdemo.R.id.tv1);
        assertEquals(ContextCompat.getColor(screen, com.pelvivel.appcommon.R.color.skin_color_F5F6F9), his.getCurrentTextColor());

        // "fire" is not the next one ("luck" is): marked wrong
        TextView fire = (TextView) ProgramStart.rowOf(screen, "fire", com.example.appxhkjappdemo.R.id.tv1);
        fire.performClick();
        ProgramStart.layOut(chips);
        fire = (TextView) ProgramStart.rowOf(screen, "fire", com.example.appxhkjappdemo.R.id.tv1);
        assertEquals(ContextCompat.getColor(screen, com.pelvivel.appcommon.R.color.skin_color_FF2E00), fire.getCurrentTextColor());
    }
}
