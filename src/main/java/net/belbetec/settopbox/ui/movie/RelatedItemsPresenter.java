/*
 * Fills an item's related-items list. It first asks the recommendation service, keyed by the
 * item's first genre code and the stored user profile. If that response is invalid, empty or
 * fails, it falls back to loadRelated, which fetches related items by item id and records
 * analytics and the related method. Requests run on the io scheduler, results arrive on the main
 * thread, and each subscription is tracked with addDisposable. The view's showRelated receives
 * either a shuffled list of at most 20 recommendations or the related-items response list.
 */
package net.belbetec.settopbox.ui.movie;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;

import java.util.Collections;
import java.util.List;

import net.belbetec.analytics.AnalyticsData;
import net.belbetec.api.domain.recommendation.GetRecommendationRequest;
import net.belbetec.api.domain.recommendation.GetRecommendationResponse;
import net.belbetec.api.request.General.GetRelatedItemsRequest;
import net.belbetec.api.response.General.GetRelatedItemsResponse;
import net.belbetec.api.response.common.Item;
import net.belbetec.settopbox.data.ServiceLocator;
import net.belbetec.settopbox.preferences.PreferencesManager;
import net.belbetec.settopbox.ui.common.BasePresenter;
import net.belbetec.settopbox.utils.analytics.AnalyticsDataHelper;
import net.belbetec.settopbox.utils.analytics.AnalyticsHelper;

public class RelatedItemsPresenter extends BasePresenter {

    private RelatedItemsView relatedItemsView;
    private PreferencesManager preferencesManager;

    public RelatedItemsPresenter(RelatedItemsView relatedItemsView) {
        // The preferences are looked up once, so every load uses this PreferencesManager.
        preferencesManager = ServiceLocator.getInstance().getPreferences();
        this.relatedItemsView = relatedItemsView;
    }

    public void loadRecommendations(Item item, AnalyticsData analyticsData) {
        String userId = preferencesManager.getUserProfile();
        List<String> genreCodes = item.getGenreCodes();
        // getGenreCodes must not be null. An empty list sends a null genre to the recommendation
        // request.
        String genreId = genreCodes.isEmpty() ? null : genreCodes.get(0);
        addDisposable(Observable
                .<GetRecommendationResponse>create(emitter -> routeResponse(emitter, new GetRecommendationRequest(genreId, userId).performAction()))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new DisposableObserver<GetRecommendationResponse>() {
                    @Override
                    protected void onStart() {
                    }

                    @Override
                    public void onNext(GetRecommendationResponse response) {
                        if (response.isValid()) {
                            List<Item> relatedList = response.getItems();
                            // An empty recommendation list counts as a miss and triggers the
                            // related-items fallback.
                            if (relatedList.isEmpty())
                                loadRelated(item, analyticsData);
                            else {
                                // The response's own list is shuffled in place and then cut to 20.
                                // For example, 35 recommendations yield a random 20 on each load,
                                // while 12 are all shown in random order.
                                Collections.shuffle(relatedList);
                                if (relatedList.size() > 20)
                                    relatedList = relatedList.subList(0, 20);
                                relatedItemsView.showRelated(relatedList);
                            }
                        } else
                            loadRelated(item, analyticsData);

                    }

                    // Errors here fall back to loadRelated.
                    @Override
                    public void onError(Throwable e) {
                        loadRelated(item, analyticsData);
                    }

                    @Override
                    public void onComplete() {

                    }
                }));
    }


    /**
     * Public, so callers can skip recommendations and go straight to the related-items request
     * keyed by item id.
     */
    public void loadRelated(Item item, AnalyticsData analyticsData) {
        addDisposable(Observable
                .<GetRelatedItemsResponse>create(emitter -> {
                    GetRelatedItemsRequest getRelatedItemsRequest = new GetRelatedItemsRequest(item.getId());
                    AnalyticsHelper.amsRequest(getRelatedItemsRequest.getRequestString(), analyticsData);
                    long startTime = System.currentTimeMillis();
                    GetRelatedItemsResponse relatedResponse = getRelatedItemsRequest.performAction();
                    // Response time is logged only when the response and its operation are
                    // present. routeResponse is still called with a null response.
                    if (relatedResponse != null && relatedResponse.getOperation() != null) {
                        AnalyticsHelper.amsResponse(System.currentTimeMillis() - startTime,
                                relatedResponse.getOperation().isFromCache(), getRelatedItemsRequest.getRequestString(), analyticsData);
                    }

                    routeResponse(emitter, relatedResponse);
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new DisposableObserver<GetRelatedItemsResponse>() {
                    @Override
                    protected void onStart() {
                    }

                    @Override
                    public void onNext(GetRelatedItemsResponse relatedResponse) {
                        if (relatedResponse.getHead() != null) {
                            // The method reported by the response head is stored in the shared
                            // AnalyticsDataHelper singleton for later analytics.
                            AnalyticsDataHelper.getInstance().setRelatedMethod(relatedResponse.getHead().getMethod());
                        }
                        relatedItemsView.showRelated(relatedResponse.getItems());
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Fallback errors are only printed; the view is not called, so its list
                        // stays as it was.
                        e.printStackTrace();
                    }

                    @Override
                    public void onComplete() {

                    }
                }));
    }

}
