package com.lanvimex.lanvimex.retrofit;

import android.os.Handler;
import android.os.Looper;

import com.lanvimex.lanvimex.utils.Constant;

import java.util.concurrent.Executor;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Builds Retrofit services with Gson on the server address setting, which is read when the client
 * is built. Callbacks are posted to the main thread, where the screens touch their views.
 */
public class RestClient {

    private final Retrofit retrofit;

    public RestClient() {
        final Handler mainHandler = new Handler(Looper.getMainLooper());
        retrofit = new Retrofit.Builder()
                .baseUrl(Constant.getBaseUrl())
                .addConverterFactory(GsonConverterFactory.create())
                .callbackExecutor(new Executor() {
                    @Override
                    public void execute(Runnable command) {
                        mainHandler.post(command);
                    }
                })
                .build();
    }

    public <S> S createService(Class<S> serviceClass) {
        return retrofit.create(serviceClass);
    }
}
