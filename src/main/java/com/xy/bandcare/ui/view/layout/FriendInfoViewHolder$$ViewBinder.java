/*
 * Connects the seven views of a FriendInfoViewHolder to its fields. bind looks each one up in the
 * source by id through the finder, which requires the view to be present, and casts it to the
 * field's declared type: one ImageView, four TextViews and two LinearLayouts. unbind sets every
 * field back to null, so the holder stops referring to the views once it is released.
 */
package com.xy.bandcare.ui.view.layout;

import android.view.View;

import butterknife.ButterKnife;

import com.xy.bandcare.R;

public class FriendInfoViewHolder$$ViewBinder<T extends FriendInfoViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Views are resolved in field order, and each description string names the target field for
    // any lookup or cast error.
    view = finder.findRequiredView(source, R.id.iv_sport, "field 'ivSport'");
    target.ivSport = finder.castView(view, R.id.iv_sport, "field 'ivSport'");
    view = finder.findRequiredView(source, R.id.title_day_gogal, "field 'titleDayGogal'");
    target.titleDayGogal = finder.castView(view, R.id.title_day_gogal, "field 'titleDayGogal'");
    view = finder.findRequiredView(source, R.id.tv_day_gogal, "field 'tvDayGogal'");
    target.tvDayGogal = finder.castView(view, R.id.tv_day_gogal, "field 'tvDayGogal'");
    view = finder.findRequiredView(source, R.id.layout_sport_gogal, "field 'layoutSportGogal'");
    target.layoutSportGogal = finder.castView(view, R.id.layout_sport_gogal, "field 'layoutSportGogal'");
    view = finder.findRequiredView(source, R.id.title_day_steps, "field 'titleDaySteps'");
    target.titleDaySteps = finder.castView(view, R.id.title_day_steps, "field 'titleDaySteps'");
    view = finder.findRequiredView(source, R.id.tv_day_steps, "field 'tvDaySteps'");
    target.tvDaySteps = finder.castView(view, R.id.tv_day_steps, "field 'tvDaySteps'");
    view = finder.findRequiredView(source, R.id.layout_sport_steps, "field 'layoutSportSteps'");
    target.layoutSportSteps = finder.castView(view, R.id.layout_sport_steps, "field 'layoutSportSteps'");
  }

  @Override public void unbind(T target) {
    target.ivSport = null;
    target.titleDayGogal = null;
    target.tvDayGogal = null;
    target.layoutSportGogal = null;
    target.titleDaySteps = null;
    target.tvDaySteps = null;
    target.layoutSportSteps = null;
  }
}
