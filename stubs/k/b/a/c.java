// Stand-in for an unidentified minified file helper (k.b.a.c) that util/ImageUtils calls as
// c.b().a(dir): a shared instance that creates a directory with its parents.
package k.b.a;

import java.io.File;

public class c {
    private static final c INSTANCE = new c();

    public static c b() {
        return INSTANCE;
    }

    /** Creates the directory and any missing parents; true when it exists afterwards. */
    public boolean a(File dir) {
        return dir.mkdirs() || dir.isDirectory();
    }
}
