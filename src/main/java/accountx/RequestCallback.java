package accountx;

public interface RequestCallback {
    /**
     * errorType 10000 is a server error (errorCode is its errno), 10001 a transport error and
     * 10002 a reply that could not be read; response is null for a transport error.
     */
    void onError(int errorType, int errorCode, String errorMessage, HttpResponse response);

    void onSuccess(HttpResponse response);
}
