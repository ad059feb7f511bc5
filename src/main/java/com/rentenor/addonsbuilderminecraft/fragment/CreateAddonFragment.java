/*
 * Drives the screen for creating or editing one add-on: the user types a name and description, and
 * the fragment stores them through AddonsManager under a numeric id, then shows the add-on's mobs
 * in a three-column grid. When no mobs are shown, an add button is shown instead. The id comes
 * from the fragment arguments in onStart, or loadIDJson makes a random one when none is set;
 * newAddon records which case applies and decides whether showMaps fills the grid. Saving creates
 * the add-on's folders and a new JSON entry the first time and updates that entry afterwards,
 * while boolSave turns repeat saves into no-ops until the back or add button clears it. The screen
 * also binds the Play billing service to sell ad removal, storing the purchase as a
 * shared-preferences flag that hides the ad button and skips the interstitial on leaving.
 */
package com.rentenor.addonsbuilderminecraft.fragment;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.IBinder;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.support.v7.widget.Toolbar;
import android.util.AndroidException;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnEditorAction;

import com.android.vending.billing.IInAppBillingService;
import com.crashlytics.android.answers.Answers;
import com.crashlytics.android.answers.PurchaseEvent;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.rentenor.addonsbuilderminecraft.R;
import com.rentenor.addonsbuilderminecraft.activity.MainActivity;
import com.rentenor.addonsbuilderminecraft.admob.AdMob;
import com.rentenor.addonsbuilderminecraft.addons.AddonsManager;
import com.rentenor.addonsbuilderminecraft.addons.AddonsMap;
import com.rentenor.addonsbuilderminecraft.addons.PreviewModAdapter;
import com.rentenor.addonsbuilderminecraft.utils.PermissionMarsWrite;
import com.rentenor.addonsbuilderminecraft.utils.hideSoftKeyboard;

import java.io.File;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Currency;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The type Create addon fragment.
 */
public class CreateAddonFragment extends Fragment {
    /**
     * The constant ID_ADDON.
     */
    public static String ID_ADDON = null;
    /**
     * Argument keys written by newInstance and read back in onCreate.
     */
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    private static final String TAG = "";
    View rootView;
    @Bind(R.id.coordinatorLayout)
    CoordinatorLayout clMain;
    /**
     * The Et name.
     */
    @Bind(R.id.et_name)
    EditText etName;
    /**
     * The Et desc.
     */
    @Bind(R.id.et_desc)
    EditText etDesc;
    @Bind(R.id.btnDeletePubli)
    ImageButton btnDeletePubli;
    @Bind(R.id.recycler_add_mod)
    RecyclerView rvAddMod;
    @Bind(R.id.ll_create_add)
    LinearLayout llAdd;
    @Bind(R.id.ll_add_name)
    LinearLayout llAddName;
    /**
     * Decimal text of the add-on's numeric id; it is used as the folder name under the app's data
     * directory and as the key passed to AddonsManager.
     */
    private String strID = null;
    /**
     * True only after loadIDJson has generated a fresh id; while it is true, showMaps leaves the
     * mob grid hidden and the add button visible.
     */
    private boolean newAddon = false;
    /**
     * Once saveAddon has run, this stays true so later saveAddon calls do nothing; only the back
     * button and clickAdd reset it.
     */
    private boolean boolSave = false;
    PreviewModAdapter previewModAdapter;
    private Map<Integer, AddonsMap> addMaps;
    AddonsManager addManager;
    AddonsMap addMap;
    private List<String> mod;
    private AdMob interstitial;
    hideSoftKeyboard hideSoftKeyboard;
    private StaggeredGridLayoutManager layoutManager;
    IInAppBillingService mService;
    Menu menu;
    private String mParam1;
    /**
     * The Status banner.
     */
    int statusBanner;
    private String mParam2;
    private FirebaseAnalytics mFirebaseAnalytics;
    private OnFragmentInteractionListener mListener;
    private boolean isListView;

