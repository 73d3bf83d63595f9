/*
 * Connects a SportDataViewHolder to its row views: bind stores the line, tagTitle and tagData
 * views found under source, and unbind sets those fields back to null.
 */
package com.xy.bandcare.ui.view.layout;

import android.view.View;

import butterknife.ButterKnife;

import com.xy.bandcare.R;

public class SportDataViewHolder$$ViewBinder<T extends SportDataViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each lookup is required, so a missing id fails with the quoted field name; castView checks
    // the type only for the two TextView fields.
    view = finder.findRequiredView(source, R.id.line, "field 'line'");
    target.line = view;
    view = finder.findRequiredView(source, R.id.tag_title, "field 'tagTitle'");
    target.tagTitle = finder.castView(view, R.id.tag_title, "field 'tagTitle'");
    view = finder.findRequiredView(source, R.id.tag_data, "field 'tagData'");
    target.tagData = finder.castView(view, R.id.tag_data, "field 'tagData'");
  }

  @Override public void unbind(T target) {
    target.line = null;
    target.tagTitle = null;
    target.tagData = null;
  }
}
