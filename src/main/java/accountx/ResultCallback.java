/*
 * Reports one operation's outcome as a success flag, platform, number and message.
 */
package accountx;

public interface ResultCallback {
    void onResult(boolean success, String platform, String number, String message);
}
