/*
 * Looks up each view that CreateAddonFragment needs in the source by id, casts it, and stores it
 * in the fragment's matching field. It also wires two callbacks: an editor action on the name
 * field goes to onEditorName, and a click on the add layout goes to clickAdd. unbind clears the
 * same seven fields, so the fragment no longer holds views once its layout is gone.
 */
package com.rentenor.addonsbuilderminecraft.fragment;

import android.support.design.widget.CoordinatorLayout;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.rentenor.addonsbuilderminecraft.R;

/**
 * Binds CreateAddonFragment and any subclass; bind has to run before the fragment reads any of the
 * seven view fields.
 */
public class CreateAddonFragment$$ViewBinder<T extends CreateAddonFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted description when the layout lacks the id, so a
    // renamed id breaks at bind time and not later; castView then assigns the view to the field's
    // declared type.
    view = finder.findRequiredView(source, R.id.coordinatorLayout, "field 'clMain'");
    target.clMain = finder.castView(view, R.id.coordinatorLayout, "field 'clMain'");
    view = finder.findRequiredView(source, R.id.et_name, "field 'etName' and method 'onEditorName'");
    target.etName = finder.castView(view, R.id.et_name, "field 'etName'");
    ((TextView) view).setOnEditorActionListener(
      new TextView.OnEditorActionListener() {
        @Override public boolean onEditorAction(TextView p0, int p1, KeyEvent p2) {
          // Hands the fragment's return value back to the text view, so true from onEditorName
          // marks the editor action as handled.
          return target.onEditorName(p0, p1, p2);
        }
      });
    view = finder.findRequiredView(source, R.id.et_desc, "field 'etDesc'");
    target.etDesc = finder.castView(view, R.id.et_desc, "field 'etDesc'");
    view = finder.findRequiredView(source, R.id.btnDeletePubli, "field 'btnDeletePubli'");
    target.btnDeletePubli = finder.castView(view, R.id.btnDeletePubli, "field 'btnDeletePubli'");
    view = finder.findRequiredView(source, R.id.recycler_add_mod, "field 'rvAddMod'");
    target.rvAddMod = finder.castView(view, R.id.recycler_add_mod, "field 'rvAddMod'");
    view = finder.findRequiredView(source, R.id.ll_create_add, "field 'llAdd' and method 'clickAdd'");
    target.llAdd = finder.castView(view, R.id.ll_create_add, "field 'llAdd'");
    // The debouncing listener ignores further clicks until its reset is posted on the main thread,
    // so a quick double tap calls clickAdd once.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.clickAdd(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.ll_add_name, "field 'llAddName'");
    target.llAddName = finder.castView(view, R.id.ll_add_name, "field 'llAddName'");
  }

  @Override public void unbind(T target) {
    // Clears each field set in bind, so no view outlives the fragment's layout through these
    // references.
    target.clMain = null;
    target.etName = null;
    target.etDesc = null;
    target.btnDeletePubli = null;
    target.rvAddMod = null;
    target.llAdd = null;
    target.llAddName = null;
  }
}
