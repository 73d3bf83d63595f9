/*
 * Binds the five views of the global rank screen to the fields of a SitupGobleRankModul by id,
 * failing if any id is absent from source. unbind clears the same five fields. No click handlers
 * are attached.
 */
package com.xy.bandcare.ui.modul;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.xy.bandcare.R;

import my.base.library.ui.view.CircleImageView;

public class SitupGobleRankModul$$ViewBinder<T extends SitupGobleRankModul> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.tv_index, "field 'tvIndex'");
    target.tvIndex = (TextView) finder.castView(view, R.id.tv_index, "field 'tvIndex'");
    view = (View) finder.findRequiredView(source, R.id.logo, "field 'logo'");
    target.logo = (CircleImageView) finder.castView(view, R.id.logo, "field 'logo'");
    view = (View) finder.findRequiredView(source, R.id.tv_name, "field 'tvName'");
    target.tvName = (TextView) finder.castView(view, R.id.tv_name, "field 'tvName'");
    view = (View) finder.findRequiredView(source, R.id.tv_data, "field 'tvData'");
    target.tvData = (TextView) finder.castView(view, R.id.tv_data, "field 'tvData'");
    view = (View) finder.findRequiredView(source, R.id.rank_list, "field 'rankList'");
    target.rankList = (RecyclerView) finder.castView(view, R.id.rank_list, "field 'rankList'");
  }

  /**
   * Nulls exactly the fields bind filled, so the module keeps no view references after its layout
   * is released.
   */
  @Override public void unbind(T target) {
    target.tvIndex = null;
    target.logo = null;
    target.tvName = null;
    target.tvData = null;
    target.rankList = null;
  }
}
