/*
 * Adapts a platform WebStorage.QuotaUpdater to the s.a interface, passing the new quota straight
 * to updateQuota.
 */
package accountx;

import android.webkit.WebStorage;

import com.qihoo.webkit.s;

public class QuotaUpdaterWrapper implements s.a {
    private  WebStorage.QuotaUpdater updater;

    public QuotaUpdaterWrapper(WebStorage.QuotaUpdater updater) {
        this.updater = updater;
    }

    @Override
    public void a(long newQuota) {
        updater.updateQuota(newQuota);
    }

}
