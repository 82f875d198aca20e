/*
 * Copies one stream into another in 1024-byte chunks, and closes both streams even when the copy
 * fails.
 */
package cat.gesture.lock.screen.recognition;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public final class StreamUtils {

    static void copy(InputStream in, OutputStream out) throws IOException {
        byte[] buffer = new byte[1024];

        try {
            int res;
            // Stops at end of stream, where read returns -1.
            while((res = in.read(buffer)) > 0){
                out.write(buffer, 0, res);
            }
        } finally {
            in.close();
            out.close();
        }
    }

}
