package reflect.jvm

import kotlin.reflect.KClass

@Suppress("unused")
fun KClass<*>.getJavaClass(): Class<*> {
    return java
}

@Suppress("unused")
fun KClass<*>.toWrapperClass(): Class<*> {
    val clazz = java
    if (!clazz.isPrimitive) return clazz
    return when (clazz.name) {
        "int" -> Int::class.javaObjectType
        "long" -> Long::class.javaObjectType
        "char" -> Char::class.javaObjectType
        "float" -> Float::class.javaObjectType
        "double" -> Double::class.javaObjectType
        "byte" -> Byte::class.javaObjectType
        "short" -> Short::class.javaObjectType
        "boolean" -> Boolean::class.javaObjectType
        "void" -> Void::class.javaObjectType
        else -> clazz
    }
}
