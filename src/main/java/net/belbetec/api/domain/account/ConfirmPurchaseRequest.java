package net.belbetec.api.domain.account;

import net.belbetec.api.request.Common.BaseServerDA;

/**
 * Tells the server about a purchase made in the store, so the account gets the product. It
 * changes the account, so it is never answered from the cache.
 */
public class ConfirmPurchaseRequest extends BaseServerDA {

    private final String recurringPaymentId;
    private final String purchaseId;

    public ConfirmPurchaseRequest(String recurringPaymentId, String purchaseId) {
        super("/accounts/purchase/?rpid=%s&pid=%s");
        this.recurringPaymentId = recurringPaymentId;
        this.purchaseId = purchaseId;
        setForceNetwork(true);
    }

    @Override
    public ConfirmPurchaseResponse performAction() {
        return getRequest(ConfirmPurchaseResponse.class, recurringPaymentId, purchaseId);
    }

    @Override
    public String getRequestString() {
        return actionString(recurringPaymentId, purchaseId);
    }
}
