package britetec.com.xinghuo_daying;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import stubserver.StubServer;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/** Starts the program as Android does: Robolectric has made the manifest's Application; this launches its launcher. */
public final class ProgramStart {
    private ProgramStart() {
    }

    public static Activity launch() throws ClassNotFoundException {
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        Class<? extends Activity> type = Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        ActivityController<? extends Activity> controller = Robolectric.buildActivity(type, launch).setup();
        settle();
        return controller.get();
    }

    /**
     * Opens the screen an intent names, as Android resolves it (an implicit `<package>.hs.act.*` action through the
     * manifest, or an explicit class), with that intent, and lets its requests be answered.
     */
    public static Activity open(Intent intent) throws ClassNotFoundException {
        String name = intent.getComponent() != null ? intent.getComponent().getClassName()
                : RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(intent, 0).activityInfo.name;
        ActivityController<? extends Activity> controller =
                Robolectric.buildActivity(Class.forName(name).asSubclass(Activity.class), intent).setup();
        settle();
        return controller.get();
    }

    /**
     * Runs the main looper until the app's requests to the stand-in server have been answered and delivered: the
     * server saw no request for a while and no other thread is at work (or 10 s passed).
     */
    public static void settle() {
        long start = System.currentTimeMillis();
        while (System.currentTimeMillis() - start < 10_000) {
            ShadowLooper.idleMainLooper();
            if (System.currentTimeMillis() - start >= 500 && StubServer.shared().idleFor(400) && busyThread() == null) {
                break;
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                break;
            }
        }
        ShadowLooper.idleMainLooper();
    }

    /**
     * A thread other than this one that runs Java code: on a busy machine a request may still be on its way (its
     * classes loading, its answer being read) after the server has been idle for a while. A thread that waits, or
     * sits in a native call (a socket, a select), is not at work.
     */
    private static Thread busyThread() {
        for (java.util.Map.Entry<Thread, StackTraceElement[]> thread : Thread.getAllStackTraces().entrySet()) {
            StackTraceElement[] stack = thread.getValue();
            if (thread.getKey() != Thread.currentThread() && thread.getKey().getState() == Thread.State.RUNNABLE
                    && stack.length > 0 && !stack[0].isNativeMethod()) {
                return thread.getKey();
            }
        }
        return null;
    }

    /**
     * The next screen the activity started, settling until it has started one (or 10 s passed): a tap whose screen
     * opens on a request's answer (a login check first) may send that request after a settle saw the stand-in idle.
     */
    public static Intent nextStarted(Activity activity) {
        long until = System.currentTimeMillis() + 10_000;
        Intent started = org.robolectric.Shadows.shadowOf(activity).getNextStartedActivity();
        while (started == null && System.currentTimeMillis() < until) {
            settle();
            started = org.robolectric.Shadows.shadowOf(activity).getNextStartedActivity();
        }
        return started;
    }

