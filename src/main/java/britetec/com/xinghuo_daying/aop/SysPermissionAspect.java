package britetec.com.xinghuo_daying.aop;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.view.View;

import com.prinoro.aspect.Permission;

import org.aspectj.lang.ProceedingJoinPoint;

import britetec.com.xinghuo_daying.base.App;

/**
 * Runs a method marked @Permission only once every permission it names is granted; otherwise the
 * permissions are asked for from the screen the method belongs to, and the method does not run.
 */
public class SysPermissionAspect {
    private static final SysPermissionAspect INSTANCE = new SysPermissionAspect();

    public static SysPermissionAspect aspectOf() {
        return INSTANCE;
    }

    public Object aroundJoinPoint(ProceedingJoinPoint joinPoint, Permission permission) throws Throwable {
        Context context = contextOf(joinPoint.getThis());
        for (String name : permission.value()) {
            if (ContextCompat.checkSelfPermission(context, name) != PackageManager.PERMISSION_GRANTED) {
                if (context instanceof Activity) {
                    ActivityCompat.requestPermissions((Activity) context, permission.value(), 0);
                }
                return null;
            }
        }
        return joinPoint.proceed();
    }

    /** The screen of the method's owner: itself, its fragment's activity, or the app. */
    private static Context contextOf(Object owner) {
        if (owner instanceof Context) {
            return (Context) owner;
        }
        if (owner instanceof Fragment && ((Fragment) owner).getActivity() != null) {
            return ((Fragment) owner).getActivity();
        }
        if (owner instanceof View) {
            return ((View) owner).getContext();
        }
        return App.getAppContext();
    }
}
