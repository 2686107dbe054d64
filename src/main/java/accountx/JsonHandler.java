/*
 * Handles JSON results as values of the type argument T that a concrete subclass gives. The type
 * is recovered by reflection at construction and kept with the Gson used for parsing, and
 * withJsonBridge reads both.
 */
package accountx;

import com.google.gson.Gson;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

@SuppressWarnings({"WeakerAccess", "unused"})
public abstract class JsonHandler<T> extends TypedHandler<JsonHandler<T>, String, T> {

    private Type valueType;
    private Gson gson;

    public JsonHandler() {
        this(new Gson());
    }

    public JsonHandler(Gson gson) {
        super();
        resolveValueType();
        this.gson = gson;
    }

    // Climbs to the class that directly extends JsonHandler and takes its first type argument. For
    // new JsonHandler<Item>() {} that argument is Item. A raw subclass leaves valueType null.
    private void resolveValueType() {
        Class<?> cls = this.getClass();
        while (cls.getSuperclass() != JsonHandler.class
                && cls.getSuperclass() != Object.class) {
            cls = cls.getSuperclass();
        }
        Type superType = cls.getGenericSuperclass();
        if (superType instanceof ParameterizedType) {
            ParameterizedType chainType = (ParameterizedType) superType;
            Type[] argsArr = chainType.getActualTypeArguments();
            if (argsArr.length > 0) {
                this.valueType = argsArr[0];
            }
        }
    }

    public Type getValueType() {
        return valueType;
    }

    public Gson getGson() {
        return gson;
    }

}
