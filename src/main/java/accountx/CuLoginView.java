package accountx;

import android.content.Context;
import android.os.Bundle;

/**
 * China Unicom one-tap login: the token from the auth goes to the server as "access_token".
 */
public class CuLoginView extends AccessTokenLoginView {

    public CuLoginView(Context context, Bundle intentParams, LoginListener callback) {
        super(context, intentParams, callback, "token");
    }

    @Override
    protected int getPlatformCode() {
        return 1011;
    }
}
