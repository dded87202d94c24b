/*
 * Crops an image off the UI thread and hands the result back to the CropImageView that started it.
 * One constructor works on an in-memory bitmap, the other on a source Uri with its sample
 * dimensions; the input not given is set to null so doInBackground can tell them apart. The crop
 * goes through CropUtils and is resized. It is then either returned as a bitmap or written to
 * saveUri, wrapped in a CropTaskResult. onPostExecute detaches the task from the view and notifies
 * its listener, or recycles an undelivered bitmap when the view is gone.
 */
package gartelor.pin.pattern.screen.Appdata.theartofdev.edmodo.cropper;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.AsyncTask;

import java.lang.ref.WeakReference;

  public final class BitmapCropTask extends AsyncTask<Void, Void, Object> {
	  
	  public final Bitmap bitmap;
	  
	  /**
	   * Held weakly so a running task does not keep the view alive; onPostExecute checks for null
	   * before using it.
	   */
	  public final WeakReference<CropImageView> viewReference;
  
  public final Bitmap.CompressFormat saveCompressFormat;
  public final Context context;
  public final float[] cropPoints;

  public final Uri sourceUri;

  public final int degreesRotated;

  public final boolean fixAspectRatio;

  public final int aspectRatioX;

  public final int aspectRatioY;

  /**
   * Only the Uri constructor sets these two; the bitmap constructor leaves them at 0.
   */
  public final int sampleWidth;

  public final int sampleHeight;

  public final int reqWidth;

  public final int reqHeight;

  public final boolean flipHorizontally;

  public final boolean flipVertically;

  public final int saveQuality;

  public final Uri saveUri;

  /**
   * Passed to CropUtils.resizeBitmap along with reqWidth and reqHeight; the sample size reported
   * in the result comes from the crop output instead.
   */
  public final int sampleSize;
  
  /**
   * sourceUri is forced to null so doInBackground takes the in-memory branch; the view's context
   * is kept for a later write to saveUri.
   */
  public BitmapCropTask(
      CropImageView cropImageView,
	  Bitmap bitmap,
	  float[] cropPoints,
      int degreesRotated,
      boolean fixAspectRatio,
      int aspectRatioX,
      int aspectRatioY,
      int reqWidth,
      int reqHeight,
      boolean flipHorizontally,
      boolean flipVertically,
      int sampleSize,
      Uri saveUri,
      Bitmap.CompressFormat saveCompressFormat,
      int saveQuality) {

	  this.viewReference = new WeakReference<CropImageView>(cropImageView);
	  
    this.context = cropImageView.getContext();
    
    this.bitmap = bitmap;
    this.cropPoints = cropPoints;
	this.sourceUri = null;
    this.degreesRotated = degreesRotated;
    this.fixAspectRatio = fixAspectRatio;
    this.aspectRatioX = aspectRatioX;
    this.aspectRatioY = aspectRatioY;
    this.sampleWidth = 0;
    this.sampleHeight = 0;
    this.reqWidth = reqWidth;
    this.reqHeight = reqHeight;
    this.flipHorizontally = flipHorizontally;
    this.flipVertically = flipVertically;
    this.sampleSize = sampleSize;
    this.saveUri = saveUri;
    this.saveCompressFormat = saveCompressFormat;
    this.saveQuality = saveQuality;
  }
  
  /**
   * bitmap is forced to null, so doInBackground decodes from sourceUri using sampleWidth and
   * sampleHeight.
   */
  public BitmapCropTask(
		  CropImageView cropImageView,
	      Uri sourceUri,
	      float[] cropPoints,
	      int degreesRotated,
	      int sampleWidth,
	      int sampleHeight,
	      boolean fixAspectRatio,
	      int aspectRatioX,
	      int aspectRatioY,
	      int reqWidth,
	      int reqHeight,
	      boolean flipHorizontally,
	      boolean flipVertically,
	      int sampleSize,
	      Uri saveUri,
	      Bitmap.CompressFormat saveCompressFormat,
	      int saveQuality) {

	    this.viewReference = new WeakReference<CropImageView>(cropImageView);
	    
    this.context = cropImageView.getContext();
    
	this.bitmap = null;
    this.sourceUri = sourceUri;
    this.cropPoints = cropPoints;
    this.degreesRotated = degreesRotated;
    this.fixAspectRatio = fixAspectRatio;
    this.aspectRatioX = aspectRatioX;
    this.aspectRatioY = aspectRatioY;
    this.sampleWidth = sampleWidth;
    this.sampleHeight = sampleHeight;
    this.reqWidth = reqWidth;
    this.reqHeight = reqHeight;
    this.flipHorizontally = flipHorizontally;
    this.flipVertically = flipVertically;
    this.sampleSize = sampleSize;
    this.saveUri = saveUri;
    this.saveCompressFormat = saveCompressFormat;
    this.saveQuality = saveQuality;
  }
  
  /** The result of BitmapCropTask async loading. */
  public static final class CropTaskResult {
    /**
     * The bitmap that was cropped from the loaded bitmap using the given points and rotation.<br>
     * Null if saving cropped bitmap to Uri was requested or if failed.
     */
    public final Bitmap bitmap;

    /** The Android URI that the cropped bitmap was saved to. Null if failed or bitmap was requested. */
    public final Uri uri;

    /** The error that occurred during async bitmap cropping. */
    public final Exception error;

    /** the min sample size used to load the cropped bitmap from Android URI */
    public final int sampleSize;

    public CropTaskResult(Bitmap bitmap, int sampleSize) {
      this.bitmap = bitmap;
      uri = null;
      error = null;
      this.sampleSize = sampleSize;
    }

    public CropTaskResult(Uri uri, int sampleSize) {
      bitmap = null;
      this.uri = uri;
      error = null;
      this.sampleSize = sampleSize;
    }

    /**
     * A failed result carries neither bitmap nor Uri and reports a sample size of 1.
     */
    public CropTaskResult(Exception error) {
      bitmap = null;
      uri = null;
      this.error = error;
      sampleSize = 1;
    }
  }
  
  @Override
  public final Object doInBackground(Void... args) {
	  try
	  {
		  // A task already cancelled does no work and falls through to return null, which
		  // onPostExecute ignores.
		  if(!isCancelled()) {
			  CropUtils.CropOutput cropOutput;
			  
			  // sourceUri is checked first because only the Uri constructor sets it.
			  if (sourceUri != null) {
				  cropOutput = CropUtils.cropBitmapFromUri(context, sourceUri, cropPoints, degreesRotated, sampleWidth, sampleHeight, fixAspectRatio, aspectRatioX, aspectRatioY, reqWidth, reqHeight, flipHorizontally, flipVertically);
			  }
			  else{ 
				  
				  // With neither input present the result is a null bitmap with sample size 1
				  // rather than an error.
				  if(bitmap==null)
					  return new CropTaskResult((Bitmap) null, 1);
				  
				  cropOutput  = CropUtils.cropBitmap(bitmap, cropPoints, degreesRotated, fixAspectRatio, aspectRatioX, aspectRatioY,flipHorizontally,flipVertically); 
			  }
			  
			  // This local shadows the field, so the recycle below frees the resized crop, not the
			  // input bitmap.
			  Bitmap bitmap = CropUtils.resizeBitmap(cropOutput.bitmap, reqWidth, reqHeight, sampleSize);
			  if (saveUri == null) {
				  return new CropTaskResult(bitmap, cropOutput.sampleSize);
			  }
			  else
			  {
				  // Once written, the bitmap is recycled and only the Uri is reported, so a saved
				  // crop never comes back as a bitmap.
				  CropUtils.writeBitmapToUri(context, bitmap, saveUri, saveCompressFormat, saveQuality);
				  bitmap.recycle();
				  return new CropTaskResult(saveUri, cropOutput.sampleSize);
			  }
			}
	  }
     
      catch (Exception e)
      {		  
		// Any failure in decoding, cropping, resizing or writing becomes an error result instead
		// of escaping the background thread.
		return new CropTaskResult(e);
      }
	return null;
	  
  }

  @Override
  public final void onPostExecute(Object result) {
    if (result != null) {
      boolean completeCalled = false;
      if (!isCancelled()) {
        CropImageView cropImageView = viewReference.get();
        if (cropImageView != null) {
          completeCalled = true;
          // Detaches the finished task from the view before its progress bar is refreshed.
          cropImageView.cropTask = null;
          cropImageView.updateProgressBarVisibility();
          CropImageView.CropCompleteListener listener = cropImageView.cropCompleteListener;
          if (listener != null) {
        	  // The listener receives only the uri, error and sampleSize of the result; an
        	  // in-memory bitmap is not passed on.
        	  CropTaskResult itResult=(CropTaskResult)result;
        	  cropImageView.getCropPoints();
        	  cropImageView.getCropRect();
        	  cropImageView.getWholeImageRect();
        	  cropImageView.getRotatedDegrees();
			  ((CropImageActivity) listener).onCropComplete(itResult.uri, itResult.error, itResult.sampleSize);
          }
        }
      }
      // If the task was cancelled or the view has been collected, no one took the bitmap, so it is
      // recycled here to free its memory.
      if (!completeCalled) {
		CropTaskResult itResult=(CropTaskResult)result;
		  if(itResult.bitmap != null) {
			  itResult.bitmap.recycle();
        }
      }
    }
  }
}
