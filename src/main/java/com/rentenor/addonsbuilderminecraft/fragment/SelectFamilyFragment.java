/*
 * Shows mods from a repository in a four-column grid, opens the mob form for the picked item, and
 * sells ad removal through the Play billing service. onCreateView drives setup: it inflates the
 * layout, installs the toolbar, binds views, connects to billing, and hides the ad button when a
 * purchase flag is stored. It then reads the addon id from the arguments and loads mods either at
 * once or through the ModsRepository.Callback methods. A pick appends the item id to the static
 * strID and replaces the screen with FormMobsFragment. A finished purchase stores a
 * SharedPreferences flag, logs analytics and restarts MainActivity.
 */
package com.rentenor.addonsbuilderminecraft.fragment;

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
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.support.v7.widget.Toolbar;
import android.transition.TransitionInflater;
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
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.android.vending.billing.IInAppBillingService;
import com.crashlytics.android.answers.Answers;
import com.crashlytics.android.answers.PurchaseEvent;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.rentenor.addonsbuilderminecraft.R;
import com.rentenor.addonsbuilderminecraft.activity.MainActivity;
import com.rentenor.addonsbuilderminecraft.addons.AddonsMap;
import com.rentenor.addonsbuilderminecraft.fragment.forms.FormMobsFragment;
import com.rentenor.addonsbuilderminecraft.selectFamAdapter.MinecraftMod;
import com.rentenor.addonsbuilderminecraft.selectFamAdapter.MinecraftModsAdapter;
import com.rentenor.addonsbuilderminecraft.selectFamAdapter.ModsRepository;
import com.rentenor.addonsbuilderminecraft.selectFamAdapter.ModsRepositoryImpl;
import com.rentenor.addonsbuilderminecraft.utils.PermissionMarsWrite;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Currency;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class SelectFamilyFragment extends Fragment implements ModsRepository.Callback {
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    private FirebaseAnalytics mFirebaseAnalytics;
    /**
     * Used as the Bundle key when getIDADDON reads the arguments; being static, it is shared by
     * every instance and set back to null in onDestroy.
     */
    public static String ID_ADDON = null;
    /**
     * Addon id carried between screens; static, so it outlives this instance, and onCreateView
     * overwrites it from the arguments before item clicks append to it.
     */
    private static String strID = null;
    View rootView;
    private StaggeredGridLayoutManager layoutManager;
    private boolean isListView;
    /**
     * Filled by ButterKnife.bind in injectView, so these three views are null until that call.
     */
    @Bind(R.id.rv_select_family)
    RecyclerView rvSelectFam;
    @Bind(R.id.btnDeletePubli)
    ImageButton btnDeletePubli;
    @Bind(R.id.coordinatorLayout)
    CoordinatorLayout clMain;
    private String mParam1;
    private String mParam2;
    private OnFragmentInteractionListener mListener;
    AddonsMap addMap;
    MinecraftModsAdapter adapter;
    Menu menu;
    ArrayList<String> arrTags;
    ArrayList<Integer> intFamilyPos;
    IInAppBillingService mService;
    Boolean boolWBUn = false;
    Boolean boolWBGB = false;
    Double doubTS = 20.0;
    ModsRepository repository;

    public SelectFamilyFragment() {
        // Required empty public constructor
    }

    /**
     * Both strings go into the argument Bundle, where onCreate reads them back, including when the
     * framework recreates the fragment.
     */
    public static SelectFamilyFragment newInstance(String param1, String param2) {
        SelectFamilyFragment fragment = new SelectFamilyFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
    }

    /**
     * setHasOptionsMenu(true) comes first so the framework also calls onCreateOptionsMenu for this
     * fragment.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        setHasOptionsMenu(true);

        rootView = inflater.inflate(R.layout.fragment_select_family, container, false);
        configToolbar();
        // Binding must come before configureRecyclerView, ocultaPublicidadBannerYBoton and
        // clicksDeletePubli, which use rvSelectFam, clMain and btnDeletePubli.
        injectView();
        // Set before clicksDeletePubli wires the button whose dialog logs through this instance.
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(getContext());
        loadConnectionService();
        configureRecyclerView();
        ocultaPublicidadBannerYBoton();
        clicksDeletePubli();
        loadPermissionMars();

        // strID must be read before loadMods, because showMods passes it to the adapter.
        strID = getIDADDON();
        loadIDJson();
        loadMods();
        return rootView;
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    /**
     * Forwards only while a listener is set; onDetach clears it.
     */
    public void onButtonPressed(Uri uri) {
        if (mListener != null) {
            mListener.onFragmentInteraction(uri);
        }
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



    //Destruye el ID del addon
    @Override
    public void onDestroy() {
        super.onDestroy();
        // ID_ADDON is static, so this null is seen by every instance of the fragment.
        ID_ADDON = null;
        // mService is non-null only between onServiceConnected and onServiceDisconnected, so
        // unbinding happens only while connected.
        if (mService != null) {
            getContext().unbindService(mServiceConn);
        }
    }

    public interface OnFragmentInteractionListener {
        void onFragmentInteraction(Uri uri);
    }
    private void configToolbar(){
        // The toolbar comes from this fragment's layout and becomes the activity's support action
        // bar; the cast that follows requires an AppCompatActivity host.
        Toolbar toolbar = (Toolbar) rootView.findViewById(R.id.toolbar);
        ((AppCompatActivity)getActivity()).setSupportActionBar(toolbar);
        TextView toolbarTitle;
        ImageButton toolbarBack, toolbarSetting;
        toolbarTitle = (TextView) toolbar.findViewById(R.id.toolbar_title);
        toolbarBack = (ImageButton) toolbar.findViewById(R.id.ibtn_back);
        toolbarSetting = (ImageButton) toolbar.findViewById(R.id.ibtn_settings);
        // The font file is loaded from assets again on every call to configToolbar.
        Typeface faceMinecraftory = Typeface.createFromAsset(getActivity().getAssets(), "font/Minercraftory.ttf");
        toolbarTitle.setTypeface(faceMinecraftory);
        toolbarTitle.setText("SELECT MOB");
        toolbarTitle.setGravity(Gravity.CENTER_VERTICAL);

        toolbarBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Calls this class's own onBackPressed, which builds a new CreateAddonFragment
                // rather than popping the back stack.
                onBackPressed();
            }
        });
        toolbarSetting.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                SettingsFragment settingsFragment = new SettingsFragment();
                FragmentManager fragmentManager = getFragmentManager();
                FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
                // android.R.id.content is the activity's root content view, so settings replace
                // the whole screen, and addToBackStack lets Back return here.
                fragmentTransaction.replace(android.R.id.content, settingsFragment);
                fragmentTransaction.addToBackStack(null);
                fragmentTransaction.commit();
            }
        });
    }
    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        // Inflates through the activity's inflater rather than the one passed in, and keeps the
        // menu in the field.
        getActivity().getMenuInflater().inflate(R.menu.vacio_menu, menu);
        this.menu = menu;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item){
        return super.onOptionsItemSelected(item);
    }

    private void injectView() {
        ButterKnife.bind(this, rootView);
    }

    private void configureRecyclerView() {
        isListView = true;
        // Four columns scrolling vertically; staggered rows let items of different heights pack
        // into the columns.
        layoutManager = new StaggeredGridLayoutManager(4, StaggeredGridLayoutManager.VERTICAL);
        rvSelectFam.setLayoutManager(layoutManager);
    }

    private void configRepository() {
        repository = ModsRepositoryImpl.getInstance(getContext());
    }

    private void loadMods() {
        configRepository();
        // With cached mods the grid fills at once; otherwise requestMods reports back later
        // through onModsLoadSuccess or onModsLoadError on this fragment.
        if (repository.hasMods()) {
            showMods(repository.getMods());
        } else {
            repository.requestMods(this);
        }

    }

    @Override
    public void onModsLoadSuccess(Map<Integer, MinecraftMod> mods) {
        showMods(mods);
    }

    @Override
    public void onModsLoadError(String error) {
        // Only a no-connection toast appears; the error text is not shown and no adapter is set,
        // so the grid stays empty.
        addToast(getString(R.string.no_connection));
    }

    private void showMods(Map<Integer,MinecraftMod> mods){
        // A new adapter is built on each call with the current strID; the click listener must be
        // attached afterwards because it reads this adapter field.
        adapter = new MinecraftModsAdapter(getContext(), mods, strID);
        rvSelectFam.setAdapter(adapter);
        // Keeps up to ten off-screen item views ready for reuse without rebinding.
        rvSelectFam.setItemViewCacheSize(10);
        setOnItemClickListener();
    }
    private void setOnItemClickListener(){
        MinecraftModsAdapter.OnItemClickListener onItemClickListener = new MinecraftModsAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View v, int position) {
                // The item id is narrowed to int before being appended.
                int id = (int)adapter.getItemId(position);

                // Appends the picked id to the addon id: with strID "7" and item id 3, strID
                // becomes "7-3", and that value goes to the form.
                strID = strID + "-" + id;
                // Transition APIs exist only from API 21, so both transition setups are skipped on
                // older devices.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    setSharedElementReturnTransition(TransitionInflater.from(
                            getActivity()).inflateTransition(R.transition.shared_image_view));
                    setExitTransition(TransitionInflater.from(
                            getActivity()).inflateTransition(android.R.transition.explode));
                }
                // The clicked item's image becomes the shared element; addSharedElement below maps
                // it to the name "shared_image_v" in FormMobsFragment.
                ImageView imageView = (ImageView)v.findViewById(R.id.imageFam);

                FormMobsFragment formMobsFragment = new FormMobsFragment();
                Bundle bundle = new Bundle();
                // The combined id travels under FormMobsFragment's own ID_ADDON key.
                bundle.putString(FormMobsFragment.ID_ADDON, strID);
                formMobsFragment.setArguments(bundle);
                FragmentManager fragmentManager = getFragmentManager();
                FragmentTransaction transaction = fragmentManager.beginTransaction();
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    formMobsFragment.setSharedElementEnterTransition(TransitionInflater.from(getActivity())
                            .inflateTransition(R.transition.shared_image_view));
                    formMobsFragment.setEnterTransition(TransitionInflater.from(getActivity())
                            .inflateTransition(android.R.transition.explode));
                }
                // Replaces the whole content view and records the step so Back returns to this
                // grid.
                transaction.replace(android.R.id.content, formMobsFragment);
                transaction.addToBackStack(null);
                transaction.addSharedElement(imageView, "shared_image_v");
                transaction.commit();
            }
        };
        adapter.setOnItemClickListener(onItemClickListener);
    }

    //Lee el ID del addon de los argumentos
    private String getIDADDON(){
        // Stays null when there are no arguments or no value under the key.
        String strBundle = null;
        Bundle bundle = this.getArguments();
        if(bundle != null){
            strBundle = bundle.getString(ID_ADDON, null);
        }
        return strBundle;
    }
    private Bundle onSaveInstanceState() {
        Bundle bundle = new Bundle();
        super.onSaveInstanceState(bundle);
        return bundle;
    }

    private void saveOnJSON(){

    }
    private void updateOnJSON(){

    }
    private void loadIDJson(){

    }

    private void addToast(String nameToast) {
        // The toast's view gets the app's drawable as background and is centred on screen.
        Toast toast = Toast.makeText(getContext(), nameToast, Toast.LENGTH_LONG);
        toast.getView().setBackgroundResource(R.drawable.toast_message_style);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();
    }

    private void loadPermissionMars() {
        PermissionMarsWrite permissionMarsWrite = new PermissionMarsWrite(getContext());
        permissionMarsWrite.permissionWrite();
    }

    //Vuelve al fragmento de crear addon
    public void onBackPressed() {
        // Pushes a new CreateAddonFragment carrying strID, including any id already appended, and
        // adds it to the back stack.
        CreateAddonFragment createAddonFragment = new CreateAddonFragment();
        Bundle bundle = new Bundle();
        bundle.putString(CreateAddonFragment.ID_ADDON, strID);
        createAddonFragment.setArguments(bundle);
        FragmentManager fragmentManager = getFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            transaction.setCustomAnimations(android.R.anim.fade_in, android.R.anim.fade_out);
        }
        transaction.replace(android.R.id.content, createAddonFragment);
        transaction.addToBackStack(null);
        transaction.commit();
    }

    /**
     * Holds the billing binder: mService is set on connection and cleared on disconnection, and
     * comprar and onDestroy both depend on it.
     */
    ServiceConnection mServiceConn = new ServiceConnection() {
        @Override
        public void onServiceDisconnected(ComponentName componentName) {
            mService = null;
        }

        @Override
        public void onServiceConnected(ComponentName componentName, IBinder iBinder) {
            mService = IInAppBillingService.Stub.asInterface(iBinder);
        }
    };
    private void loadConnectionService(){
        // setPackage makes the intent explicit, which bindService requires from Android 5.0 on,
        // and pins the binding to the Play Store package.
        Intent serviceIntent = new Intent("com.android.vending.billing.InAppBillingService.BIND");
        serviceIntent.setPackage("com.android.vending");
        // BIND_AUTO_CREATE starts the service if needed; the connection arrives later through
        // mServiceConn, so mService is still null right after this call.
        getContext().bindService(serviceIntent, mServiceConn, Context.BIND_AUTO_CREATE);
    }
    private void ocultaPublicidadBannerYBoton(){
        SharedPreferences estadoBannerSP = getContext().getSharedPreferences("EstadoBanner",Context.MODE_PRIVATE);
        // BannerComprado is 1 once SharedPreferencesBanner has recorded a purchase; a missing
        // value reads as 0 and leaves the button shown.
        int estadoBanner = estadoBannerSP.getInt("BannerComprado", 0);
        if (estadoBanner == 1) {
            btnDeletePubli.setVisibility(View.GONE);
            // New params with zero margins replace any margins the layout gave clMain, letting it
            // fill the parent once the button is gone.
            CoordinatorLayout.LayoutParams params = new CoordinatorLayout.LayoutParams(CoordinatorLayout.LayoutParams.MATCH_PARENT, CoordinatorLayout.LayoutParams.MATCH_PARENT);
            params.setMargins(0, 0, 0, 0);
            clMain.setLayoutParams(params);
        }
    }
    /**
     * Requires mService to be connected. Asks billing API version 3 for a buy intent for SKU of
     * type TYPE with a fixed payload string; RESPONSE_CODE 0 means the purchase screen can be
     * launched.
     */
    public void comprar(String SKU, String TYPE, int reqcode) throws AndroidException {
        Bundle buyIntentBundle = mService.getBuyIntent(3, getContext().getPackageName(), SKU, TYPE, "bGoa+V7g/yqDXvKRqq+JTFn4uQZbPiQJo4pf9RzJMmM");
        PendingIntent pendingIntent = buyIntentBundle.getParcelable("BUY_INTENT");
        if (buyIntentBundle.getInt("RESPONSE_CODE") == 0) {
            // Launched through the activity with reqcode as the request code, which
            // onActivityResult matches against 1001 and 1002; the three zeros are the flag mask,
            // flag values and extra flags.
            getActivity().startIntentSenderForResult(pendingIntent.getIntentSender(), reqcode, new Intent(), Integer.valueOf(0), Integer.valueOf(0), Integer.valueOf(0));
        } else {
            switch (buyIntentBundle.getInt("RESPONSE_CODE")) {
                // Code 7 means the item is already owned, so the banner is removed as if just
                // bought.
                case 7:
                    deleteBannerThroughSP();
                    addToast(getString(R.string.avise_if_alreyady_remove_ads));
                    break;
                default:
                    addToast("Unknown error");
            }
        }
    }
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        int responseCode = data.getIntExtra("RESPONSE_CODE", 0);
        String purchaseData = data.getStringExtra("INAPP_PURCHASE_DATA");
        String signature = data.getStringExtra("INAPP_DATA_SIGNATURE");

        // switch to handle different requestCodes
        switch (requestCode) {
            case 1001:
                // -1 is Activity.RESULT_OK; a cancelled purchase skips all follow-up.
                if (resultCode == -1) {
                    try {
                        JSONObject purchase = new JSONObject(purchaseData);
                        // getString throws JSONException when productId is missing, so such a
                        // payload ends in the failure toast before any event is logged or flag
                        // written.
                        String buySku = purchase.getString("productId");
                        eventoCompradoEliminarAds();
                        deleteBannerThroughSP();
                        addToast(getString(R.string.aviso_cuando_compre_full_version));
                    } catch (JSONException e) {
                        addToast("Failure to complete the purchase!!");
                        e.printStackTrace();
                    }
                }
                break;
            // Matches the request code dialogBuyNoAds passes to comprar; unlike 1001 it logs the
            // purchase to Answers instead of Firebase.
            case 1002:
                if (resultCode == -1) {
                    try {
                        JSONObject purchase = new JSONObject(purchaseData);
                        String buyPurchase = purchase.getString("productId");
                        clickCompraIntegrada();
                        deleteBannerThroughSP();
                        addToast(getString(R.string.aviso_cuando_termina_compra));
                    } catch (JSONException e) {
                        addToast("Failure to complete the purchase!!");
                        e.printStackTrace();
                    }
                }
                break;
        }
    }
    private void deleteBannerThroughSP() {
        SharedPreferencesBanner();
        // MainActivity is started in a new task after the flag is written, so freshly created
        // screens such as this fragment read it in ocultaPublicidadBannerYBoton.
        Intent startIntent = new Intent(getContext(), MainActivity.class);
        startIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        getActivity().startActivity(startIntent);
    }

    private void SharedPreferencesBanner() {
        SharedPreferences estadoBannerSP = getContext().getSharedPreferences("EstadoBanner", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = estadoBannerSP.edit();
        editor.putInt("BannerComprado", 1);
        // apply updates the in-memory preferences at once and writes to disk in the background, so
        // the restart that follows already reads 1.
        editor.apply();
    }
    private void dialogBuyNoAds() {
        // Logs the button press before the dialog appears, whether or not the user then confirms.
        eventoPulsaBtnEliminarAds();

        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
        builder.setTitle("No Ads");
        builder.setMessage(getString(R.string.dialog_delete_ads));
        builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                try {
                    eventoPulsaAceptarEliminarAds();
                    // This SKU and request code 1002 tie the purchase to the second case in
                    // onActivityResult.
                    comprar("addonsbuilderj.noads", "inapp", 1002);
                } catch (AndroidException e) {
                    e.printStackTrace();
                }
            }
        });
        builder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });//fin dialog
        AlertDialog alert = builder.create();
        alert.show();
    }
    private void clickCompraIntegrada() {
        // Records a fixed price of 0.99 EUR for the item id that dialogBuyNoAds buys; the amount
        // is not read from the purchase data.
        Answers.getInstance().logPurchase(new PurchaseEvent()
                .putItemPrice(BigDecimal.valueOf(0.99))
                .putCurrency(Currency.getInstance("EUR"))
                .putItemName("No Ads")
                .putItemType("Producto Administrativo")
                .putItemId("addonsbuilderj.noads")
                .putSuccess(true));
    }
    private void clicksDeletePubli() {
        btnDeletePubli.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialogBuyNoAds();
            }
        });
        btnDeletePubli.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialogBuyNoAds();
            }
        });
    }
    /**
     * The three analytics helpers log the same event name and differ only in the id value, marking
     * the button press, the confirmation and the completed purchase.
     */
    private void eventoPulsaBtnEliminarAds() {
        Bundle params = new Bundle();
        params.putString("id", "botonEliminarAds");
        mFirebaseAnalytics.logEvent("CompraAddonsBuilder", params);
    }
    private void eventoPulsaAceptarEliminarAds() {
        Bundle params = new Bundle();
        params.putString("id", "botonConfirmarEliminarAds");
        mFirebaseAnalytics.logEvent("CompraAddonsBuilder", params);
    }
    private void eventoCompradoEliminarAds() {
        Bundle params = new Bundle();
        params.putString("id", "compradoEliminarAds, Precio: 0,99");
        mFirebaseAnalytics.logEvent("CompraAddonsBuilder", params);
    }

}
