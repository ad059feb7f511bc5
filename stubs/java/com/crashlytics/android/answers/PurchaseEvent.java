// Stand-in for Answers' PurchaseEvent: the purchase fields the app fills in, only kept to be
// logged by the Answers stand-in (it records no purchase). Written from this app's callers only;
// not the real library.
package com.crashlytics.android.answers;

import java.math.BigDecimal;
import java.util.Currency;
import java.util.LinkedHashMap;
import java.util.Map;

public class PurchaseEvent {
    private final Map<String, Object> fields = new LinkedHashMap<>();

    public PurchaseEvent() {
    }

    public PurchaseEvent putItemPrice(BigDecimal itemPrice) {
        fields.put("itemPrice", itemPrice);
        return this;
    }

    public PurchaseEvent putCurrency(Currency currency) {
        fields.put("currency", currency);
        return this;
    }

    public PurchaseEvent putItemName(String itemName) {
        fields.put("itemName", itemName);
        return this;
    }

    public PurchaseEvent putItemType(String itemType) {
        fields.put("itemType", itemType);
        return this;
    }

    public PurchaseEvent putItemId(String itemId) {
        fields.put("itemId", itemId);
        return this;
    }

    public PurchaseEvent putSuccess(boolean success) {
        fields.put("success", success);
        return this;
    }

    @Override
    public String toString() {
        return "PurchaseEvent" + fields;
    }
}
