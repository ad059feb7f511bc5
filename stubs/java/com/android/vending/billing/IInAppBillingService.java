// Stand-in for the Play Store's in-app billing AIDL interface, written by hand in Java with only
// the call this app makes (getBuyIntent). Its Stub is local-only: asInterface hands back a binder
// living in this process (e.g. BillingServiceStandIn) and has no Parcel proxy for a remote one.
// Written from this app's callers only; not the real AIDL.
package com.android.vending.billing;

import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

public interface IInAppBillingService extends IInterface {

    Bundle getBuyIntent(int apiVersion, String packageName, String sku, String type,
                        String developerPayload) throws RemoteException;

    abstract static class Stub extends Binder implements IInAppBillingService {
        public static final String DESCRIPTOR = "com.android.vending.billing.IInAppBillingService";

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        /** The in-process service behind this binder, or null (no remote proxy in this stand-in). */
        public static IInAppBillingService asInterface(IBinder obj) {
            if (obj == null) return null;
            IInterface local = obj.queryLocalInterface(DESCRIPTOR);
            if (local instanceof IInAppBillingService) return (IInAppBillingService) local;
            return null;
        }

        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
