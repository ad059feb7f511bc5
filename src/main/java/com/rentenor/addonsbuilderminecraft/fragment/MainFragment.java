/*
 * Shows the user's created add-ons as a vertical list, with toolbar links to other screens, a
 * create button and an in-app purchase to remove ads. onCreateView builds the view once and keeps
 * it in rootView, so returning from the back stack reuses it, which is why onDestroyView detaches
 * it from its old parent. Purchase state lives in two SharedPreferences flags set to 1, read at
 * startup and before interstitials. A purchase goes from a dialog to comprar, which needs the
 * billing service that loadConnectionService binds, then to onActivityResult, which writes the
 * flags and restarts MainActivity.
 */
package com.rentenor.addonsbuilderminecraft.fragment;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.IBinder;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.widget.DrawerLayout;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.support.v7.widget.Toolbar;
import android.transition.Slide;
import android.util.AndroidException;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.vending.billing.IInAppBillingService;
import com.crashlytics.android.answers.Answers;
import com.crashlytics.android.answers.CustomEvent;
import com.crashlytics.android.answers.PurchaseEvent;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.rentenor.addonsbuilderminecraft.R;
import com.rentenor.addonsbuilderminecraft.activity.MainActivity;
import com.rentenor.addonsbuilderminecraft.admob.AdMob;
import com.rentenor.addonsbuilderminecraft.addons.AddonsManager;
import com.rentenor.addonsbuilderminecraft.addons.AddonsMap;
import com.rentenor.addonsbuilderminecraft.addons.AddonsMapAdapter;
import com.rentenor.addonsbuilderminecraft.dialogs.CustomsDialog;
import com.rentenor.addonsbuilderminecraft.utils.CustomComponents.ButtonPlus;

