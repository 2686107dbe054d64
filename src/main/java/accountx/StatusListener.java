/*
 * Callback contract for completion, plain messages and messages carrying an error code.
 */
package accountx;

/**
 * 状态监听
 */
public interface StatusListener {
    void onComplete();

    void onMessage(String msg);

    void onCodedMessage(String msg,int errorCode);
}
