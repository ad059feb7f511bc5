package com.rentenor.addonsbuilderminecraft.addons;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.rentenor.addonsbuilderminecraft.R;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Shows each entry of mods as a row with a title and a preview image. A tap anywhere on a row goes
 * to the OnItemClickListener given to setOnItemClickListener.
 */
public class PreviewMainAdapter extends RecyclerView.Adapter<PreviewMainAdapter.ViewHolder> {

    private Context context;
    private List<String>  mods;

    private static final String URL_RUTA_IMAGE = "http://images.example/AddonsMC/mobs/preview/";
    private static final String URL_RUTA_IMAGE_DEFAULT = "img_default.png";

    ArrayList<Integer> keys;

    //agregamos esta variable que es de tipo OnItemClickListener
    // y la iniciamos en null
    OnItemClickListener itemClickListener;

    AddonsMap mod;

    public PreviewMainAdapter(Context context, List<String> mods) {
        this.context = context;
        this.mods = mods;
        keys = new ArrayList<Integer>(mods.size());
        for (int i = 0; i < mods.size(); i++) keys.add(i);
        Collections.shuffle(keys);
    }

    /**
     * The list given becomes the adapter's list as it is. Every row is then redrawn.
     */
    public void actualizar(List<String> nuevos){
        mods = nuevos;
        notifyDataSetChanged();
        keys = new ArrayList<Integer>(mods.size());
        for (int i = 0; i < mods.size(); i++) keys.add(i);
        Collections.shuffle(keys);
    }

    @Override
    public int getItemCount() {
        return mods.size();
    }

    @Override
    public long getItemId(int position) {
        return keys.get(position);
    }

    @Override
    public PreviewMainAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_preview_main, parent, false);
        return new PreviewMainAdapter.ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(PreviewMainAdapter.ViewHolder holder, int position) {

        // Entries have the form "name:rest". Only the part before the first colon is used, so
        // "iron_golem:x" gives "iron_golem". An entry with no colon is used whole.
        String entry = mods.get(position);
        String[] parts = entry.split(":");
        String name = parts[0];

        // Capitalises the first letter and turns underscores into spaces, so "iron_golem" becomes
        // "Iron golem". An empty name, as from an entry starting with ":", makes substring(0,1)
        // throw StringIndexOutOfBoundsException.
        String namef = name.substring(0,1).toUpperCase() + name.substring(1);
        namef = namef.replace("_", " ");

        holder.name.setText(namef);

        // The image URL is built from the raw name, not the title, so underscores stay in it.
        loadPicture(holder, name);
    }

    /**
     * The loop runs once with i = 0. For "iron_golem" the image is URL_RUTA_IMAGE +
     * "iron_golem0.png".
     */
    private void loadPicture(PreviewMainAdapter.ViewHolder holder, String name) {
        for(int i = 0; i<=0; i++){
            Picasso.with(context).load(URL_RUTA_IMAGE+name+i+".png").into(holder.image);
        }
    }

    //agregar un metodo con un parametro de tipo OnItemClickListener
    //este es el metodo que utilizan nuestras clases que lo implementen
    //para hacer referencia a la instancia de tipo OnItemClickListener es decir
    //este objeto itemClickListener tendra el valor de la instancia de esa clase
    //donde implementaron nuestra interface
    public void setOnItemClickListener(PreviewMainAdapter.OnItemClickListener itemClickListener) {
        // There is only one listener: a later call replaces the earlier one, and null stops click
        // reports.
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
    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener{

        public LinearLayout nameContainer;
        public TextView name;
        public ImageView image;

        /**
         * The holder is the row's own click listener. getAdapterPosition() can be
         * RecyclerView.NO_POSITION (-1) while the row is being removed.
         */
        public ViewHolder(View itemView) {
            super(itemView);
            name = (TextView) itemView.findViewById(R.id.name);
            nameContainer = (LinearLayout) itemView.findViewById(R.id.name_container);
            image = (ImageView) itemView.findViewById(R.id.imageFam);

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
            if(itemClickListener != null)itemClickListener.onItemClick(itemView,getAdapterPosition());

        }
    }

}
