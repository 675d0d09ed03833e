package britetec.com.xinghuo_daying;

import org.junit.runners.model.FrameworkMethod;
import org.junit.runners.model.InitializationError;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.internal.bytecode.InstrumentationConfiguration;
import org.robolectric.internal.bytecode.Sandbox;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import stubserver.StubServer;

/**
 * Robolectric's runner with the stand-in server (stubs/server) started once on a loopback port, and the app's three
 * server addresses pointed at it before MyApp starts (XHConfig.kt reads them at class init). The server's classes are
 * shared with the tests (not loaded again in Robolectric's sandbox), so a test can look at the server it talks to.
 */
public class StubServerTestRunner extends RobolectricTestRunner {
    static {
        StubServer server = StubServer.shared();
        System.setProperty("xh.base_url", server.baseUrl());
        System.setProperty("xh.web_base_url", server.baseUrl() + "web/");
        System.setProperty("xh.gateway_base_url", server.baseUrl() + "gateway/");
    }

    public StubServerTestRunner(Class<?> testClass) throws InitializationError {
        super(testClass);
    }

    @Override
    protected InstrumentationConfiguration createClassLoaderConfig(FrameworkMethod method) {
        // Robolectric reuses a sandbox for an equal configuration, and its equality leaves out the packages not acquired:
        // the class named too keeps the sandbox of a plain runner's test (ManifestScreensTest), whose MyApp read the
        // built-in server addresses before this class set them and whose loader has a StubServer of its own, from this
        return new InstrumentationConfiguration.Builder(super.createClassLoaderConfig(method))
                .doNotAcquirePackage("stubserver.")
                .doNotAcquireClass(StubServer.class.getName())
                .build();
    }

    /**
     * Each test is a new application, but the sandbox (and its statics) outlives it: the screens of earlier tests stay
     * registered on the program's default EventBus and would receive this test's events (a sign-out's event reached
     * every earlier home page, whose hundreds of reloads stalled the run). Each test's application starts with those
     * screens (activities, fragments, views, dialogs) taken off the bus; the program's singletons stay on it.
     */
    @Override
    protected void beforeTest(Sandbox sandbox, FrameworkMethod method, Method bootstrappedMethod) throws Throwable {
        ClassLoader loader = sandbox.getRobolectricClassLoader();
        Class<?> eventBus = loader.loadClass("org.greenrobot.eventbus.EventBus");
        Object bus = eventBus.getMethod("getDefault").invoke(null);
        Field subscribers = eventBus.getDeclaredField("typesBySubscriber");
        subscribers.setAccessible(true);
        List<Class<?>> screens = new ArrayList<>();
        for (String name : new String[] {"android.app.Activity", "androidx.fragment.app.Fragment", "android.app.Fragment",
                "android.view.View", "android.app.Dialog"}) {
            screens.add(loader.loadClass(name));
        }
        Method unregister = eventBus.getMethod("unregister", Object.class);
        for (Object subscriber : new ArrayList<>(((Map<?, ?>) subscribers.get(bus)).keySet())) {
            if (screens.stream().anyMatch(type -> type.isInstance(subscriber))) {
                unregister.invoke(bus, subscriber);
            }
        }
        super.beforeTest(sandbox, method, bootstrappedMethod);
    }
}
