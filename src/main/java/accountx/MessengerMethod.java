/*
 * Holds one remotely callable method in final fields: the reflected Method plus its owner, name,
 * return and parameter types, parameter names, default values and a signature string. Instances
 * come from MessengerMethodBuilder, whose build validates owner, name and method before calling
 * the private constructor. The static helpers convert between a Method and its signature text.
 * toSignature writes "returnType/name/[p1,p2]", and parseParameterTypes reads the parameter list
 * back out; MessengerInvoker uses it on strings from incoming requests.
 */
package accountx;

import android.text.TextUtils;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Arrays;
import java.util.Map;

public class MessengerMethod {

	private final Class owner;

	private final String name;

	private final Method method;

	private final String signature;

	private final Map<String, Object> defaultValues;

	private final Class returnType;

	private final Class[] parameterTypes;

	private final String[] parameterNames;

	private MessengerMethod(Class owner, String name, Method method, Class returnType, String signature, Class[] parameterTypes, String[] parameterNames, Map<String, Object> defaultValues) {
		// A missing signature is computed from the method. toSignature would fail on a null
		// method, but build's validation rejects a null method first.
		signature = signature != null ? signature : toSignature(method);

		// Null parameter types become an empty array, so callers can index the array and read its
		// length without a null check.
		if (parameterTypes == null) {
			parameterTypes = new Class[0];
		}

		this.owner = owner;
		this.name = name;
		this.method = method;
		this.signature = signature;
		this.returnType = returnType;
		this.parameterTypes = parameterTypes;
		this.parameterNames = parameterNames;
		this.defaultValues = defaultValues;
	}

	/**
	 * For example, int add(int, java.lang.String) gives "int/add/[int,java.lang.String]", and a
	 * method with no parameters gives empty brackets, as in "void/run/[]".
	 */
	public static String toSignature(Method method) {
		StringBuilder sb = new StringBuilder();
		Class<?>[] parameterTypes = method.getParameterTypes();
		sb.append("[");
		for (int i = 0; i < parameterTypes.length; i++) {
			if (i != 0) {
				sb.append(",");
			}
			sb.append(parameterTypes[i].getName());
		}
		sb.append("]");
		return String.format("%s/%s/%s", method.getReturnType().getName(), method.getName(), sb);
	}

	public static String[] parseParameterTypes(String signature) {
		// Takes the text after the last '/', strips one leading '[' and one trailing ']', and
		// splits on commas. For example, "int/add/[int,java.lang.String]" gives
		// {"int","java.lang.String"}, and "void/run/[]" gives null.
		String ts = signature.substring(signature.lastIndexOf("/") + 1).replaceAll("^\\[|\\]$", "");
		if (TextUtils.isEmpty(ts) || TextUtils.isEmpty(ts.trim())) {
			return null;
		} else {
			return ts.trim().split(",");
		}
	}

	public static MessengerMethodBuilder builder() {
		return MessengerMethodBuilder.create();
	}

	public Object invoke(Object target, Object... args) throws IllegalAccessException, InvocationTargetException {
		// Passes args straight to Method.invoke, so their count and types must already match the
		// parameter types.
		return method.invoke(target, args);
	}

	public String getName() {
		return name;
	}

	public Method getMethod() {
		return method;
	}

	public Class getReturnType() {
		return returnType;
	}

	public String getSignature() {
		return signature;
	}

	public Class[] getParameterTypes() {
		return parameterTypes;
	}

	@Override
	public String toString() {
		return "MessengerMethod{" +
				"owner=" + owner +
				", method=" + method +
				", signature='" + signature + '\'' +
				", parameterNames=" + Arrays.toString(parameterNames) +
				", defaultValues=" + defaultValues +
				'}';
	}

	public static final class MessengerMethodBuilder {

		private Class owner;

		private String name;

		private Method method;

		private Class returnType;

		private String signature;

		private Class[] parameterTypes;

		private String[] parameterNames;

		private Map<String, Object> defaultValues;

		private MessengerMethodBuilder() {
		}

		public static MessengerMethodBuilder create() {
			return new MessengerMethodBuilder();
		}

		/**
		 * Only owner, name and method are required. Return type, signature and parameter types may
		 * be left unset.
		 */
		private void validate() {
			if (owner == null) {
				throw new IllegalArgumentException("owner must not be null");
			}

			if (TextUtils.isEmpty(name)) {
				throw new IllegalArgumentException("name must not be NULL/EMPTY");
			}

			if (method == null) {
				throw new IllegalArgumentException("method must not be null");
			}
		}

		public MessengerMethodBuilder setOwner(Class owner) {
			this.owner = owner;
			return this;
		}

		public MessengerMethodBuilder setName(String name) {
			this.name = name;
			return this;
		}

		public MessengerMethodBuilder setMethod(Method method) {
			this.method = method;
			return this;
		}

		public MessengerMethodBuilder setParameterTypes(Class[] parameterTypes) {
			this.parameterTypes = parameterTypes;
			return this;
		}

		public MessengerMethodBuilder setParameterNames(String[] parameterNames) {
			this.parameterNames = parameterNames;
			return this;
		}

		public MessengerMethodBuilder setReturnType(Class returnType) {
			this.returnType = returnType;
			return this;
		}

		public MessengerMethodBuilder setSignature(String signature) {
			this.signature = signature;
			return this;
		}

		public MessengerMethod build() {
			validate();
			return new MessengerMethod(owner, name, method, returnType, signature, parameterTypes, parameterNames, defaultValues);
		}
	}
}
