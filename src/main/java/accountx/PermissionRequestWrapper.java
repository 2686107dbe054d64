/*
 * Adapts a platform PermissionRequest to the j type; its a() override denies the request.
 */
package accountx;

import android.os.Build;
import android.webkit.PermissionRequest;

import com.qihoo.webkit.j;

public class PermissionRequestWrapper extends j {

    private PermissionRequest request;

    public PermissionRequestWrapper(PermissionRequest request) {
        this.request = request;
    }

    @Override
    public void a() {
        // PermissionRequest needs Lollipop or later, so older systems skip the deny call.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            request.deny();
        }
    }
}
