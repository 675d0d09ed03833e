/*
 * Scrambles a file in place through a memory-mapped buffer by XOR-ing each of its first bytes, up
 * to 1000 of them, with the low byte of its index. Running it a second time restores those bytes,
 * since XOR with the same value undoes itself.
 */
package britetec.com.xinghuo_daying.utils;

import android.util.Log;

import java.io.File;
import java.io.RandomAccessFile;
import java.nio.Buffer;
import java.nio.MappedByteBuffer;
import java.nio.channels.FileChannel;

public class FileEncryptUtils {

    private static final int REVERSE_LENGTH = 1000;

    public static void encrypt(File file){
        RandomAccessFile bFile = null;//读写方式
        try {
            bFile = new RandomAccessFile(file, "rw");
            long fLength = bFile.length();
            //决定加密长度
            int length = fLength<REVERSE_LENGTH ? (int) fLength : REVERSE_LENGTH;

            //获得文件操作的内存映射
            FileChannel fc = bFile.getChannel();
            //把前面length个字节转为MappByteBuffer(由内存映射文件)
            MappedByteBuffer buf = fc.map(FileChannel.MapMode.READ_WRITE, 0, length);
            // Masks repeat every 256 bytes: the byte cast keeps only the low eight bits of the
            // index, so the byte at index 300 is XOR-ed with 44.
            for(int i = 0;i < length;i++){
                /**
                 * ^在Java里是按位异或，在数字逻辑里也叫半加，
                 * 它能使两个二进制位相加而不产生进位值，它的运算方法同二进制的加法。
                 * 二进制中，一个二进制位IDE运算遵循这样的原则：
                 * 0+0=0;0+1=1;1+0=1;1+1=0;
                 */
                //对每位字节进行异或操
                byte b = (byte) (buf.get(i) ^ i);
                buf.put(i, b);
            }

            buf.force();//强制将内容写回磁盘
            ((Buffer) buf).clear();
            fc.close();//关流写入磁盘
            bFile.close();

        } catch (Exception e) {
            // Failures are only logged, so the caller gets no signal about whether the bytes
            // changed.
            Log.i("FileEncrypt", "encrypt: "+e.toString());
        } finally {
            if (bFile != null) {
                try {
                    bFile.close();
                } catch (Exception ignored) {
                }
            }
        }

    }
}
