/*
 * Sits in front of a JSON converter factory. responseBodyConverter returns the body text unparsed
 * for a String result or a method annotated with StringConverter. Other responses and all request
 * bodies go to the wrapped factory, and a null answer from it lets Retrofit try the next
 * registered factory.
 */
package app.factory;

import app.config.AppConfig;

import com.welvidor.natives.ivp.common.http.factory.StringConverter;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Converter;
import retrofit2.Retrofit;

/**
 * Builds the services' converter: a String result, or a method marked {@link StringConverter},
 * gets the body's raw text; everything else goes to the given JSON converter.
 */
public final class ClientFactory extends Converter.Factory {
    public final Converter.Factory delegate;
    public final AppConfig appConfig;

    private ClientFactory(Converter.Factory delegate, AppConfig appConfig) {
        this.delegate = delegate;
        this.appConfig = appConfig;
    }

    public static ClientFactory create(Converter.Factory delegate, AppConfig appConfig) {
        return new ClientFactory(delegate, appConfig);
    }

    @Override
    public Converter<ResponseBody, ?> responseBodyConverter(
            Type type, Annotation[] annotations, Retrofit retrofit) {
        // Only the exact String class matches; a generic type such as List<String> goes to the
        // JSON converter unless the method carries StringConverter.
        if (type == String.class || hasStringConverter(annotations)) {
            // ResponseBody.string reads the whole body into memory as text, decoded with the
            // charset of its content type.
            return ResponseBody::string;
        }
        return delegate.responseBodyConverter(type, annotations, retrofit);
    }

    @Override
    public Converter<?, RequestBody> requestBodyConverter(
            Type type,
            Annotation[] parameterAnnotations,
            Annotation[] methodAnnotations,
            Retrofit retrofit) {
        return delegate.requestBodyConverter(type, parameterAnnotations, methodAnnotations, retrofit);
    }

    /**
     * Scans the method's annotations in order; an empty array gives false.
     */
    private static boolean hasStringConverter(Annotation[] annotations) {
        for (Annotation annotation : annotations) {
            if (annotation instanceof StringConverter) {
                return true;
            }
        }
        return false;
    }
}
