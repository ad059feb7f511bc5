/*
 * Copies three required views from an inflated layout into the fragment's fields and clears them
 * again. bind looks up each view by id through the finder, passing a field description for the
 * error text, then casts it to the field's type. unbind sets the same three fields to null, so its
 * list has to match bind's.
 */
package com.rentenor.addonsbuilderminecraft.fragment;

import android.support.design.widget.CoordinatorLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageButton;

import butterknife.ButterKnife;

import com.rentenor.addonsbuilderminecraft.R;

public class SelectFamilyFragment$$ViewBinder<T extends com.rentenor.addonsbuilderminecraft.fragment.SelectFamilyFragment> implements ButterKnife.ViewBinder<T> {
  @Override 
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.btnDeletePubli, "field 'btnDeletePubli'");
    target.btnDeletePubli = finder.castView(view, R.id.btnDeletePubli, "field 'btnDeletePubli'");
    // The layout id coordinatorLayout is stored in the field clMain; the description string names
    // the field, not the id.
    view = finder.findRequiredView(source, R.id.coordinatorLayout, "field 'clMain'");
    target.clMain = finder.castView(view, R.id.coordinatorLayout, "field 'clMain'");
    view = finder.findRequiredView(source, R.id.rv_select_family, "field 'rvSelectFam'");
    target.rvSelectFam = finder.castView(view, R.id.rv_select_family, "field 'rvSelectFam'");
  }

  @Override public void unbind(T target) {
    target.btnDeletePubli = null;
    target.clMain = null;
    target.rvSelectFam = null;
  }
}
