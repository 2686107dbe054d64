/*
 * Delivers a JSON request's parsed value to a callback and records which type that value should
 * have. The type comes from the constructor when given. Otherwise resolveType, run once at the end
 * of construction, looks first at a subclass's generic superclass and then at the callback's
 * declared interface, and may leave it null. execute only accepts a single JsonResult argument and
 * passes it on. JsonResult is an immutable record of url, headers, request source and parsed
 * value, with equality and hash over all four.
 */
package accountx;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import okhttp3.Headers;

import com.google.gson.Gson;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

public class JsonTask<R> extends RequestTask {
        /**
         * Required by the constructor and exposed through getGson.
         */
        private Gson gson;
        private final Function1<JsonResult<R>, Unit> callback;
        /**
         * Null until set by the constructor or by resolveType; after construction it stays null
         * only if no source of type information was found.
         */
        private Type type;

        public static final class JsonResult<R> extends TaskResult {
                private final String url;
                private final Headers headers;

                private final Request.RequestSource from;
                private final R json;


                /**
                 * Only url and from are checked, so headers and the parsed value may both be null.
                 */
                public JsonResult(String url, Headers headers, Request.RequestSource from, R json) {
                        super();
                        Intrinsics.checkParameterIsNotNull(url, "url");
                        Intrinsics.checkParameterIsNotNull(from, "from");

                        this.url = url;
                        this.headers = headers;
                        this.from = from;
                        this.json = json;
                }

                public String getUrl() {
                        return url;
                }

                @Override
                public Headers getHeaders() {
                        return headers;
                }

                @Override
                public Request.RequestSource getFrom() {
                        return from;
                }

                public final R getJson() {
                        return json;
                }

                @Override
                public boolean equals(Object obj) {
                        if (this != obj) {
                                if (obj instanceof JsonResult) {
                                       JsonResult result = (JsonResult) obj;
                                        // The comparison ignores R, so only the stored fields,
                                        // including the parsed values, decide a match.
                                        if (Intrinsics.areEqual(getUrl(),result.getUrl())) {
                                                if (Intrinsics.areEqual(getHeaders(),result.getHeaders())) {
                                                        if (Intrinsics.areEqual(getFrom(), result.getFrom())) {
                                                                if (Intrinsics.areEqual(this.json, result.json)) {
                                                                        return true;
                                                                }
                                                        }
                                                }
                                        }
                                }
                                return false;
                        }
                        return true;
                }

                @Override
                public int hashCode() {
                    String url = getUrl();
                    // Uses the same field order and 31 multiplier as equals, with null fields
                    // contributing 0, so equal results share a hash.
                    return ((((((url != null ? url.hashCode() : 0) * 31) + (getHeaders() != null ? getHeaders().hashCode() : 0)) * 31) + (getFrom() != null ? getFrom().hashCode() : 0)) * 31) + (this.json != null ? this.json.hashCode() : 0);
                }

                @Override
                public String toString() {
                    return "Result(url=" + getUrl() + ", headers=" + getHeaders() + ", from=" + getFrom() + ", json=" + this.json + ")";
                }
        }

        public JsonTask(Gson gson, Type type, Function1<? super JsonResult<R>, Unit> block) {
                super();
                Intrinsics.checkParameterIsNotNull(gson, "gson");
                Intrinsics.checkParameterIsNotNull(block, "block");
                this.gson = gson;
                // The callback must be stored before resolveType runs, since its fallback inspects
                // the callback's class.
                this.callback = (Function1<JsonResult<R>, Unit>)block;
                this.type = type;
                // Runs last so that type, whether passed in or null, is already assigned when
                // resolution starts.
                resolveType();
        }

        /**
         * Wraps the url-and-value callback in JsonTaskAdapter. That adapter implements Function1
         * without type arguments, so resolveType's callback fallback finds no ParameterizedType
         * there. With a null type, the value type can then come only from a subclass's generic
         * superclass.
         */
        public JsonTask(Gson gson, Type type, Function2<? super String, ? super R, Unit> oldBlock) {
                this(gson, type, new JsonTaskAdapter(oldBlock));
        }

