/*
 * Stores theme JSON strings by key in the private "ThemeCache" preferences file and turns a cached
 * array into GarteLorItem objects, each paired with a local file path. read returns null until
 * write has stored a value under that key.
 */
package unnamed;

import android.content.Context;

import java.io.File;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Cache of the theme list (JSON array saved by saveThemes) and the folders for wallpaper files.
 */
public final class ThemeCache {
    public static String read(Context context, String key) {
        return context.getSharedPreferences("ThemeCache", Context.MODE_PRIVATE).getString(key, null);
    }

    public static void write(Context context, String json, String key) {
        // apply writes to disk in the background; the new value is readable through read at once.
        context.getSharedPreferences("ThemeCache", Context.MODE_PRIVATE).edit().putString(key, json).apply();
    }

    /** Each theme's full image is downloaded to themes/<last part of Img_full_url>. */
    public static ArrayList<GarteLorItem> parseThemes(String json, Context context) {
        ArrayList<GarteLorItem> items = new ArrayList<>();
        // Only the path is built here; no folder is created by parseThemes.
        File folder = new File(context.getFilesDir(), "themes");
        try {
            JSONArray array = new JSONArray(json);
            for (int i = 0; i < array.length(); i++) {
                JSONObject object = array.getJSONObject(i);
                GarteLorItem item = new GarteLorItem();
                item.thumbnailUrl = object.getString("thumbnail_img");
                item.name = object.getString("Img_name");
                item.fullUrl = object.getString("Img_full_url");
                // The file name is the part of the URL after its last '/', e.g. ".../img/a1.jpg"
                // gives themes/a1.jpg; a URL with no '/' gives lastIndexOf -1, so the whole URL is
                // used.
                item.filePath = new File(folder, item.fullUrl.substring(item.fullUrl.lastIndexOf('/') + 1)).getPath();
                items.add(item);
            }
        } catch (JSONException e) {
            // A bad entry or a missing key stops the loop, and the themes parsed before it are
            // still returned; invalid JSON gives an empty list.
            e.printStackTrace();
        }
        return items;
    }

    public static File getTempDirectory(Context context) {
        File folder = new File(context.getFilesDir(), "temp");
        // The result of mkdirs is ignored, so an existing folder is fine on repeated calls.
        folder.mkdirs();
        return folder;
    }
}
