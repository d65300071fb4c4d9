/*
 * True when the path is non-null and names an existing file or directory.
 */
package unnamed;

import java.io.File;

public class PathUtils {
    public static boolean isValid(String path) {
        return path != null && new File(path).exists();
    }
}
