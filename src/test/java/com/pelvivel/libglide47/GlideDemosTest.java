/*
 * Opens the two Glide demo screens by their intent actions and counts the children of each
 * screen's root layout: 3 on the common-uses screen and 9 on the nine-grid screen.
 */
package com.pelvivel.libglide47;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;
import android.view.ViewGroup;

import britetec.com.xinghuo_daying.ProgramStart;
import britetec.com.xinghuo_daying.StubServerTestRunner;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;

/** GlideMainActivity's two entries: the common uses (three pictures) and the nine-grid (nine). */
@RunWith(StubServerTestRunner.class)
public class GlideDemosTest {
    @Test
    public void theDemosShowTheirPictures() throws Exception {
        String pack = RuntimeEnvironment.getApplication().getPackageName();
        // The action is built from the test application's package name, so it matches the manifest
        // under whatever package the build uses.
        Activity uses = ProgramStart.open(new Intent(pack + ".hs.act.GlideMainActivityalluse"));
        assertEquals(3, content(uses).getChildCount());
        Activity grid = ProgramStart.open(new Intent(pack + ".hs.act.GlideMainActivityjiugongge"));
        assertEquals(9, content(grid).getChildCount());
    }

    private static ViewGroup content(Activity activity) {
        // The first child of android.R.id.content is the inflated layout's root, so the count
        // covers only its direct children.
        return (ViewGroup) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
    }
}
