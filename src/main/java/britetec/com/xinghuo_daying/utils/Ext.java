package britetec.com.xinghuo_daying.utils;

import java.util.HashMap;

/**
 * Builds the extras map a screen is opened with through TRouter.go:
 * {@code Ext.EXT.create().append("a", x).put("b", y)}. append adds an entry and continues the chain; put adds the
 * last entry and hands the map over, so the next chain starts with an empty map (create starts one explicitly).
 */
public enum Ext {
    EXT;

    private HashMap<String, Object> map;

    public Ext create() {
        map = new HashMap<>();
        return this;
    }

    public Ext append(String key, Object value) {
        if (map == null) {
            map = new HashMap<>();
        }
        map.put(key, value);
        return this;
    }

    public HashMap<String, Object> put(String key, Object value) {
        HashMap<String, Object> result = append(key, value).map;
        map = null;
        return result;
    }
}
