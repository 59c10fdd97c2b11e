/*
 * Loads the episode list of one season. The blocking section request runs on an IO thread and its
 * request and response analytics are recorded. The head and items are then handed to
 * SeasonView.showEpisodes on the main thread. Each loadEpisodes call is its own subscription
 * registered through addDisposable, so several seasons can load at once and finish in any order.
 * That is why the head is passed along to identify the season.
 */
package net.belbetec.settopbox.ui.season;

import io.reactivex.Observable;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;

import net.belbetec.analytics.AnalyticsData;
import net.belbetec.api.request.General.GetSectionDA;
import net.belbetec.api.response.section.SectionResponse;
import net.belbetec.settopbox.ui.common.BasePresenter;
import net.belbetec.settopbox.utils.analytics.AnalyticsDataHelper;
import net.belbetec.settopbox.utils.analytics.AnalyticsHelper;

public class SeasonPresenter extends BasePresenter {

    private SeasonView view;

    public SeasonPresenter(SeasonView seasonView) {
        view = seasonView;
    }

    public void loadEpisodes(String itemId, AnalyticsData analyticsData) {
        // Each error goes to routeError, whose returned observable decides whether the source is
        // subscribed again. subscribeOn moves the blocking request to an IO thread, and observeOn
        // brings results back to the main thread.
        addDisposable(Observable.create(getSectionSource(itemId, analyticsData))
                .retryWhen( (Observable<Throwable> throwableObservable) ->
                        throwableObservable.flatMap(throwable -> routeError(view, throwable)))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new DisposableObserver<SectionResponse>() {

                    @Override
                    public void onStart() {

                    }

                    @Override
                    public void onNext(SectionResponse sectionResponse) {
                       // The response head carries the season id the fragment uses to pick the
                       // row.
                       view.showEpisodes(sectionResponse.getHead(), sectionResponse.getItems());
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        throwable.printStackTrace();
                        // Errors that get past the retry logic end up on the view, which shows the
                        // throwable's message.
                        view.onRequestError(throwable);
                    }

                    @Override
                    public void onComplete() {

                    }

                }));
    }

    private ObservableOnSubscribe<SectionResponse> getSectionSource(final String sectionId, final AnalyticsData analyticsData) {

        return emitter -> {

            // Always treats the id as a section id; unlike SectionPresenter there is no URL form.
            GetSectionDA getSectionDA = new GetSectionDA("get_section/" + sectionId + "/");

            AnalyticsHelper.amsRequest(getSectionDA.getRequestString(), analyticsData);
            // The request analytics here read the singleton's current data, while the other three
            // analytics calls use the analyticsData parameter.
            AnalyticsHelper.screenRequest(AnalyticsDataHelper.getInstance().getAnalyticsData(), getSectionDA.getRequestString());

            // The start time is taken right before performAction, so amsResponse receives only the
            // request's elapsed milliseconds.
            long startTime = System.currentTimeMillis();
            SectionResponse sectionResponse = getSectionDA.performAction();

            // Response analytics are recorded only when both the response and its operation are
            // non-null.
            if (sectionResponse != null) {

                if (sectionResponse.getOperation() != null) {
                    AnalyticsHelper.amsResponse(System.currentTimeMillis() - startTime, sectionResponse.getOperation().isFromCache(), getSectionDA.getRequestString(), analyticsData);
                    AnalyticsHelper.screenResponse(analyticsData, sectionResponse.getOperation().isFromCache(), getSectionDA.getRequestString());
                }

            }

            // Passes the result, even a null one, to routeResponse, which drives the emitter.
            routeResponse(emitter, sectionResponse);
        };
    }

}
