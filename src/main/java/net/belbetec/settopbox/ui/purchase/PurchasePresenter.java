/*
 * Runs the two server calls a purchase needs, fetching an item's products and confirming a
 * finished purchase, and reports each outcome to a PurchaseView. Each call builds a blocking
 * request inside an Observable source that runs on the io scheduler, logs the request and its
 * timing to analytics, and hands the response to routeResponse. Observers run on the main thread
 * and call the view. Subscriptions go through addDisposable, and PurchasesFragment calls dispose
 * when its view is destroyed.
 */
package net.belbetec.settopbox.ui.purchase;

import io.reactivex.Observable;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;

import net.belbetec.analytics.AnalyticsData;
import net.belbetec.api.domain.account.ConfirmPurchaseRequest;
import net.belbetec.api.domain.account.ConfirmPurchaseResponse;
import net.belbetec.api.domain.item.GetItemProductsRequest;
import net.belbetec.api.domain.item.GetItemProductsResponse;
import net.belbetec.api.response.common.Item;
import net.belbetec.settopbox.ui.common.BasePresenter;
import net.belbetec.settopbox.utils.analytics.AnalyticsHelper;

public class PurchasePresenter extends BasePresenter {
    private PurchaseView view;
    /**
     * Used only for the purchase analytics event sent after a confirmed purchase.
     */
    private Item item;

    public PurchasePresenter(PurchaseView view, Item item) {
        this.view = view;
        this.item = item;
    }

    public void getProducts(String id, AnalyticsData analyticsData) {
        addDisposable(Observable.create(getProductsSource(id, analyticsData))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new DisposableObserver<GetItemProductsResponse>() {
                    @Override
                    public void onStart() {
                    }

                    @Override
                    public void onNext(GetItemProductsResponse response) {
                        view.onProductsLoaded(response.getProducts());
                    }

                    // Exceptions thrown inside the source, such as from performAction, arrive here
                    // through Observable.create and end in the view's showError.
                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        view.showError();
                    }

                    @Override
                    public void onComplete() {

                    }
                }));
    }

    public void confirmPurchase(String recurringPaymentId, String purchaseId, AnalyticsData analyticsData) {
        addDisposable(Observable.create(getSource(recurringPaymentId, purchaseId, analyticsData))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new DisposableObserver<ConfirmPurchaseResponse>() {
                    @Override
                    public void onStart() {
                    }

                    @Override
                    public void onNext(ConfirmPurchaseResponse response) {
                        // A response whose info status is false is handled like a thrown error.
                        // Only a true status logs the purchase, with the purchase and recurring
                        // payment ids, and passes the server's product id to the view.
                        if (response.getInfo().isStatus()) {
                            String productId = response.getInfo().getProductId();
                            AnalyticsHelper.purchase(item, analyticsData, purchaseId, null, recurringPaymentId);
                            view.onPurchaseConfirmed(productId);
                        } else {
                            view.showError();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        view.showError();
                    }

                    @Override
                    public void onComplete() {

                    }
                }));
    }

    private ObservableOnSubscribe<GetItemProductsResponse> getProductsSource(String id, AnalyticsData analyticsData) {
        return emitter -> {
            GetItemProductsRequest request = new GetItemProductsRequest(id);
            AnalyticsHelper.amsRequest(request.getRequestString(), analyticsData);
            // Elapsed time covers performAction only. If it starts at 1000 ms and returns at 1250
            // ms, 250 ms is reported along with the response's from-cache flag.
            long t1 = System.currentTimeMillis();
            GetItemProductsResponse response = request.performAction();
            // Timing is logged only when there is a response carrying an operation, but the
            // response, even a null one, still goes to routeResponse.
            if (response != null && response.getOperation() != null) {
                AnalyticsHelper.amsResponse(System.currentTimeMillis() - t1, response.getOperation().isFromCache(), request.getRequestString(), analyticsData);
            }
            routeResponse(emitter, response);
        };
    }

    /**
     * Same pattern as getProductsSource, for the purchase confirmation request built from the two
     * ids.
     */
    private ObservableOnSubscribe<ConfirmPurchaseResponse> getSource(String recurringPaymentId, String purchaseId, AnalyticsData analyticsData) {
        return emitter -> {
            ConfirmPurchaseRequest request = new ConfirmPurchaseRequest(recurringPaymentId, purchaseId);
            AnalyticsHelper.amsRequest(request.getRequestString(), analyticsData);
            long t1 = System.currentTimeMillis();
            ConfirmPurchaseResponse response = request.performAction();
            if (response != null && response.getOperation() != null) {
                AnalyticsHelper.amsResponse(System.currentTimeMillis() - t1, response.getOperation().isFromCache(), request.getRequestString(), analyticsData);
            }
            routeResponse(emitter, response);
        };
    }

}
