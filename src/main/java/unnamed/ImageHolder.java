/*
 * A single static bitmap slot that outlives the screens that read and write it.
 */
package unnamed;

import android.graphics.Bitmap;

/** The picture handed between the editor's screens: set by the opener, replaced by a save. */
public class ImageHolder {
    public static Bitmap bitmap;
}
