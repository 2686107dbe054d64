package accountx;

import android.content.Context;
import android.os.Bundle;

/**
 * Sina Weibo login: the access token from the auth goes to the server.
 */
public class SinaLoginView extends AccessTokenLoginView {

    public SinaLoginView(Context context, Bundle intentParams, LoginListener callback) {
        super(context, intentParams, callback, "access_token");
    }

    @Override
    protected int getPlatformCode() {
        return 1002;
    }
}
