// Stand-in for the maker's HTTP client (bare package `http`): Retrofit over OkHttp, JSON by fastjson, calls as RxJava 2 or Call.
package http;

import com.alibaba.fastjson.support.retrofit.Retrofit2ConverterFactory;

import constants.AppConstants;
import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;

public class HttpClient {
    private static HttpClient instance;
    private final Retrofit retrofit;

    private HttpClient(String baseUrl) {
        retrofit = new Retrofit.Builder()
                .baseUrl(baseUrl.endsWith("/") ? baseUrl : baseUrl + "/")
                .client(new OkHttpClient())
                .addConverterFactory(Retrofit2ConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build();
    }

    /**
     * One client per server address. The address is the app's setting (R.string.host, read into
     * AppConstants), which the system property app.host overrides; a changed address gets a new client.
     */
    public static synchronized HttpClient getInstance() {
        String host = System.getProperty("app.host", AppConstants.host);
        if (instance == null || !instance.retrofit.baseUrl().toString().startsWith(host)) {
            instance = new HttpClient(host);
        }
        return instance;
    }

    public <T> T create(Class<T> api) {
        return retrofit.create(api);
    }
}
