package com.evtevex.utils.base

import android.app.Application
import androidx.lifecycle.AndroidViewModel

/**
 * The view models' base; M names the model a subclass works with.
 */
open class BaseViewModel<M>(application: Application) : AndroidViewModel(application)
