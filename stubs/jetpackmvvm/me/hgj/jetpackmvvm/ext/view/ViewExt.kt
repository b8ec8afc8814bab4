// Stand-in for the JetpackMvvm library (me.hgj.jetpackmvvm): the view visibility extensions.
package me.hgj.jetpackmvvm.ext.view

import android.view.View

/** Hides the view and frees its space. */
fun View.gone() {
    visibility = View.GONE
}

/** Shows the view. */
fun View.visible() {
    visibility = View.VISIBLE
}
