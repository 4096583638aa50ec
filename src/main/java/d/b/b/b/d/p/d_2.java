package d.b.b.b.d.p;

import f.a.e_2;
import f.a.m.c_2;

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

/**
 * Hooks and helpers shared by the schedulers and the network calls.
 */
public final class d_2 {

    /**
     * Applied to the main-thread scheduler's factory when it is first built; nothing sets it.
     */
    public static volatile c_2 k_3;

    /**
     * Applied to the main-thread scheduler each time it is handed out; nothing sets it.
     */
    public static volatile c_2 l;

    /**
     * The form in which a scheduled task runs: the task itself.
     */
    public static Runnable a(Runnable run) {
        if (run == null) throw new NullPointerException("run is null");
        return run;
    }

    /**
     * Reports an error that no observer can take.
     */
    public static void b(Throwable error) {
        Thread thread = Thread.currentThread();
        thread.getUncaughtExceptionHandler().uncaughtException(thread, error);
    }

    /**
     * Rethrows the error, unchecked; the return type only lets a caller write throw c(e).
     */
    public static RuntimeException c(Throwable error) {
        if (error instanceof RuntimeException) throw (RuntimeException) error;
        if (error instanceof Error) throw (Error) error;
        throw new RuntimeException(error);
    }

    @SuppressWarnings("unchecked")
    public static Object a(c_2 function, Object value) {
        try {
            return function.a(value);
        } catch (Throwable e) {
            throw c(e);
        }
    }

    /**
     * A Retrofit for the given base address, reading JSON with Gson; each service method
     * returns an e_2 that makes its call when subscribed, and a reply other than 2xx is an error.
     */
    public static Retrofit b(String url) {
        return new Retrofit.Builder()
                .baseUrl(url)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(new CallAdapter.Factory() {
                    @Override
                    public CallAdapter<?, ?> get(Type returnType, Annotation[] annotations, Retrofit retrofit) {
                        if (getRawType(returnType) != e_2.class) {
                            return null;
                        }
                        final Type responseType = getParameterUpperBound(0, (ParameterizedType) returnType);
                        return new CallAdapter<Object, e_2<Object>>() {
                            @Override
                            public Type responseType() {
                                return responseType;
                            }

                            @Override
                            public e_2<Object> adapt(final Call<Object> call) {
                                return e_2.a(new Callable<Object>() {
                                    @Override
                                    public Object call() throws Exception {
                                        // A Call runs once, so each subscription runs a copy.
                                        Response<Object> response = call.clone().execute();
                                        if (!response.isSuccessful()) {
                                            throw new HttpException(response);
                                        }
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
