package britetec.com.xinghuo_daying2.ui.search.part1.searchhuancun;

import com.blankj.utilcode.util.Utils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.LinkedHashMap;

/**
 * Keeps ordered maps on disk, one file per path under the app's files folder (search_cache), so
 * the search history survives restarts.
 */
public class SearchCommBaseManager {
    private static SearchCommBaseManager sInstance;

    private SearchCommBaseManager() {
    }

    public static SearchCommBaseManager getInstance() {
        if (sInstance == null) {
            synchronized (SearchCommBaseManager.class) {
                if (sInstance == null) {
                    sInstance = new SearchCommBaseManager();
                }
            }
        }
        return sInstance;
    }

    private File file(String path) {
        File dir = new File(Utils.getApp().getFilesDir(), "search_cache");
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return new File(dir, path);
    }

    /** Replaces what is stored under path with the map. */
    public synchronized void addHashMap(String path, LinkedHashMap<String, Serializable> map) {
        try (ObjectOutputStream out = new ObjectOutputStream(new FileOutputStream(file(path)))) {
            out.writeObject(map);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /** The map stored under path, or null when nothing (readable) is stored. */
    @SuppressWarnings("unchecked")
    public synchronized LinkedHashMap<String, Serializable> getHashMap(String path) {
        File f = file(path);
        if (!f.exists()) {
            return null;
        }
        try (ObjectInputStream in = new ObjectInputStream(new FileInputStream(f))) {
            return (LinkedHashMap<String, Serializable>) in.readObject();
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    public synchronized void delete(String path) {
        file(path).delete();
    }
}
