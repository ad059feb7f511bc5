/*
 * Sells two in-app products through the Google Play in-app billing service and records what
 * happens. The constructor reads the product IDs and the analytics event name from resources, then
 * binds to the billing service; the connection callback stores the service handle in mService.
 * dialogBuyNoAds and dialogBuyFullVersion log a Firebase event, ask for confirmation and call
 * comprar with request code 1002 or 1001. comprar opens the Play purchase screen, and
 * onActivityResult uses that same code to pick the product, log analytics, write purchase flags to
 * shared preferences and restart MainActivity. stopConnectionService releases the binding made at
 * construction.
 */
package com.rentenor.addonsbuilderminecraft.utils.billingService;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.IBinder;
import android.util.AndroidException;

import com.android.vending.billing.IInAppBillingService;
import com.crashlytics.android.answers.Answers;
import com.crashlytics.android.answers.PurchaseEvent;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.rentenor.addonsbuilderminecraft.R;
import com.rentenor.addonsbuilderminecraft.activity.MainActivity;
import com.rentenor.addonsbuilderminecraft.utils.notifications.Toast;

import java.math.BigDecimal;
import java.util.Currency;

import org.json.JSONException;
import org.json.JSONObject;

public class BillingPurchase extends Activity {

    //Add toast
    Toast toast;

    //Variables
    Activity activity;
    Context context;

    //Booleans
    boolean clickRemoveAds = false;
    boolean clickFullVersion =  false;

    //Event firebase analytics
    private FirebaseAnalytics mFirebaseAnalytics;

    // Account ID Version Completa
    private String ID_FULLVERSION;

    // Account ID NO Anuncios
    private String ID_NOADDS;

    /**
     * Firebase event name shared by all six evento methods; only their "id" parameter tells the
     * events apart.
     */
    private String buyEvent;

    public BillingPurchase(){

    }


    /**
     * Toast and resource IDs are set up before binding because binding is asynchronous: mService
     * stays null until onServiceConnected runs, so comprar must not be reached before then.
     */
    public BillingPurchase(Activity activity, Context context, FirebaseAnalytics mFirebaseAnalytics){
        this.activity = activity;
        this.context = context;
        this.mFirebaseAnalytics = mFirebaseAnalytics;

        this.toast = new Toast(activity, context);

        ID_FULLVERSION = context.getResources().getString(R.string.id_fullversion);
        ID_NOADDS = context.getResources().getString(R.string.id_noadds);
        buyEvent = context.getResources().getString(R.string.buy_event);
        loadConnectionService();

    }

    //Servicio de facturacion, asignado al conectar
    IInAppBillingService mService;

    /**
     * Asks billing API version 3 for a buy intent for SKU of TYPE ("inapp" here), passing a fixed
     * developer payload. reqcode comes back as requestCode in onActivityResult, which is how the
     * two products are told apart. An AndroidException from the service call is passed on to the
     * caller.
     */
    public void comprar(String SKU, String TYPE, int reqcode) throws AndroidException{

        Bundle buyIntentBundle = mService.getBuyIntent(3, context.getPackageName(), SKU, TYPE,
                "bGoa+V7g/yqDXvKRqq+JTFn4uQZbPiQJo4pf9RzJMmM");

        PendingIntent pendingIntent = buyIntentBundle.getParcelable("BUY_INTENT");

        if(buyIntentBundle.getInt("RESPONSE_CODE") == 0){ // Segun la respuesta realiza una accion u otra

            // The three zeros are the flagsMask, flagsValues and extraFlags arguments of
            // startIntentSenderForResult, so no intent flags are changed.
            activity.startIntentSenderForResult(pendingIntent.getIntentSender(), reqcode, new Intent(),
                    Integer.valueOf(0).intValue(),  Integer.valueOf(0).intValue(),
                    Integer.valueOf(0).intValue());

        } else { // si la respuesta es distinta de 0 (error)
            switch (buyIntentBundle.getInt("RESPONSE_CODE")) {
                // Code 7 means the item is already owned. With clickFullVersion set, the
                // full-version and purchase flags are written and the banner step runs; with only
                // clickRemoveAds set, just the banner step runs. The toast is shown in every
                // code-7 case, even when both flags are false.
                case 7:
                    // Si el producto a comprar ya existe pues pownemos la version completa o eliminamos el banner
                    if (clickFullVersion) {
                        SharedPreferencesFullVersion();
                        deleteBannerThroughSP();
                    }

                    if (clickRemoveAds) {
                        deleteBannerThroughSP();
                    }
                    toast.addToast(context.getString(R.string.avise_if_alreyady_remove_ads));


                    break;

                // Any other nonzero response, for example 1 when the user cancels, ends with only
                // a generic toast and no preference change.
                default:
                    toast.addToast("Unknown error");
                    break;
            }
        }
    }