    /**
     * Instantiates a new Create addon fragment.
     */
    public CreateAddonFragment() {
        // Required empty public constructor
    }

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @param param1 Parameter 1.
     * @param param2 Parameter 2.
     * @return A new instance of fragment CreateAddonFragment.
     */
    public static CreateAddonFragment newInstance(String param1, String param2) {
        // The parameters go into the argument Bundle so onCreate can read them back, including
        // when the system recreates the fragment.
        CreateAddonFragment fragment = new CreateAddonFragment();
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

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        setHasOptionsMenu(true);
        // Order matters: views are bound right after inflating, and every later step uses bound
        // fields or the keyboard helper created before the ad check.
        rootView = inflater.inflate(R.layout.fragment_create_addon, container, false);
        configToolbar();
        injectView();
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(getContext());
        hideSoftKeyboard = new hideSoftKeyboard(getActivity(), rootView);
        loadConnectionService();
        configureRecyclerView();
        // Also reads statusBanner, which the back button later checks before showing an
        // interstitial.
        ocultaPublicidadBannerYBoton();
        clicksDeletePubli();
        loadPermissionMars();
        return rootView;
    }

    private void configureRecyclerView() {
        isListView = true;
        // Three columns stacked vertically; item heights may differ between columns.
        layoutManager = new StaggeredGridLayoutManager(3, StaggeredGridLayoutManager.VERTICAL);
        rvAddMod.setLayoutManager(layoutManager);
    }

    private void loadMaps(String id, AddonsMap addMap) {
        AddonsManager adMan = new AddonsManager();
        // Loads the entries stored for this id and hands them, together with the chosen entry, to
        // showMaps.
        showMaps(adMan.loadAddonIDJSON(getContext(), id), addMap);
    }

