/*
 * Creates an object of the given class through InstanceFactory, printing the stack trace and
 * returning null if creation throws.
 */
package britetec.com.xinghuo_daying.utils;

import britetec.com.xinghuo_daying.InstanceFactory;

public class InstanceUtil {
    public static <T> T getInstance(Class clazz){
        try {
            return (T) InstanceFactory.create(clazz);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
