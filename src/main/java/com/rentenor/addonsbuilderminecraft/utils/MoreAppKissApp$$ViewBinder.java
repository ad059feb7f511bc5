/*
 * ButterKnife view binder for MoreAppKissApp. bind finds the required R.id.webView view in the
 * source and assigns it to target.webView, and unbind sets that field back to null. If the view is
 * missing, bind fails, because findRequiredView requires it.
 */
package com.rentenor.addonsbuilderminecraft.utils;

import android.view.View;
import android.webkit.WebView;

import butterknife.ButterKnife;

import com.rentenor.addonsbuilderminecraft.R;

public class MoreAppKissApp$$ViewBinder<T extends com.rentenor.addonsbuilderminecraft.utils.MoreAppKissApp> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.webView, "field 'webView'");
    target.webView = finder.castView(view, R.id.webView, "field 'webView'");
  }

  @Override public void unbind(T target) {
    target.webView = null;
  }
}
