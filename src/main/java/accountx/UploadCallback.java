package accountx;

public interface UploadCallback {
    void onError(int errorType, int errorCode, String errorMessage);

    /**
     * The reply text and the Q and T the server set.
     */
    void onSuccess(String result, String q, String t);
}
