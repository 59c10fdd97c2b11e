/*
 * Posts a map of spent times inside an RxJava Completable, so callers only learn whether the post
 * succeeded. The request runs when the Completable is subscribed.
 */
package net.belbetec.settopbox.api

import io.reactivex.Completable
import net.belbetec.api.request.General.preview.PreviewItemSpentTimePostRequest
import net.belbetec.settopbox.exception.NetworkRequestException
import net.belbetec.settopbox.exception.ServerRequestException

class SendPreviewItemSpentTimeUseCase {

    /**
     * The map is passed to the request as given, and each subscription sends it again.
     */
    fun execute(spentTimeMap: Map<String, Long>): Completable {
        return Completable.create { emitter ->
            val response = PreviewItemSpentTimePostRequest(spentTimeMap).performAction()
            // The post has already been sent even if the subscriber is gone.
            if (emitter.isDisposed) {
                return@create
            }

            if (response != null) {
                // An invalid reply carries its response into ServerRequestException, while no
                // reply becomes NetworkRequestException.
                if (response.isValid) {
                    emitter.onComplete()
                } else {
                    emitter.onError(ServerRequestException(response))
                }
            } else {
                emitter.onError(NetworkRequestException())
            }
        }
    }

    companion object {
        fun newSendPreviewItemSpentTimeUseCase(): SendPreviewItemSpentTimeUseCase {
            return SendPreviewItemSpentTimeUseCase()
        }
    }
}
