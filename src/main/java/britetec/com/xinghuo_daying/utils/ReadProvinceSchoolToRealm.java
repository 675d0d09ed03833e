/*
 * Loads the province-and-school list from the provinceSchool.json asset into Realm. toRead reads
 * the file and parses it into GraduateProvince objects with Gson. init runs that parse, plus the
 * addOrUpdate write, on a newly started thread.
 */
package britetec.com.xinghuo_daying.utils;

import android.content.res.AssetManager;
import android.util.Log;

import com.google.gson.reflect.TypeToken;

import io.realm.Realm;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;

import britetec.com.xinghuo_daying.base.App;
import britetec.com.xinghuo_daying.model.GraduateProvince;

public class ReadProvinceSchoolToRealm {
    public static synchronized void init(){
       new Thread(()->{
           // The Realm is obtained inside the new thread, because a Realm instance may only be
           // used on the thread that opened it.
           RealmOperationHelper.getInstance(Realm.getDefaultInstance()).addOrUpdate(toRead());
       }).start();
    }

    public static ArrayList<GraduateProvince> toRead(){
        StringBuilder sb = new StringBuilder();
        try {
        AssetManager am = App.getAppContext().getAssets();
        try (BufferedReader bf = new BufferedReader(
                new InputStreamReader(
                am.open("provinceSchool.json")))) {
            String line;
            while ((line = bf.readLine()) != null) {
                sb.append(line);
            }
        }
        } catch (IOException e) {
            Log.i("aaaa", "toRead: ",e);
        }
        // If reading fails, the IOException is only logged and whatever text was read so far gets
        // parsed. An empty string makes Gson return null.
        return GsonUtils.getGson().fromJson(sb.toString(),new TypeToken<ArrayList<GraduateProvince>>(){ }.getType());
    }
}
