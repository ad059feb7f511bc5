package com.rentenor.addonsbuilderminecraft.addons;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.RecyclerView;
import android.transition.TransitionInflater;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.rentenor.addonsbuilderminecraft.R;
import com.rentenor.addonsbuilderminecraft.fragment.SelectFamilyFragment;
import com.rentenor.addonsbuilderminecraft.fragment.forms.FormMobsFragment;
import com.rentenor.addonsbuilderminecraft.utils.billingService.BillingPurchase;
import com.rentenor.addonsbuilderminecraft.utils.hideSoftKeyboard;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Shows mob rows plus one extra last row for adding a mob. Tapping a mob opens its form; tapping
 * the add row opens the family picker.
 */
public class PreviewModAdapter extends RecyclerView.Adapter<PreviewModAdapter.ViewHolder> {

    private Context context;
    private List<String> mods;
    Activity activity;

    String strID;

    private FirebaseAnalytics mFirebaseAnalytics;

    private static final String URL_RUTA_IMAGE = "http://images.example/AddonsMC/mobs/preview/";
    private static final String URL_RUTA_IMAGE_DEFAULT = "img_default.png";

    ArrayList<Integer> keys;

    String strMOB;
    //agregamos esta variable que es de tipo OnItemClickListener
    // y la iniciamos en null
    OnItemClickListener itemClickListener;

    AddonsMap mod;

    hideSoftKeyboard hideSoftKeyboard;

    /**
     * Overwritten with mods.size() on each tap of the add row, just before it is checked.
     */
    int cont = 1;

    /**
     * The transaction of the last tap: loadSelect and the mob tap each begin a new one, because a
     * FragmentTransaction throws IllegalStateException if committed a second time.
     */
    FragmentTransaction fragmentTransaction;

    public PreviewModAdapter(Activity activity,FragmentTransaction fragmentTransaction, Context context, FirebaseAnalytics firebaseAnalytics, List<String> mods, String strID) {
        this.activity = activity;
        this.context = context;
        this.mods = mods;
        this.fragmentTransaction = fragmentTransaction;
        this.mFirebaseAnalytics = firebaseAnalytics;
        this.strID = strID;
        keys = new ArrayList<Integer>(mods.size() + 1);
        for (int i = 0; i < mods.size(); i++) keys.add(i);
        Collections.shuffle(keys);
        // The add row's id comes last, after the mobs' ids
        keys.add(mods.size());
    }

    public void actualizar(List<String> nuevos) {
        mods = nuevos;
        notifyDataSetChanged();
        keys = new ArrayList<Integer>(mods.size() + 1);
        for (int i = 0; i < mods.size(); i++) keys.add(i);
        Collections.shuffle(keys);
        keys.add(mods.size());
    }

    @Override
    public int getItemCount() {
        // One more than mods: position mods.size() is the add row. An empty list shows only the
        // add row.
        return mods.size() + 1;
    }

    @Override
    public long getItemId(int position) {
        return keys.get(position);
    }

