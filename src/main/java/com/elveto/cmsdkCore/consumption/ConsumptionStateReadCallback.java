package com.elveto.cmsdkCore.consumption;

/**
 * Result of a consumption state read, called on the main thread.
 */
public interface ConsumptionStateReadCallback {

    void onConsumptionStateReadSuccess(ConsumptionStateReadHolder readHolder);

    void onConsumptionStateReadFailure();
}
