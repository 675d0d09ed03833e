/*
 * Connects the app's shared Gson instance to Retrofit. For every request or response type Retrofit
 * asks about, it looks up a Gson TypeAdapter and wraps it in the matching custom body converter.
 * Both directions use GsonUtils.getGson(), so outgoing and incoming bodies share the same
 * serialization settings.
 */
package britetec.com.xinghuo_daying.utils;

import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Converter;
import retrofit2.Retrofit;

public class MyGsonConverterFactory extends Converter.Factory {

    /**
     * This factory method is the only way to get an instance, because the constructor is private.
     */
    public static MyGsonConverterFactory create() {
        return new MyGsonConverterFactory();
    }

    private MyGsonConverterFactory() {
    }

    @Override
    public Converter<ResponseBody, ?> responseBodyConverter(Type type, Annotation[] annotations, Retrofit retrofit) {
        // Annotations are ignored and a converter is always returned, so the adapter depends only
        // on the declared type.
        TypeAdapter<?> adapter = GsonUtils.getGson().getAdapter(TypeToken.get(type));
        return new MyGsonResponseBodyConverter<>( GsonUtils.getGson(), adapter);
    }

    @Override
    public Converter<?, RequestBody> requestBodyConverter(Type type, Annotation[] parameterAnnotations, Annotation[] methodAnnotations, Retrofit retrofit) {
        TypeAdapter<?> adapter = GsonUtils.getGson().getAdapter(TypeToken.get(type));
        return new MyGsonRequestBodyConverter<>( GsonUtils.getGson(), adapter);
    }
}
