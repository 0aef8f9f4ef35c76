/*
 * A shared function object whose invoke does nothing and returns Unit.
 */
package app.ads

object UnitSupplier : () -> Unit {
    override fun invoke() {

    }
}
