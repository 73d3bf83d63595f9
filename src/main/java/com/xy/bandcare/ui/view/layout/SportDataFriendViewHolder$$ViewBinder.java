/*
 * Wires the three views of a SportDataFriendViewHolder row: bind looks each id up under source and
 * stores it in the matching holder field, and unbind clears those same fields.
 */
package com.xy.bandcare.ui.view.layout;

import android.view.View;

import butterknife.ButterKnife;

import com.xy.bandcare.R;

public class SportDataFriendViewHolder$$ViewBinder<T extends SportDataFriendViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted field description when the id is absent, so the
    // layout must contain all three ids; line stays an untyped View, so only the two TextViews go
    // through castView.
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
