package app.network;

import java.lang.reflect.Type;

import app.http.AuthUrlUseCase;
import app.http.UserConfirmationMapper;

public final class ResponseCallAdapter implements AuthUrlUseCase {

    public final Type responseType;

    public ResponseCallAdapter(Type type) {
        this.responseType = type;
    }

    @Override
    public final Type responseType() {
        return this.responseType;
    }

    @Override
    public final Object adapt(UserConfirmationMapper call) {
        return new AsyncOnlyCall(call);
    }
}
