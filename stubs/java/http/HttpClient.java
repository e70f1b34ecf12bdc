// Stand-in for the maker's HTTP client (bare package `http`): Retrofit over OkHttp, JSON by fastjson, calls as RxJava 2 or Call.
package http;

import com.alibaba.fastjson.support.retrofit.Retrofit2ConverterFactory;

import constants.AppConstants;
import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import session.UserSession;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;

public class HttpClient {
    private static HttpClient instance;
    private final Retrofit retrofit;

    private HttpClient(String baseUrl) {
        retrofit = new Retrofit.Builder()
                .baseUrl(baseUrl.endsWith("/") ? baseUrl : baseUrl + "/")
                .client(new OkHttpClient.Builder().addInterceptor(HttpClient::authorize).build())
                .addConverterFactory(Retrofit2ConverterFactory.create())
                .addCallAdapterFactory(new AddressTagging())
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

    /** An Rx answer (BaseEntity) carries the address it came from, for the error handler. */
    private static final class AddressTagging extends retrofit2.CallAdapter.Factory {
        @Override
        @SuppressWarnings("unchecked")
        public retrofit2.CallAdapter<?, ?> get(java.lang.reflect.Type returnType, java.lang.annotation.Annotation[] annotations, Retrofit retrofit) {
            if (getRawType(returnType) != io.reactivex.Observable.class) {
                return null;
            }
            retrofit2.CallAdapter<Object, io.reactivex.Observable<Object>> next =
                    (retrofit2.CallAdapter<Object, io.reactivex.Observable<Object>>) retrofit.nextCallAdapter(this, returnType, annotations);
            return new retrofit2.CallAdapter<Object, io.reactivex.Observable<Object>>() {
                @Override
                public java.lang.reflect.Type responseType() {
                    return next.responseType();
                }

                @Override
                public io.reactivex.Observable<Object> adapt(retrofit2.Call<Object> call) {
                    String url = call.request().url().toString();
                    return next.adapt(call).doOnNext(answer -> {
                        if (answer instanceof com.qianfanyun.base.entity.BaseEntity) {
                            ((com.qianfanyun.base.entity.BaseEntity<?>) answer).url = url;
                        }
                    });
                }
            };
        }
    }

    /** Sends the signed-in user's session token, by which the server knows who asks. */
    private static okhttp3.Response authorize(Interceptor.Chain chain) throws IOException {
        Request request = chain.request();
        String token = UserSession.getInstance().getToken();
        if (token != null && !token.isEmpty()) {
            request = request.newBuilder().header("authorization", token).build();
        }
        return chain.proceed(request);
    }
}
