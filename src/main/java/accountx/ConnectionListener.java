package accountx;

import java.util.HashSet;

public interface ConnectionListener {
    void onCloudHide();

    void onError(int errorCode, int subCode, String message);

    void onCloudShow(HashSet<String> platforms);
}
