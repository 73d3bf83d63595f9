/*
 * Binds the rank list view of a SportRankModul: bind looks up the required view by id and casts it
 * into the target's field, and unbind clears that field.
 */
package com.xy.bandcare.ui.modul;

import android.view.View;

import butterknife.ButterKnife;

import com.xy.bandcare.R;

public class SportRankModul$$ViewBinder<T extends SportRankModul> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.rank_list, "field 'rankList'");
    target.rankList = finder.castView(view, R.id.rank_list, "field 'rankList'");
  }

  @Override public void unbind(T target) {
    target.rankList = null;
  }
}
