// Stand-in for an unidentified minified stream helper (k.b.a.d) that util/ImageUtils calls as
// d.a(out) after writing a file: flushes and closes the stream, ignoring failures.
package k.b.a;

import java.io.IOException;
import java.io.OutputStream;

public class d {
    public static void a(OutputStream out) {
        if (out == null) {
            return;
        }
        try {
            out.flush();
        } catch (IOException ignored) {
        }
        try {
            out.close();
        } catch (IOException ignored) {
        }
    }
}