    @Override
    public PreviewModAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_preview_mod, parent, false);
        return new PreviewModAdapter.ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(PreviewModAdapter.ViewHolder holder, int position) {
        // Only position mods.size() takes the else branch; every lower position is a mob.
        if (mods.size() != position) {
            String entry = mods.get(position);
            // Holds the entry of the most recently bound row, not of a tapped one.
            strMOB= entry;
            String[] parts = entry.split(":");
            String name = parts[0];

            String namef = name.substring(0, 1).toUpperCase() + name.substring(1);
            namef = namef.replace("_", " ");

            holder.name.setText(namef);
            // The full entry, colon part included, is kept as the tag; a mob tap puts it after
            // strID in the editor's argument.
            holder.name.setTag(mods.get(position));

            loadPicture(holder, name);
            // A holder reused from the add row shows the mob again
            holder.llMob.setVisibility(View.VISIBLE);
            holder.llAdd.setVisibility(View.GONE);
        } else {
            holder.llMob.setVisibility(View.GONE);
            holder.llAdd.setVisibility(View.VISIBLE);
        }
    }

    private void loadPicture(PreviewModAdapter.ViewHolder holder, String name) {
        for (int i = 0; i <= 0; i++) {
            Picasso.with(context).load(URL_RUTA_IMAGE + name + i + ".png").into(holder.image);
        }
    }

    /**
     * Opens SelectFamilyFragment with strID as ID_ADDON over the whole content area. It is added
     * to the back stack, so Back returns here. The hideSoftKeyboard field is set only when a
     * holder is created, so at least one holder must exist first.
     */
    public void loadSelect(){
        SelectFamilyFragment selectFamilyFragment = new SelectFamilyFragment();
        Bundle bundle = new Bundle();
        bundle.putString(SelectFamilyFragment.ID_ADDON,strID);
        selectFamilyFragment.setArguments(bundle);
        hideSoftKeyboard.hideKey();
        fragmentTransaction = ((FragmentActivity) activity).getSupportFragmentManager().beginTransaction();
        fragmentTransaction.replace(android.R.id.content, selectFamilyFragment);
        fragmentTransaction.addToBackStack(null);
        fragmentTransaction.commit();
    }

    //agregar un metodo con un parametro de tipo OnItemClickListener
    //este es el metodo que utilizan nuestras clases que lo implementen
    //para hacer referencia a la instancia de tipo OnItemClickListener es decir
    //este objeto itemClickListener tendra el valor de la instancia de esa clase
    //donde implementaron nuestra interface
    public void setOnItemClickListener(PreviewModAdapter.OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    //Aqui declaramos nuestra propia interface
    //esto nos servira para poder comunicar al adapter con nuestras clases
    //Para implementar un evento OnClick de nuestro RecyclerView
    public interface OnItemClickListener {
        public void onItemClick(View v, int position);
    }

    //En esta clase nuestra clase ViewHolder implementa la interface View.OnClickListener
    // lo cual requiere implementar el metodo onClick()
    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        public LinearLayout nameContainer, llAdd,llMob;
        public TextView name;
        public ImageView image;
        BillingPurchase billingPurchase;
        public ViewHolder(View itemView) {
            super(itemView);

            // Read once, when the holder is created: 1 means full version, 0 is the default when
            // the key is missing. Later changes to the preference are not seen by this holder's
            // click handlers.
            final int statusFullVersion = context.getSharedPreferences("EstadoFullVersion", Context.MODE_PRIVATE).getInt("FullVersionComprado", 0);
            name = (TextView) itemView.findViewById(R.id.name);
            nameContainer = (LinearLayout) itemView.findViewById(R.id.name_container);
            llAdd = (LinearLayout) itemView.findViewById(R.id.ll_add);
            llMob = (LinearLayout) itemView.findViewById(R.id.ll_mob);

            image = (ImageView) itemView.findViewById(R.id.imageFam);

            // Each new holder replaces the adapter-wide field, so the most recently created
            // holder's instance is the one used.
            hideSoftKeyboard = new hideSoftKeyboard(activity, itemView);

            billingPurchase = new BillingPurchase(activity,context,mFirebaseAnalytics);
            //Cuando le demos click al boton agregar
            llAdd.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    cont = mods.size();
                    // Flag 1 always opens the picker. With flag 0, adding is allowed only below 3
                    // mobs: 2 opens the picker, 3 shows the buy dialog. Any other value does
                    // nothing.
                    if (statusFullVersion == 1) {
                        loadSelect();
                    }else if (statusFullVersion == 0) {
                        if(cont<3){
                            loadSelect();
                        }else {
                            billingPurchase.dialogBuyFullVersion();
                        }
                    }
                }
            });

            //Cuando le demos click a la imagen del mob
            llMob.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The add-on's strID with the tapped entry, so "A" and a tap on "wolf:x" give
                    // "A-wolf:x"; strID itself stays "A" for later taps.
                    String strIDMob = strID + "-" + name.getTag();

                    // v is llMob, so the image used as the shared element is looked up inside it.
                    ImageView imageFam = (ImageView)v.findViewById(R.id.imageFam);
                    FormMobsFragment formMobsFragment = new FormMobsFragment();
                    Bundle bundle = new Bundle();
                    bundle.putString(FormMobsFragment.ID_ADDON,strIDMob);
                    formMobsFragment.setArguments(bundle);
                    hideSoftKeyboard.hideKey();

                    //Sharedtransition - animation
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                        formMobsFragment.setSharedElementEnterTransition(TransitionInflater.from(activity).inflateTransition(R.transition.shared_image_view));
                        formMobsFragment.setEnterTransition(TransitionInflater.from(activity).inflateTransition(android.R.transition.explode));
                    }
                    fragmentTransaction = ((FragmentActivity) activity).getSupportFragmentManager().beginTransaction();
                    fragmentTransaction.replace(android.R.id.content, formMobsFragment);
                    fragmentTransaction.addToBackStack(null);
                    // The name "shared_image_v" must match the transitionName of the target view
                    // in the form fragment.
                    fragmentTransaction.addSharedElement(imageFam, "shared_image_v");
                    fragmentTransaction.commit();
                }
            });

            //agregamos esta linea que define los eventos onclick de cada item
            itemView.setOnClickListener(this);

        }
        // implementamos el metodo onClick de la interfaz View.OnClickListener
        //Dentro del metodo utilizamos la referencia a la instancia OnItemClickListener
        // y a traves de ella llamamos al metodo onItemClick del objeto
        // que la extiende (setOnItemClickListener). e la instancia de la que habian
        // llamado al metodo setOnItemClickListener. Esto nos referira a el objeto de la clase que
        // esta implementando nuestra interfaz y por tanto ya implementaria el metodo onItemClick()
        @Override
        public void onClick(View v) {
            //validamos que haya sido inicializado
            //y luego usando la clausula this referimos la instancia de esta clase ViewHolder
            if (itemClickListener != null) itemClickListener.onItemClick(itemView, getAdapterPosition());

        }
    }

}
