/*
 * Loads native-lib once, when the class is first initialised, and exposes string values held in
 * native code through a shared, lazily created instance.
 */
package britetec.com.xinghuo_daying.utils;

public class NdkUtils {

    private static NdkUtils Instance;

    static {
        System.loadLibrary("native-lib");
    }

    public NdkUtils() {
    }

    public static NdkUtils getInstance(){
        synchronized (NdkUtils.class){
            if (Instance==null){
                synchronized (NdkUtils.class){
                    Instance = new NdkUtils();
                }
            }
        }
        return Instance;
    }

    /**
     * Each getter is implemented inside native-lib; Java only declares the signatures.
     */
    public native String getHttpsKey();

    public native String getPRIVATEKey();

    public native String getWXAPPID();

    public native String getWXUSER();

    public native String getWXID();

    public native String getCCUser();

    public native String getCCKey();

}
