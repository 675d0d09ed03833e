package com.ads.demo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import static org.robolectric.Shadows.shadowOf;

/** The ad demo's splash: with no ad to show (the ad SDK is a stand-in that has none), it goes on to the demo menu. */
@RunWith(RobolectricTestRunner.class)
public class SplashAdTest {
    @Test
    public void withNoAdTheSplashOpensTheDemoMenu() {
        ActivityController<SplashActivitygg> splash = Robolectric.buildActivity(SplashActivitygg.class).setup();
        ShadowLooper.idleMainLooper();

        Intent next = shadowOf(splash.get()).getNextStartedActivity();
        assertEquals(MainActivityAD1.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.get().isFinishing());
    }
}
