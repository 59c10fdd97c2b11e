/*
 * Sends the user's acceptance of the legal documents to the server and reports the outcome through
 * PDPAAcceptCallback. The public confirmAccept turns the two enabled flags into a type string. The
 * private overload runs the request on the io scheduler and delivers the result on the main
 * thread. Its disposable is registered with BasePresenter, so disposing the presenter cancels a
 * pending request.
 */
package net.belbetec.settopbox.ui.pdpa

import io.reactivex.Observable
import io.reactivex.ObservableOnSubscribe
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.observers.DisposableObserver
import io.reactivex.schedulers.Schedulers

import net.belbetec.api.request.pdpa.PDPAConfirmRequest
import net.belbetec.api.response.pdpa.PDPAConfirmResponse
import net.belbetec.settopbox.ui.common.BasePresenter
import net.belbetec.settopbox.utils.analytics.AnalyticsHelper

class PDPAAcceptPresenter(private val pdpaConfirmCallback: PDPAAcceptCallback) : BasePresenter() {

    fun confirmAccept(sid: String, isTermsEnabled: Boolean, isPolicyEnabled: Boolean) {
        // Example: both flags true sends the TERMS name, a comma, then the PRIVACY name. Only
        // terms sends the TERMS name. Neither flag still sends the request, with an empty type.
        val contentType = when {
            isTermsEnabled && isPolicyEnabled -> PDPAContentType.TERMS.getName() + "," + PDPAContentType.PRIVACY.getName()
            isTermsEnabled -> PDPAContentType.TERMS.getName()
            isPolicyEnabled -> PDPAContentType.PRIVACY.getName()
            else -> ""
        }
        confirmAccept(contentType, sid)
    }

    private fun confirmAccept(type: String, sid: String) {
        val disposable = Observable.create(sendConfirm(type, sid))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(object : DisposableObserver<PDPAConfirmResponse>() {
                    override fun onNext(pdpaConfirmResponse: PDPAConfirmResponse) {
                        // A response that is not valid is treated like a failure. On success the
                        // callback fires before the analytics loop, and no analytics event is sent
                        // when head is null.
                        if (pdpaConfirmResponse.isValid) {
                            pdpaConfirmCallback.onSuccess()
                            if (pdpaConfirmResponse.head != null) {
                                for (doc in pdpaConfirmResponse.head!!.docs) {
                                    // Records one acceptance event per document listed in the
                                    // response head, using that document's version, type and
                                    // language.
                                    AnalyticsHelper.legalTermsAccepted(doc.fullVersion, doc.docType, doc.language, true)
                                }
                            }
                        } else {
                            pdpaConfirmCallback.onError()
                        }
                    }

                    override fun onError(throwable: Throwable) {
                        // Reached when performAction throws inside sendConfirm, because
                        // Observable.create routes the thrown exception to onError.
                        pdpaConfirmCallback.onError()
                    }

                    override fun onComplete() {
                    }
                })
        addDisposable(disposable)
    }

    /**
     * Runs on an io scheduler thread. It makes one blocking request and emits exactly one
     * response, never calling onComplete.
     */
    private fun sendConfirm(type: String, sid: String): ObservableOnSubscribe<PDPAConfirmResponse> =
            ObservableOnSubscribe { emitter ->
                val pdpaConfirmRequest = PDPAConfirmRequest(type, sid)
                val pdpaConfirmResponse: PDPAConfirmResponse = pdpaConfirmRequest.performAction()
                emitter.onNext(pdpaConfirmResponse)
            }

    interface PDPAAcceptCallback {
        fun onSuccess()
        fun onError()
    }
}
