/*
 * Maps a primitive Java class to its boxed wrapper, for example Int::class to java.lang.Integer,
 * and returns non-primitive classes unchanged.
 */
package accountx

import kotlin.reflect.KClass

@Suppress("UNCHECKED_CAST", "PLATFORM_CLASS_MAPPED_TO_KOTLIN")
fun <T : Any> KClass<T>.toBoxedClass(): Class<T> {
    val cls: Class<*> = this.java
    if(!cls.isPrimitive) {
        return cls as Class<T>
    }
    // Matches on the JVM primitive name; void maps to java.lang.Void.
    return when(cls.name) {
        "double" -> Double::class.javaObjectType
        "int" -> Int::class.javaObjectType
        "byte" -> Byte::class.javaObjectType
        "char" -> Char::class.javaObjectType
        "long" -> Long::class.javaObjectType
        "void" -> Void::class.java
        "boolean" -> Boolean::class.javaObjectType
        "float" -> Float::class.javaObjectType
        "short" -> Short::class.javaObjectType
        else -> cls
    } as Class<T>
}
