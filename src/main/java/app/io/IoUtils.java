/*
 * Stream and text helpers. openNextZipEntry wraps a stream and positions it at its first zip
 * entry, returning null when there is none. copyStream moves bytes in 1024-byte chunks and then
 * flushes and closes both streams. splitQuoted breaks text on a delimiter while keeping quoted
 * runs whole. Both stream helpers pass any failure through rethrow, so checked IOExceptions escape
 * without a throws clause.
 */
package app.io;

import android.util.Log;

import com.readystatesoftware.sqliteasset.SQLiteAssetHelper;

import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

public class IoUtils {

  public static final String TAG = SQLiteAssetHelper.class.getSimpleName();

  public static ZipInputStream openNextZipEntry(final InputStream inputStream) {
    ZipInputStream zipInputStream = new ZipInputStream(inputStream);
    try {
      final ZipEntry zipEntry = zipInputStream.getNextEntry();
      if (zipEntry != null) {
        Log.w(TAG, "extracting file: '" + zipEntry.getName() + "'...");
        return zipInputStream;
      }
    } catch (Throwable e) {
      throw rethrow(e);
    }
    return null;
  }

  /**
   * Quote marks toggle quoting and stay in the token. Empty tokens are dropped and the rest are
   * trimmed. With ',' as the delimiter, the input a, "b,c",,d gives a, "b,c" and d.
   */
  public static List<String> splitQuoted(final String value, final char delimiter) {
    final ArrayList<String> tokens = new ArrayList<String>();
    StringBuilder stringBuilder = new StringBuilder();
    final char[] chars = value.toCharArray();
    boolean isQuoted = false;
    for (int i = 0; i < value.length(); i++) {
      if (chars[i] == '"') {
        isQuoted ^= true;
      }
      if (chars[i] == delimiter && !isQuoted) {
        if (stringBuilder.length() > 0) {
          tokens.add(stringBuilder.toString().trim());
          stringBuilder = new StringBuilder();
        }
      } else {
        stringBuilder.append(chars[i]);
      }
    }
    if (stringBuilder.length() > 0) {
      tokens.add(stringBuilder.toString().trim());
    }
    return tokens;
  }

  public static void copyStream(final InputStream inputStream, final OutputStream outputStream) {
    try {
      final byte[] buffer = new byte[1024];
      int length;
      while ((length = inputStream.read(buffer)) > 0) {
        outputStream.write(buffer, 0, length);
      }
      outputStream.flush();
      outputStream.close();
      inputStream.close();
    } catch (Throwable e) {
      throw rethrow(e);
    }
  }

  // Rethrows any throwable, checked ones included, without declaring it.
  @SuppressWarnings("unchecked")
  private static <T extends Throwable> RuntimeException rethrow(final Throwable thrown) throws T {
    // T is inferred as RuntimeException at each call site, so no throws clause is needed. The
    // RuntimeException return type lets callers write throw rethrow(e).
    throw (T) thrown;
  }

}
