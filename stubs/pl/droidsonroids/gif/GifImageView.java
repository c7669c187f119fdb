// Stand-in for android-gif-drawable's GifImageView: the real one loads an Android-only native library
// that cannot run on a desktop JVM under Robolectric. This one shows its image as a plain ImageView does.
package pl.droidsonroids.gif;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

public class GifImageView extends ImageView {
    public GifImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
