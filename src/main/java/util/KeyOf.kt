package util

import java.lang.reflect.Type

/** The cache key of a (parameter type, result type) pair. */
infix fun Class<*>.keyOf(resultType: Class<*>): Pair<Type, Type> = this to resultType
