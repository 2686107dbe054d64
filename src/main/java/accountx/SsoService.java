/*
 * Creates the AccountSsoService binder with an AccountsModel on create, returns it to every bind,
 * and releases its validator on destroy.
 */
package accountx;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.qihoo360.accounts.sso.svc.m.AccountsModel;

/**
 * The Service other apps bind to for the SSO account service.
 */
public class SsoService extends Service {
    private AccountSsoService binder;

    @Override
    public void onCreate() {
        super.onCreate();
        binder = new AccountSsoService(this, new AccountsModel(this));
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Every bind gets this same instance.
        return binder;
    }

    @Override
    public void onDestroy() {
        binder.releaseValidator();
        super.onDestroy();
    }
}
