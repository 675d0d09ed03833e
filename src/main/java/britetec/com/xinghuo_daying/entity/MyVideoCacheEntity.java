/*
 * Serializable holder of one name string, read through getName; the class has no setter.
 */
package britetec.com.xinghuo_daying.entity;

import java.io.Serializable;

public class MyVideoCacheEntity implements Serializable {
    private String name;

    public String getName() {
        return name;
    }

}