    private void showMaps(Map<Integer, AddonsMap> addMaps, AddonsMap addMap) {
        FragmentTransaction transaction = getFragmentManager().beginTransaction();
        // Only an existing add-on shows its mobs: the add layout is hidden and the grid gets an
        // adapter over addMap's mob list with strID, so a null addMap here would fail on getMod.
        if (!newAddon) {
            llAdd.setVisibility(View.GONE);
            rvAddMod.setVisibility(View.VISIBLE);
            previewModAdapter = new PreviewModAdapter(getActivity(), transaction, getContext(), mFirebaseAnalytics, addMap.getMod(), strID);
            rvAddMod.setAdapter(previewModAdapter);
            // Keeps up to five off-screen item views ready without rebinding them.
            rvAddMod.setItemViewCacheSize(5);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // A new add-on keeps the id made in onAttach, so coming back to this screen keeps it.
        if (getIDADDON() != null) strID = getIDADDON();
        // Any failure while loading, such as no stored entry for the id, is swallowed, so the
        // fields simply stay as they were.
        try {
            loadIDJson();
        } catch (Exception e) {
        }
    }

    /**
     * On button pressed.
     *
     * @param uri the uri
     */
    public void onButtonPressed(Uri uri) {
        if (mListener != null) {
            mListener.onFragmentInteraction(uri);
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // onAttach runs before onCreateView, so no views are bound yet; with strID still null,
        // loadIDJson only generates an id and sets newAddon to true before any bound view is
        // touched.
        newAddon = false;
        try {
            loadIDJson();
        } catch (Exception e) {
        }

    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Closes the soft keyboard when the fragment leaves its activity and drops the listener
        // reference.
        hideSoftKeyboard.hideKey();
        mListener = null;
    }

    // configure the actions on the toolbar
    private void configToolbar() {
        Toolbar toolbar = (Toolbar) rootView.findViewById(R.id.toolbar);
        ((AppCompatActivity) getActivity()).setSupportActionBar(toolbar);
        TextView toolbarTitle = (TextView) toolbar.findViewById(R.id.toolbar_title);
        ImageButton toolbarBack = (ImageButton) toolbar.findViewById(R.id.ibtn_back);
        ImageButton toolbarSetting = (ImageButton) toolbar.findViewById(R.id.ibtn_settings);
        // Define the tipo so it establishes in the Toolbar
        Typeface faceMinecraftory = Typeface.createFromAsset(getActivity().getAssets(), "font/Minercraftory.ttf");
        toolbarTitle.setTypeface(faceMinecraftory);
        // We establish the title in the toolBar
        toolbarTitle.setText("CREATE MODS");
        //I center the title
        toolbarTitle.setGravity(Gravity.CENTER_VERTICAL);
        //assign functionality to the return button
        toolbarBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Leaving saves what the fields hold now, also after an earlier save
                boolSave = false;
                // With an empty name nothing is saved, but the screen still closes.
                if (!etName.getText().toString().equals("")) {
                    saveAddon();
                }
                hideSoftKeyboard.hideKey();
                // statusBanner is 0 unless ad removal was bought, so only users who still see ads
                // get an interstitial on leaving.
                if (statusBanner == 0) {
                    addInterstitial();
                }
                onBackPressed();
            }
        });
        toolbarSetting.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hideSoftKeyboard.hideKey();
                SettingsFragment settingsFragment = new SettingsFragment();
                FragmentTransaction fragmentTransaction = getFragmentManager().beginTransaction();
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    fragmentTransaction.setCustomAnimations(R.anim.enter, R.anim.exit);
                }
                // Replaces the whole content area with settings and adds the change to the back
                // stack, so pressing back returns here.
                fragmentTransaction.replace(android.R.id.content, settingsFragment);
                fragmentTransaction.addToBackStack(null);
                fragmentTransaction.commit();
            }
        });
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        getActivity().getMenuInflater().inflate(R.menu.vacio_menu, menu);
        this.menu = menu;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        return super.onOptionsItemSelected(item);
    }

    //********** ButterKnife to implement the reference of xml views without the need to do find view bu id ************//
    private void injectView() {
        ButterKnife.bind(this, rootView);
    }

    /**
     * Reads the argument stored under the key currently held in the static ID_ADDON; returns null
     * when there are no arguments or no entry under that key.
     */
    private String getIDADDON() {
        String strBundle = null;
        Bundle bundle = getArguments();
        if (bundle != null) {
            strBundle = bundle.getString(ID_ADDON, null);
        }
        return strBundle;
    }

    /**
     * Generate unique id int.
     *
     * @return the int
     */
    public static int generateUniqueId() {
        // Random UUID text is hashed to an int, the minus sign is stripped, and the digits are
        // parsed back; for a hash of -123456 the text "-123456" becomes 123456. A hash of
        // Integer.MIN_VALUE strips to 2147483648, which does not fit an int, so parseInt throws
        // NumberFormatException.
        UUID idOne = UUID.randomUUID();
        String str = "" + idOne;
        int uid = str.hashCode();
        String filterStr = "" + uid;
        str = filterStr.replaceAll("-", "");
        return Integer.parseInt(str);
    }

    // ***********************SAVE ON JSON**********************************************//
    private void saveOnJSON() {
        String strNAddon = etName.getText().toString();
        String strDesc = etDesc.getText().toString();
        // matches("") is true only for empty text, so a name is required; a new entry always
        // starts at version 1.0.0 with an empty mob list.
        if (!strNAddon.matches("")) {
            String version = "1.0.0";
            mod = new ArrayList<String>();
            addManager = new AddonsManager();
            addManager.saveAddonCreatedJSON(getActivity().getApplicationContext(), strID, strNAddon, strDesc, version, mod);
        }
    }

    private void updateOnJSON() {
        String strNAddon = etName.getText().toString();
        String strDesc = etDesc.getText().toString();
        if (!strNAddon.matches("")) {
            if (strID != null) {
                // strID has to be decimal int text; an id from generateUniqueId always is, while
                // other text throws NumberFormatException here.
                Integer ID = Integer.valueOf(strID);
                // Uses the addManager left by loadIDJson or saveOnJSON, so one of them must have
                // run before an update.
                addMaps = addManager.loadAddonIDJSON(getContext(), strID);
                addManager = new AddonsManager();
                // The entry as it is on disk now, so its mobs and version are kept
                addMap = addMaps.get(ID);
                mod = addMap.getMod();
                addManager.updateAddonIDJSON(getActivity().getApplicationContext(), ID, strNAddon, strDesc, addMap.getVersion(), mod);
            }
        } else {
            // Reached only when the name is empty, so the user is told why nothing was saved.
            addToast(getString(R.string.et_empty));
        }
    }

    private void loadIDJson() throws Exception {
        // With an id, the stored entries fill the name and description fields and mark the add-on
        // as existing; without one, a fresh id is made and marks it as new.
        if (strID != null) {
            addManager = new AddonsManager();
            addMaps = addManager.loadAddonIDJSON(getContext(), strID);
            List<Integer> keys = new ArrayList(addMaps.keySet());
            // The key list is shuffled and its first key taken, so when the map holds several
            // entries a random one is shown. On an empty map keys.get(0) throws before newAddon is
            // set to false, and the callers swallow the exception.
            Collections.shuffle(keys);
            addMap = addMaps.get(keys.get(0));
            etName.setText(addMap.getName());
            etDesc.setText(addMap.getDescription());
            newAddon = false;
        } else if (strID == null) {
            strID = String.valueOf(generateUniqueId());
            newAddon = true;
        }
        // Runs in both branches; for a new add-on showMaps does nothing, so addMap may still be
        // null there.
        loadMaps(strID, addMap);
    }

    private void addToast(String nameToast) {
        Toast toast = Toast.makeText(getContext(), nameToast, Toast.LENGTH_LONG);
        // Long, centred toast with the app's own background drawable.
        toast.getView().setBackgroundResource(R.drawable.toast_message_style);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();
    }

    /**
     * Load permission mars.
     */
    private void loadPermissionMars(){
        PermissionMarsWrite permissionMarsWrite = new PermissionMarsWrite(getContext());
        // Asks for write permission through the helper class each time the view is created.
        permissionMarsWrite.permissionWrite();
    }

    /**
     * On back pressed.
     */
    public void onBackPressed() {
        // Goes to a new MainFragment rather than popping the stack, and adds this step to the back
        // stack; the fade animations are used only on API 21 and later.
        FragmentTransaction transaction = getFragmentManager().beginTransaction();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            transaction.setCustomAnimations(android.R.anim.fade_in, android.R.anim.fade_out);
        }
        MainFragment mainFragment = new MainFragment();
        transaction.replace(android.R.id.content, mainFragment);
        transaction.addToBackStack(null);
        // Commit the transaction
        transaction.commit();
    }

    /**
     * Save addon.
     */
    private void saveAddon() {
        // First save for this id creates three folders: the add-on root, its behaviour entities
        // folder and its resource entity textures folder, then writes a new JSON entry. If the
        // root folder already exists, only the entry is updated.
        if (!boolSave) {
            if (strID != null) {
                // Folder names repeat strID: for id 42 the entities path is <package
                // dir>/42/42_behaviour/entities.
                File addonDir = new File("/data/data/" + getActivity().getPackageName() + "/" + strID);
                File addonDirEnti = new File("/data/data/" + getActivity().getPackageName() + "/" + strID + "/" + strID + "_behaviour/entities");
                File addonDirText = new File("/data/data/" + getActivity().getPackageName() + "/" + strID + "/" + strID + "_resource/textures/entity");
                if (!addonDir.exists()) {
                    addonDir.mkdirs();
                    addonDirEnti.mkdirs();
                    addonDirText.mkdirs();
                    saveOnJSON();
                } else {
                    updateOnJSON();
                }
            }
            // Set even when strID is null, so the next save attempt is skipped until a caller
            // resets the flag.
            boolSave = true;
        }
    }

    @OnEditorAction(R.id.et_name)
    public boolean onEditorName(TextView v, int actionId, KeyEvent event) {
        // Only the Done action saves, and it does not reset boolSave, so a second Done after a
        // save writes nothing.
        if (actionId == EditorInfo.IME_ACTION_DONE) {
            if (!etName.getText().toString().equals("")) {
                saveAddon();
            } else {
                addToast(getString(R.string.et_empty));
            }
        }
        // The keyboard is hidden for every editor action, and true is returned so the text view
        // does no further handling.
        InputMethodManager inputMethodManager = (InputMethodManager) getActivity().getSystemService(Activity.INPUT_METHOD_SERVICE);
        inputMethodManager.hideSoftInputFromWindow(getActivity().getCurrentFocus().getWindowToken(), 0);
        return true;
    }

    @OnClick(R.id.ll_create_add)
    public void clickAdd(View view) {
        hideSoftKeyboard.hideKey();
        if (!etName.getText().toString().isEmpty()) {
            // Resetting the flag makes sure the current text is written before moving on, even
            // after an earlier save.
            boolSave = false;
            saveAddon();
            SelectFamilyFragment selectFamilyFragment = new SelectFamilyFragment();
            Bundle bundle = new Bundle();
            // The next screen gets this add-on's id under its own argument key, so mobs added
            // there belong to this entry.
            bundle.putString(SelectFamilyFragment.ID_ADDON, strID);
            selectFamilyFragment.setArguments(bundle);
            FragmentTransaction fragmentTransaction = getFragmentManager().beginTransaction();
            fragmentTransaction.replace(android.R.id.content, selectFamilyFragment);
            fragmentTransaction.addToBackStack(null);
            fragmentTransaction.commit();
        } else {
            // Empty name: the name box shakes, gets a red border, and the field is tinted red
            // (214, 14, 14) instead of navigating.
            Animation shake = AnimationUtils.loadAnimation(getContext(), R.anim.shake);
            llAddName.setBackgroundResource(R.drawable.shape_border_edittext_wrong);
            llAddName.startAnimation(shake);
            etName.getBackground().setColorFilter(Color.rgb(214, 14, 14), PorterDuff.Mode.SRC_IN);
        }
    }

    //************************************ IN APP BILLING ******************************************************//
    ServiceConnection mServiceConn = new ServiceConnection() {
        @Override
        public void onServiceDisconnected(ComponentName name) {
            // Cleared when the connection drops, so comprar can only work while the billing
            // service is connected.
            mService = null;
        }

        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            mService = IInAppBillingService.Stub.asInterface(service);
        }
    };

    // bind to the Google Play billing service
    private void loadConnectionService() {
        // The explicit package limits the bind to the Play Store's billing service; the stub is
        // stored in mService when onServiceConnected runs.
        Intent serviceIntent = new Intent("com.android.vending.billing.InAppBillingService.BIND");
        serviceIntent.setPackage("com.android.vending");
        getContext().bindService(serviceIntent, mServiceConn, Context.BIND_AUTO_CREATE);
    }

    // hides the button and banner if ad removal has been bought
    private void ocultaPublicidadBannerYBoton() {
        // Mode 0 is MODE_PRIVATE; the same file and key are written by SharedPreferencesBanner.
        SharedPreferences pref = getContext().getSharedPreferences("EstadoBanner", 0); // 0 - for private mode
        statusBanner = pref.getInt("BannerComprado", 0);
        // 1 means ad removal was bought: the buy button goes and clMain's margins are set to zero.
        if (statusBanner == 1) {
            hideSoftKeyboard.hideKey();
            btnDeletePubli.setVisibility(View.GONE);
            CoordinatorLayout.LayoutParams layoutParams = new CoordinatorLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            layoutParams.setMargins(0, 0, 0, 0);
            clMain.setLayoutParams(layoutParams);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clears the shared static key and unbinds billing only when a connection is held.
        ID_ADDON = null;
        hideSoftKeyboard.hideKey();
        if (mService != null) {
            getContext().unbindService(mServiceConn);
        }
    }

    /**
     * Comprar.
     *
     * @param SKU     the sku
     * @param TYPE    the type
     * @param reqcode the reqcode
     * @throws AndroidException the android exception
     */
    public void comprar(String SKU, String TYPE, int reqcode) throws AndroidException {
        // Asks billing API version 3 for a purchase intent for the given SKU and type; mService
        // must already be connected.
        Bundle buyIntentBundle = mService.getBuyIntent(3, getContext().getPackageName(), SKU, TYPE, "DEVELOPER_PAYLOAD_PLACEHOLDER");
        PendingIntent pendingIntent = buyIntentBundle.getParcelable("BUY_INTENT");
        // Response 0 starts the Play purchase flow, and reqcode comes back as the request code of
        // the result.
        if (buyIntentBundle.getInt("RESPONSE_CODE") == 0) {
            getActivity().startIntentSenderForResult(pendingIntent.getIntentSender(),
                    reqcode, new Intent(),
                    Integer.valueOf(0), Integer.valueOf(0),
                    Integer.valueOf(0));
        } else {
            switch (buyIntentBundle.getInt("RESPONSE_CODE")) {
                // Code 7 is the billing API's item-already-owned response, so the purchase is
                // treated as done and the ad flag is stored.
                case 7:
                    deleteBannerThroughSP();
                    addToast(getString(R.string.avise_if_alreyady_remove_ads));
                    break;
                default:
                    addToast("Unknown error");
                    break;
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The response code, purchase JSON and signature are read from the result intent; only the
        // purchase JSON is used below.
        int codeRespuesta = data.getIntExtra("RESPONSE_CODE", 0);
        String datosCompra = data.getStringExtra("INAPP_PURCHASE_DATA");
        String rta = data.getStringExtra("INAPP_DATA_SIGNATURE");
        // Request codes 1001 and 1002 both store the ad-removal flag; they differ in the analytics
        // event logged and the message shown.
        switch (requestCode) {
            case 1001:
                if (resultCode == Activity.RESULT_OK) {
                    JSONObject jo;
                    try {
                        // Reading productId checks that the purchase JSON has that field; if the
                        // text cannot be parsed or lacks it, a JSONException shows the failure
                        // toast and nothing is stored.
                        jo = new JSONObject(datosCompra);
                        String productoId = jo.getString("productId");
                        eventoCompradoEliminarAds();
                        deleteBannerThroughSP();
                        addToast(getString(R.string.aviso_cuando_compre_full_version));
                    } catch (JSONException e) {
                        addToast("Failure to complete the purchase!!");
                        e.printStackTrace();
                    }
                }
                break;
            case 1002:
                if (resultCode == Activity.RESULT_OK) {
                    JSONObject jo;
                    try {
                        jo = new JSONObject(datosCompra);
                        String productoId = jo.getString("productId");
                        // Logs the purchase to Answers, while case 1001 logs to Firebase instead.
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

    //***************************DELETE BANNER AND BUTTON NO ADS THROUGH SHAREDPREFERENCES*****************//

    private void deleteBannerThroughSP() {
        // Stores the flag, then starts MainActivity in a new task so the restarted screens read
        // the flag and hide ads.
        SharedPreferencesBanner();
        Intent startIntent = new Intent(getContext(), MainActivity.class);
        startIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        getActivity().startActivity(startIntent);
    }

    //***************************SHARED PREFERENCES TO DELETE AD AND BUTTON****************************//
    private void SharedPreferencesBanner() {
        SharedPreferences prefs = getContext().getSharedPreferences("EstadoBanner", 0);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putInt("BannerComprado", 1);
        // apply writes in the background; the new value is visible in memory at once to the
        // restarted activity.
        editor.apply();
    }


    //**************ELIMINAR PUBLICIDAD 0.99***************//
    private void dialogBuyNoAds() {
        // The button-press event is logged before the dialog opens; OK then logs the confirm event
        // and starts a purchase that reports back with request code 1002.
        eventoPulsaBtnEliminarAds();
        android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(getContext());
        hideSoftKeyboard.hideKey();
        builder.setTitle("No Ads");
        builder.setMessage(getString(R.string.dialog_delete_ads));
        builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                try {
                    eventoPulsaAceptarEliminarAds();
                    // Buys the ad-removal SKU as a one-time in-app item; the result is handled
                    // under request code 1002.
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

        android.app.AlertDialog alert = builder.create();
        alert.show();
    }

    // registers purchase via the integrated purchase with google play store with the event integrated purchase fabric
    private void clickCompraIntegrada() {
        // Reports a successful 0.99 EUR purchase of the ad-removal item with fixed price, currency
        // and id.
        Answers.getInstance().logPurchase(new PurchaseEvent()
                .putItemPrice(BigDecimal.valueOf(.99))
                .putCurrency(Currency.getInstance("EUR"))
                .putItemName("No Ads")
                .putItemType("Producto Administrativo")
                .putItemId("addonsbuilderj.noads")
                .putSuccess(true)
        );
    }

    private void clicksDeletePubli() {
        // The ad-removal button opens the purchase dialog.
        btnDeletePubli.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialogBuyNoAds();
            }
        });
        btnDeletePubli.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialogBuyNoAds();
            }
        });
    }


    private void eventoPulsaBtnEliminarAds() {
        // Cuando el usuario pula el boton comprar
        Bundle params = new Bundle();
        // All three purchase events share one event name and differ only in the id parameter:
        // button pressed, dialog confirmed, purchase completed.
        params.putString("id", "botonEliminarAds");
        mFirebaseAnalytics.logEvent("CompraAddonsBuilder", params);
    }

    private void eventoPulsaAceptarEliminarAds() {
        // ok del dialog para comprar
        Bundle params = new Bundle();
        params.putString("id", "botonConfirmarEliminarAds");
        mFirebaseAnalytics.logEvent("CompraAddonsBuilder", params);
    }

    private void eventoCompradoEliminarAds() {
        // compra completada
        Bundle params = new Bundle();
        params.putString("id", "compradoEliminarAds, Precio: " + "0,99");
        mFirebaseAnalytics.logEvent("CompraAddonsBuilder", params);
    }


    /**
     * This interface must be implemented by activities that contain this
     * fragment to allow an interaction in this fragment to be communicated
     * to the activity and potentially other fragments contained in that
     * activity.
     */
    public interface OnFragmentInteractionListener {
        /**
         * On fragment interaction.
         *
         * @param uri the uri
         */
        void onFragmentInteraction(Uri uri);
    }

    private void addInterstitial() {
        // A new AdMob object is made on each exit; launchInterstitial is called before
        // loadInterstitial on it.
        interstitial = new AdMob(getContext());
        interstitial.launchInterstitial();
        interstitial.loadInterstitial();
    }

}
