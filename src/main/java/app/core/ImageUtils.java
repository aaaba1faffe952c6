/*
 * Loads a bitmap from a drawable resource or a local file into an ImageView through Picasso, using
 * a Target that sets the bitmap on the view when it arrives.
 */
package app.core;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.util.Log;
import android.widget.ImageView;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;

import java.io.File;

public abstract class ImageUtils {
    public static void loadResource(final ImageView imageView, int resId) {
        // Picasso keeps only a weak reference to a Target; the view's tag keeps it until it loads.
        Target target = new Target() {
            public void onBitmapFailed(Exception e, Drawable drawable) {
            }

            public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom from) {
                imageView.setImageBitmap(bitmap);
            }

            public void onPrepareLoad(Drawable drawable) {

            }

        };
        // The tag replaces any Target that an earlier call stored on this view.
        imageView.setTag(target);
        Picasso.get().load(resId).into(target);
    }

    public static void loadFile(final ImageView imageView, String filePath){
        Target target = new Target() {
            @Override
            public void onBitmapFailed(Exception e, Drawable errorDrawable) {
                // A failed load only logs; the view keeps whatever image it had.
                Log.e("ImageUtils", "onBitmapFailed: ");
            }

            @Override
            public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom from) {
                imageView.setImageBitmap(bitmap);
            }

            @Override
            public void onPrepareLoad(Drawable placeHolderDrawable) {
            }

        };
        // Same tag hold as in loadResource, so the weakly held Target lives until the file loads.
        imageView.setTag(target);
        // Uri.fromFile builds a file URI, so filePath must be a filesystem path, not a content
        // URI.
        Picasso.get().load(Uri.fromFile(new File(filePath))).into(target);
    }
}
