/*
 * Retrofit CallAdapter that reports the response type given at construction and adapts each Call
 * by wrapping it in a new AsyncOnlyCall.
 */
package app.network;

import java.lang.reflect.Type;

import retrofit2.Call;
import retrofit2.CallAdapter;

public final class ResponseCallAdapter implements CallAdapter {

    public final Type responseType;

    public ResponseCallAdapter(Type type) {
        this.responseType = type;
    }

    @Override
    public final Type responseType() {
        return this.responseType;
    }

    @Override
    public final Object adapt(Call call) {
        return new AsyncOnlyCall(call);
    }
}
