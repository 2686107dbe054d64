package accountx;

public class ResponseKeys {
    /**
     * How a reply is handed on: RESPONSE_STRING gives its whole text.
     */
    public enum ResponseKey {
        RESPONSE_STRING
    }
}
