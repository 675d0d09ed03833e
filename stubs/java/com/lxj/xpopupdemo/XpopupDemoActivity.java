// Stand-in for the XPopup library's demo screen (com.lxj.xpopupdemo), not served by any registry: only the members this app calls.
package com.lxj.xpopupdemo;

import android.app.Activity;

/**
 * The library's demo screen, which the app opens by class; it shows nothing here.
 */
public class XpopupDemoActivity extends Activity {
}
