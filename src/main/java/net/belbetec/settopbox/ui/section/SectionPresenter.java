/*
 * Loads one section from the API and drives a SectionView through progress, result and error
 * callbacks. loadSection wraps getSectionSource in an Observable, which makes the blocking request
 * on an IO thread and records request and response analytics. Errors are offered to routeError for
 * a retry before they reach onError. Results are delivered on the main thread. The subscription is
 * registered with addDisposable so the owning view can release it on teardown.
 */
package net.belbetec.settopbox.ui.section;

import io.reactivex.Observable;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;

import net.belbetec.analytics.AnalyticsData;
import net.belbetec.api.request.General.GetSectionDA;
import net.belbetec.api.response.section.SectionResponse;
import net.belbetec.logger.Logger;
import net.belbetec.settopbox.ui.common.BasePresenter;
import net.belbetec.settopbox.utils.analytics.AnalyticsHelper;

public class SectionPresenter extends BasePresenter {

    private static final String TAG = "SectionPresenter";

    private SectionView view;

    public SectionPresenter(SectionView sectionView) {
        view = sectionView;
    }

    /**
     * isURL selects how sectionId is turned into a request; for example, "abc" with false requests
     * "get_section/abc/", and with true the string is used unchanged.
     */
    public void loadSection(String sectionId, AnalyticsData analyticsData, boolean isURL) {


        addDisposable(Observable.create(getSectionSource(sectionId, analyticsData, isURL))
                .retryWhen( (Observable<Throwable> throwableObservable) ->
                        throwableObservable.flatMap(throwable -> routeError(view, throwable)))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new DisposableObserver<SectionResponse>() {

                    @Override
                    public void onStart() {
                        Logger.debug(TAG, "onStart");
                        // Runs when subscribeWith attaches the observer, before the background
                        // request is scheduled, so the spinner appears first.
                        view.showProgress();
                    }

                    @Override
                    public void onNext(SectionResponse sectionResponse) {
                        Logger.debug(TAG, "onNext");
                        // Progress is hidden before showSection, so the view builds its content
                        // with the spinner already gone.
                        view.hideProgress();
                        view.showSection(sectionResponse);
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        Logger.debug(TAG, "onError");
                        throwable.printStackTrace();
                        view.onRequestError(throwable);
                        // On failure the error is reported first and the spinner is hidden
                        // afterwards.
                        view.hideProgress();
                    }

                    @Override
                    public void onComplete() {

                    }

                }));
    }

    private ObservableOnSubscribe<SectionResponse> getSectionSource(final String sectionId, final AnalyticsData analyticsData, final boolean isURL) {

        return emitter -> {

            GetSectionDA getSectionDA;

            // The same request class serves both forms; only the request string differs.
            if(!isURL) {
                getSectionDA = new GetSectionDA("get_section/" + sectionId + "/");
            } else {
                getSectionDA = new GetSectionDA(sectionId);
            }

            AnalyticsHelper.amsRequest(getSectionDA.getRequestString(), analyticsData);
            // Both request analytics calls use the analyticsData passed in by the caller.
            AnalyticsHelper.screenRequest(analyticsData, getSectionDA.getRequestString());

            // The start time is taken just before performAction, so the reported duration covers
            // only the request.
            long startTime = System.currentTimeMillis();
            SectionResponse sectionResponse = getSectionDA.performAction();

            // Response analytics need both a response and its operation; a null result still goes
            // on to routeResponse.
            if (sectionResponse != null) {

                if (sectionResponse.getOperation() != null) {
                    AnalyticsHelper.amsResponse(System.currentTimeMillis() - startTime, sectionResponse.getOperation().isFromCache(), getSectionDA.getRequestString(), analyticsData);
                    AnalyticsHelper.screenResponse(analyticsData, sectionResponse.getOperation().isFromCache(), getSectionDA.getRequestString());
                }

            }

            routeResponse(emitter, sectionResponse);
        };
    }

}
