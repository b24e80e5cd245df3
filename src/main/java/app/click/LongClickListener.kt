package app.click

import android.view.View

/**
 * Unlike View.OnLongClickListener, this returns nothing, so callers cannot report consumption.
 */
interface LongClickListener {
    /**
     * Called when a view has been clicked and held.
     *
     * @param v The view that was clicked and held.
     */
    fun onLongClick(v: View)
}
