/*
 * A singleton function object that takes no arguments and always returns null.
 */
package xro

public object NoResult : () -> Any? {
    override fun invoke(): Any? {
        return null
    }
}
