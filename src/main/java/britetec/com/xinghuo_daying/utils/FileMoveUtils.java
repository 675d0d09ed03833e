/*
 * Reads and writes text files through FileReader and FileWriter, which use the platform default
 * charset. move copies one file's characters into another path, saveFile replaces a file's
 * contents with a string, and getFile reads a whole file back as a string. No method throws: I/O
 * errors are logged or printed. Each stream is closed in the finally block inside its own try, so
 * one failed close does not skip the other.
 */
package britetec.com.xinghuo_daying.utils;

import android.util.Log;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;

public class FileMoveUtils {

    //复制文件
    public static void move(String oldPath, String newPath) {

        FileReader reader = null;
        FileWriter writer = null;
        File file = new File(newPath);

        try {
            // Creates the target if it is absent. The FileWriter below truncates an existing file
            // anyway, so the copy overwrites rather than appends.
            file.createNewFile();

            reader = new FileReader(new File(oldPath));
            writer = new FileWriter(new File(newPath));
            char[] ch = new char[1024];
            int len;
            // Copies in blocks of up to 1024 chars. Only the first len chars of the buffer are
            // written, because the last read may not fill it.
            while ((len = reader.read(ch)) != -1) {
                writer.write(ch,0,len);
            }


        } catch (FileNotFoundException e) {
            Log.i("aaaaaaaaaaaaa", "move: "+e);
        } catch (IOException e) {
            Log.i("aaaaaaaaaaaaa", "move: "+e);
        } finally {

            if (reader!=null){
                try {
                    reader.close();
                } catch (Exception e) {
                    Log.i("aaaaaaaaaaaaa", "move: "+e);
                }
            }


            if (writer!=null){
                try {
                    writer.close();
                } catch (IOException e) {
                    Log.i("aaaaaaaaaaaaa", "move: "+e);
                }
            }

        }
    }

    //保存数据到文件
    public static void saveFile(String data, String filePath) {

        File file = new File(filePath);
        FileWriter writer = null;

        try {
            file.createNewFile();
            writer = new FileWriter(file);
            writer.write(data);

        } catch (IOException e) {
            e.printStackTrace();
        }finally {
            if (writer!=null){
                try {
                    writer.close();
                } catch (IOException e) {
                    Log.i("aaaaaaaaaaaaa", "move: "+e);
                }
            }
        }
    }

    //从文件获取数据
    public static String getFile(String filePath){

        StringBuffer sb = new StringBuffer();
        FileReader reader = null;
        try {
            // Reads one char per call. On a missing file or a read error, the method returns
            // whatever was appended so far, possibly an empty string.
            reader = new FileReader(new File(filePath));
            int len;
            while ((len = reader.read()) != -1) {
                sb.append((char) len);
            }


        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }finally {
            if (reader!=null){
                try {
                    reader.close();
                } catch (Exception e) {
                    Log.i("aaaaaaaaaaaaa", "move: "+e);
                }
            }
        }

        return sb.toString();
    }
}
