/*
 * invoke sends a proxied call out over a channel; handle runs an incoming request against a local
 * target object.
 */
package accountx;

import com.qihoo.messenger.internal.call.Request;
import com.qihoo.messenger.internal.call.Response;

import java.lang.reflect.Method;

public interface MessengerHandler {

	Object invoke(MessengerChannel channel, String address, Method method, Object[] args);

	Response handle(Object target, Request request);
}