    // Resultado de la intencion de comprar
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        data.getIntExtra("RESPONSE_CODE", 0);
        String purchaseData = data.getStringExtra("INAPP_PURCHASE_DATA");
        data.getStringExtra("INAPP_DATA_SIGNATURE");
        // requestCode is the reqcode given to comprar: 1001 is the full version and 1002 is
        // no-ads; any other code falls through with no action. Only resultCode -1
        // (Activity.RESULT_OK) is processed.
        switch (requestCode) {
            case 1001:// PRODUCTO VERSION COMPLETA
                if (resultCode == -1) {
                    try {
                        // Parsing purchaseData and reading productId act as the check: malformed
                        // JSON or a missing productId throws JSONException, so analytics and
                        // preference writes are all skipped and a failure toast is shown.
                        JSONObject jo = new JSONObject(purchaseData);
                        jo.getString("productId");

                        // Analytics are logged before the preference writes. deleteBannerThroughSP
                        // restarts MainActivity so that it reads the new flags.
                        eventoCompradoFullVersion();
                        clickCompraIntegradaFullVersion();
                        SharedPreferencesFullVersion();
                        deleteBannerThroughSP();

                        toast.addToast(context.getString(R.string.aviso_cuando_compre_full_version));

                    } catch (JSONException e) {
                        toast.addToast("Failure to complete the purchase!!");
                        e.printStackTrace();
                    }
                }
                break;

            case 1002: // PRODUCTO NO BANNER

                if (resultCode == -1) {
                    try {

                        JSONObject jo = new JSONObject(purchaseData);
                        jo.getString("productId");

                        // Same steps as the full-version case minus the full-version flag, so only
                        // the banner and purchase preferences can change.
                        eventoCompradoEliminarAds();
                        clickCompraIntegrada();
                        deleteBannerThroughSP();
                        toast.addToast(context.getString(R.string.aviso_cuando_termina_compra));

                    } catch (JSONException e) {
                        toast.addToast("Failure to complete the purchase!!");

                        e.printStackTrace();
                    }
                }
                break;
        }
    }


    /**
     * Updates the banner preferences first, then launches a fresh MainActivity so that its ad
     * setup runs again against the stored state.
     */
    private void deleteBannerThroughSP() {

        SharedPreferencesBanner();

        // Refrescamos la MainActivity, al cerrarlo y volver abrir se cerraran los anuncios.
        Intent startIntent = new Intent(context, MainActivity.class);
        startIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        activity.startActivity(startIntent);

    }

    /**
     * Reads BannerComprado from "EstadoBanner" with a default of 0. A missing value or any value
     * other than 1 is rewritten as 0; a value of 1 instead sets Buy=1 in "BuyState" via
     * SharedPreferencesCompra.
     */
    private void SharedPreferencesBanner() {
        // Persistencia borrar SP banner

        SharedPreferences prefs = context.getSharedPreferences("EstadoBanner", MODE_PRIVATE);
        int Estado = prefs.getInt("BannerComprado",0);

        // Evaluar el Estado del banner DESACTIVADO Ó ACTICADO
        if(Estado !=1){
            SharedPreferences.Editor editor = prefs.edit();
            editor.putInt("BannerComprado", 0);
            editor.apply();
        }else{
            SharedPreferencesCompra();
        }
    }

    /**
     * Sets FullVersionComprado=1 in "EstadoFullVersion" and Buy=1 in "BuyState". apply() writes to
     * disk in the background but updates the in-memory copy at once, so later reads in the process
     * already see 1.
     */
    private void SharedPreferencesFullVersion() {

        //Persistencia version completa SP banner

        SharedPreferences prefs = context.getSharedPreferences("EstadoFullVersion", MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putInt("FullVersionComprado", 1);
        editor.apply();

        SharedPreferencesCompra();

    }

    /**
     * "BuyState"/"Buy" = 1 marks that some purchase was recorded; both the full-version path and
     * the banner path can set it.
     */
    private void SharedPreferencesCompra() {

        //Persistencia compra SP banner
        SharedPreferences prefs = context.getSharedPreferences("BuyState", MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putInt("Buy", 1);
        editor.apply();

    }


    /**
     * Logs the button press before showing the dialog. OK logs the confirmation and starts
     * purchase 1002 with a literal SKU. Cancel only dismisses. An AndroidException from comprar is
     * printed and swallowed, so nothing is shown to the user.
     */
    public void dialogBuyNoAds(){
        // Parametrizar compra, 1002 lo quiere indentificar asi no hay problema si se encastran compras
        eventoPulsaBtnEliminarAds();
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle("No Ads");
        builder.setMessage(context.getResources().getString(R.string.dialog_delete_ads));
        builder.setPositiveButton("OK",  new DialogInterface.OnClickListener(){
            public  void onClick(DialogInterface dialog, int id) {
                try {
                    eventoPulsaAceptarEliminarAds();
                    comprar("addonsbuilderj.noads", "inapp", 1002);
                } catch (AndroidException e) {
                    e.printStackTrace();
                }
            }
        });
        builder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                dialog.dismiss();
            }
        });

        AlertDialog alert = builder.create();
        alert.show();
    }

    /**
     * Reports the full-version sale to Answers with a fixed price of 1.99 EUR and ID_FULLVERSION,
     * not a price read from the store.
     */
    private void clickCompraIntegradaFullVersion() {

        Answers.getInstance().logPurchase(new PurchaseEvent()
                .putItemPrice(BigDecimal.valueOf(1.99))
                .putCurrency(Currency.getInstance("EUR"))
                .putItemName("Full Version")
                .putItemType("Producto Administrativo")
                .putItemId(ID_FULLVERSION)
                .putSuccess(true));

    }

    /**
     * Mirrors dialogBuyNoAds, but the SKU comes from ID_FULLVERSION and the request code is 1001,
     * matching the full-version branch of onActivityResult.
     */
    public void dialogBuyFullVersion(){
        // Parametrizar compra, 1001 lo quiere indentificar asi no hay problema si se encastran compras
        eventoPulsaBtnFullVersion();
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle("Full Version");
        builder.setMessage(context.getResources().getString(R.string.dialog_add_full_version));
        builder.setPositiveButton("OK",  new DialogInterface.OnClickListener(){
            public  void onClick(DialogInterface dialog, int id) {
                try {
                    eventoPulsaAceptarFullVersion();
                    comprar(ID_FULLVERSION, "inapp", 1001);
                } catch (AndroidException e) {
                    e.printStackTrace();
                }
            }
        });
        builder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                dialog.dismiss();
            }
        });

        AlertDialog alert = builder.create();
        alert.show();
    }




    /**
     * Each of the six helpers sends buyEvent with a distinct "id" string. Together they trace the
     * funnel: button pressed, confirmed, and bought (the bought events carry a price in the text).
     */
    private void eventoPulsaBtnEliminarAds() {
        Bundle bundle = new Bundle();
        bundle.putString("id", "botonEliminarAds");
        mFirebaseAnalytics.logEvent(buyEvent, bundle);
    }
    private void eventoPulsaAceptarEliminarAds() {
        Bundle bundle = new Bundle();
        bundle.putString("id", "botonConfirmarEliminarAds");
        mFirebaseAnalytics.logEvent(buyEvent, bundle);
    }
    private void eventoPulsaBtnFullVersion() {
        Bundle bundle = new Bundle();
        bundle.putString("id", "botonFullVersion");
        mFirebaseAnalytics.logEvent(buyEvent, bundle);
    }
    private void eventoPulsaAceptarFullVersion() {
        Bundle bundle = new Bundle();
        bundle.putString("id", "botonConfimarFullVersion");
        mFirebaseAnalytics.logEvent(buyEvent, bundle);
    }
    private void eventoCompradoEliminarAds() {
        Bundle bundle = new Bundle();
        bundle.putString("id", "compradoEliminarAds, Precio: 0,99");
        mFirebaseAnalytics.logEvent(buyEvent, bundle);
    }
    private void eventoCompradoFullVersion() {
        Bundle bundle = new Bundle();
        bundle.putString("id", "compradoFullVersion, Precio: 1,99");
        mFirebaseAnalytics.logEvent(buyEvent, bundle);
    }



    /**
     * Stub.asInterface turns the raw binder into the billing API. Clearing mService on disconnect
     * makes stopConnectionService skip unbinding.
     */
    ServiceConnection mServiceConn = new ServiceConnection() {
        @Override
        public void onServiceDisconnected(ComponentName name) {
            mService = null;
        }

        @Override
        public void onServiceConnected(ComponentName name,
                                       IBinder service) {
            mService = IInAppBillingService.Stub.asInterface(service);
        }
    };

    /**
     * The explicit package restricts the bind to the Play Store app, which Android 5 and later
     * require for service intents. BIND_AUTO_CREATE starts the service if needed. The call returns
     * at once and the connection arrives later through mServiceConn.
     */
    public void loadConnectionService (){
        // Establecemos conexion con el servicio de google
        Intent serviceIntent =
                new Intent("com.android.vending.billing.InAppBillingService.BIND");
        serviceIntent.setPackage("com.android.vending");
        context.bindService(serviceIntent, mServiceConn, Context.BIND_AUTO_CREATE);
    }

    /**
     * Unbinds only while a connection is held; call it when the owning screen is finished so the
     * binding does not outlive it.
     */
    public void stopConnectionService(){
        if (mService != null) {
            context.unbindService(mServiceConn);
        }
    }

    /**
     * Reports the no-ads sale to Answers with a fixed price of 0.99 EUR and ID_NOADDS.
     */
    private void clickCompraIntegrada() {

        Answers.getInstance().logPurchase(new PurchaseEvent()
                .putItemPrice(BigDecimal.valueOf(0.99))
                .putCurrency(Currency.getInstance("EUR"))
                .putItemName("No Ads")
                .putItemType("Producto Administrativo")
                .putItemId(ID_NOADDS)
                .putSuccess(true));

    }
}
