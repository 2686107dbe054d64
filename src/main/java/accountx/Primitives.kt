package accountx

import kotlin.reflect.KClass

/**
 * Maps a primitive class to its wrapper, e.g. Int::class (primitive int) gives java.lang.Integer.
 * Non-primitive classes come back unchanged.
 */
@Suppress("UNCHECKED_CAST", "PLATFORM_CLASS_MAPPED_TO_KOTLIN")
fun <T : Any> KClass<T>.toBoxedClass(): Class<T> {
    val cls: Class<*> = this.java
    if(!cls.isPrimitive) {
        return cls as Class<T>
    }
    return when(cls.name) {
        "double" -> java.lang.Double::class.java
        "int" -> java.lang.Integer::class.java
        "byte" -> java.lang.Byte::class.java
        "char" -> java.lang.Character::class.java
        "long" -> java.lang.Long::class.java
        "void" -> java.lang.Void::class.java
        "boolean" -> java.lang.Boolean::class.java
        "float" -> java.lang.Float::class.java
        "short" -> java.lang.Short::class.java
        else -> cls
    } as Class<T>
}
