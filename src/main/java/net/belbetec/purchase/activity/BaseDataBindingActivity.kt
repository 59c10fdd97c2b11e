/*
 * Lets activities build a ViewModelProvider.Factory from a lambda, so view models can take
 * constructor arguments. create ignores the requested class.
 */
package net.belbetec.purchase.activity

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

open class BaseDataBindingActivity : FragmentActivity() {

    protected fun <VM : ViewModel> viewModelFactory(f: () -> VM): ViewModelProvider.Factory {

        return object : ViewModelProvider.Factory {

            override fun <T : ViewModel> create(aClass: Class<T>): T = f() as T

        }

    }

}
