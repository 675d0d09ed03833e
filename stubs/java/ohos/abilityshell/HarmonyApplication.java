// Stand-in for the HarmonyOS ability shell (ohos.abilityshell.HarmonyApplication), not served by any registry:
// on Android it is a plain Application.
package ohos.abilityshell;

import android.app.Application;

public class HarmonyApplication extends Application {
}
