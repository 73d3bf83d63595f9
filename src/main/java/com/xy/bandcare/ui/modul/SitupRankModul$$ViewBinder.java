/*
 * Binds the single rank_list RecyclerView to SitupRankModul.rankList, failing if that id is
 * missing. unbind clears the field again.
 */
package com.xy.bandcare.ui.modul;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.xy.bandcare.R;

public class SitupRankModul$$ViewBinder<T extends SitupRankModul> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.rank_list, "field 'rankList'");
    target.rankList = (RecyclerView) finder.castView(view, R.id.rank_list, "field 'rankList'");
  }

  @Override public void unbind(T target) {
    target.rankList = null;
  }
}
