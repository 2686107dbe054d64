/*
 * Creates dynamic proxies that forward every call to a MessengerHandler's invoke, together with
 * the channel obtained from a binder. This lets a remote object be used through its Java
 * interfaces.
 */
package accountx;

import android.os.IBinder;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;

public class MethodProxyHandler implements InvocationHandler {

	private final MessengerHandler invoker;

	private final MessengerChannel channel;

	private MethodProxyHandler(MessengerHandler invoker, MessengerChannel channel) {
		this.invoker = invoker;
		this.channel = channel;
	}

	public static <T> T newProxy(MessengerHandler invoker, IBinder channelBinder, Class<?>... interfaces) {
		MessengerChannel channel = MessengerChannel.Stub.asInterface(channelBinder);
		return (T) Proxy.newProxyInstance(MethodProxyHandler.class.getClassLoader(), interfaces, new MethodProxyHandler(invoker, channel));
	}

	@Override
	public Object invoke(Object proxy, Method method, Object[] args) {
		// The proxy's runtime class name is passed as the address. Object methods such as toString
		// and hashCode are forwarded too, because Proxy routes them through this handler.
		return invoker.invoke(channel, proxy.getClass().getName(), method, args);
	}
}
