package com.qihoo.socialize;

/**
 * An auth failure reported by a platform: the type tells where it arose (30000 for the platform
 * app or SDK), the code is the platform's own.
 */
public class SocializeException extends Exception {
    private final int errorType;
    private final int errorCode;

    public SocializeException(int errorType, int errorCode, String message) {
        super(message);
        this.errorType = errorType;
        this.errorCode = errorCode;
    }

    public int getErrorType() {
        return errorType;
    }

    public int getErrorCode() {
        return errorCode;
    }
}
