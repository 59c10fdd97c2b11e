/*
 * Fetches preview app info inside an RxJava Single and emits the whole response when it is valid.
 * A server-side failure and a missing response become two different exception types, so
 * subscribers can tell them apart.
 */
package net.belbetec.settopbox.api

import io.reactivex.Single
import net.belbetec.api.request.General.preview.PreviewAppInfoRequest
import net.belbetec.api.response.General.PreviewAppInfoResponse
import net.belbetec.settopbox.exception.NetworkRequestException
import net.belbetec.settopbox.exception.ServerRequestException

class LoadPreviewAppInfoUseCase {

    fun execute(): Single<PreviewAppInfoResponse> {
        return Single.create { emitter ->
            val response = PreviewAppInfoRequest().performAction()
            // The request has already run by this point, so disposing the Single only suppresses
            // the emission.
            if (emitter.isDisposed) {
                return@create
            }

            // A null response means no reply arrived, which is reported as a network error.
            if (response != null) {
                if (response.isValid) {
                    emitter.onSuccess(response)
                } else {
                    emitter.onError(ServerRequestException(response))
                }
            } else {
                emitter.onError(NetworkRequestException())
            }
        }
    }

    companion object {
        fun newLoadPreviewAppInfoUseCase(): LoadPreviewAppInfoUseCase {
            return LoadPreviewAppInfoUseCase()
        }
    }
}
