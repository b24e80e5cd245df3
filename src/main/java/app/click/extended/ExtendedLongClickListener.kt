/*
 * Declares an interface that extends LongClickSource and adds no members of its own.
 */
package app.click.extended

interface ExtendedLongClickListener : LongClickSource
