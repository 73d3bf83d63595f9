/*
 * Finds the seven views of a friend ranking row, including the like count, the like checkbox and
 * its container, and assigns them to the holder's fields; unbind nulls all seven.
 */
package com.xy.bandcare.ui.view.layout;

import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.xy.bandcare.R;

import my.base.library.ui.view.CircleImageView;

public class RankLikeViewHodler$$ViewBinder<T extends RankLikeViewHodler> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each lookup throws if the id is missing from the source layout, naming the field in the
    // message. castView then converts the view to the field's type.
    view = finder.findRequiredView(source, R.id.tv_index, "field 'tvIndex'");
    target.tvIndex = finder.castView(view, R.id.tv_index, "field 'tvIndex'");
    view = finder.findRequiredView(source, R.id.logo, "field 'logo'");
    target.logo = finder.castView(view, R.id.logo, "field 'logo'");
    view = finder.findRequiredView(source, R.id.tv_name, "field 'tvName'");
    target.tvName = finder.castView(view, R.id.tv_name, "field 'tvName'");
    view = finder.findRequiredView(source, R.id.tv_like_num, "field 'tvLikeNum'");
    target.tvLikeNum = finder.castView(view, R.id.tv_like_num, "field 'tvLikeNum'");
    view = finder.findRequiredView(source, R.id.checkbox_like, "field 'checkboxLike'");
    target.checkboxLike = finder.castView(view, R.id.checkbox_like, "field 'checkboxLike'");
    view = finder.findRequiredView(source, R.id.layout_like, "field 'layoutLike'");
    target.layoutLike = finder.castView(view, R.id.layout_like, "field 'layoutLike'");
    view = finder.findRequiredView(source, R.id.tv_data, "field 'tvData'");
    target.tvData = finder.castView(view, R.id.tv_data, "field 'tvData'");
  }

  /**
   * Clearing the fields lets the holder drop its view references. The holder must be bound again
   * before showData can be used.
   */
  @Override public void unbind(T target) {
    target.tvIndex = null;
    target.logo = null;
    target.tvName = null;
    target.tvLikeNum = null;
    target.checkboxLike = null;
    target.layoutLike = null;
    target.tvData = null;
  }
}
