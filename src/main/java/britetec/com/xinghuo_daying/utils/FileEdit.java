/*
 * Converts byte counts and file or directory sizes into megabytes. getDataUrlSize formats one byte
 * count as text, while getSize walks a directory tree recursively, printing each file's size and
 * summing them all as a double.
 */
package britetec.com.xinghuo_daying.utils;

import java.io.File;
import java.io.IOException;
import java.text.DecimalFormat;

public class FileEdit
{

    double size = 0;

    /**
     * 转换文件大小
     *
     * @param size
     * @return
     */
    public static String getDataUrlSize(long size)
    {
        // Negative counts are treated as zero, so they format as ".00MB".
        if (size < 0)
        {
            size = 0;
        }
        String sizeString = null;
        DecimalFormat formater = new DecimalFormat("####.00");
        // Counts of 1073741824 bytes or more fall to the error text. For example, 524288 bytes
        // gives 0.5, which formats as ".50MB" with no leading zero because the pattern has no
        // required integer digit.
        if (size < 1024 * 1024 * 1024)
        {
            float mbsize = (float) size / 1024 / 1024;
            sizeString = formater.format(mbsize) + "MB";
        }
        else
        {
            sizeString = "size: error";
        }

        return sizeString;
    }

    public static double getSize(File f)
    {
        double size = 0;
        DecimalFormat df = new DecimalFormat("#.00");
        if (f.exists())
        {
            if (f.isFile())
            {
                size = (double) f.length() / 1024 / 1024;
                System.out.println(f.getName() + " : " + size + "MB");
            }
            else
            {
                File[] children = f.listFiles();
                // listFiles returns null when the directory cannot be read, so an empty array is
                // used and that entry adds nothing.
                for (File f1 : children != null ? children : new File[0])
                {
                    size += getSize(f1);
                }
            }
        }
        else
        {
            System.out.println("文件或者文件夹不存在，请检查路径是否正确！");
        }

        return size;
    }

    public static void main(String[] args) throws IOException
    {
        FileEdit f = new FileEdit();
        File file = new File("f:\\电影");
        double size = f.getSize(file);
        System.out.println("ALL:  " + size + "MB");

    }

}
