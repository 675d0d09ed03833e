package com.example.appdancipk1;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import britetec.com.xinghuo_daying.ProgramStart;
import britetec.com.xinghuo_daying.StubServerTestRunner;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;

import stubserver.StubServer;

/** Word PK rank: the first three stand on the podium, the rest in the list, the user's own rank below. */
@RunWith(StubServerTestRunner.class)
public class WordPkRankTest {
    /** Each test starts, and leaves the program, logged out and not yet agreed. */
    @Before
    @After
    public void firstStartState() {
        ProgramStart.firstStartState();
    }

    @Test
    public void theRankShowsThePodiumTheRestAndTheUsersOwnPlace() throws Exception {
        Activity main = ProgramStart.launch();
        ProgramStart.logIn(main);
        // the intent the PK home (DanCiPKMainActivity) starts for its rank entry
        Activity rank = ProgramStart.open(new Intent(main.getPackageName() + ".hs.act.DanCiPKRankActivity"));

        // pk/getRankingList (this season, page 1 of 10) and pk/getMyRank
        assertTrue(StubServer.shared().requests.toString(),
                StubServer.shared().requests.contains("GET /pk/getRankingList?type=0&page=1&step=10"));
        assertEquals("词汇达人", text(rank, R.id.tv_one_user_name));
        assertEquals("37", text(rank, R.id.tv_star_two));
        assertEquals("星火学员", text(rank, R.id.tv_three_user_name));
        ProgramStart.layOut(rank.findViewById(R.id.rv_rank));
        assertTrue(ProgramStart.visibleTexts(rank.findViewById(R.id.rv_rank)).contains("小星"));
        // the user's own bar (the list rows use the same ids)
        assertEquals("4", mine(rank, R.id.tv_num));
        assertTrue(mine(rank, R.id.tv_user_name), mine(rank, R.id.tv_user_name).startsWith("我（小星"));

        // last season (上周): the list is asked again for type 1
        ProgramStart.clickText(rank, "上周");
        assertTrue(StubServer.shared().requests.toString(),
                StubServer.shared().requests.contains("GET /pk/getRankingList?type=1&page=1&step=10"));
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** The text of the view with this id that is not in the rank list. */
    private static String mine(Activity activity, int id) {
        TextView found = outside(activity.getWindow().getDecorView(), id, activity.findViewById(R.id.rv_rank));
        return found.getText().toString();
    }

    private static TextView outside(View view, int id, View list) {
        if (view.getId() == id && view instanceof TextView) {
            return (TextView) view;
        }
        if (view instanceof ViewGroup && view != list) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                TextView found = outside(((ViewGroup) view).getChildAt(i), id, list);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

}
