/*
 * Loads the live TV guide grid and per-channel program listings, then passes each result to the
 * view. loadGuide fetches grid categories for a screen path and sends them to showGuide.
 * loadChannelsPrograms fetches programs for every given channel and sends one map keyed by channel
 * id to filter. Both run their blocking requests on the io scheduler, deliver results on the
 * Android main thread, and register their subscriptions with the base presenter. Every request
 * logs its request string to analytics, and also logs elapsed time and cache origin when the
 * response carries operation data.
 */
package net.belbetec.settopbox.ui.live.guide;

import io.reactivex.Observable;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;

import java.util.Date;
import java.util.HashMap;
import java.util.List;

import net.belbetec.api.models.LiveScreenExclusiveExtensions;
import net.belbetec.api.request.epg.GetChannelProgramsRequest;
import net.belbetec.api.request.screen.grid.GetScreenGridRequest;
import net.belbetec.api.response.common.Item;
import net.belbetec.api.response.epg.GetChannelProgramsResponse;
import net.belbetec.api.response.screen.grid.GetScreenGridResponse;
import net.belbetec.api.response.screen.grid.GridCategory;
import net.belbetec.settopbox.exception.NetworkRequestException;
import net.belbetec.settopbox.ui.common.BasePresenter;
import net.belbetec.settopbox.utils.analytics.AnalyticsHelper;

public class EpgGridPresenter extends BasePresenter {

    private LiveScreenExclusiveExtensions liveScreenExclusiveExtensions;

    private EpgGridView view;

    /**
     * Holds the current program-load subscription so that a later call can cancel it before
     * starting another.
     */
    private DisposableObserver<HashMap<String, List<Item>>> observer;

    public EpgGridPresenter(EpgGridView view, LiveScreenExclusiveExtensions liveScreenExclusiveExtensions) {
        this.view = view;
        this.liveScreenExclusiveExtensions = liveScreenExclusiveExtensions;
    }

    public void loadGuide() {
        Disposable disposable = Observable.create(getGuideSource())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new DisposableObserver<List<GridCategory>>() {

                    @Override
                    public void onStart() {

                    }

                    @Override
                    public void onNext(List<GridCategory> gridCategories) {
                        view.showGuide(gridCategories);

                    }

                    @Override
                    public void onError(Throwable e) {
                        // Errors are only printed, so the view gets no callback when the guide
                        // fails to load.
                        e.printStackTrace();
                    }

                    @Override
                    public void onComplete() {

                    }
                });

        addDisposable(disposable);
    }

    public void loadChannelsPrograms(List<Item> channels) {
        // Cancelling the previous load first stops program results for an older channel list from
        // reaching the view after a newer request.
        if (observer != null && !observer.isDisposed()) {
            observer.dispose();
        }
        observer = Observable.create(getProgramSource(channels))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new DisposableObserver<HashMap<String, List<Item>>>() {

                    @Override
                    public void onStart() {

                    }

                    @Override
                    public void onNext(HashMap<String, List<Item>> programs) {
                        // The map holds one entry per requested channel id, and it arrives only if
                        // every channel's request succeeded.
                        view.filter(programs);
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                    }

                    @Override
                    public void onComplete() {

                    }
                });
        // Registering with the base presenter lets its disposal cancel this load too, while the
        // field keeps a handle for the next call.
        addDisposable(observer);
    }

    private ObservableOnSubscribe<List<GridCategory>> getGuideSource() {
        return emitter -> {
            String screenPath = getScreenPathString();

            GetScreenGridRequest request = new GetScreenGridRequest(screenPath);
            // The request string is logged before the request runs, so it is recorded even when no
            // response comes back.
            AnalyticsHelper.amsRequest(request.getRequestString());

            // Timing covers only performAction, which blocks on the io thread.
            long start = System.currentTimeMillis();
            GetScreenGridResponse response = request.performAction();
            // Elapsed time and cache flag are reported only when operation metadata exists.
            if (response != null && response.getOperation() != null) {
                AnalyticsHelper.amsResponse(System.currentTimeMillis() - start,
                        response.getOperation().isFromCache(),
                        request.getRequestString());
            }

            List<GridCategory> items = response.getItems();

            // The emitter is checked because the subscriber may be disposed while the request
            // runs, and then the value is dropped.
            if (!emitter.isDisposed()) {
                emitter.onNext(items);
            }

        };
    }

    /**
     * The grid link from the extensions takes priority; null extensions or a null link both fall
     * back to "/screen/tv/".
     */
    private String getScreenPathString() {
        String screenPath = null;

        if (liveScreenExclusiveExtensions != null) {
            screenPath = liveScreenExclusiveExtensions.getGridLink();
        }

        if (screenPath == null) {
            screenPath = "/screen/tv/";
        }
        return screenPath;
    }

    private ObservableOnSubscribe<HashMap<String, List<Item>>> getProgramSource(List<Item> channels) {
        return emitter -> {
            // Both bounds are taken when the source starts running on the io thread, not when
            // loadChannelsPrograms is called.
            Date from = new Date();
            Date to = new Date();

            HashMap<String, List<Item>> programs = new HashMap<>();
            // Requests run one after another in list order, so the total time grows with the
            // number of channels.
            for (Item channel : channels) {
                GetChannelProgramsRequest getChannelProgramsRequest = new GetChannelProgramsRequest(channel.getId(), from, to);
                AnalyticsHelper.amsRequest(getChannelProgramsRequest.getRequestString());

                long start = System.currentTimeMillis();
                GetChannelProgramsResponse response = getChannelProgramsRequest.performAction();
                if (response != null && response.getOperation() != null) {
                    AnalyticsHelper.amsResponse(System.currentTimeMillis() - start,
                            response.getOperation().isFromCache(),
                            getChannelProgramsRequest.getRequestString());
                }

                // A failed request for any channel aborts the whole batch
                if (response == null) {
                    if (!emitter.isDisposed()) {
                        emitter.onError(new NetworkRequestException());
                    }
                    // Returning here skips the final onNext, so the view never receives a partial
                    // map.
                    return;
                }
                List<Item> items = response.getItems();
                // If the list has duplicate channel ids, the later response replaces the earlier
                // one under the same key.
                programs.put(channel.getId(), items);
            }
            if (!emitter.isDisposed()) {
                emitter.onNext(programs);
            }
        };
    }

    @Override
    public void dispose() {
        super.dispose();
    }
}
