/*
 * Looks up the four views of a ranking row (index, avatar, name and data) in the given source and
 * stores them in the matching holder fields; unbind clears the same four fields.
 */
package com.xy.bandcare.ui.view.layout;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.xy.bandcare.R;

import my.base.library.ui.view.CircleImageView;

public class RankGobleLikeViewHodler$$ViewBinder<T extends RankGobleLikeViewHodler> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws if the id is absent from the layout and uses the quoted field name
    // in its message. castView then casts the view to the field's declared type.
    view = finder.findRequiredView(source, R.id.tv_index, "field 'tvIndex'");
    target.tvIndex = finder.castView(view, R.id.tv_index, "field 'tvIndex'");
    view = finder.findRequiredView(source, R.id.logo, "field 'logo'");
    target.logo = finder.castView(view, R.id.logo, "field 'logo'");
    view = finder.findRequiredView(source, R.id.tv_name, "field 'tvName'");
    target.tvName = finder.castView(view, R.id.tv_name, "field 'tvName'");
    view = finder.findRequiredView(source, R.id.tv_data, "field 'tvData'");
    target.tvData = finder.castView(view, R.id.tv_data, "field 'tvData'");
  }

  @Override public void unbind(T target) {
    target.tvIndex = null;
    target.logo = null;
    target.tvName = null;
    target.tvData = null;
  }
}
