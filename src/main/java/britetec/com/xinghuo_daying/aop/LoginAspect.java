package britetec.com.xinghuo_daying.aop;

/**
 * The aspect of methods marked @Login. The login check itself is written out at each marked
 * method's call site (its advice method routes to the login screen when no user is logged in and
 * runs the method otherwise); those advice methods take the single instance from aspectOf().
 */
public class LoginAspect {
    private static final LoginAspect INSTANCE = new LoginAspect();

    public static LoginAspect aspectOf() {
        return INSTANCE;
    }
}
