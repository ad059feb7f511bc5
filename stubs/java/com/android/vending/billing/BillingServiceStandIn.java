// Stand-in for the store's billing service (what binding to
// "com.android.vending.billing.InAppBillingService.BIND" would reach): it always answers unpaid.
// getBuyIntent answers RESPONSE_CODE 3 (BILLING_UNAVAILABLE) with no BUY_INTENT, so the app shows
// its error toast and records no purchase. Nothing (no key, flag or setting) makes it answer 0
// (buy) or 7 (already owned). No network, no state. Not the real store.
package com.android.vending.billing;

import android.os.Bundle;
import android.util.Log;

public class BillingServiceStandIn extends IInAppBillingService.Stub {
    private static final String TAG = "Billing(stand-in)";
    private static final int BILLING_RESPONSE_RESULT_BILLING_UNAVAILABLE = 3;

    public BillingServiceStandIn() {
    }

    @Override
    public Bundle getBuyIntent(int apiVersion, String packageName, String sku, String type,
                               String developerPayload) {
        Log.d(TAG, "getBuyIntent(" + apiVersion + ", " + packageName + ", " + sku + ", " + type
                + "): billing unavailable (stand-in), nothing bought");
        Bundle answer = new Bundle();
        answer.putInt("RESPONSE_CODE", BILLING_RESPONSE_RESULT_BILLING_UNAVAILABLE);
        return answer;
    }
}
