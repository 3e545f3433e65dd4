/*
 * Turns a stream into a string by copying its bytes into memory in 4 KB chunks and decoding them
 * only at the end, so a multi-byte UTF-8 character split across two chunks still decodes whole.
 */
package dq.hdwallpapers.love.Utils;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class FileUtil {

    /**
     * Reads the whole stream as UTF-8 text and closes it.
     */
    public static String convertStreamToString(InputStream inputStream) throws IOException {
        ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        try {
            int count;
            while ((count = inputStream.read(buffer)) != -1) {
                outputStream.write(buffer, 0, count);
            }
        } finally {
            // Runs even when a read throws, so callers never close the stream themselves.
            inputStream.close();
        }
        return outputStream.toString("UTF-8");
    }
}
