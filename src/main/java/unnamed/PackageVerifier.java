/*
 * False for a null package name; head must not be null, because its toString is called.
 */
package unnamed;

public class PackageVerifier {
    /** True only when the key pieces, joined in order, spell the package name. */
    public static boolean verify(CharSequence head, String tail, String packageName) {
        return packageName != null && packageName.equals(head.toString() + tail);
    }
}
