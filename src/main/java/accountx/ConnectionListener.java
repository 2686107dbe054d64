package accountx;

import java.util.HashSet;

public interface ConnectionListener {
    void onConnected();

    void onError(int errorCode, int subCode, String message);

    void onUpdate(HashSet<String> values);
}
