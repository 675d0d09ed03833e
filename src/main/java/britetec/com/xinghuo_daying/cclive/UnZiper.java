package britetec.com.xinghuo_daying.cclive;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

/**
 * Unzips a downloaded live lesson's archive into its folder on a worker thread, then tells the
 * listener it finished or failed. ZIP_FINISH is the download status of a lesson whose archive is
 * unpacked.
 */
public class UnZiper {

    public static final int ZIP_FINISH = 500;

    private final UnZipListener listener;
    private final File zipFile;
    private final String dir;

    public UnZiper(UnZipListener listener, File zipFile, String dir) {
        this.listener = listener;
        this.zipFile = zipFile;
        this.dir = dir;
    }

    public void unZipFile() {
        new Thread(() -> {
            try {
                unzip();
            } catch (IOException e) {
                listener.onError(e);
                return;
            }
            listener.onUnZipFinish();
        }).start();
    }

    private void unzip() throws IOException {
        File root = new File(dir);
        root.mkdirs();
        String rootPath = root.getCanonicalPath() + File.separator;
        byte[] buffer = new byte[8192];
        try (ZipInputStream in = new ZipInputStream(new FileInputStream(zipFile))) {
            for (ZipEntry entry = in.getNextEntry(); entry != null; entry = in.getNextEntry()) {
                File out = new File(root, entry.getName());
                // An entry naming a path outside the folder is refused.
                if (!out.getCanonicalPath().startsWith(rootPath)) {
                    throw new IOException("entry outside the folder: " + entry.getName());
                }
                if (entry.isDirectory()) {
                    out.mkdirs();
                    continue;
                }
                out.getParentFile().mkdirs();
                try (OutputStream os = new FileOutputStream(out)) {
                    for (int n = in.read(buffer); n > 0; n = in.read(buffer)) {
                        os.write(buffer, 0, n);
                    }
                }
            }
        }
    }

    public interface UnZipListener {
        void onError(IOException e);

        void onUnZipFinish();
    }
}
