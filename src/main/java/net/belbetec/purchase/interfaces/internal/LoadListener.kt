package net.belbetec.purchase.interfaces.internal

/**
 * Told when a purchase request starts and ends, to show or hide the loading view.
 */
interface LoadListener {

    fun setIsLoading(loading: Boolean)
}
