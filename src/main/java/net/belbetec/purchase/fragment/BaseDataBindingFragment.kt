package net.belbetec.purchase.fragment

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

open class BaseDataBindingFragment : Fragment() {

    protected fun <VM : ViewModel> viewModelFactory(f: () -> VM): ViewModelProvider.Factory {

        return object : ViewModelProvider.Factory {

            /**
             * aClass is ignored and f is always called, so only request the type that f returns.
             */
            @Suppress("UNCHECKED_CAST")
            override fun <T : ViewModel> create(aClass: Class<T>): T = f() as T

        }

    }

}
