/*
 * Edits one mob of an add-on and writes it back. loadMob splits the argument into the add-on id,
 * catalogue id and entry, then builds a DefaultJsonMobs over the add-on's folder and loads its
 * values. showValues copies that object into the views; readValues copies the views back, both in
 * onDestroyView and before saveMob writes the mob file and records the entry through
 * AddonsManager. Dialog results arrive through the DialogCallBack setters and change
 * defaultJsonMobs directly, and a picked skin is downloaded into the add-on's resource pack by
 * SaveSkinTask. The fields outlive the view, so edits survive a trip to settings.
 */
package com.rentenor.addonsbuilderminecraft.fragment.forms;

import android.graphics.Typeface;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.Switch;
import android.widget.TextView;

import com.rentenor.addonsbuilderminecraft.R;
import com.rentenor.addonsbuilderminecraft.addons.AddonsManager;
import com.rentenor.addonsbuilderminecraft.addons.AddonsMap;
import com.rentenor.addonsbuilderminecraft.callback.DialogCallBack;
import com.rentenor.addonsbuilderminecraft.dialogs.CustomsDialog;
import com.rentenor.addonsbuilderminecraft.fragment.CreateAddonFragment;
import com.rentenor.addonsbuilderminecraft.fragment.SettingsFragment;
import com.rentenor.addonsbuilderminecraft.selectFamAdapter.MinecraftMod;
import com.rentenor.addonsbuilderminecraft.selectFamAdapter.ModsRepository;
import com.rentenor.addonsbuilderminecraft.selectFamAdapter.ModsRepositoryImpl;
import com.rentenor.addonsbuilderminecraft.utils.notifications.Toast;
import com.squareup.picasso.Picasso;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

/**
 * The mob editor. The argument under ID_ADDON holds "<addonId>-<mob>", put there by the mob
 * picker ("<addonId>-<catalogue id>": a new mob, copied from the catalogue mob's template) and by
 * the add-on's mob previews ("<addonId>-<fileName>:<catalogue id>", the add-on's mob entry: the
 * saved file is loaded). The toolbar's back arrow saves the mob, adds its entry to the add-on's mob
 * list once and returns to the add-on.
 */
public class FormMobsFragment extends Fragment implements DialogCallBack {

    // Bundle key, null as in CreateAddonFragment and SelectFamilyFragment
    public static String ID_ADDON = null;

    // Priorities written for float, panic and flee sun when they are on (0 reads back as off)
    private static final int FLOAT_PRIO = 1;
    private static final int PANIC_PRIO = 2;
    private static final int FLEE_SUN_PRIO = 2;

    View rootView;
    EditText etHealth, etSpeed, etSize, etAttackDMG;
    Switch swBurnsDaylight, swHurtWet, swFireImmune, swFloat, swPanic, swFleeSun;
    ImageView ivPreview;
    Button btnTypeFamily, btnWaterBreath, btnTeleport, btnMelee, btnRanged, btnAttackFamily, btnSkins;

    /**
     * The mob being edited; it stays null until loadMob runs and then lasts as long as the
     * fragment instance, not just its view.
     */
    DefaultJsonMobs defaultJsonMobs;
    /**
     * The text before the first dash of the argument; saveMob parses it with Integer.valueOf, so
     * it must be a decimal number.
     */
    private String strIDAddon;
    /**
     * The entry recorded in the add-on's mod list, in the form "<fileName>:<catalogue id>".
     */
    private String strEntry;
    /**
     * The catalogue id used for the skin lookup; it is 0 when the text after the dash does not
     * parse.
     */
    private int idMob;
    /**
     * URL of the chosen skin; it stays null until a skin is picked and then takes the place of the
     * template preview.
     */
    private String strSkin;

