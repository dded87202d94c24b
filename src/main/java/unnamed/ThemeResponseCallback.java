/*
 * Retrofit callback shared by the home screen and the voice theme screen. The body is parsed as a
 * JSON object and handed to the activity, and each error path ends in onFailure, which swaps the
 * loader for the retry row. The activity is held as Object, and its type picks the branch at each
 * step.
 */
package unnamed;

import android.view.View;

import org.json.JSONObject;

import gartelor.pin.pattern.screen.Appdata.activity.GarteLorFirstActivity;
import gartelor.pin.pattern.screen.Appdata.activity.GarteLorSelectVoiceThemeActivity;
import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Reply of the theme API for the home grid or the theme list: the list is cached and shown; a
 * failure hides the loader and shows the retry row.
 */
public final class ThemeResponseCallback implements Callback<ResponseBody> {
    /**
     * Must be the home activity or the voice theme activity; any other object fails the cast in
     * the else branches.
     */
    public final Object activity;

    public ThemeResponseCallback(Object activity) {
        this.activity = activity;
    }

    @Override
    public final void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
        try {
            // For an unsuccessful HTTP status Retrofit returns a null body, so this throws and the
            // catch below handles it like a network failure.
            JSONObject json = new JSONObject(response.body().string());
            // The reply is saved first, then loadThemes runs, which is the same method the retry
            // row calls.
            if (activity instanceof GarteLorFirstActivity) {
                ((GarteLorFirstActivity) activity).saveThemes(json);
                ((GarteLorFirstActivity) activity).loadThemes();
            } else {
                ((GarteLorSelectVoiceThemeActivity) activity).saveThemes(json);
                ((GarteLorSelectVoiceThemeActivity) activity).loadThemes();
            }
        } catch (Exception e) {
            // Parse and body-read errors reuse the failure path, so the user always gets the retry
            // row.
            onFailure(call, e);
        }
    }

    @Override
    public final void onFailure(Call<ResponseBody> call, Throwable t) {
        // Any object that is not the home activity is treated as the theme list activity.
        if (activity instanceof GarteLorFirstActivity) {
            ((GarteLorFirstActivity) activity).loadingLayout.setVisibility(View.GONE);
            ((GarteLorFirstActivity) activity).retryLayout.setVisibility(View.VISIBLE);
        } else {
            ((GarteLorSelectVoiceThemeActivity) activity).loadingLayout.setVisibility(View.GONE);
            ((GarteLorSelectVoiceThemeActivity) activity).retryLayout.setVisibility(View.VISIBLE);
        }
    }
}
