package accountx;

import android.content.Context;
import android.os.Bundle;

/**
 * China Mobile one-tap login: the token from the auth goes to the server as "access_token".
 */
public class CmLoginView extends AccessTokenLoginView {

    public CmLoginView(Context context, Bundle intentParams, LoginListener callback) {
        super(context, intentParams, callback, "token");
    }

    @Override
    protected int getPlatformCode() {
        return 1010;
    }
}
