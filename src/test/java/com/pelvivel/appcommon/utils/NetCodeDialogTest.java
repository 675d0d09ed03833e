package com.pelvivel.appcommon.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Activity;
import android.app.Dialog;

import britetec.com.xinghuo_daying.StubServerTestRunner;

import com.pelvivel.appcommon.R;
import com.pelvivel.appcommon.widgets.ExitPageDialog;
import com.pelvivel.appcommon.yanshi.GActivityDemo1;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;
import java.util.stream.Collectors;

/** The error dialog a failed request shows: it cannot be backed out of, so its button must close it. */
@RunWith(StubServerTestRunner.class)
public class NetCodeDialogTest {
    @Test
    public void twoFailedRequestsLeaveNoDialogOnceTheUserConfirmsBoth() {
        Activity screen = Robolectric.buildActivity(GActivityDemo1.class).setup().get();
        NetCodeUtils.INSTANCE.codeDialog("500", screen, false);
        NetCodeUtils.INSTANCE.codeDialog("500", screen, false);
        List<Dialog> shown = ShadowDialog.getShownDialogs().stream()
                .filter(d -> d instanceof ExitPageDialog).collect(Collectors.toList());
        assertEquals(2, shown.size());

        // the user confirms the newer dialog on top, then the earlier one under it
        shown.get(1).findViewById(R.id.tv_2).performClick();
        shown.get(0).findViewById(R.id.tv_2).performClick();
        assertFalse(shown.get(1).isShowing());
        assertFalse("the earlier dialog stays on screen", shown.get(0).isShowing());
    }
}
