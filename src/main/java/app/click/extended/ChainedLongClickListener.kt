/*
 * Declares an interface and a nested interface, both extending LongClickSource and adding no
 * members.
 */
package app.click.extended

interface ChainedLongClickListener : LongClickSource {
    interface NestedLongClickListener : LongClickSource
}
