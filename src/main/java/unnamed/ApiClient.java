package unnamed;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import gartelor.pin.pattern.screen.R;
import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.Retrofit;
import retrofit2.http.GET;
import retrofit2.http.Query;

/**
 * Client of the theme API; the base URL is the string resource theme_api_base_url.
 */
public final class ApiClient {
    public static ApiClient instance;
    public final ApiService service;

    private ApiClient(Context context) {
        Handler mainHandler = new Handler(Looper.getMainLooper());
        // Replies are handed to the main thread, as Retrofit does by default on a device.
        service = new Retrofit.Builder()
                .baseUrl(context.getString(R.string.theme_api_base_url))
                .callbackExecutor(mainHandler::post)
                .build()
                .create(ApiService.class);
    }

    public static synchronized ApiClient getInstance(Context context) {
        if (instance == null) {
            instance = new ApiClient(context.getApplicationContext());
        }
        return instance;
    }

    public ApiService getService() {
        return service;
    }

    public interface ApiService {
        @GET("themes")
        Call<ResponseBody> getThemes(@Query("id") String id, @Query("page") String page);
    }
}
