/*
 * Connects the views of an inflated layout to the fields of a MainFragment: bind looks up each of
 * eight view ids in source, casts each view to its field's type and stores it on target, and also
 * attaches a click listener to the create button that forwards to target.clickCreate. unbind sets
 * those same eight fields back to null. bind must run before any of the fields are read, and after
 * unbind they hold no views until bind runs again.
 */
package com.rentenor.addonsbuilderminecraft.fragment;

import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.rentenor.addonsbuilderminecraft.R;
import com.rentenor.addonsbuilderminecraft.utils.CustomComponents.ButtonPlus;

public class MainFragment$$ViewBinder<T extends com.rentenor.addonsbuilderminecraft.fragment.MainFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with an error quoting the description string when the id is absent,
    // so every view listed here must exist in the layout passed as source.
    view = finder.findRequiredView(source, R.id.recycler_view, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.recycler_view, "field 'recyclerView'");
    view = finder.findRequiredView(source, R.id.btn_create, "field 'btnCreate' and method 'clickCreate'");
    target.btnCreate = finder.castView(view, R.id.btn_create, "field 'btnCreate'");
    // The debouncing listener drops a tap that arrives while the previous one is still being
    // handled, so clickCreate runs once per burst of rapid taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickCreate(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_no_addons, "field 'linearNoAddons'");
    target.linearNoAddons = finder.castView(view, R.id.ll_no_addons, "field 'linearNoAddons'");
    view = finder.findRequiredView(source, R.id.lvMenuCategorias, "field 'lvMenuCategorias'");
    target.lvMenuCategorias = finder.castView(view, R.id.lvMenuCategorias, "field 'lvMenuCategorias'");
    view = finder.findRequiredView(source, R.id.tvCategoriasG, "field 'tvCategorias'");
    target.tvCategorias = finder.castView(view, R.id.tvCategoriasG, "field 'tvCategorias'");
    view = finder.findRequiredView(source, R.id.imgCategoriaG, "field 'imgCategoria'");
    target.imgCategoria = finder.castView(view, R.id.imgCategoriaG, "field 'imgCategoria'");
    view = finder.findRequiredView(source, R.id.btnDeletePubli, "field 'btnDeletePubli'");
    target.btnDeletePubli = finder.castView(view, R.id.btnDeletePubli, "field 'btnDeletePubli'");
    view = finder.findRequiredView(source, R.id.drawer_layout, "field 'dlMain'");
    target.dlMain = finder.castView(view, R.id.drawer_layout, "field 'dlMain'");
  }

  /**
   * Clears only the fields; the click listener set on the create button is not removed from that
   * view.
   */
  @Override public void unbind(T target) {
    target.recyclerView = null;
    target.btnCreate = null;
    target.linearNoAddons = null;
    target.lvMenuCategorias = null;
    target.tvCategorias = null;
    target.imgCategoria = null;
    target.btnDeletePubli = null;
    target.dlMain = null;
  }
}
