/*
 * Makes skip keep going until the requested count is skipped or the stream ends. When the wrapped
 * stream skips nothing, one byte is read through this stream and counted instead, and a read of -1
 * ends the loop early.
 */
package dq.hdwallpapers.love.Utils;

import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;

public class FlushedInputStream extends FilterInputStream {
    public FlushedInputStream(InputStream inputStream) {
        super(inputStream);
    }

    @Override
    public long skip(long n) throws IOException {
        long totalBytesSkipped = 0L;
        while (totalBytesSkipped < n) {
            long bytesSkipped = in.skip(n - totalBytesSkipped);
            if (bytesSkipped == 0L) {
                int availByte = this.read();
                if (availByte < 0) {
                    break;  // we reached EOF
                } else {
                    bytesSkipped = 1; // we read one byte
                }
            }

            totalBytesSkipped += bytesSkipped;
        }
        return totalBytesSkipped;
    }
}
