/*
 * Helpers that change an activity's fragments through its support FragmentManager. Add and replace
 * tag the fragment and name its back stack entry with the fragment's class simple name, and
 * removeFragmentsByClass looks fragments up by that same name. Add and replace do nothing once the
 * activity is finishing.
 */
package net.belbetec.utils

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager

object ActivityUtils {

    @JvmOverloads
    fun replaceFragment(fragment: Fragment, activity: FragmentActivity, fragmentPlaceholder: Int,
                        popBackStack: Boolean = false) {
        if (!activity.isFinishing) {
            // The pop is queued before the replace, so the current top entry is dropped first and
            // Back skips it.
            if (popBackStack && activity.supportFragmentManager.backStackEntryCount > 0) {
                activity.supportFragmentManager.popBackStack()
            }
            val transaction = activity.supportFragmentManager.beginTransaction()
            transaction.replace(fragmentPlaceholder, fragment, fragment.javaClass.simpleName)
            transaction.addToBackStack(fragment.javaClass.simpleName)
            // Committing allowing state loss lets this run after state is saved, at the cost that
            // the change may not be restored.
            transaction.commitAllowingStateLoss()
        }
    }

    fun addFragment(fragment: Fragment, activity: FragmentActivity, fragmentPlaceholder: Int) {
        if (!activity.isFinishing) {
            val transaction = activity.supportFragmentManager.beginTransaction()
            transaction.add(fragmentPlaceholder, fragment, fragment.javaClass.simpleName)
            transaction.addToBackStack(fragment.javaClass.simpleName)
            transaction.commitAllowingStateLoss()
        }
    }

    fun <T : Fragment> removeFragmentsByClass(activity: FragmentActivity, fragmentClass: Class<T>) {
        val fragmentManager = activity.supportFragmentManager
        // With an empty back stack nothing is popped, even if a tagged fragment exists.
        if (fragmentManager.backStackEntryCount != 0) {
            var fragment: Fragment? =
                fragmentManager.findFragmentByTag(fragmentClass.simpleName)

            if (fragment != null) {
                // Pop entries until no fragment tagged with the class name remains
                while (fragment != null) {
                    // The immediate pop runs synchronously, so the next lookup sees the updated
                    // fragments.
                    fragmentManager.popBackStackImmediate()
                    fragment = fragmentManager.findFragmentByTag(fragmentClass.simpleName)
                }
            }
        }
    }

    fun clearBackStack(activity: FragmentActivity) {
        // A null name with the inclusive flag pops every entry.
        activity.supportFragmentManager.popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE)
    }
}
