package accountx;

public interface ResultCallback {
    void onResult(boolean success, String first, String second, String third);
}
