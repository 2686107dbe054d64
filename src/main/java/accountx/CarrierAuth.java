package accountx;

import java.util.HashMap;
import java.util.Map;

/**
 * A carrier's one-tap auth: the SDK's login token is passed on as "token", and its errors fail the
 * auth. Each subclass implements its SDK's listener through these two methods.
 */
abstract class CarrierAuth extends PlatformAuth {

    public void onSuccess(String token) {
        Map<String, String> params = new HashMap<>();
        params.put("token", token);
        complete(0, params);
    }

    public void onError(int code, String message) {
        fail(0, code, message);
    }
}
