/*
 * Locates and checks downloaded media in a CCDownload folder at the root of external storage,
 * where recorded videos are named by id with .mp4 and live recordings with .ccr. The get methods
 * only build the path, while the create methods also delete any existing file; both return null
 * when storage is not mounted. getClassType combines a file check with DataSet.hasDownFinish to
 * classify an id, and the fileIsExists overloads reduce that to yes or no.
 */
package britetec.com.xinghuo_daying.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;

import java.io.File;

import britetec.com.xinghuo_daying.model.CourseVideo;
import britetec.com.xinghuo_daying.model.DownloadInfo;
import britetec.com.xinghuo_daying.model.NetClassCatlog;

public class MediaUtil {

    /**
     * Loads MediaMetadataRetriever by reflection and takes the frame from getFrameAtTime() with no
     * time argument. Any failure returns null, and once created the retriever is released in
     * finally.
     */
    public static Bitmap getVideoFirstFrame(Context context, Uri uri) {
        Bitmap bitmap = null;
        Object mmr = null;
        try {
            mmr = Class.forName("android.media.MediaMetadataRetriever").newInstance();
            Class.forName("android.media.MediaMetadataRetriever").getMethod("setDataSource", Context.class, Uri.class).invoke(mmr,context,uri);
            bitmap = (Bitmap) Class.forName("android.media.MediaMetadataRetriever").getMethod("getFrameAtTime").invoke(mmr);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (mmr != null) {
                try {
                    Class.forName("android.media.MediaMetadataRetriever").getMethod("release").invoke(mmr);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        return bitmap;

    }

    public static File getFile(String name){
        File file = null;
        String state = Environment.getExternalStorageState();
        if (Environment.MEDIA_MOUNTED.equals(state)) {
            File sdDir = Environment.getExternalStorageDirectory();//获取根目录
            File downFile = new File(sdDir + "/CCDownload");
            if (!downFile.exists()) {
                // mkdir makes only this one folder level below the storage root.
                downFile.mkdir();
            }
            String filePath = downFile+"/"+name + ".mp4";
            file = new File(filePath);
        }
        return file;
    }


    public static File createFile(String name){
        File file = null;
        String state = Environment.getExternalStorageState();
        if (Environment.MEDIA_MOUNTED.equals(state)) {
            File sdDir = Environment.getExternalStorageDirectory();//获取根目录
            File downFile = new File(sdDir + "/CCDownload");
            if (!downFile.exists()) {
                downFile.mkdir();
            }
            String filePath = downFile+"/"+name + ".mp4";
            file = new File(filePath);
            // Only the old file is removed; no new file is created here, and just its path is
            // returned.
            if (file.exists()){
                file.delete();
            }
        }
        return file;
    }

    public static File getLivingFile(String name){
        File file = null;
        String state = Environment.getExternalStorageState();
        if (Environment.MEDIA_MOUNTED.equals(state)) {
            File sdDir = Environment.getExternalStorageDirectory();//获取根目录
            File downFile = new File(sdDir + "/CCDownload");
            if (!downFile.exists()) {
                downFile.mkdir();
            }
            String filePath = downFile+"/"+name + ".ccr";
            file = new File(filePath);
        }
        return file;
    }

    public static File createLivingFile(DownloadInfo info){
        File file = null;
        String state = Environment.getExternalStorageState();
        if (Environment.MEDIA_MOUNTED.equals(state)) {
            File sdDir = Environment.getExternalStorageDirectory();//获取根目录
            File downFile = new File(sdDir + "/CCDownload");
            if (!downFile.exists()) {
                downFile.mkdir();
            }
            String filePath = downFile+"/"+info.getNativeId() + ".ccr";
            file = new File(filePath);
            if (file.exists()){
                file.delete();
            }
        }
        return file;
    }

    public static boolean fileIsExists(CourseVideo video){
        switch (getClassType(video.getId())){
            case 1:
            case 2:
                return true;
            default:
                return false;
        }
    }

    public static boolean fileIsExists(NetClassCatlog catlog){
        switch (getClassType(catlog.getId())){
            case 1:
            case 2:
                return true;
            default:
                return false;
        }
    }

    public static int getClassType(String videoId){
        // The .mp4 check runs first, so an id that has both a finished video and an unpacked live
        // recording counts as 2.
        if(new File(Environment.getExternalStorageDirectory()+"/CCDownload/"+videoId+".mp4").exists()
                && DataSet.hasDownFinish(videoId)){
            return 2; //下载完成回放
        }
        // A live recording counts only once the unzip folder derived from its .ccr path exists,
        // not the .ccr file itself.
        if (new File(britetec.com.xinghuo_daying.cclive.DownloadUtil.getUnzipDir(getLivingFile(videoId))).exists()
                && DataSet.hasDownFinish(videoId)){
            return 1; //下载完成直播
        }
        // 0 also covers files that are present but not marked finished in DataSet.
        return 0;
    }
}