import java.math.BigDecimal;
import java.util.Currency;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class MainFragment extends Fragment {

    /**
     * Counter for contInterstitial, starting at 1 and going back to 1 once it reaches
     * numberRandom.
     */
    public TextView name;
    public int contAdMod=1;
    /**
     * Threshold for contInterstitial; addNumberRandom fixes it at 3.
     */
    public int numberRandom;
    /**
     * Billing service proxy; null until mServiceConn connects and again after a disconnect, and
     * comprar calls it directly, so a purchase needs a live connection.
     */
    IInAppBillingService mService;
    Toolbar toolbar;
    private StaggeredGridLayoutManager layoutManager;
    private AddonsMapAdapter addonsAdapter;
    private Menu menu;
    private boolean isListView;
    private AdMob interstitial;
    private FirebaseAnalytics mFirebaseAnalytics;
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    /**
     * These fields are filled by ButterKnife.bind in injectView and cleared by the binder's
     * unbind; they are package-private so the binder in this package can assign them.
     */
    @Bind(R.id.recycler_view)
    RecyclerView recyclerView;
    @Bind(R.id.btn_create)
    ButtonPlus btnCreate;
    @Bind(R.id.ll_no_addons)
    LinearLayout linearNoAddons;
    @Bind(R.id.lvMenuCategorias)
    ListView lvMenuCategorias;
    @Bind(R.id.tvCategoriasG)
    TextView tvCategorias;
    @Bind(R.id.imgCategoriaG)
    ImageView imgCategoria;
    @Bind(R.id.btnDeletePubli)
    ImageButton btnDeletePubli;
    @Bind(R.id.drawer_layout)
    DrawerLayout dlMain;
    /**
     * Not bound by ButterKnife; looked up directly in onCreateView.
     */
    SwipeRefreshLayout swipeRefreshLayout;

    private String mParam1;
    private String mParam2;

    private OnFragmentInteractionListener mListener;

    /**
     * Cached inflated layout; once set, onCreateView returns it without redoing any setup.
     */
    View rootView;

    public MainFragment() {
        // Required empty public constructor
    }

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @param param1 Parameter 1.
     * @param param2 Parameter 2.
     * @return A new instance of fragment MainFragment.
     */
    public static MainFragment newInstance(String param1, String param2) {
        // Parameters travel in the arguments bundle so they survive the framework recreating the
        // fragment through the empty constructor; onCreate reads them back.
        MainFragment fragment = new MainFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A fragment made with the bare constructor has no arguments, leaving both params null.
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        if(rootView==null) {
            rootView = inflater.inflate(R.layout.fragment_main, container, false);
            setHasOptionsMenu(true);
            configToolbar();
            // injectView must come before every step that touches the bound fields: the ad check
            // uses btnDeletePubli and dlMain, the list setup uses recyclerView, and
            // clicksDeletePubli uses btnDeletePubli.
            injectView();
            // Analytics must be ready before clicksDeletePubli registers a listener whose first
            // step logs an event.
            mFirebaseAnalytics = FirebaseAnalytics.getInstance(getContext());
            // Binding is asynchronous; mService stays null until the connection callback fires.
            loadConnectionService();
            ocultaPublicidadBannerYBoton();
            configureRecyclerView();
            addNumberRandom();

            //Loading the created add-ons

            loadMaps();

            clicksDeletePubli();
            swipeRefreshLayout = (SwipeRefreshLayout) rootView.findViewById(R.id.swipeRefreshLayout);
            // Pull to refresh rebuilds the layout manager and a new adapter from the stored
            // add-ons, then hides the spinner, since the listener itself has to end the refresh
            // state.
            swipeRefreshLayout.setOnRefreshListener(
                    new SwipeRefreshLayout.OnRefreshListener() {
                        @Override
                        public void onRefresh() {
                            configureRecyclerView();
                            //Loading the created add-ons
                            loadMaps();
                            swipeRefreshLayout.setRefreshing(false);
                        }
                    }
            );
        }

        return rootView;
    }

    /**
     * Does nothing while mListener is null; onDetach resets it to null.
     */
    public void onButtonPressed(Uri uri) {
        if (mListener != null) {
            mListener.onFragmentInteraction(uri);
        }
    }

    @Override
    public void onStart() {
        super.onStart();

    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        mListener = null;
    }

    @Override
    public void onResume(){
        super.onResume();


    }
    private void configToolbar(){
        toolbar = (Toolbar) rootView.findViewById(R.id.toolbar);
        ((AppCompatActivity) getActivity()).setSupportActionBar(toolbar);
        final TextView toolbarTitle = (TextView)toolbar.findViewById(R.id.toolbar_title);
        final ImageButton toolbarMoreApp = (ImageButton)toolbar.findViewById(R.id.ibtn_more_apps);
        final ImageButton toolbarSetting = (ImageButton)toolbar.findViewById(R.id.ibtn_settings);
        // createFromAsset throws if the font file is missing from the assets folder.
        Typeface faceMinecraftory = Typeface.createFromAsset(getActivity().getAssets(),"font/Minercraftory.ttf");
        toolbarTitle.setTypeface(faceMinecraftory);
        toolbarTitle.setText("Mods Builder");
        toolbarTitle.setGravity(Gravity.CENTER_VERTICAL);
        toolbarMoreApp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                BestAppsFragment bestAppFragment = new BestAppsFragment();
                // Replacing android.R.id.content swaps the activity's whole content area;
                // addToBackStack lets Back restore this fragment, which then reuses rootView.
                FragmentTransaction transaction = getFragmentManager().beginTransaction();
                // Custom animations only on LOLLIPOP and above
                if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {

                    transaction.setCustomAnimations(android.R.anim.slide_in_left, android.R.anim.slide_out_right);

                }
                // Replace the contents of the container with the new fragment
                transaction.replace(android.R.id.content, bestAppFragment);
                transaction.addToBackStack(null);
                // Commit the transaction
                transaction.commit();
                }
        });
        toolbarSetting.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                SettingsFragment settingsFragment = new SettingsFragment();
                FragmentTransaction fragmentTransaction =  getFragmentManager().beginTransaction();

                // Custom enter and exit animations are applied only from Lollipop on, as with the
                // other toolbar button.
                if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {

                    fragmentTransaction.setCustomAnimations(R.anim.enter, R.anim.exit);

                }
                fragmentTransaction.replace(android.R.id.content, settingsFragment);
                fragmentTransaction.addToBackStack(null);
                fragmentTransaction.commit();
            }
        });
    }
    private void injectView() {
        // Must run after inflation, since it resolves the @Bind ids inside rootView.
        ButterKnife.bind(this, rootView);
    }
    public void eventoClickBestApps(){
        Answers.getInstance().logCustom(new CustomEvent("Click icon Best Apps for Minecraft")
                .putCustomAttribute("Category", "Click icon Best Apps for Minecraft")
                .putCustomAttribute("Length", 350));
    }
    // method to set the menu items
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        try {
            // Inflates through the activity's inflater rather than the one passed in; any
            // exception here is routed to onDestroy, which unbinds the billing service if it is
            // connected.
            super.onCreateOptionsMenu(menu, inflater);
            getActivity().getMenuInflater().inflate(R.menu.vacio_menu, menu);
            this.menu = menu;
        }catch (Exception e){
            onDestroy();
        }
    }

    // method to handle the menu click events
    public boolean onOptionsItemSelected(MenuItem item) {
        return super.onOptionsItemSelected(item);
    }



    /**
     * This method will configure the RecycleView
     */
    private void configureRecyclerView() {
        // A staggered grid with one vertical span lays items out as a plain vertical list; a new
        // manager is set on each call, including every refresh.
        isListView = true;
        layoutManager = new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL);

        recyclerView.setLayoutManager(layoutManager);
    }


    /**
     * Loads the created add-ons and shows them.
     */
    private void loadMaps(){
        AddonsManager adMan = new AddonsManager();
        // Returns the created add-ons keyed by integer; showMaps rebuilds the list from this map.
        Map<Integer, AddonsMap> addMap = adMan.loadAddonCreatedJSON(getContext());
        showMaps(addMap);

    }


    /**
     * This will load the maps to their respective adapter and recycle view
     * @param addMap
     */
    private void showMaps(Map<Integer, AddonsMap> addMap){
        // A new adapter replaces the old one on every call. It receives a fresh transaction and a
        // CustomsDialog whose target is this fragment, so the dialog can report back here. An
        // empty map shows the no-add-ons panel and any other size hides it: 0 entries gives
        // VISIBLE, 4 gives GONE.
        FragmentTransaction transaction = getFragmentManager().beginTransaction();
        CustomsDialog customsDialog = new CustomsDialog();
        customsDialog.setTargetFragment(this, 0);
        addonsAdapter = new AddonsMapAdapter(getActivity(), getContext(), customsDialog, transaction, addMap);
        recyclerView.setAdapter(addonsAdapter);
        if(addMap.size()==0){
            linearNoAddons.setVisibility(View.VISIBLE);

        }else if(addMap.size()>0){
            linearNoAddons.setVisibility(View.GONE);
        }
        // Keeps up to five off-screen item views ready before they are recycled.
        recyclerView.setItemViewCacheSize(5);
        // Must follow setAdapter above, since it registers on addonsAdapter.
        setOnItemClickListener();

    }

    private void setOnItemClickListener(){
        AddonsMapAdapter.OnItemClickListener onItemClickListener = new AddonsMapAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View v, int position) {
            }
        };
        addonsAdapter.setOnItemClickListener(onItemClickListener);
    }
    /**
     * Counts the calls and shows an interstitial every numberRandom calls,
     * unless the ads were removed or the full version was bought
     */
    private void contInterstitial(){
        // With numberRandom 3 the counter goes 1 to 2, then 2 to 3, and the third call finds it
        // equal, may show an ad and resets it to 1, so an ad is offered on every third call.
        if(contAdMod < numberRandom){
            contAdMod++;

        }else if(contAdMod == numberRandom){
            SharedPreferences prefsBanner = getContext().getSharedPreferences("EstadoBanner", Context.MODE_PRIVATE);
            int statusBanner = prefsBanner.getInt("BannerComprado", 0);
            SharedPreferences prefsFullVersion = getContext().getSharedPreferences("EstadoFullVersion", Context.MODE_PRIVATE);
            int statusFullVersion = prefsFullVersion.getInt("FullVersionComprado", 0);
            // Either purchase flag at 1 suppresses the ad, yet the counter still resets.
            if(statusBanner != 1 && statusFullVersion != 1) {
               addInterstitial();
            }
            contAdMod = 1;
        }
    }

    /**
     * Creates, launches and loads an interstitial ad
     */
    private void addInterstitial(){

        // A new AdMob object is created for each interstitial.
        interstitial = new AdMob(getContext());
        interstitial.launchInterstitial();
        interstitial.loadInterstitial();



    }

    /**
     * Sets the count at which an interstitial is shown
     */
    private void addNumberRandom(){
        // Fixed value, so the interstitial interval never varies.
        numberRandom = 3;

    }
    /**
     * Shows a centered message in a toast
     * @param nameToast Message to show
     */
    private void addToast(String nameToast){
        Toast toast = Toast.makeText(getContext(), nameToast, Toast.LENGTH_LONG);
        // Restyles the toast's default view with a custom background before centering it.
        toast.getView().setBackgroundResource(R.drawable.toast_message_style);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();
    }


    @Override
    public void onDestroyView() {
        // Otherwise the cached rootView keeps its old parent, and adding a view that already has a
        // parent throws IllegalStateException when onCreateView returns it again.
        if (rootView.getParent() != null) {
            ((ViewGroup) rootView.getParent()).removeView(rootView);
        }
        super.onDestroyView();
    }

    private void loadConnectionService(){
        // Targets the billing service by action; setPackage makes the intent explicit, which
        // bindService requires from Lollipop on, and BIND_AUTO_CREATE starts the service if
        // needed.
        Intent serviceIntent =
                new Intent("com.android.vending.billing.InAppBillingService.BIND");
        serviceIntent.setPackage("com.android.vending");
        getContext().bindService(serviceIntent, mServiceConn, Context.BIND_AUTO_CREATE);
    }
    private void ocultaPublicidadBannerYBoton(){

        // When the no-ads flag is 1, hides the remove-ads button and gives the drawer full-size
        // layout params with zero margins so it fills the space; otherwise the layout stays as
        // inflated.
        SharedPreferences prefsBanner = getContext().getSharedPreferences("EstadoBanner", Context.MODE_PRIVATE);
        int statusBanner = prefsBanner.getInt("BannerComprado", 0);
        if(statusBanner == 1) {
            btnDeletePubli.setVisibility(View.GONE);
            DrawerLayout.LayoutParams lp = new DrawerLayout.LayoutParams(DrawerLayout.LayoutParams.MATCH_PARENT, DrawerLayout.LayoutParams.MATCH_PARENT);
            lp.setMargins(0, 0, 0, 0);
            dlMain.setLayoutParams(lp);

        }

    }

    /**
     * Callbacks run on the main thread; connecting stores the proxy that comprar uses and
     * disconnecting clears it.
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
    @Override
    public void onDestroy() {
        super.onDestroy();


        // Unbinds only while a connection is live, since mService is null before connecting and
        // after a disconnect.
        if (mService != null) {
            getContext().unbindService(mServiceConn);
        }
    }

    /**
     * InterfaceMenu to delete advertising through a dialog
     */
    boolean clickRemoveAds = false;
    /**
     * Record which purchase the user started; comprar reads them when the buy request returns code
     * 7 to decide which flags to write.
     */
    boolean clickFullVersion = false;
    private void clicksDeletePubli(){
        // A tap marks a no-ads attempt, logs the click and then opens the confirmation dialog.
        btnDeletePubli.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clickRemoveAds = true;
                eventoPulsaBtnEliminarAds();
                dialogBuyNoAds();

            }
        });
    }


    /**
     * Starts the in-app billing purchase flow for the given product
     */
    /*BILLING*/
    public void comprar(String SKU, String TYPE, int reqcode) throws AndroidException {
        Bundle buyIntentBundle = null;
        String product = SKU;
        String base = "DEVELOPER_PAYLOAD_PLACEHOLDER";
        // Asks the service for a purchase intent with billing API version 3, this app's package,
        // the product id, its type and a payload string.
        buyIntentBundle = mService.getBuyIntent(3, getContext().getPackageName(), product, TYPE, base);
        PendingIntent pendingIntent = buyIntentBundle.getParcelable("BUY_INTENT");

        // Code 0 launches the purchase screen through the activity under reqcode, 1001 or 1002
        // from the dialogs, so the result is matched in onActivityResult; the three zeros leave
        // the intent's flags unchanged.
        if(buyIntentBundle.getInt("RESPONSE_CODE")==0)
            getActivity().startIntentSenderForResult(pendingIntent.getIntentSender(), reqcode, new Intent(), Integer.valueOf(0), Integer.valueOf(0), Integer.valueOf(0));
        else {
            switch(buyIntentBundle.getInt("RESPONSE_CODE")) {

                // Code 7 writes the flags for whichever attempt is marked: a no-ads attempt sets
                // the banner flag and restarts MainActivity, a full-version attempt also sets its
                // own flag. The notice toast follows either way; any other code only shows a
                // generic error toast.
                case 7:
                    if(clickFullVersion){
                        SharedPreferencesFullVersion();
                        deleteBannerThroughSP();

                    }if(clickRemoveAds){
                        deleteBannerThroughSP();

                    }

                    addToast(getString(R.string.avise_if_alreyady_remove_ads));
                    break;

                default:
                    addToast("Unknown error");
                    break;
            }
        }
    }

    /**
     * Receive the result of the purchase
     * @param requestCode
     * @param resultCode
     * @param data
     */

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        // Both purchase paths run only for RESULT_OK and only if the purchase JSON parses with a
        // productId; otherwise a failure toast is shown and no flag is written. Analytics are
        // logged first, then flags are set and MainActivity restarted, then the confirmation
        // toast.
        int responseCode = data.getIntExtra("RESPONSE_CODE", 0);
        String purchaseData = data.getStringExtra("INAPP_PURCHASE_DATA");
        String dataSignature = data.getStringExtra("INAPP_DATA_SIGNATURE");
        switch (requestCode) {
            // 1001 is the full-version request: it sets both the full-version and the no-ads
            // flags.
            case 1001: {
                if(resultCode == Activity.RESULT_OK)
                    try {
                        JSONObject jo = new JSONObject(purchaseData);
                        String sku = jo.getString("productId");
                        eventoCompradoFullVersion();
                        clickCompraIntegradaFullVersion();
                        SharedPreferencesFullVersion();
                        deleteBannerThroughSP();

                        addToast(getString(R.string.aviso_cuando_compre_full_version));
                    }
                    catch (JSONException e) {
                        addToast("Failure to complete the purchase!!");
                        e.printStackTrace();
                    }
            } break;
            // 1002 is the no-ads request and sets only the banner flag.
            case 1002: {
                if(resultCode == Activity.RESULT_OK)
                    try {
                        JSONObject jo = new JSONObject(purchaseData);
                        String sku = jo.getString("productId");
                        eventoCompradoEliminarAds();
                        clickCompraIntegrada();
                        deleteBannerThroughSP();

                        addToast(getString(R.string.aviso_cuando_termina_compra));
                    }
                    catch (JSONException e) {
                        addToast("Failure to complete the purchase!!");
                        e.printStackTrace();
                    }
            } break;
        }
    }
    private void deleteBannerThroughSP(){
        // The flag is written before the restart so a freshly created screen already reads the
        // updated value.
        SharedPreferencesBanner();
        Intent starterIntent = new Intent(getContext(), MainActivity.class);
        // FLAG_ACTIVITY_NEW_TASK starts MainActivity again; the current activity is not finished
        // here.
        starterIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        getActivity().startActivity(starterIntent);
    }
    private void SharedPreferencesBanner(){
        SharedPreferences prefs = getContext().getSharedPreferences("EstadoBanner", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        // apply updates the in-memory value at once and saves to disk in the background, so later
        // reads in this process see 1.
        editor.putInt("BannerComprado", 1);
        editor.apply();
    }
    private void dialogBuyNoAds(){
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
        builder.setTitle("No Ads");
        builder.setMessage(getString(R.string.dialog_delete_ads));
        builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {

                try {
                    eventoPulsaAceptarEliminarAds();
                    // Request code 1002 ties the result to the no-ads branch of onActivityResult;
                    // an AndroidException from the billing call is only printed.
                    comprar("addonsbuilderj.noads", "inapp", 1002);
                } catch (AndroidException e) {
                    e.printStackTrace();
                }
            }
        });
        builder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        AlertDialog alert = builder.create();
        alert.show();
    }
    private void clickCompraIntegrada(){
        // Price and currency are fixed here, not read from the store, so the logged figures do not
        // follow the store price.
        Answers.getInstance().logPurchase(new PurchaseEvent()
                .putItemPrice(BigDecimal.valueOf(0.99))
                .putCurrency(Currency.getInstance("EUR"))
                .putItemName("No Ads")
                .putItemType("Producto Administrativo")
                .putItemId("addonsbuilderj.noads")
                .putSuccess(true));
    }
    /**
     * Buy a full version of the app
     */
    private void SharedPreferencesFullVersion(){
        SharedPreferences prefs = getContext().getSharedPreferences("EstadoFullVersion", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putInt("FullVersionComprado", 1);
        editor.apply();
    }
    private void clickCompraIntegradaFullVersion(){
        // Same fixed-price logging as the no-ads purchase, with the full-version id and price.
        Answers.getInstance().logPurchase(new PurchaseEvent()
                .putItemPrice(BigDecimal.valueOf(1.99))
                .putCurrency(Currency.getInstance("EUR"))
                .putItemName("Full Version")
                .putItemType("Producto Administrativo")
                .putItemId("addonsbuilderj.fullversion")
                .putSuccess(true));
    }
    private void dialogBuyFullVersion(){
        // Logs the button event before the dialog appears, while the no-ads path logs it in the
        // button's click listener.
        eventoPulsaBtnFullVersion();
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
        builder.setTitle("Full Version");
        builder.setMessage(getString(R.string.dialog_add_full_version));
        builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {

                try {
                    eventoPulsaAceptarFullVersion();
                    // Request code 1001 matches the full-version branch of onActivityResult.
                    comprar("addonsbuilderj.fullversion", "inapp", 1001);
                } catch (AndroidException e) {
                    e.printStackTrace();
                }
            }
        });
        builder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        AlertDialog alert = builder.create();
        alert.show();
    }

    /**
     * Firebase Analytics
     */

    private void eventoPulsaBtnEliminarAds(){
        // Each of these six helpers logs the same CompraAddonsBuilder event and differs only in
        // its id value, which separates button taps, confirmations and completed purchases.
        Bundle bundle = new Bundle();
        bundle.putString("id", "botonEliminarAds");
        mFirebaseAnalytics.logEvent("CompraAddonsBuilder", bundle);
    }
    private void eventoPulsaAceptarEliminarAds(){
        Bundle bundle = new Bundle();
        bundle.putString("id", "botonConfirmarEliminarAds");
        mFirebaseAnalytics.logEvent("CompraAddonsBuilder", bundle);
    }
    private void eventoPulsaBtnFullVersion(){
        Bundle bundle = new Bundle();
        bundle.putString("id", "botonFullVersion");
        mFirebaseAnalytics.logEvent("CompraAddonsBuilder", bundle);
    }
    private void eventoPulsaAceptarFullVersion(){
        Bundle bundle = new Bundle();
        bundle.putString("id", "botonConfimarFullVersion");
        mFirebaseAnalytics.logEvent("CompraAddonsBuilder", bundle);
    }
    private void eventoCompradoEliminarAds(){
        Bundle bundle = new Bundle();
        bundle.putString("id", "compradoEliminarAds, Precio: 0,99");
        mFirebaseAnalytics.logEvent("CompraAddonsBuilder", bundle);
    }
    private void eventoCompradoFullVersion(){
        Bundle bundle = new Bundle();
        bundle.putString("id", "compradoFullVersion, Precio: 1,99");
        mFirebaseAnalytics.logEvent("CompraAddonsBuilder", bundle);
    }
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    private void setupWindowAnimations() {
        // Slide needs API 21 and @TargetApi only silences lint, so callers must check the version;
        // this sets a one-second exit transition on the activity window.
        Slide slide = new Slide();
        slide.setDuration(1000);
        getActivity().getWindow().setExitTransition(slide);
    }

    /**
     * This interface must be implemented by activities that contain this
     * fragment to allow an interaction in this fragment to be communicated
     * to the activity and potentially other fragments contained in that
     * activity.
     */
    public interface OnFragmentInteractionListener {
        void onFragmentInteraction(Uri uri);
    }

    /**
     * Called through the binder's debounced listener; replaces the whole content area with a new
     * CreateAddonFragment and adds the change to the back stack so Back returns to the list.
     */
    @OnClick({R.id.btn_create})
    public void clickCreate(View view){

        CreateAddonFragment creatorAddonFragment;
        creatorAddonFragment = new CreateAddonFragment();
        FragmentTransaction transaction = getFragmentManager().beginTransaction();
        // Replace the contents of the container with the new fragment
        transaction.replace(android.R.id.content, creatorAddonFragment);
        transaction.addToBackStack(null);
        // Commit the transaction
        transaction.commit();
    }


}
