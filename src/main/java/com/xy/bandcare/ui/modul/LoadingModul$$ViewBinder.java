/*
 * Binds LoadingModul's one view, imageView1, by id and casts it to ImageView, failing with a
 * message naming the field if the id is missing; unbind sets it back to null.
 */
package com.xy.bandcare.ui.modul;

import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.xy.bandcare.R;

public class LoadingModul$$ViewBinder<T extends LoadingModul> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.imageView1, "field 'imageView1'");
    target.imageView1 = finder.castView(view, R.id.imageView1, "field 'imageView1'");
  }

  @Override public void unbind(T target) {
    target.imageView1 = null;
  }
}
