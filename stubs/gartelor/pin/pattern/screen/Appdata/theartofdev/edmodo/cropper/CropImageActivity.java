// Stand-in for the repackaged Android-Image-Cropper CropImageActivity: reads the source Uri and
// options from the "bundle" extra, shows them in CropImageView, and on "Crop" writes the cropped
// image to a file in the cache folder and returns CropImage.ActivityResult (RESULT_OK, or 204 on error).
package gartelor.pin.pattern.screen.Appdata.theartofdev.edmodo.cropper;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;

import java.io.File;

import gartelor.pin.pattern.screen.R;

public class CropImageActivity extends AppCompatActivity implements CropImageView.CropCompleteListener {
    public CropImageView cropImageView;
    public CropImageOptions options;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getIntent().getBundleExtra(CropImage.CROP_IMAGE_EXTRA_BUNDLE);
        Uri source = bundle.getParcelable(CropImage.CROP_IMAGE_EXTRA_SOURCE);
        options = bundle.getParcelable(CropImage.CROP_IMAGE_EXTRA_OPTIONS);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        cropImageView = new CropImageView(this);
        cropImageView.cropCompleteListener = this;
        root.addView(cropImageView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
        Button crop = new Button(this);
        crop.setId(R.id.crop_image_menu_crop);
        crop.setText("Crop");
        root.addView(crop);
        setContentView(root);
        try {
            cropImageView.setImageUri(source);
        } catch (Exception e) {
            onCropComplete(null, e, 1);
            return;
        }
        crop.setOnClickListener(v -> cropImageView.startCrop(options.noOutputImage ? null
                : Uri.fromFile(new File(getCacheDir(), "cropped_" + System.currentTimeMillis() + ".jpg")),
                options.outputCompressFormat, options.outputCompressQuality));
    }

    /** Called by BitmapCropTask when the crop is done. */
    public void onCropComplete(Uri uri, Exception error, int sampleSize) {
        Intent data = new Intent();
        data.putExtra(CropImage.CROP_IMAGE_EXTRA_RESULT, new CropImage.ActivityResult(uri, error, sampleSize));
        setResult(error == null ? RESULT_OK : CropImage.CROP_IMAGE_ACTIVITY_RESULT_ERROR_CODE, data);
        finish();
    }
}
