// Stand-in for the repackaged Android-Image-Cropper BitmapUtils, under the name the app's
// BitmapCropTask calls (CropUtils, CropOutput): crop a bitmap or an image Uri to the crop points,
// resize it, and write it to a Uri.
package gartelor.pin.pattern.screen.Appdata.theartofdev.edmodo.cropper;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.net.Uri;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Crops to the bounding box of the crop points, clamped to the bitmap, then applies rotation and
 * flips through one Matrix; a fixed aspect ratio trims only the bottom edge. cropBitmapFromUri
 * ignores reqWidth and reqHeight: it doubles the sample size until the larger side is at most 4096
 * and divides the points by it. resizeBitmap ignores its options argument and only shrinks to fit,
 * unlike the library's several resize modes.
 */
final class CropUtils {

    static final class CropOutput {
        final Bitmap bitmap;
        final int sampleSize;

        CropOutput(Bitmap bitmap, int sampleSize) {
            this.bitmap = bitmap;
            this.sampleSize = sampleSize;
        }
    }

    static CropOutput cropBitmapFromUri(Context context, Uri uri, float[] points, int degrees, int orgWidth,
            int orgHeight, boolean fixAspectRatio, int aspectRatioX, int aspectRatioY, int reqWidth, int reqHeight,
            boolean flipHorizontally, boolean flipVertically) throws IOException {
        int sampleSize = 1;
        while (Math.max(orgWidth, orgHeight) / sampleSize > 4096) {
            sampleSize *= 2;
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inSampleSize = sampleSize;
        Bitmap full;
        try (InputStream in = context.getContentResolver().openInputStream(uri)) {
            full = BitmapFactory.decodeStream(in, null, options);
        }
        if (full == null) {
            throw new IOException("Failed to load sampled bitmap: " + uri);
        }
        float[] scaled = new float[points.length];
        for (int i = 0; i < points.length; i++) {
            scaled[i] = points[i] / sampleSize;
        }
        CropOutput out = cropBitmap(full, scaled, degrees, fixAspectRatio, aspectRatioX, aspectRatioY,
                flipHorizontally, flipVertically);
        if (out.bitmap != full) {
            full.recycle();
        }
        return new CropOutput(out.bitmap, sampleSize);
    }

    static CropOutput cropBitmap(Bitmap bitmap, float[] points, int degrees, boolean fixAspectRatio,
            int aspectRatioX, int aspectRatioY, boolean flipHorizontally, boolean flipVertically) {
        float left = Float.MAX_VALUE, top = Float.MAX_VALUE, right = 0, bottom = 0;
        for (int i = 0; i < points.length; i += 2) {
            left = Math.min(left, points[i]);
            right = Math.max(right, points[i]);
            top = Math.min(top, points[i + 1]);
            bottom = Math.max(bottom, points[i + 1]);
        }
        Rect rect = new Rect(Math.max(0, Math.round(left)), Math.max(0, Math.round(top)),
                Math.min(bitmap.getWidth(), Math.round(right)), Math.min(bitmap.getHeight(), Math.round(bottom)));
        if (fixAspectRatio && aspectRatioX > 0 && aspectRatioY > 0) {
            rect.bottom = rect.top + Math.min(rect.height(), rect.width() * aspectRatioY / aspectRatioX);
        }
        Matrix matrix = new Matrix();
        matrix.setRotate(degrees);
        matrix.postScale(flipHorizontally ? -1 : 1, flipVertically ? -1 : 1);
        return new CropOutput(Bitmap.createBitmap(bitmap, rect.left, rect.top, Math.max(1, rect.width()),
                Math.max(1, rect.height()), matrix, true), 1);
    }

    static Bitmap resizeBitmap(Bitmap bitmap, int reqWidth, int reqHeight, int options) {
        if (reqWidth <= 0 || reqHeight <= 0
                || (bitmap.getWidth() <= reqWidth && bitmap.getHeight() <= reqHeight)) {
            return bitmap;
        }
        float scale = Math.min(reqWidth / (float) bitmap.getWidth(), reqHeight / (float) bitmap.getHeight());
        Bitmap resized = Bitmap.createScaledBitmap(bitmap, Math.max(1, (int) (bitmap.getWidth() * scale)),
                Math.max(1, (int) (bitmap.getHeight() * scale)), true);
        if (resized != bitmap) {
            bitmap.recycle();
        }
        return resized;
    }

    static void writeBitmapToUri(Context context, Bitmap bitmap, Uri uri, Bitmap.CompressFormat format,
            int quality) throws IOException {
        // a file Uri (the crop activity's output) is written directly; others through the resolver
        try (OutputStream out = "file".equals(uri.getScheme()) ? new FileOutputStream(uri.getPath())
                : context.getContentResolver().openOutputStream(uri)) {
            bitmap.compress(format, quality, out);
        }
    }
}
