package app.click.extended

import app.click.LongClickListener

/**
 * The long-click type that the extended listeners build on: LongClickListener under this name.
 */
interface LongClickSource : LongClickListener
