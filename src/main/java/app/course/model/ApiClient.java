/*
 * Builds Retrofit instances whose service methods return this project's Observable. A custom
 * CallAdapter.Factory accepts only Observable return types and wraps each Call in
 * Observable.fromCallable. The Callable does the blocking HTTP request on whatever thread runs it,
 * which is the subscribing thread unless subscribeOn names another scheduler; observeOn picks
 * where the result arrives.
 */
package app.course.model;

import io.reactivex.Observable;

import java.lang.annotation.Annotation;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.concurrent.Callable;

import retrofit2.Call;
import retrofit2.CallAdapter;
import retrofit2.HttpException;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public final class ApiClient {

    /**
     * A Retrofit for the given base address, reading JSON with Gson; each service method
     * returns an Observable that makes its call when subscribed, and a reply other than 2xx is
     * an error.
     */
    public static Retrofit getClient(String url) {
        return new Retrofit.Builder()
                .baseUrl(url)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(new CallAdapter.Factory() {
                    @Override
                    public CallAdapter<?, ?> get(Type returnType, Annotation[] annotations, Retrofit retrofit) {
                        // Returning null tells Retrofit this factory does not handle the type, so
                        // Retrofit tries its other factories, such as its built-in one for Call.
                        if (getRawType(returnType) != Observable.class) {
                            return null;
                        }
                        // The body type Gson parses is the Observable's type argument: for
                        // Observable<List<X>> it is List<X>. A raw Observable fails the cast to
                        // ParameterizedType.
                        final Type responseType = getParameterUpperBound(0, (ParameterizedType) returnType);
                        return new CallAdapter<Object, Observable<Object>>() {
                            @Override
                            public Type responseType() {
                                return responseType;
                            }

                            @Override
                            public Observable<Object> adapt(final Call<Object> call) {
                                return Observable.fromCallable(new Callable<Object>() {
                                    @Override
                                    public Object call() throws Exception {
                                        // A Call runs once, so each subscription runs a copy.
                                        Response<Object> response = call.clone().execute();
                                        if (!response.isSuccessful()) {
                                            throw new HttpException(response);
                                        }
                                        // A successful reply with an empty body yields null here,
                                        // and that null reaches the observer's onNext.
                                        return response.body();
                                    }
                                });
                            }
                        };
                    }
                })
                .build();
    }
}
