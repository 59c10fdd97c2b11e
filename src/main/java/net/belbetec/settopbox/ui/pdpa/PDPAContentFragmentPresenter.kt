/*
 * Fetches a legal document's HTML and picks the language variant for the current interface
 * language. loadHTML runs PDPAInfoRequest on the io scheduler, observes on the main thread, and
 * passes the chosen HTML or a failure to the callback. The load's disposable is kept in its own
 * field rather than registered with BasePresenter, so the dispose override cancels it after the
 * base cleanup.
 */
package net.belbetec.settopbox.ui.pdpa

import io.reactivex.Observable
import io.reactivex.ObservableOnSubscribe
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.observers.DisposableObserver
import io.reactivex.schedulers.Schedulers

import net.belbetec.api.request.pdpa.PDPAInfoRequest
import net.belbetec.api.response.pdpa.PDPAInfoResponse
import net.belbetec.settopbox.data.ServiceLocator
import net.belbetec.settopbox.i18n.LanguageHelper
import net.belbetec.settopbox.ui.common.BasePresenter

class PDPAContentFragmentPresenter(var callback: Callback) : BasePresenter() {

    /**
     * Holds only the latest load. Calling loadHTML again overwrites the reference, so dispose
     * cancels only that latest subscription.
     */
    private var disposable: Disposable? = null

    override fun dispose() {
        super.dispose()
        // The != true test also passes when disposable is null, and the ?. call then does nothing.
        if (disposable?.isDisposed != true) {
            disposable?.dispose()
        }
    }


    fun loadHTML(type: String) {
        disposable = Observable.create(getHTML(type))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(object : DisposableObserver<PDPAInfoResponse>() {
                    var html: String? = ""
                    override fun onNext(response: PDPAInfoResponse) {
                        // Example: if LanguageHelper maps the stored preference to "th", the Thai
                        // alternative content is used, and any other code uses the head's main
                        // content. A null anywhere in either chain passes null to onSuccess, not
                        // to onError.
                        val isThai = LanguageHelper.getLanguage(
                                ServiceLocator.getInstance().preferences.userInterfaceLanguage) == "th"

                        html = if (isThai) {
                            response.head?.alternativeLanguage?.thai?.content
                        } else {
                            response.head?.content
                        }
                        callback.onSuccess(html)
                    }

                    override fun onError(throwable: Throwable) {
                        // Reached when performAction throws inside getHTML, because
                        // Observable.create routes the exception here.
                        callback.onError()
                    }

                    override fun onComplete() {}
                })
    }

    private fun getHTML(type: String): ObservableOnSubscribe<PDPAInfoResponse> {
        return ObservableOnSubscribe { emitter ->
            val pdpaInfoRequest = PDPAInfoRequest(type)
            val pdpaInfoResponse: PDPAInfoResponse = pdpaInfoRequest.performAction()
            emitter.onNext(pdpaInfoResponse)
        }
    }

    interface Callback {
        fun onSuccess(html: String?)
        fun onError()
    }
}
