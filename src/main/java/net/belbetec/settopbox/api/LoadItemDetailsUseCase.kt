/*
 * Wraps a blocking item-card request in an RxJava Single that emits the response's head item. The
 * request runs on whichever thread subscribes, and the result is turned into exactly one success
 * or error.
 */
package net.belbetec.settopbox.api

import io.reactivex.Single
import net.belbetec.api.request.VoD.ItemCardDA
import net.belbetec.api.response.common.Item
import net.belbetec.settopbox.exception.NetworkRequestException
import net.belbetec.settopbox.exception.ServerRequestException

class LoadItemDetailsUseCase {

    fun loadItemDetails(itemId: String): Single<Item> {
        return Single.create { emitter ->
            val itemCardResponse = ItemCardDA(itemId).performAction()
            // If the subscriber left during the request, the response is dropped and nothing is
            // emitted.
            if (emitter.isDisposed) {
                return@create
            }

            if (itemCardResponse != null) {
                // A valid response with no head counts as a server failure, the same as an invalid
                // one.
                if (itemCardResponse.isValid && itemCardResponse.head != null) {
                    emitter.onSuccess(itemCardResponse.head)
                } else {
                    emitter.onError(ServerRequestException(itemCardResponse))
                }
            }

            // Only reached with a null response, since the branch above already emitted for any
            // non-null one.
            if (itemCardResponse == null) {
                emitter.onError(NetworkRequestException())
            }
        }
    }

    companion object {
        fun newLoadItemDetailsUseCase(): LoadItemDetailsUseCase {
            return LoadItemDetailsUseCase()
        }
    }
}