    /** The first shown view of the given class under root (depth first), or null. */
    public static <T extends View> T find(View root, Class<T> type) {
        if (!root.isShown()) {
            return null;
        }
        if (type.isInstance(root)) {
            return type.cast(root);
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                T found = find(((ViewGroup) root).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** A finger's tap (down, up) on the middle of a view, as the touch system delivers it; then settles. */
    public static void tap(View view) {
        long now = android.os.SystemClock.uptimeMillis();
        float x = view.getWidth() / 2f;
        float y = view.getHeight() / 2f;
        android.view.MotionEvent down = android.view.MotionEvent.obtain(now, now, android.view.MotionEvent.ACTION_DOWN, x, y, 0);
        android.view.MotionEvent up = android.view.MotionEvent.obtain(now, now + 50, android.view.MotionEvent.ACTION_UP, x, y, 0);
        view.dispatchTouchEvent(down);
        view.dispatchTouchEvent(up);
        settle();
    }

    /** Clicks the shown text view whose text is exactly the given one (the last such in layout order); then settles. */
    public static void clickText(Activity activity, String text) {
        List<TextView> found = new ArrayList<>();
        collectText(activity.getWindow().getDecorView(), text, found);
        if (found.isEmpty()) {
            throw new AssertionError("no shown text \"" + text + "\" in " + visibleTexts(activity.getWindow().getDecorView()));
        }
        found.get(found.size() - 1).performClick();
        settle();
    }

    /**
     * The view with the given id that holds the first shown text view of exactly this text: a list row's clickable
     * part, which a list adapter listens on instead of its texts.
     */
    public static View rowOf(Activity activity, String text, int id) {
        List<TextView> found = new ArrayList<>();
        collectText(activity.getWindow().getDecorView(), text, found);
        for (View view = found.isEmpty() ? null : found.get(0); view != null;
                view = view.getParent() instanceof View ? (View) view.getParent() : null) {
            if (view.getId() == id) {
                return view;
            }
        }
        throw new AssertionError("no row with \"" + text + "\" in " + visibleTexts(activity.getWindow().getDecorView()));
    }

    /**
     * A finger's tap (down, a move where it lies, up) on the list row that holds the first shown text of exactly this
     * text, as the touch reaches its list: an option list's item-touch listener (support RecyclerView 28) takes the
     * gesture only from its first move on. Then settles.
     */
    public static void chooseOption(Activity activity, String text) {
        List<TextView> found = new ArrayList<>();
        collectText(activity.getWindow().getDecorView(), text, found);
        if (found.isEmpty()) {
            throw new AssertionError("no option \"" + text + "\" in " + visibleTexts(activity.getWindow().getDecorView()));
        }
        View row = found.get(0);
        while (!(row.getParent() instanceof android.support.v7.widget.RecyclerView)) {
            row = (View) row.getParent();
        }
        ViewGroup options = (ViewGroup) row.getParent();
        long now = android.os.SystemClock.uptimeMillis();
        float x = row.getLeft() + row.getWidth() / 2f;
        float y = row.getTop() + row.getHeight() / 2f;
        options.dispatchTouchEvent(android.view.MotionEvent.obtain(now, now, android.view.MotionEvent.ACTION_DOWN, x, y, 0));
        options.dispatchTouchEvent(android.view.MotionEvent.obtain(now, now + 20, android.view.MotionEvent.ACTION_MOVE, x, y, 0));
        options.dispatchTouchEvent(android.view.MotionEvent.obtain(now, now + 50, android.view.MotionEvent.ACTION_UP, x, y, 0));
        settle();
    }

    private static void collectText(View view, String text, List<TextView> found) {
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            found.add((TextView) view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collectText(((ViewGroup) view).getChildAt(i), text, found);
            }
        }
    }

    /** Logs the data file's account in the way the program's one-tap login does (HomePresenter.freeLogin). */
    public static void logIn(Activity activity) {
        java.util.Map<String, String> map = new java.util.HashMap<>();
        try (java.io.Reader data = new java.io.InputStreamReader(new java.io.FileInputStream(StubServer.DATA), java.nio.charset.StandardCharsets.UTF_8)) {
            // the data file's account, as the one-tap login's carrier token names it
            map.put("loginToken", com.google.gson.JsonParser.parseReader(data).getAsJsonObject().getAsJsonObject("account").get("loginToken").getAsString());
        } catch (java.io.IOException e) {
            throw new AssertionError(e);
        }
        map.put("loginType", "1");
        new com.pelvivel.appcommon.jiekou.HomePresenter((com.example.libxhbase.OnProgress) activity)
                .freeLogin(map, ret -> kotlin.Unit.INSTANCE);
        settleUntilLoggedIn();
    }

    /** Settles until a login's answer has signed the user in (or 10 s passed), and fails if it has not. */
    public static void settleUntilLoggedIn() {
        // on a busy machine the login's request may leave after one settle has seen the stand-in idle
        long until = System.currentTimeMillis() + 10_000;
        do {
            settle();
        } while (!com.example.libxhnet.SpUtil.INSTANCE.isLogin() && System.currentTimeMillis() < until);
        if (!com.example.libxhnet.SpUtil.INSTANCE.isLogin()) {
            throw new AssertionError("the login did not log in");
        }
    }

    /** Logs the account in (logIn) and hands its token to the earlier version's client as its Authorization. */
    public static void logInEarlier() throws ClassNotFoundException {
        logIn(launch());
        britetec.com.xinghuo_daying.utils.SpUtil.putAuthorization(com.example.libxhnet.SpUtil.INSTANCE.getUser().getToken());
        britetec.com.xinghuo_daying.config.Config.authorization = null;
    }

    /**
     * Signs the data file's account in through the earlier version's login screen (phone and password, phoneMobile.do's
     * login), which sets the earlier screens' user and the session their client keeps; the login screen closes.
     */
    public static void signInEarlierLogin() throws ClassNotFoundException {
        com.google.gson.JsonObject data;
        try (java.io.Reader in = new java.io.InputStreamReader(new java.io.FileInputStream(StubServer.DATA), java.nio.charset.StandardCharsets.UTF_8)) {
            data = com.google.gson.JsonParser.parseReader(in).getAsJsonObject();
        } catch (IOException e) {
            throw new AssertionError(e);
        }
        Activity login = open(new Intent(RuntimeEnvironment.getApplication(), britetec.com.xinghuo_daying.activity.LoginActivity.class));
        ((TextView) login.findViewById(R.id.etPhoneNum)).setText(data.getAsJsonObject("account").get("phone").getAsString());
        ((TextView) login.findViewById(R.id.etPassword)).setText(data.get("legacyPassword").getAsString());
        login.findViewById(R.id.tvConfirm).performClick();
        settle();
        if (!login.isFinishing()) {
            throw new AssertionError("the earlier login did not sign in");
        }
    }

    /** firstStartState, with the earlier version's client signed out too (no Authorization). */
    public static void signedOutEarlier() {
        firstStartState();
        britetec.com.xinghuo_daying.utils.SpUtil.putAuthorization("");
        britetec.com.xinghuo_daying.config.Config.authorization = null;
    }

    /**
     * Puts the login and the agreement choice back to a first start's (logged out, not agreed). The program keeps them
     * in SpUtil, a singleton that outlives one test's application (it holds the preferences of the first test that
     * used it), so a test that logs in or agrees would otherwise hand that state to the tests after it.
     */
    public static void firstStartState() {
        com.example.libxhnet.SpUtil sp = com.example.libxhnet.SpUtil.INSTANCE;
        sp.setLogin(false);
        sp.setUser(new com.example.libxhnet.oldapi.bean.LoginResponse());
        sp.setUserInfo(new com.example.libxhnet.oldapi.bean.UserInfo());
        sp.setLoginInfo("");
        sp.setAgreement(false);
        sp.setAgreement2(true);
        sp.setFreeLogin("");
        sp.setLoginType("");
    }

    /**
     * The app's double-tap guard (XHUtils.lastClickTime) keeps the last tap time of any earlier tap of this run: forget
     * it, as a fresh start of the program or a user's pause would, so the next tap goes through.
     */
    public static void forgetLastTap() throws ReflectiveOperationException {
        java.lang.reflect.Field lastClick = com.example.libxhutils.utils.XHUtils.class.getDeclaredField("lastClickTime");
        lastClick.setAccessible(true);
        lastClick.setLong(null, -500L);
    }

    /**
     * Measures and lays out a view (a list) at a phone screen's size, so that a RecyclerView binds the rows of what it
     * was given; the looper's frames do not run between settles.
     */
    public static void layOut(View view) {
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 1080, 1920);
    }

    /** The view of that id shown on the laid-out screen (a pager's other pages lie beside it); the last such. */
    public static View onScreen(Activity activity, int id) {
        layOut(activity.getWindow().getDecorView());
        List<View> found = new ArrayList<>();
        collectShown(activity.getWindow().getDecorView(), id, found);
        if (found.isEmpty()) {
            throw new AssertionError("no " + activity.getResources().getResourceEntryName(id) + " on the screen");
        }
        return found.get(found.size() - 1);
    }

    private static void collectShown(View view, int id, List<View> found) {
        if (view.getId() == id && view.isShown() && view.getGlobalVisibleRect(new android.graphics.Rect())) {
            found.add(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collectShown(((ViewGroup) view).getChildAt(i), id, found);
            }
        }
    }

    /** Whether a fragment of the given class is shown in the activity. */
    public static boolean shows(Activity activity, Class<? extends Fragment> type) {
        for (Fragment fragment : ((FragmentActivity) activity).getSupportFragmentManager().getFragments()) {
            if (type.isInstance(fragment) && fragment.isVisible()) {
                return true;
            }
        }
        return false;
    }

    /** The texts of the text views that are shown, in layout order. */
    public static List<String> visibleTexts(View view) {
        List<String> texts = new ArrayList<>();
        collect(view, texts);
        return texts;
    }

    private static void collect(View view, List<String> texts) {
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            if (text != null && text.toString().trim().length() > 0) {
                texts.add(text.toString().trim());
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), texts);
            }
        }
    }

    public static void screenshot(View view, String path) throws IOException {
        int width = Math.max(view.getWidth(), 1);
        int height = Math.max(view.getHeight(), 1);
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        new File(path).getAbsoluteFile().getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(path)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    /**
     * Lets the earlier App's own binding of the music player service connect, as on a device: Robolectric hands a bound
     * service's binder only when one was registered for its name, so the real MusicService's is registered here, and
     * the App (a singleton that outlives one test's application) is made again so that it binds from this one.
     */
    public static void bindMusicService() throws ReflectiveOperationException {
        android.app.Application app = RuntimeEnvironment.getApplication();
        Intent intent = new Intent(app, britetec.com.xinghuo_daying.ui.music.MusicService.class);
        org.robolectric.Shadows.shadowOf(app).setComponentNameAndServiceForBindService(intent.getComponent(),
                Robolectric.buildService(britetec.com.xinghuo_daying.ui.music.MusicService.class, intent).create().get()
                        .onBind(intent));
        java.lang.reflect.Field instance = britetec.com.xinghuo_daying.base.App.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
        britetec.com.xinghuo_daying.base.App.getAppContext();
        ShadowLooper.idleMainLooper();
    }
}
