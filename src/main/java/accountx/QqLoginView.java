package accountx;

import android.content.Context;
import android.os.Bundle;

/**
 * QQ login: the access token from the auth goes to the server.
 */
public class QqLoginView extends AccessTokenLoginView {

    public QqLoginView(Context context, Bundle intentParams, LoginListener callback) {
        super(context, intentParams, callback, "access_token");
    }

    @Override
    protected int getPlatformCode() {
        return 1003;
    }
}
