/*
 * Interceptor that answers a request locally with a 200 JSON response when its ACID query
 * parameter is in the shared static collection of pending mock codes. All other requests go to the
 * network. A code must be queued before the matching request runs, and this interceptor removes it
 * after use.
 */
package app.network.interceptor;

import android.text.TextUtils;

import app.common.Placeholder;
import app.config.MockCodes;
import app.http.MockResponses;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Protocol;
import okhttp3.Response;
import okhttp3.ResponseBody;

public class MockResponseInterceptor implements Interceptor {
    @Override
    public Response intercept(Chain chain) throws IOException {
        new Placeholder();
        // This builder fixes status 200, an empty message, HTTP/1.0 and a JSON content-type for
        // every mock response.
        Response.Builder builder = new Response.Builder().code(200);
        String mockResponse = "";
        Response.Builder mockBuilder = builder.message("")
                .request(chain.request())
                .protocol(Protocol.HTTP_1_0)
                .addHeader("content-type", "application/json");

        String acid = chain.request().url().queryParameter("ACID");
        // A missing or empty ACID maps to 0. A non-numeric ACID makes Integer.valueOf throw
        // NumberFormatException out of intercept.
        int code = TextUtils.isEmpty(acid) ? 0 : Integer.valueOf(acid);

        Response response;
        // a queued ACID is answered once with a canned JSON body instead of a network call
        if (MockCodes.pendingCodes.contains(code)) {
            switch (code) {
                // Codes 1002 and 1040 share the login body. A pending code without a case keeps
                // the empty string and so gets an empty body.
                case 1002:
                case 1040:
                    mockResponse = MockResponses.mockLoginResponse();
                    break;
                case 1091:
                    mockResponse = MockResponses.mockWalletResponse();
                    break;
                case 2163:
                    mockResponse = MockResponses.mockErrorResponse();
                    break;
                case 2313:
                    mockResponse = MockResponses.mockConfigResponse();
                    break;
                case 2377:
                    mockResponse = MockResponses.mockResponseFor2377();
                    break;
                case 2414:
                    mockResponse = MockResponses.mockFestivalTaskResponse();
                    break;
                default:
                    break;
            }

            mockBuilder.body(ResponseBody.create(MediaType.parse("application/json"), mockResponse.getBytes()));
            response = mockBuilder.build();

            // Passing the boxed Integer makes remove look up the code by value.
            MockCodes.pendingCodes.remove(Integer.valueOf(code));
        } else {
            response = chain.proceed(chain.request());
        }

        return response;
    }
}
