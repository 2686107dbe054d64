package accountx;

import android.os.Bundle;
import android.os.RemoteException;

/**
 * What ValidatorTools reports about a calling app: an error, or the permissions it holds.
 * onValidated may refuse the call by throwing SecurityException.
 */
public interface ValidationCallback {

    void onError(int errorCode, int errorType, String errorMsg) throws RemoteException;

    void onValidated(ClientPermissions permissions) throws RemoteException;

    void onSuccess(Bundle data) throws RemoteException;
}
