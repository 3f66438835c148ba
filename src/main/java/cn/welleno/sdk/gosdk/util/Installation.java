/*
 * Yields a per-install identifier: a random UUID written once to an INSTALLATION file and read
 * back afterwards. The file sits in the external storage root when it is mounted, otherwise in the
 * app's files directory. The value is kept in a static field, so after one successful read no
 * later call touches the file.
 */
package cn.welleno.sdk.gosdk.util;

import android.content.Context;
import android.os.Environment;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.util.UUID;

/**
 * 为这个应用生成唯一id。这个id保存在外部存储（未挂载时为应用目录）下的 INSTALLATION 文件里，
 * 并在内存中缓存。
 */
public final class Installation {
  public static final String FILE_NAME = "INSTALLATION";
  private static String cachedId = null;

  /**
   * Synchronized so two first calls cannot both create the file and cache different ids.
   */
  public synchronized static String getInstallationId(Context context) {
    if (cachedId == null) {
      File installation = null;

      if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
        File rootDir = Environment.getExternalStorageDirectory();
        installation = new File(rootDir, FILE_NAME);
      } else {
        installation = new File(context.getFilesDir(), FILE_NAME);
      }

      Log.d("Installation", "Installation file:" + installation.getAbsolutePath());

      try {

        if (!installation.exists()) {
          FileOutputStream out = new FileOutputStream(installation);
          String id = UUID.randomUUID().toString();
          out.write(id.getBytes());
          out.close();
        }

        // The file is read back even right after creation, so the cached id is always the file's
        // content.
        RandomAccessFile randomAccessFile =
            new RandomAccessFile(installation, "r");

        long fileSize = randomAccessFile.length();
        // The buffer covers the whole file; a UUID string written at creation is 36 bytes.
        byte[] bytes = new byte[(int) fileSize];

        randomAccessFile.readFully(bytes);
        randomAccessFile.close();

        // Decoded with the platform default charset, the same one getBytes used when writing.
        cachedId = new String(bytes);
      } catch (Exception ex) {
        // Any I/O failure becomes unchecked and leaves cachedId null, so the next call tries
        // again.
        throw new RuntimeException(ex);
      }
    }

    return cachedId;
  }

  private static String readFile(File file) throws IOException {
    RandomAccessFile randomAccess =
        new RandomAccessFile(file, "r");
    byte[] bytes = new byte[(int) randomAccess.length()];
    randomAccess.readFully(bytes);
    randomAccess.close();
    return new String(bytes);
  }

  @SuppressWarnings("unused")
  private static void writeFile(File installation) throws IOException {
    FileOutputStream out = new FileOutputStream(installation);
    String id = UUID.randomUUID().toString();
    out.write(id.getBytes());
    out.close();
  }
}
