/*
 * Puts the PhotoView with id photo into the target's photo field when binding, and clears it again
 * when unbinding.
 */
package com.xy.bandcare.ui.modul;

import android.view.View;

import butterknife.ButterKnife;

import com.xy.bandcare.R;

import uk.co.senab.photoview.PhotoView;

public class BitImageModul$$ViewBinder<T extends BitImageModul> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.photo, "field 'photo'");
    target.photo = finder.castView(view, R.id.photo, "field 'photo'");
  }

  @Override
  public void unbind(T target) {
    target.photo = null;
  }
}
