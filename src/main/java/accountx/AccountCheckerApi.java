/*
 * Checks an account and hands the Boolean outcome to a callback.
 */
package accountx;

import android.content.Context;

import com.qihoo360.accounts.QihooAccount;

public interface AccountCheckerApi {

    void checkAccount(Context context, QihooAccount account, CheckResultCallback<Boolean> callback);
}
