/*
 * Callbacks for cloud show and hide events, and for errors reported with a type and a code.
 */
package accountx;

import java.util.HashSet;

public interface ConnectionListener {
    void onCloudHide();

    void onError(int errorType, int errorCode, String message);

    void onCloudShow(HashSet<String> platforms);
}
