package accountx;

/**
 * A failed request; the code is one of the transport codes the error texts know (20100..20107).
 */
public class RequestException extends Exception {
    private final int errorCode;

    public RequestException(int errorCode, String message) {
        super(message);
        this.errorCode = errorCode;
    }

    public RequestException(int errorCode, String message, Throwable cause) {
        super(message, cause);
        this.errorCode = errorCode;
    }

    public int getErrorCode() {
        return errorCode;
    }
}
