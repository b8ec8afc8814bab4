/*
 * A ViewModel with no fields or methods of its own.
 */
package com.cd.ydcd.viewmodel

import androidx.lifecycle.ViewModel

class ToolLightViewModel : ViewModel()
