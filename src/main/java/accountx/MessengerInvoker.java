/*
 * Marshals method calls across messenger channels in both directions. On the calling side,
 * MethodProxyHandler hands each proxy call to invoke, which wraps the arguments, builds a Request,
 * sends it through the channel and decodes the returned value. On the receiving side, LocalChannel
 * passes each Request to handle, which resolves the method on the target, decodes the arguments,
 * invokes the method and wraps its return value. Interface-typed values are not serialized: they
 * are replaced by a LocalChannel when sent and by a proxy when received, so callbacks can travel
 * both ways. Resolved methods are cached in one static map shared by all instances.
 */
package accountx;

import android.os.IBinder;
import android.text.TextUtils;
import android.util.Log;

import com.qihoo.messenger.InterfaceIntegrityException;
import com.qihoo.messenger.Messenger;
import com.qihoo.messenger.MessengerCodec;
import com.qihoo.messenger.MessengerMethodFactory;
import com.qihoo.messenger.annotation.Keep;
import com.qihoo.messenger.internal.DefaultMessengerCodec;
import com.qihoo.messenger.internal.call.Request;
import com.qihoo.messenger.internal.call.Response;

import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class MessengerInvoker implements MessengerHandler {

	/**
	 * Keys are either the class name plus '#' plus the request's c() string (from findMethod) or
	 * toSignature output (from cacheMethod). Nothing in this class removes entries.
	 */
	private static final Map<String, MessengerMethod> methodCache = new ConcurrentHashMap<>();
	public static boolean strictKeep = true;

	private final MessengerCodec codec;

	private final MessengerMethodFactory methodFactory;

	public MessengerInvoker(MessengerCodec codec, MessengerMethodFactory methodFactory) {
		this.codec = codec;
		this.methodFactory = methodFactory;
	}

	private MessengerMethod findMethod(Class clazz, Request request) {
		if (request == null) {
			return null;
		}

		// The key includes the concrete class, so the same request string resolves separately for
		// different target classes.
		String signature = clazz.getName() + "#" + request.c();
		MessengerMethod messengerMethod;
		if (methodCache.containsKey(signature)) {
			messengerMethod = methodCache.get(signature);
		} else {
			Method method = ReflectHelper.findMethod(clazz, request.b(), ReflectHelper.loadClasses(MessengerMethod.parseParameterTypes(request.c())));
			// Only methods declared by an interface that the target implements may be called
			// remotely. A method defined only on the target class is rejected, and handle then
			// answers with its "Method not found" response.
			if (!isInterfaceMethod(clazz, method)) {
				return null;
			}
			messengerMethod = cacheMethod(method, signature);
		}
		// Checked again here because a cache hit skips the check above.
		if (messengerMethod == null || !isInterfaceMethod(clazz, messengerMethod.getMethod())) {
			return null;
		}
		return messengerMethod;
	}

	private static boolean isInterfaceMethod(Class clazz, Method method) {
		if (clazz == null || method == null) {
			return false;
		}
		Class declaringClass = method.getDeclaringClass();
		return declaringClass.isInterface() && declaringClass.isAssignableFrom(clazz);
	}

	private MessengerMethod getMethod(Method method) {
		return cacheMethod(method, null);
	}

	private MessengerMethod cacheMethod(Method method, String signature) {
		MessengerMethod messengerMethod;
		if (method == null) {
			return null;
		}

		// Without an explicit key, the method's own toSignature string is used, which is the form
		// the calling side produces.
		if (TextUtils.isEmpty(signature)) {
			signature = MessengerMethod.toSignature(method);
		}
		if (methodCache.containsKey(signature)) {
			messengerMethod = methodCache.get(signature);
		} else {
			messengerMethod = methodFactory.build(method);
			methodCache.put(signature, messengerMethod);
		}
		return messengerMethod;
	}

	private Object encodeArg(Object obj) {
		Object result = codec.encode(obj);
		if (Messenger.S_DEBUG) {
			Log.d("Messenger", "encode: " + obj + " -> " + result);
		}
		return result;
	}

	/**
	 * Non-interface types and types the codec excludes are encoded as data. Any other interface
	 * value is sent as a LocalChannel, so the receiver can call back into it. A null value of such
	 * a type still becomes a LocalChannel, and calls on it get handle's "not found" response
	 * because the target is null.
	 */
	private Object wrapValue(Object value, Class expected) {
		if (!expected.isInterface() || DefaultMessengerCodec.isExcluded(expected)) {
			return encodeArg(value);
		} else {
			ensureKept(expected, true);
			return new LocalChannel(this, value);
		}
	}

	public static void ensureKept(Class clazz, boolean force) {
		if (clazz == null || clazz == Object.class || !strictKeep) {
			return;
		}
		if (force && clazz.isInterface() && clazz.getAnnotation(Keep.class) == null) {
			String msg = "Interface must be kept by @com.qihoo.messenger.annotation.Keep!: " + clazz;
			throw new InterfaceIntegrityException(msg);
		}
		Class[] interfaces = clazz.getInterfaces();
		for (Class intf : interfaces) {
			ensureKept(intf, true);
		}
	}

	private Object decodeValue(Object obj, Class expected) {
		// A binder carrying the messenger descriptor becomes a proxy of the expected type, so
		// calls on it travel back over that binder; anything else goes to the codec.
		if (LocalChannel.isMessengerBinder(obj)) {
			return MethodProxyHandler.newProxy(this, (IBinder) obj, expected);
		} else {
			return decodeResult(obj, expected);
		}
	}

	private <T> T decodeResult(Object target, Class<T> expected) {
		T result = (T) this.codec.decode(target, expected);
		if (Messenger.S_DEBUG) {
			Log.d("Messenger", "decode: " + target + " -> " + result);
		}
		return result;
	}

	@Override
	public Response handle(Object target, Request request) {
		Response.a responseBuilder = Response.a.a();
		if (target == null) {
			// Answered with 1 and a message when there is no target, for example a LocalChannel
			// built around a null value.
			return responseBuilder.a(1).a(String.format("Channel: \"%s\" not found", request.a())).b();
		}

		// Method Check
		MessengerMethod messengerMethod = findMethod(target.getClass(), request);
		Method method = messengerMethod != null ? messengerMethod.getMethod() : null;
		if (method == null) {
			// Answered with 2 when findMethod cannot resolve the method or rejects it.
			return responseBuilder.a(2).a(String.format("Method: \"%s\" not found", request.b())).b();
		}

		try {
			// Decode parameters, if needed
			Object[] args = request.d();
			int argCount = args != null ? args.length : 0;
			// args is overwritten in place, and index i is paired with the i-th declared parameter
			// type. A request with more arguments than parameters throws here and ends in the
			// catch.
			for (int i = 0; i < argCount; i++) {
				args[i] = decodeValue(args[i], messengerMethod.getParameterTypes()[i]);
			}

			// invoke method
			Object value = messengerMethod.invoke(target, args);

			// Encode return value for send out
			value = wrapValue(value, messengerMethod.getReturnType());
			// The return value travels under the single key "response:return", which invoke reads
			// back.
			Map<String, Object> result = new HashMap<>();
			result.put("response:return", value);
			return responseBuilder.a(0).a(result).b();
		} catch (Exception e) {
			// When Messenger.S_DEBUG is set, a missing @Keep is rethrown instead of becoming a
			// response, so it surfaces at once.
			if (Messenger.S_DEBUG && e instanceof InterfaceIntegrityException) {
				throw new RuntimeException(e);
			}
			// Any other failure, including an exception thrown by the target method itself, is
			// answered with 3.
			responseBuilder.a(3);
			responseBuilder.a(e.getMessage());//  The 'e' could be a reflection exception, then 'e.getMessage()' could be NULL!!!
			return responseBuilder.b();
		}
	}

	@Override
	public Object invoke(MessengerChannel target, String interfaceClassName, Method method, Object[] args) {
		MessengerMethod messengerMethod = getMethod(method);
		Response response;
		Object result;
		// Computed before the try so that the catch can still produce a value for the return type.
		Class returnType = messengerMethod != null ? messengerMethod.getReturnType() : method != null ? method.getReturnType() : null;

		try {
			int argCount = args != null ? args.length : 0;
			for (int i = 0; i < argCount; i++) {
				// The caller's args array is overwritten with the wrapped values.
				args[i] = wrapValue(args[i], messengerMethod.getParameterTypes()[i]);
			}
			Request request = Request.e()
					.a(interfaceClassName)
					.b(messengerMethod.getName())
					.c(messengerMethod.getSignature())
					.a(args)
					.a();

			if (Messenger.S_DEBUG) {
				Log.d("Messenger", "onRequest: Request = " + request);
			}

			// Without a channel, response stays null and the result is decoded from null.
			if (target != null) {
				response = target.send(request);
			} else {
				response = null;
			}

			if (Messenger.S_DEBUG) {
				Log.d("Messenger", "onRequest: Response = " + response + ", " + "channel = " + target);
			}

			// Only a response whose a() is 0 contributes a value; any other outcome decodes null
			// into the return type.
			Object returnValue = response != null && response.a() == 0 ? response.b().get("response:return") : null;
			result = decodeValue(returnValue, messengerMethod.getReturnType());

			if (Messenger.S_DEBUG) {
				Log.d("Messenger", "onRequest: Result = " + result + " -> " + result);
			}
			return result;
		} catch (Exception e) {
			if (Messenger.S_DEBUG && e instanceof InterfaceIntegrityException) {
				throw new RuntimeException(e);
			}
			e.printStackTrace();
			// On failure, the caller gets whatever the codec decodes from null for the return
			// type.
			return decodeResult(null, returnType);
		}
	}
}
