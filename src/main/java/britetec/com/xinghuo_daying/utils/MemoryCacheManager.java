/*
 * Holds one process-wide LruCache of objects keyed by string, used through static add and get.
 */
package britetec.com.xinghuo_daying.utils;

import android.util.LruCache;

public class MemoryCacheManager {
    /**
     * maxMemory in KB divided by 8, so a 256 MB heap gives 262144 / 8 = 32768; LruCache counts
     * each entry as 1 unless sizeOf is overridden.
     */
    static final int cacheSize = (int)(Runtime.getRuntime().maxMemory()/1024)/8;
    static LruCache<String, Object> mMemoryCache = new LruCache<>(cacheSize);
    public static MemoryCacheManager getInstance(){
        return Holder.instance;
    }
    private static class Holder{
        public static final MemoryCacheManager instance = new MemoryCacheManager();
    }
    private MemoryCacheManager(){
    }

    public static void add(String key, Object value){
        mMemoryCache.put(key, value);
    }

    public static Object get(String key){
        return mMemoryCache.get(key);
    }
}
