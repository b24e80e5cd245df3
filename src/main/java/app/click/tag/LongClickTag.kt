/*
 * Declares an empty class visible only within its module, holding no state or behavior.
 */
package app.click.tag

internal class LongClickTag
