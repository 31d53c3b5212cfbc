/*
 * Empty open ViewModel for subclasses to extend; it adds no state or behaviour of its own.
 */
package com.landalix.superbottomsheet.viewmodel

import androidx.lifecycle.ViewModel

open class BaseViewModel : ViewModel() {


}
