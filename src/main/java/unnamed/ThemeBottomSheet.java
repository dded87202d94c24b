/*
 * Shows a bottom sheet that cannot be cancelled and asks the user to confirm a lock-screen
 * background. newInstance puts a path and an optional URI string into the arguments. onCreateView
 * reads them, sets the texts, may show a native ad, picks a fixed temp file and wires both
 * buttons. Yes either copies the URI's content into the temp file and saves that file's path under
 * "lockbg" in LockPrefs, or saves the given path directly. It then shows a toast telling whether
 * it worked.
 */
package unnamed;

import android.app.Dialog;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.jalnotia.adverts.ADS.AdManager;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;

import gartelor.pin.pattern.screen.R;

public class ThemeBottomSheet extends BottomSheetDialogFragment implements View.OnClickListener {

    public Button btnYes, btnNo;
    public TextView tv_title, tv_message;

    public Uri imageUri = null;
    public String imagePath;
    public File tempFile;

    public static ThemeBottomSheet newInstance(String path, Uri imgUri) {
        ThemeBottomSheet fragment = new ThemeBottomSheet();
        Bundle args = new Bundle();
        args.putString("Path", path);
        // The URI is stored only when non-null. Without it, imageUri stays null and onClick saves
        // the plain path.
        if (imgUri != null) {
            args.putString("ImageUri", imgUri.toString());
        }

        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Back presses and outside touches do not close the sheet, so only the two buttons do.
        setCancelable(false);

        // The theme is set to R.style.bottomDialog in onCreate, so the dialog uses that theme.
        return new BottomSheetDialog(this.getContext(), getTheme());
    }

    @Override
    public void onClick(View view) {
        // No closes the sheet and changes nothing.
        if (view.getId() == R.id.btnNo) {
            dismiss();
        } else if (view.getId() == R.id.btnYes) {
            dismiss();
            if (imageUri != null) {
                // Try-with-resources closes both streams. Any exception while opening, reading or
                // writing lands in the catch.
                try (InputStream in = getActivity().getContentResolver().openInputStream(imageUri);
                     FileOutputStream out = new FileOutputStream(tempFile)) {

                    // Copies in 1024-byte chunks and writes only the bytes read; for example, a
                    // 2500-byte image is written as 1024, 1024 and 452 bytes.
                    byte[] buf = new byte[1024];
                    int len;
                    while ((len = in.read(buf)) != -1) {
                        out.write(buf, 0, len);
                    }
                    out.close();
                    // This runs only after the whole copy is written and closed. Any exception
                    // leaves "lockbg" unchanged and says so instead of the toast below.
                    LockPrefs.getInstance(getActivity()).putString("lockbg", tempFile.getAbsolutePath());
                } catch (Exception e) {
                    Toast.makeText(getActivity(), "Theme not set, please try again", Toast.LENGTH_SHORT).show();
                    // Returning here skips the success toast.
                    return;
                }
            } else {
                // The path is stored as given; it is null if the "Path" argument was never set.
                LockPrefs.getInstance(getActivity()).putString("lockbg", imagePath);
            }
            // Reached from either branch only when no exception occurred.
            Toast.makeText(getActivity(), "Theme set successfully", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NORMAL, R.style.bottomDialog);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_exit_bottom_sheet, container, false);

        btnNo = view.findViewById(R.id.btnNo);
        btnYes = view.findViewById(R.id.btnYes);
        tv_title = view.findViewById(R.id.tv_title);
        tv_message = view.findViewById(R.id.tv_message);
        tv_title.setText(getResources().getString(R.string.theme_title));
        tv_message.setText(getResources().getString(R.string.theme_message));

        // The ad loads only when both config values equal "yes". It uses the "medium" size and
        // goes into native_container.
        if (AdConfigHelper.getValue(getContext(), "IsShowAds").equals("yes")) {
            if (AdConfigHelper.getValue(getContext(), "nativeFullAds").equals("yes")) {
                ViewGroup adContainer = view.findViewById(R.id.native_container);
                AdManager.getInstance(getContext()).showNativeAdWithFallback(adContainer,
                        "medium");
            }
        }

        // The file name is fixed, so each copy overwrites the last one, and "lockbg" always points
        // to this one file.
        tempFile = new File(ThemeCache.getTempDirectory(getActivity()), "tempGalleryImage.jpg");

        // onClick relies on these fields, which are safe to use because the listeners are attached
        // only after they are set.
        imagePath = getArguments().getString("Path");

        if (getArguments().getString("ImageUri") != null) {
            imageUri = Uri.parse(getArguments().getString("ImageUri"));
        }

        btnNo.setOnClickListener(this);
        btnYes.setOnClickListener(this);

        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }
}
