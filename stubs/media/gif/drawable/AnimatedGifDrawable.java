package media.gif.drawable;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;

import java.io.IOException;

/** Stand-in for the GIF library's animated drawable: shows the GIF's first frame. */
public class AnimatedGifDrawable extends BitmapDrawable {

    public final Handle handle = new Handle();

    public AnimatedGifDrawable(Resources res, int id) throws IOException {
        super(res, decodeFirstFrame(res, id));
    }

    private static Bitmap decodeFirstFrame(Resources res, int id) throws IOException {
        Bitmap bitmap = BitmapFactory.decodeResource(res, id);
        if (bitmap == null) {
            throw new IOException("Cannot decode GIF resource " + id);
        }
        return bitmap;
    }

    /** Playback controls. */
    public static class Handle {

        public float speed = 1f;

        /**
         * Only stores the factor; the stub's still frame never changes pace, unlike the real
         * animation.
         */
        public void setSpeed(float factor) {
            if (!(factor > 0f)) {
                throw new IllegalArgumentException("Speed factor must be positive: " + factor);
            }
            speed = factor;
        }
    }
}
