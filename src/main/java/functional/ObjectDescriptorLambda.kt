/*
 * Wraps names longer than one character, so "Foo" becomes "LFoo;", while single characters pass
 * through unchanged.
 */
package functional

val ObjectDescriptorLambda: (String) -> String = { name ->
    if (name.length > 1) "L$name;" else name
}
