/*
 * Retrofit call adapter that turns a method declared as returning JSONObject into a blocking call.
 * It asks the converters for the body as a String, executes the call on the calling thread inside
 * adapt, and parses the text into the returned object.
 */
package app.factory;

import java.io.IOException;
import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.CallAdapter;
import retrofit2.HttpException;
import retrofit2.Response;
import retrofit2.Retrofit;

/**
 * Call adapter for service methods that return a JSONObject: the call runs at once and its body
 * text is parsed. Other return types are left to the next factory.
 */
public final class JsonConverterFactory extends CallAdapter.Factory {

    @Override
    public CallAdapter<?, ?> get(Type returnType, Annotation[] annotations, Retrofit retrofit) {
        // Returning null tells Retrofit to try the next call adapter factory for this return type.
        if (getRawType(returnType) != JSONObject.class) {
            return null;
        }
        return new CallAdapter<String, JSONObject>() {
            @Override
            public Type responseType() {
                // With ClientFactory registered, asking for String makes its converter hand over
                // the raw body text.
                return String.class;
            }

            @Override
            public JSONObject adapt(Call<String> call) {
                try {
                    Response<String> response = call.execute();
                    if (!response.isSuccessful()) {
                        throw new HttpException(response);
                    }
                    String body = response.body();
                    // A success with no body gives "{}", which parses as an empty JSONObject.
                    return new JSONObject(body == null ? "{}" : body);
                } catch (IOException e) {
                    // I/O and parse failures are wrapped as unchecked exceptions because adapt
                    // can't throw checked ones; the HttpException for a non-2xx response is
                    // already unchecked and passes through as it is.
                    throw new RuntimeException(e);
                } catch (JSONException e) {
                    throw new RuntimeException(e);
                }
            }
        };
    }
}
