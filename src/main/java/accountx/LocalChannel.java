/*
 * Receiving end of a messenger channel: wraps one target object and passes each request arriving
 * on this stub to a MessengerHandler together with that object. isMessengerBinder tells whether an
 * arbitrary object is a binder for this same interface by comparing its interface descriptor with
 * that of a do-nothing stub. MessengerInvoker uses that check to turn incoming binders back into
 * proxies.
 */
package accountx;

import android.os.IBinder;
import android.util.Log;

import com.qihoo.messenger.Messenger;
import com.qihoo.messenger.internal.call.Request;
import com.qihoo.messenger.internal.call.Response;

public class LocalChannel extends MessengerChannel.Stub {

	/**
	 * Used only for its interface descriptor in isMessengerBinder; its send returns null.
	 */
	private static final MessengerChannel.Stub descriptorStub = new MessengerChannel.Stub() {

		@Override
		public Response send(Request request) {
			return null;
		}
	};

	private final MessengerHandler invoker;

	private final Object target;

	public LocalChannel(MessengerHandler invoker, Object target) {
		this.invoker = invoker;
		this.target = target;
	}

	public static boolean isMessengerBinder(Object obj) {
		if (!(obj instanceof IBinder)) {
			return false;
		} else {
			try {
				// Any failure, such as a RemoteException from a dead binder, makes the check
				// return false.
				return descriptorStub.getInterfaceDescriptor().equals(((IBinder) obj).getInterfaceDescriptor());
			} catch (Exception e) {
				e.printStackTrace();
			}
			return false;
		}
	}

	@Override
	public Response send(Request request) {
		if (Messenger.S_DEBUG) {
			Log.v("Messenger", ">>>> " + LocalChannel.class.getSimpleName() + ", " + request);
		}
		return invoker.handle(target, request);
	}
}
