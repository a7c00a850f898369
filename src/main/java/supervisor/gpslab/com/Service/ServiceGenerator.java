package supervisor.gpslab.com.Service;

import android.os.Handler;
import android.os.Looper;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import okhttp3.Credentials;
import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Builds the Retrofit services of the API. API_BASE_URL is the server's address; it points at
 * the API stand-in on this machine and can be set before a service is created.
 */
public class ServiceGenerator {

    public static String API_BASE_URL = "http://localhost:8080/";

    private static final Gson GSON = new GsonBuilder()
            .registerTypeAdapter(Boolean.class, new BooleanSerializerDeserializer())
            .create();

    /**
     * One client for every service, so its connections and threads are shared by all requests.
     */
    private static final OkHttpClient CLIENT = new OkHttpClient();

    /**
     * When username and password are given, every request carries them as HTTP Basic
     * authorization. Callbacks run on the main thread, so they may touch views.
     */
    public static <S> S createService(Class<S> serviceClass, String username, String password) {
        OkHttpClient httpClient = CLIENT;
        if (username != null && password != null) {
            final String authorization = Credentials.basic(username, password);
            httpClient = CLIENT.newBuilder().addInterceptor(chain -> chain.proceed(chain.request().newBuilder()
                    .header("Authorization", authorization).build())).build();
        }
        Handler mainThread = new Handler(Looper.getMainLooper());
        return new Retrofit.Builder()
                .baseUrl(API_BASE_URL)
                .addConverterFactory(GsonConverterFactory.create(GSON))
                .callbackExecutor(mainThread::post)
                .client(httpClient)
                .build()
                .create(serviceClass);
    }
}