        // Without an explicit type, take it from a subclass's generic superclass or from the callback's type arguments
        private final void resolveType() {
                // An explicit type always wins and no reflection is done.
                if (this.type != null) {
                        return ;
                }
                Class cls = getClass();
                // Climbs until the next superclass is JsonTask or Object. For an anonymous new
                // JsonTask<User>(...){} the loop does not run, and the generic superclass
                // JsonTask<User> gives User. For a plain JsonTask it stops at RequestTask, whose
                // generic superclass is not parameterized, so this path finds nothing.
                while (!Intrinsics.areEqual(cls.getSuperclass(), JsonTask.class) && !Intrinsics.areEqual(cls.getSuperclass(), Object.class)) {
                        cls = cls.getSuperclass();
                        Intrinsics.checkExpressionValueIsNotNull(cls, "cls.superclass");
                }
                Type parameterizedType = cls.getGenericSuperclass();
                if (parameterizedType instanceof ParameterizedType) {
                        Type[] types = ((ParameterizedType) parameterizedType).getActualTypeArguments();
                        Intrinsics.checkExpressionValueIsNotNull(types, "types");
                        if (!(types.length == 0)) {
                                // Only the first argument is taken, matching JsonTask's single
                                // parameter R. If that class is itself generic, as in Base<T>
                                // extends JsonTask<T>, this stores the type variable T rather than
                                // a concrete class. The callback fallback below is then skipped
                                // because type is no longer null.
                                this.type = types[0];
                        }
                }
                if (this.type == null) {
                        // The fallback only works when the callback's class declares its first
                        // interface with concrete arguments, such as Function1<JsonResult<User>,
                        // Unit>.
                        Type[] genericInterfaces = this.callback.getClass().getGenericInterfaces();
                        if (genericInterfaces != null) {
                                if (!(genericInterfaces.length == 0)) {

                                } else {
                                        // An empty interface array is turned into null so the
                                        // single null check below covers both the missing and the
                                        // empty case; the same pattern repeats for each nested
                                        // argument array.
                                        genericInterfaces = null;
                                }
                                if (genericInterfaces != null) {
                                        // Only the first declared interface is examined; a
                                        // callback class whose first interface is not
                                        // parameterized leaves type null.
                                        parameterizedType = genericInterfaces[0];
                                        if (!(parameterizedType instanceof ParameterizedType)) {
                                                parameterizedType = null;
                                        }
                                        if (parameterizedType != null) {
                                                Type[] actualTypeArguments = ((ParameterizedType) parameterizedType).getActualTypeArguments();
                                                if (actualTypeArguments != null) {
                                                        if (!(actualTypeArguments.length == 0)) {

                                                        } else {
                                                                actualTypeArguments = null;
                                                        }
                                                        if (actualTypeArguments != null) {
                                                                parameterizedType = actualTypeArguments[0];
                                                                if (!(parameterizedType instanceof ParameterizedType)) {
                                                                        parameterizedType = null;
                                                                }
                                                                if (parameterizedType != null) {
                                                                        // A first argument with any other raw type, for
                                                                        // example List<User>, ends the search with type
                                                                        // still null.
                                                                        if (!Intrinsics.areEqual(((ParameterizedType) parameterizedType).getRawType(), JsonResult.class)) {
                                                                                parameterizedType = null;
                                                                        }
                                                                        if (parameterizedType != null) {
                                                                                Type[] resultTypeArguments = ((ParameterizedType) parameterizedType).getActualTypeArguments();
                                                                                if (resultTypeArguments != null) {
                                                                                        if (!(resultTypeArguments.length == 0)) {

                                                                                        } else {
                                                                                                resultTypeArguments = null;
                                                                                        }
                                                                                        if (resultTypeArguments != null) {
                                                                                                // This is the only assignment on the fallback path;
                                                                                                // every other branch leaves type null for getType to
                                                                                                // return.
                                                                                                this.type = resultTypeArguments[0];
                                                                                        }
                                                                                }
                                                                        }
                                                                }
                                                        }
                                                }
                                        }
                                }
                        }
                }
        }

        public final Type getType() {
                // May return null when neither the constructor nor resolveType supplied a type.
                return this.type;
        }

        public final Gson getGson() {
                return gson;
        }

        @Override
        public void execute(Object... obj) {
                Intrinsics.checkParameterIsNotNull(obj, "obj");
            // The raw JsonResult cast cannot check R, so a result carrying a value of another type
            // still reaches the callback; anything but one JsonResult argument is ignored.
            JsonResult jsonResult = obj.length == 1 ? (JsonResult) (obj[0] instanceof JsonResult ? obj[0] : null) : null;
        if (jsonResult != null) {
            this.callback.invoke(jsonResult);
        }
    }


}
