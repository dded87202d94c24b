/*
 * Acts on a theme tap once its interstitial closes: an image already on disk opens the bottom
 * sheet at once, otherwise a DownloadTask streams item.fullUrl to item.filePath in the background,
 * reports percentages to the row's progress view and opens the sheet on success. The item's
 * isDownloaded, isDownloading and progress fields are shared with the adapter, which redraws the
 * row from them.
 */
package unnamed;

import android.os.AsyncTask;

import androidx.appcompat.app.AppCompatActivity;

import com.jalnotia.adverts.ADS.AdManager;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Runs after the interstitial of a theme tap: downloads the full image to the item's file, with
 * its progress in the item's CircleProgressView, then offers it in ThemeBottomSheet. An image
 * already downloaded is offered at once.
 */
public final class CategoryItemAdCallback implements AdManager.AdCloseCallback {
    public final HorizontalCategoryAdapter adapter;
    public final GarteLorItem item;
    public final HorizontalCategoryAdapter.CategoryViewHolder holder;

    public CategoryItemAdCallback(HorizontalCategoryAdapter adapter, GarteLorItem item, HorizontalCategoryAdapter.CategoryViewHolder holder) {
        this.adapter = adapter;
        this.item = item;
        this.holder = holder;
    }

    @Override
    public final void onAdClosed() {
        if (item.isDownloaded) {
            showSheet();
        } else if (!item.isDownloading) {
            new DownloadTask().execute();
        }
    }

    public final void showSheet() {
        ThemeBottomSheet.newInstance(item.filePath, null).show(((AppCompatActivity) adapter.activity).getSupportFragmentManager(), "ExitBottomSheet");
    }

    public final class DownloadTask extends AsyncTask<Void, Integer, Boolean> {
        @Override
        protected final void onPreExecute() {
            item.isDownloading = true;
            item.progress = 0;
            adapter.notifyItemChanged(adapter.items.indexOf(item));
        }

        @Override
        protected final Boolean doInBackground(Void... voids) {
            File file = new File(item.filePath);
            try {
                // Parent folders are created first; without them FileOutputStream could not create
                // the file.
                file.getParentFile().mkdirs();
                HttpURLConnection connection = (HttpURLConnection) new URL(item.fullUrl).openConnection();
                // getContentLength is -1 when the server sends no length, and then no progress is
                // published.
                int length = connection.getContentLength();
                try (InputStream in = connection.getInputStream(); OutputStream out = new FileOutputStream(file)) {
                    byte[] buffer = new byte[8192];
                    int total = 0;
                    int read;
                    while ((read = in.read(buffer)) != -1) {
                        out.write(buffer, 0, read);
                        total += read;
                        if (length > 0) {
                            // Percentage of bytes read so far: 4096 of 16384 bytes gives 4096 *
                            // 100 / 16384 = 25.
                            publishProgress(total * 100 / length);
                        }
                    }
                }
                return true;
            } catch (Exception e) {
                e.printStackTrace();
                // Any failure deletes the partial file and reports false, so the item is not
                // marked downloaded and a later tap downloads again.
                file.delete();
                return false;
            }
        }

        @Override
        protected final void onProgressUpdate(Integer... values) {
            // Runs on the main thread; the item keeps the value so a rebind of the row shows the
            // same progress.
            item.progress = values[0];
            holder.progressView.setProgress(item.progress);
        }

        @Override
        protected final void onPostExecute(Boolean done) {
            item.isDownloading = false;
            item.isDownloaded = done;
            adapter.notifyItemChanged(adapter.items.indexOf(item));
            if (done) {
                showSheet();
            }
        }
    }
}