    public FormMobsFragment() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_form_mobs, container, false);
        // The mob is loaded once; coming back from settings shows the values being edited
        if (defaultJsonMobs == null) {
            loadMob();
        }
        // This must follow loadMob, because the title is taken from defaultJsonMobs.getFileName().
        configToolbar();
        findViews();
        // This must follow findViews, since it writes into the view fields that findViews sets.
        showValues();
        clicksDialogs();
        return rootView;
    }

    @Override
    public void onDestroyView() {
        // The views are about to be destroyed, so their values are copied into defaultJsonMobs
        // first; when the settings screen replaces this one and is popped, showValues then
        // restores them.
        readValues();
        super.onDestroyView();
    }

    //Lee el addon y el mob de los argumentos y carga su JSON
    private void loadMob() {
        String strBundle = null;
        Bundle bundle = getArguments();
        if (bundle != null) {
            strBundle = bundle.getString(ID_ADDON, null);
        }
        // The string is split at its first dash. For example, "12-3" gives add-on "12" and mob
        // "3", while "12-abc:3" gives add-on "12", entry "abc:3", mobName "abc" and mob "3".
        int dash = strBundle.indexOf("-");
        strIDAddon = strBundle.substring(0, dash);
        String strMob = strBundle.substring(dash + 1);
        String mobName = null;
        if (strMob.contains(":")) {
            // An entry of the add-on: "<fileName>:<catalogue id>"
            strEntry = strMob;
            mobName = strMob.substring(0, strMob.indexOf(":"));
            strMob = strMob.substring(strMob.indexOf(":") + 1);
        }
        try {
            // For an existing entry, only the part after the colon is parsed, so the catalogue id
            // follows the file name.
            idMob = Integer.parseInt(strMob);
        } catch (NumberFormatException e) {
            idMob = 0;
        }

        // Each add-on has its own folder in the app's data directory, named after its id.
        String path = "/data/data/" + getActivity().getPackageName() + "/" + strIDAddon + "/";
        defaultJsonMobs = new DefaultJsonMobs(getActivity(), getContext(), strIDAddon, idMob, mobName, path);
        defaultJsonMobs.setConfigJSON();
        try {
            // An exception from setDefaultValues is only printed, so the editor still opens with
            // whatever values the object holds.
            defaultJsonMobs.setDefaultValues();
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (strEntry == null) {
            // For a new mob, the entry is built in the same form the previews pass, for example
            // the file name followed by ":3" for catalogue id 3, so that saveMob's contains check
            // matches on later saves.
            strEntry = defaultJsonMobs.getFileName() + ":" + idMob;
        }
        // A saved breathable component without total supply is the unlimited one
        if (defaultJsonMobs.isWaterBreath() && defaultJsonMobs.getTotalSupply() == null) {
            defaultJsonMobs.setUnlimited(true);
        }
    }

    private void configToolbar() {
        Toolbar toolbar = (Toolbar) rootView.findViewById(R.id.toolbar);
        ((AppCompatActivity) getActivity()).setSupportActionBar(toolbar);
        TextView toolbarTitle = (TextView) toolbar.findViewById(R.id.toolbar_title);
        ImageButton toolbarBack = (ImageButton) toolbar.findViewById(R.id.ibtn_back);
        ImageButton toolbarHelp = (ImageButton) toolbar.findViewById(R.id.ibtn_help);
        ImageButton toolbarSetting = (ImageButton) toolbar.findViewById(R.id.ibtn_settings);
        Typeface faceMinecraftory = Typeface.createFromAsset(getActivity().getAssets(), "font/Minercraftory.ttf");
        toolbarTitle.setTypeface(faceMinecraftory);
        // The title is the file name with underscores turned into spaces and upper-cased, for
        // example "my_mob" becomes "MY MOB".
        toolbarTitle.setText(defaultJsonMobs.getFileName().replace("_", " ").toUpperCase());
        toolbarTitle.setGravity(Gravity.CENTER_VERTICAL);

        toolbarBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The mob is saved before leaving, so the file and the add-on's entry are written
                // before CreateAddonFragment reads them.
                saveMob();
                onBackPressed();
            }
        });
        toolbarHelp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new CustomsDialog().dialogHelpForm(getActivity());
            }
        });
        toolbarSetting.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SettingsFragment settingsFragment = new SettingsFragment();
                FragmentTransaction fragmentTransaction = getFragmentManager().beginTransaction();
                // The custom animations are set only on Lollipop and above; older versions switch
                // without animation.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    fragmentTransaction.setCustomAnimations(R.anim.enter, R.anim.exit);
                }
                fragmentTransaction.replace(android.R.id.content, settingsFragment);
                // Added to the back stack so that popping from settings returns here; this
                // fragment instance is kept with its defaultJsonMobs.
                fragmentTransaction.addToBackStack(null);
                fragmentTransaction.commit();
            }
        });
    }

    private void findViews() {
        ivPreview = (ImageView) rootView.findViewById(R.id.iv_mob_preview);
        etHealth = (EditText) rootView.findViewById(R.id.et_health);
        etSpeed = (EditText) rootView.findViewById(R.id.et_speed);
        etSize = (EditText) rootView.findViewById(R.id.et_size);
        etAttackDMG = (EditText) rootView.findViewById(R.id.et_attack_damage);
        swBurnsDaylight = (Switch) rootView.findViewById(R.id.sw_burns_daylight);
        swHurtWet = (Switch) rootView.findViewById(R.id.sw_hurt_wet);
        swFireImmune = (Switch) rootView.findViewById(R.id.sw_fire_immune);
        swFloat = (Switch) rootView.findViewById(R.id.sw_float);
        swPanic = (Switch) rootView.findViewById(R.id.sw_panic);
        swFleeSun = (Switch) rootView.findViewById(R.id.sw_flee_sun);
        btnTypeFamily = (Button) rootView.findViewById(R.id.btn_type_family);
        btnWaterBreath = (Button) rootView.findViewById(R.id.btn_water_breath);
        btnTeleport = (Button) rootView.findViewById(R.id.btn_teleport);
        btnMelee = (Button) rootView.findViewById(R.id.btn_melee);
        btnRanged = (Button) rootView.findViewById(R.id.btn_ranged);
        btnAttackFamily = (Button) rootView.findViewById(R.id.btn_attack_family);
        btnSkins = (Button) rootView.findViewById(R.id.btn_skins);
    }

    private void showValues() {
        // A picked skin URL takes precedence over the template preview, including after the view
        // has been rebuilt.
        Picasso.with(getContext()).load(strSkin != null ? strSkin : defaultJsonMobs.getPreview()).into(ivPreview);
        // Numbers are shown as Java prints doubles, so a health of 20 appears as "20.0".
        etHealth.setText(String.valueOf(defaultJsonMobs.getHealth()));
        etSpeed.setText(String.valueOf(defaultJsonMobs.getMoveSpeed()));
        etSize.setText(String.valueOf(defaultJsonMobs.getSize()));
        etAttackDMG.setText(String.valueOf(defaultJsonMobs.getAttackDMG()));
        swBurnsDaylight.setChecked(defaultJsonMobs.isBurnsDaylight());
        swHurtWet.setChecked(defaultJsonMobs.isHurtWet());
        swFireImmune.setChecked(defaultJsonMobs.isFireImmune());
        swFloat.setChecked(defaultJsonMobs.isWaterFloat());
        swPanic.setChecked(defaultJsonMobs.isPanic());
        swFleeSun.setChecked(defaultJsonMobs.isFleeSun());
    }

    // The views' values go into the mob; a number that does not parse keeps the last value
    private void readValues() {
        defaultJsonMobs.setHealth(readDouble(etHealth, defaultJsonMobs.getHealth()));
        defaultJsonMobs.setMoveSpeed(readDouble(etSpeed, defaultJsonMobs.getMoveSpeed()));
        defaultJsonMobs.setSize(readDouble(etSize, defaultJsonMobs.getSize()));
        defaultJsonMobs.setAttackDMG(readDouble(etAttackDMG, defaultJsonMobs.getAttackDMG()));
        defaultJsonMobs.setBurnsDaylight(swBurnsDaylight.isChecked());
        defaultJsonMobs.setHurtWet(swHurtWet.isChecked());
        defaultJsonMobs.setFireImmune(swFireImmune.isChecked());
        defaultJsonMobs.setWaterFloat(swFloat.isChecked());
        defaultJsonMobs.setPanic(swPanic.isChecked());
        defaultJsonMobs.setFleeSun(swFleeSun.isChecked());
        // A priority is written only when its switch is on; turning a switch off leaves the stored
        // priority unchanged.
        if (swFloat.isChecked()) {
            defaultJsonMobs.setWaterFloatPrio(FLOAT_PRIO);
        }
        if (swPanic.isChecked()) {
            defaultJsonMobs.setPanicPrio(PANIC_PRIO);
        }
        if (swFleeSun.isChecked()) {
            defaultJsonMobs.setFleeSunPrio(FLEE_SUN_PRIO);
        }
    }

    private double readDouble(EditText editText, double value) {
        try {
            // Double.valueOf trims surrounding spaces and accepts forms such as "1e3" (1000.0);
            // empty or non-numeric text throws, so the previous value is kept.
            return Double.valueOf(editText.getText().toString());
        } catch (NumberFormatException e) {
            return value;
        }
    }

    // ***********************SAVE ON JSON**********************************************//
    private void saveMob() {
        // The views are copied in first, so the file holds what the user sees rather than the
        // values from the last onDestroyView.
        readValues();
        defaultJsonMobs.saveValues(defaultJsonMobs.getFileName());

        AddonsManager addonsManager = new AddonsManager();
        // The loaded map is keyed by add-on id, and the add-on's own record is picked out of it by
        // its numeric id.
        Map<Integer, AddonsMap> addMaps = addonsManager.loadAddonIDJSON(getContext(), strIDAddon);
        AddonsMap addMap = addMaps.get(Integer.valueOf(strIDAddon));
        // If the add-on has no record, the mob file is still saved but no entry is recorded.
        if (addMap != null) {
            // A missing mod list is replaced by an empty one, so the first mob of an add-on can
            // still be added.
            List<String> mod = addMap.getMod() != null ? addMap.getMod() : new ArrayList<String>();
            // The contains check keeps each entry only once, and the add-on is rewritten only when
            // a new entry is added, so repeated saves make no duplicates.
            if (!mod.contains(strEntry)) {
                mod.add(strEntry);
                addonsManager.updateAddonIDJSON(getContext(), addMap.getID(), addMap.getName(), addMap.getDescription(), addMap.getVersion(), mod);
            }
        }
    }

    //Vuelve al fragmento del addon
    public void onBackPressed() {
        // A new CreateAddonFragment is built from the add-on id instead of popping the back stack,
        // so the add-on screen reloads its data, including the new entry.
        CreateAddonFragment createAddonFragment = new CreateAddonFragment();
        Bundle bundle = new Bundle();
        bundle.putString(CreateAddonFragment.ID_ADDON, strIDAddon);
        createAddonFragment.setArguments(bundle);
        FragmentTransaction transaction = getFragmentManager().beginTransaction();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            transaction.setCustomAnimations(android.R.anim.fade_in, android.R.anim.fade_out);
        }
        transaction.replace(android.R.id.content, createAddonFragment);
        transaction.addToBackStack(null);
        transaction.commit();
    }

    // Each dialog gets its own CustomsDialog, which answers through this fragment
    private CustomsDialog customsDialog() {
        CustomsDialog customsDialog = new CustomsDialog();
        // The target fragment lets the dialog deliver its result to this fragment's DialogCallBack
        // setters; request code 0 is passed along with it.
        customsDialog.setTargetFragment(this, 0);
        return customsDialog;
    }

    private void clicksDialogs() {
        btnTypeFamily.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Stored tags are narrowed to the known family list, and their indices in that
                // list preselect the dialog. For example, with the list [a, b, c] and stored [c,
                // x], the tags are [c] and the positions are [2].
                List<String> tags = familyTags(defaultJsonMobs.getStrTypeFamily());
                customsDialog().dialogFamilyTags(null, getContext(), getActivity(), true, familyPositions(tags), tags);
            }
        });
        btnWaterBreath.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // When no supply is stored, the dialog starts from 20.
                Integer totalSupply = defaultJsonMobs.getTotalSupply() != null ? defaultJsonMobs.getTotalSupply() : 20;
                customsDialog().dialogWaterBreath(null, getContext(), getActivity(), defaultJsonMobs.isWaterBreath(),
                        defaultJsonMobs.isUnlimited(), defaultJsonMobs.isGeneratedBubbles(), totalSupply);
            }
        });
        btnTeleport.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                customsDialog().dialogTeleport(null, getContext(), getActivity(), defaultJsonMobs.isTeleport(), defaultJsonMobs.getIntDistance());
            }
        });
        btnMelee.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                customsDialog().dialogMelee(null, getContext(), getActivity(), defaultJsonMobs.isMelee(), defaultJsonMobs.isTrackTarget());
            }
        });
        btnRanged.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                customsDialog().dialogRanged(null, getContext(), getActivity(), defaultJsonMobs.isRangedAttack(),
                        defaultJsonMobs.getAttackSpeed(), defaultJsonMobs.getAttackDistance(), defaultJsonMobs.getStrAttackWeapon());
            }
        });
        btnAttackFamily.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                List<String> tags = familyTags(defaultJsonMobs.getStrAttackFamily());
                customsDialog().dialogFamilyAttacks(null, getContext(), getActivity(), true, familyPositions(tags), tags);
            }
        });
        btnSkins.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadSkins();
            }
        });
    }

    // The tags of the type family list, in the order given; others are left out
    private List<String> familyTags(List<String> tags) {
        // Tags outside rl_type_family are dropped, so familyPositions never sees an unknown tag
        // and never gets -1 from indexOf.
        List<String> listTags = Arrays.asList(getResources().getStringArray(R.array.rl_type_family));
        List<String> found = new ArrayList<>();
        if (tags != null) {
            for (String tag : tags) {
                if (listTags.contains(tag)) {
                    found.add(tag);
                }
            }
        }
        return found;
    }

    private List<Integer> familyPositions(List<String> tags) {
        List<String> listTags = Arrays.asList(getResources().getStringArray(R.array.rl_type_family));
        List<Integer> positions = new ArrayList<>();
        for (String tag : tags) {
            // Positions are returned in the same order as the tags, so the two lists line up index
            // for index.
            positions.add(listTags.indexOf(tag));
        }
        return positions;
    }

    // The skin grid needs the catalogue mob's number of skins; the catalogue is asked if not loaded
    private void loadSkins() {
        final ModsRepository repository = ModsRepositoryImpl.getInstance(getContext());
        // The catalogue may already be loaded in the repository; only if it is not is the
        // asynchronous request made.
        MinecraftMod minecraftMod = repository.getModById(idMob);
        if (minecraftMod != null) {
            showSkins(minecraftMod.getSkins());
        } else {
            repository.requestMods(new ModsRepository.Callback() {
                @Override
                public void onModsLoadSuccess(Map<Integer, MinecraftMod> mods) {
                    // The answer can arrive after the fragment has left its activity; the isAdded
                    // check avoids opening a dialog without one, and a catalogue missing this id
                    // shows nothing.
                    if (isAdded() && mods.get(idMob) != null) {
                        showSkins(mods.get(idMob).getSkins());
                    }
                }

                @Override
                public void onModsLoadError(String error) {
                    if (isAdded()) {
                        // The toast needs an attached activity, and so does getString, so it is
                        // shown only while the fragment is added.
                        new Toast(getActivity(), getContext()).addToast(getString(R.string.no_connection));
                    }
                }
            });
        }
    }

    private void showSkins(int skins) {
        // The dialog receives the mob's file name and the catalogue's skin count, from which it
        // builds the grid.
        customsDialog().dialogSkins(null, getContext(), getActivity(), defaultJsonMobs.getFileName(), skins);
    }

    @Override
    public void setDialogTagFamily(Boolean b, List<Integer> positions, List<String> tags) {
        // Both lists are copied, so changes the dialog later makes to its own lists do not reach
        // the mob.
        defaultJsonMobs.setIntTypeFamily(new ArrayList<>(positions));
        defaultJsonMobs.setStrTypeFamily(new ArrayList<>(tags));
    }

    @Override
    public void setDialogTeleport(Boolean teleport, Integer distance) {
        defaultJsonMobs.setTeleport(teleport);
        defaultJsonMobs.setIntDistance(distance);
        // The teleport cube is written as the same distance on each axis
        defaultJsonMobs.setTeleportDistance(new ArrayList<>(Arrays.asList(distance, distance, distance)));
    }

    @Override
    public void setDialogRanged(Boolean rangedAttack, Double speed, Double radius, String weapon) {
        defaultJsonMobs.setRangedAttack(rangedAttack);
        defaultJsonMobs.setAttackSpeed(speed);
        defaultJsonMobs.setAttackDistance(radius);
        defaultJsonMobs.setStrAttackWeapon(weapon);
    }

    @Override
    public void setDialogMelee(Boolean melee, Boolean trackTarget) {
        defaultJsonMobs.setMelee(melee);
        defaultJsonMobs.setTrackTarget(trackTarget);
    }

    @Override
    public void setDialogAttackFamily(Boolean b, List<Integer> positions, List<String> tags) {
        // Only the tags are stored; the positions are worked out again from them by
        // familyPositions the next time the dialog opens.
        defaultJsonMobs.setStrAttackFamily(new ArrayList<>(tags));
    }

    @Override
    public void setDialogWaterBreath(Boolean waterBreath, Boolean unlimited, Boolean generatedBubbles, Integer totalSupply) {
        defaultJsonMobs.setWaterBreath(waterBreath);
        defaultJsonMobs.setUnlimited(unlimited);
        defaultJsonMobs.setGeneratedBubbles(generatedBubbles);
        // A null supply with breathing switched on is read back as unlimited the next time loadMob
        // runs.
        defaultJsonMobs.setTotalSupply(totalSupply);
    }

    // The picked skin becomes the mob's texture in the add-on's resource pack
    @Override
    public void setDialogSkin(String strFilename) {
        // The URL is kept in a field so that showValues shows this skin again after the view is
        // rebuilt.
        strSkin = strFilename;
        // The callback can arrive before findViews has run for a new view, so the preview is
        // updated only when it exists.
        if (ivPreview != null) {
            Picasso.with(getContext()).load(strSkin).into(ivPreview);
        }
        // The texture goes to "<id>/<id>_resource/textures/entity/<fileName>.png", and each new
        // pick overwrites the previous file.
        File dirTexture = new File("/data/data/" + getActivity().getPackageName() + "/" + strIDAddon + "/" + strIDAddon + "_resource/textures/entity");
        new SaveSkinTask(strSkin, new File(dirTexture, defaultJsonMobs.getFileName() + ".png")).execute();
    }

    /**
     * Downloads the skin on a background thread and writes its bytes to the texture file; the
     * result tells whether the write succeeded.
     */
    private class SaveSkinTask extends AsyncTask<Void, Void, Boolean> {
        private String url;
        private File file;

        SaveSkinTask(String url, File file) {
            this.url = url;
            this.file = file;
        }

        @Override
        protected Boolean doInBackground(Void... params) {
            try {
                okhttp3.OkHttpClient client = new okhttp3.OkHttpClient();
                okhttp3.Request request = new okhttp3.Request.Builder().url(url).build();
                okhttp3.Response response = client.newCall(request).execute();
                // Any response that is not successful counts as a failure and leads to the
                // connection toast.
                if (!response.isSuccessful()) {
                    return false;
                }
                byte[] bytes = response.body().bytes();
                // The folder chain is created if it is missing; mkdirs does nothing if the folders
                // already exist.
                file.getParentFile().mkdirs();
                FileOutputStream out = new FileOutputStream(file);
                out.write(bytes);
                out.close();
                return true;
            } catch (Exception e) {
                e.printStackTrace();
                return false;
            }
        }

        @Override
        protected void onPostExecute(Boolean saved) {
            // A toast is shown only on failure, and only while the fragment is still attached,
            // because getString needs its activity.
            if (!saved && isAdded()) {
                new Toast(getActivity(), getContext()).addToast(getString(R.string.no_connection));
            }
        }
    }
}
