/*
 * A word that carries only its name, read-only and null until filled.
 */
package britetec.com.xinghuo_daying.model;

import java.io.Serializable;

public class WordEntity implements Serializable {
    private String name;

    public String getName() {
        return name;
    }

}
