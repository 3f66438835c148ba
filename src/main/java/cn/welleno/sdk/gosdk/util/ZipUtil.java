/*
 * Converts between strings and zip-compressed data held as text. compress zips a string into a
 * one-entry archive and passes the bytes to ByteCodec.encode; decompress runs ByteCodec.decode and
 * then unzips the first entry. Both directions use the platform default charset, and unzip reports
 * failure as null instead of throwing.
 */
package cn.welleno.sdk.gosdk.util;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;
import java.util.zip.ZipOutputStream;

public final class ZipUtil {
  public static final String decompress(String str) {
    return unzip(ByteCodec.decode(str));
  }

  /**
   * Writes the string as a single entry named "0"; a null input returns null, and an IOException
   * while zipping also gives null.
   */
  private static byte[] zip(String str) {
    byte[] compressedResultBytes = null;

    if (str != null) {
      ByteArrayOutputStream baos = null;
      ZipOutputStream zos = null;

      try {
        baos = new ByteArrayOutputStream();
        zos = new ZipOutputStream(baos);
        zos.putNextEntry(new ZipEntry("0"));
        zos.write(str.getBytes());
        zos.closeEntry();

        compressedResultBytes = baos.toByteArray();
      } catch (IOException e) {
        compressedResultBytes = null;
      } finally {
        try {
          if (zos != null) {
            zos.close();
          }

          if (baos != null) {
            baos.close();
          }
        } catch (IOException e) {
          e.printStackTrace();
        }
      }

    }

    return compressedResultBytes;
  }

  /**
   * Reads only the first entry; when the archive has no entries, read returns -1 at once and the
   * result is an empty string.
   */
  private static String unzip(byte[] compressedBytes) {
    String decompressedResultStr = null;

    if (compressedBytes != null) {
      ByteArrayOutputStream baos = null;
      ByteArrayInputStream bais = null;
      ZipInputStream zis = null;

      try {
        baos = new ByteArrayOutputStream();
        bais = new ByteArrayInputStream(compressedBytes);
        zis = new ZipInputStream(bais);
        zis.getNextEntry();

        // Copies in 1024-byte chunks until end of entry, so an entry of any size is collected.
        byte[] buffer = new byte[1024];

        int byteRead;

        while ((byteRead = zis.read(buffer)) != -1) {
          baos.write(buffer, 0, byteRead);
        }

        // Decoded with the default charset, matching the getBytes used in zip.
        decompressedResultStr = baos.toString();
      } catch (IOException e) {
        // Corrupt or non-zip input ends here and yields null.
        decompressedResultStr = null;
      } finally {
        try {
          if (zis != null) {
            zis.close();
          }

          if (bais != null) {
            bais.close();
          }

          if (baos != null) {
            baos.close();
          }
        } catch (IOException e) {
        }
      }
    }

    return decompressedResultStr;
  }

  /**
   * Inverse of decompress: zips the string, then encodes the bytes as text with ByteCodec.
   */
  private static String compress(String str) {
    byte[] bytes = zip(str);

    return ByteCodec.encode(bytes);
  }
}
