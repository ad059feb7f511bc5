/*
 * RecyclerView adapter that lists mods in rows, each with a cleaned-up name and a preview image.
 * The keys list fixes the display order: a row's position indexes keys, and that key looks the mod
 * up in the mods map. The constructor keeps the map's key order, while actualizar swaps in a new
 * map and shuffles its keys. Row clicks go to the optional OnItemClickListener with the adapter
 * position. The listener must map that position to a key itself, for example through getItemId.
 */
package com.rentenor.addonsbuilderminecraft.selectFamAdapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.crashlytics.android.answers.Answers;
import com.crashlytics.android.answers.CustomEvent;
import com.rentenor.addonsbuilderminecraft.R;
import com.rentenor.addonsbuilderminecraft.addons.AddonsManager;
import com.rentenor.addonsbuilderminecraft.addons.AddonsMap;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

public class MinecraftModsAdapter extends RecyclerView.Adapter<MinecraftModsAdapter.ViewHolder> {


    private static final String URL_RUTA_IMAGE = "http://mods-server.example/AddonsMC/mobs/preview/";
    private static final String URL_RUTA_IMAGE_DEFAULT = "img_default.png";

    private Context context;
    private Map<Integer, MinecraftMod> mods;
    /**
     * Stays null until setOnItemClickListener is called, and row clicks are ignored while it is
     * null.
     */
    OnItemClickListener itemClickListener;
    private Map<Integer, AddonsMap> addonsMap;
    AddonsMap addMap;
    AddonsManager addonsManager;
    private String strIDAddon;
    /**
     * Holds the mods map's keys in display order and must hold exactly the map's keys, because
     * getItemCount uses the map's size while binding indexes this list.
     */
    ArrayList<Integer> keys;



    public MinecraftModsAdapter(Context context, Map<Integer, MinecraftMod> mods, String strIDAddon) {
        this.context = context;
        this.mods = mods;
        this.strIDAddon = strIDAddon;

        // Keys keep the map's own iteration order here and are only shuffled after actualizar.
        keys = new ArrayList<>(mods.keySet());

    }

    /**
     * Picks a random entry from the add-on id map by shuffling its keys and taking the first one.
     * An empty map makes keys.get(0) throw IndexOutOfBoundsException.
     */
    private void loadIDJson(){
        addonsManager = new AddonsManager();
        addonsMap = addonsManager.loadAddonIDJSON(context, strIDAddon);
        List<Integer> keys = new ArrayList<>(addonsMap.keySet());
        Collections.shuffle(keys);
        addMap = addonsMap.get(keys.get(0));
    }

    /**
     * Replaces the whole data set and shuffles the new keys, so the order of rows can change on
     * every update even if the data is the same.
     */
    public void actualizar(Map<Integer, MinecraftMod> nuevos) {
        this.mods = nuevos;
        notifyDataSetChanged();

        keys = new ArrayList<>(mods.keySet());
        Collections.shuffle(keys);
    }
    /**
     * Logs a fixed Answers custom event with two constant attributes and no data from the clicked
     * row.
     */
    public void eventoErrorClickDefaultImage(){
        Answers.getInstance().logCustom(new CustomEvent("Click Mod image Default Possible Error")
                .putCustomAttribute("PossibleImageError", "Click Mod image Default Possible Error")
                .putCustomAttribute("Length", 350));
    }


    @Override
    public int getItemCount() {
        return mods.size();
    }

    @Override
    public long getItemId(int position){
        // Returns the mod's map key, not its position. For example, with keys [7, 3], position 1
        // gives id 3.
        return keys.get(position);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_family, parent, false);
        ViewHolder vh = new ViewHolder(v);
        return vh;
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {


        MinecraftMod mod = mods.get(keys.get(position));

        // Strips tabs and turns three HTML numeric entities into plain characters. For example,
        // "Tom&#038;Jerry" becomes "Tom&Jerry" and "A &#8211; B" becomes "A - B". Other entities
        // stay as they are.
        String nameCleanAmpersan = mod.getName().replace("\t", "").replace("&#8211;", "-").replace("&#8217;", "'").replace("&#038;", "&");
        holder.name.setText(nameCleanAmpersan);

        loadPicture(holder, mod);



    }

    private void loadPicture(ViewHolder holder, MinecraftMod mod) {

        // An empty file name loads nothing and clears a reused row's image and pending load. For
        // file name "abc" the URL ends in "preview/abc0.png".
        if (!mod.getFileName().equals("")) {
            Picasso.with(context)
                    .load(URL_RUTA_IMAGE + mod.getFileName() + "0.png")
                    .into(holder.image);
        } else {
            Picasso.with(context).cancelRequest(holder.image);
            holder.image.setImageDrawable(null);
        }
    }

    public void setOnItemClickListener(OnItemClickListener itemClickListener){
        this.itemClickListener = itemClickListener;
    }

  public interface OnItemClickListener {
      void onItemClick(View itemView, int position);
  }

    /**
     * Looks up the row's views once when the row is created and registers itself as the click
     * handler of the whole row.
     */
    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public TextView name;
        public LinearLayout nameContainer;
        public ImageView image;

        public ViewHolder(View itemView) {
            super(itemView);
            this.name = (TextView) itemView.findViewById(R.id.name);
            nameContainer = (LinearLayout) itemView.findViewById(R.id.name_container);
            this.image = (ImageView) itemView.findViewById(R.id.imageFam);
            itemView.setOnClickListener(this);

        }

        @Override
        public void onClick(View v) {
            if (itemClickListener != null) {
                // getAdapterPosition gives the row's current position, which can be
                // RecyclerView.NO_POSITION (-1) if the row was removed or layout is pending.
                itemClickListener.onItemClick(itemView, this.getAdapterPosition());
            }

        }
    }

}
