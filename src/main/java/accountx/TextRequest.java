/*
 * Runs a RequestBase request and decodes its bytes as UTF-8 text; null bytes, or running out of
 * memory while decoding, give an empty string.
 */
package accountx;

import java.io.UnsupportedEncodingException;

public class TextRequest extends RequestBase {

    public TextRequest(Request request) {
        super(request);
    }

    @SuppressWarnings("UnusedDeclaration")
    public String readText() throws RequestException, UnsupportedEncodingException {
        byte[] bytes = super.execute();
        String text = "";
        if (bytes != null) {
            try {
                text = new String(bytes, "UTF-8");
            } catch (OutOfMemoryError e) {
            }
        }
        return text;
    }
}
