// Stand-in for the JetpackMvvm library (me.hgj.jetpackmvvm): the base of the app's view models.
package me.hgj.jetpackmvvm.base.viewmodel

import androidx.lifecycle.ViewModel

/** A plain [ViewModel]; open (and usable as is) so screens without state of their own can use it. */
open class BaseViewModel : ViewModel()
