// Stand-in for the repackaged Android-Image-Cropper CropImageView (with its CropResult): shows the
// picked image with a crop window (10% inset, moved by dragging) and crops for real through the
// app's BitmapCropTask. Members are the ones BitmapCropTask and the crop activity call.
package gartelor.pin.pattern.screen.Appdata.theartofdev.edmodo.cropper;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.net.Uri;
import android.view.Gravity;
import android.view.MotionEvent;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;

import java.io.InputStream;

/**
 * Loads the image synchronously, doubling the sample size until the larger side is at most 2048
 * (5000×3000 loads at sample size 4), where the library loads asynchronously. The crop window
 * starts 10% in from each edge and stays inside the image; it can only be dragged, never resized.
 * Rotation is always 0 and CropCompleteListener declares no callback. startCrop passes no aspect
 * ratio, requested size or flip, so the result is the window's pixels as they stand.
 */
public class CropImageView extends FrameLayout {
    public BitmapCropTask cropTask;
    public CropCompleteListener cropCompleteListener;
    private final ImageView imageView;
    private final ProgressBar progressBar;
    private final Paint paint = new Paint();
    private Uri imageUri;
    private int orgWidth, orgHeight, loadedSampleSize = 1;
    /** Crop window in the original image's pixels. */
    private final RectF window = new RectF();
    private float lastX, lastY;

    public CropImageView(Context context) {
        super(context);
        imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        addView(imageView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        progressBar = new ProgressBar(context);
        progressBar.setVisibility(GONE);
        addView(progressBar, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        setWillNotDraw(false);
    }

    public void setImageUri(Uri uri) throws Exception {
        imageUri = uri;
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        try (InputStream in = getContext().getContentResolver().openInputStream(uri)) {
            BitmapFactory.decodeStream(in, null, options);
        }
        orgWidth = options.outWidth;
        orgHeight = options.outHeight;
        while (Math.max(orgWidth, orgHeight) / loadedSampleSize > 2048) {
            loadedSampleSize *= 2;
        }
        options = new BitmapFactory.Options();
        options.inSampleSize = loadedSampleSize;
        try (InputStream in = getContext().getContentResolver().openInputStream(uri)) {
            imageView.setImageBitmap(BitmapFactory.decodeStream(in, null, options));
        }
        window.set(orgWidth * 0.1f, orgHeight * 0.1f, orgWidth * 0.9f, orgHeight * 0.9f);
        invalidate();
    }

    /** Crops the window of the loaded image into saveUri (or a bitmap when saveUri is null). */
    public void startCrop(Uri saveUri, Bitmap.CompressFormat format, int quality) {
        cropTask = new BitmapCropTask(this, imageUri, getCropPoints(), 0, orgWidth, orgHeight, false, 1, 1,
                0, 0, false, false, 0, saveUri, format, quality);
        updateProgressBarVisibility();
        cropTask.execute();
    }

    public void updateProgressBarVisibility() {
        progressBar.setVisibility(cropTask != null ? VISIBLE : GONE);
    }

    public float[] getCropPoints() {
        return new float[] {window.left, window.top, window.right, window.top,
                window.right, window.bottom, window.left, window.bottom};
    }

    public Rect getCropRect() {
        Rect rect = new Rect();
        window.round(rect);
        return rect;
    }

    public Rect getWholeImageRect() {
        return new Rect(0, 0, orgWidth, orgHeight);
    }

    public int getRotatedDegrees() {
        return 0;
    }

    /** The window mapped from image pixels to this view. */
    private RectF shownWindow() {
        RectF r = new RectF(window.left / loadedSampleSize, window.top / loadedSampleSize,
                window.right / loadedSampleSize, window.bottom / loadedSampleSize);
        imageView.getImageMatrix().mapRect(r);
        r.offset(imageView.getLeft() + imageView.getPaddingLeft(), imageView.getTop() + imageView.getPaddingTop());
        return r;
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        if (imageView.getDrawable() == null) {
            return;
        }
        RectF r = shownWindow();
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(0x88000000);
        canvas.drawRect(0, 0, getWidth(), r.top, paint);
        canvas.drawRect(0, r.bottom, getWidth(), getHeight(), paint);
        canvas.drawRect(0, r.top, r.left, r.bottom, paint);
        canvas.drawRect(r.right, r.top, getWidth(), r.bottom, paint);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(3);
        paint.setColor(Color.WHITE);
        canvas.drawRect(r, paint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_MOVE && imageView.getDrawable() != null) {
            RectF shown = shownWindow();
            float scale = shown.width() > 0 ? window.width() / shown.width() : 1;
            float dx = Math.max(-window.left, Math.min(orgWidth - window.right, (event.getX() - lastX) * scale));
            float dy = Math.max(-window.top, Math.min(orgHeight - window.bottom, (event.getY() - lastY) * scale));
            window.offset(dx, dy);
            invalidate();
        }
        lastX = event.getX();
        lastY = event.getY();
        return true;
    }

    public interface CropCompleteListener {
    }

    /** Result of a crop: the Uri the image was saved to, or the error. */
    public static class CropResult {
        private final Uri uri;
        private final Exception error;
        private final int sampleSize;

        CropResult(Uri uri, Exception error, int sampleSize) {
            this.uri = uri;
            this.error = error;
            this.sampleSize = sampleSize;
        }

        public Uri getUri() {
            return uri;
        }

        public Exception getError() {
            return error;
        }

        public int getSampleSize() {
            return sampleSize;
        }
    }
}
