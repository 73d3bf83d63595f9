/*
 * Connects FriendModul's annotated fields to the views of a layout through ButterKnife. bind looks
 * up each id in the source through the finder, casts the view to the field's type and stores it on
 * the target. The two header icons also get a click handler that calls the target's submit method.
 * bind must run before any code on the target reads these fields, and unbind sets every one of
 * them back to null.
 */
package com.xy.bandcare.ui.modul;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.xy.bandcare.R;

public class FriendModul$$ViewBinder<T extends com.xy.bandcare.ui.modul.FriendModul> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView fails with an error that includes the description string when an id is
   * absent, so any layout bound here must contain all eighteen ids.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The description names both the field and the method because this one view fills ivLeft and
    // also feeds submit; it is used only in the failure message.
    view = finder.findRequiredView(source, R.id.iv_left, "field 'ivLeft' and method 'submit'");
    target.ivLeft = (ImageView) finder.castView(view, R.id.iv_left, "field 'ivLeft'");
    // DebouncingOnClickListener drops further clicks until the main thread has handled the first
    // one, so a fast double tap calls submit once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        // The clicked view is passed on so submit can branch on its id.
        target.submit(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.title, "field 'title'");
    target.title = (TextView) finder.castView(view, R.id.title, "field 'title'");
    view = finder.findRequiredView(source, R.id.layout, "field 'layout'");
    target.layout = (LinearLayout) finder.castView(view, R.id.layout, "field 'layout'");
    view = finder.findRequiredView(source, R.id.iv_right, "field 'ivRight' and method 'submit'");
    target.ivRight = (ImageView) finder.castView(view, R.id.iv_right, "field 'ivRight'");
    // This is the same handler as iv_left; submit tells the two icons apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.submit(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.top, "field 'top'");
    // top and line1 are declared as plain View, so no cast is needed.
    target.top = view;
    view = finder.findRequiredView(source, R.id.icon01, "field 'icon01'");
    target.icon01 = (ImageView) finder.castView(view, R.id.icon01, "field 'icon01'");
    view = finder.findRequiredView(source, R.id.tv_title_revicer, "field 'tvTitleRevicer'");
    target.tvTitleRevicer = (TextView) finder.castView(view, R.id.tv_title_revicer, "field 'tvTitleRevicer'");
    view = finder.findRequiredView(source, R.id.iv_dog01, "field 'ivDog01'");
    target.ivDog01 = (ImageView) finder.castView(view, R.id.iv_dog01, "field 'ivDog01'");
    view = finder.findRequiredView(source, R.id.iv_next01, "field 'ivNext01'");
    target.ivNext01 = (ImageView) finder.castView(view, R.id.iv_next01, "field 'ivNext01'");
    view = finder.findRequiredView(source, R.id.line1, "field 'line1'");
    target.line1 = view;
    view = finder.findRequiredView(source, R.id.layout01, "field 'layout01'");
    target.layout01 = (RelativeLayout) finder.castView(view, R.id.layout01, "field 'layout01'");
    view = finder.findRequiredView(source, R.id.icon02, "field 'icon02'");
    target.icon02 = (ImageView) finder.castView(view, R.id.icon02, "field 'icon02'");
    view = finder.findRequiredView(source, R.id.tv_title_rank, "field 'tvTitleRank'");
    target.tvTitleRank = (TextView) finder.castView(view, R.id.tv_title_rank, "field 'tvTitleRank'");
    view = finder.findRequiredView(source, R.id.iv_next02, "field 'ivNext02'");
    target.ivNext02 = (ImageView) finder.castView(view, R.id.iv_next02, "field 'ivNext02'");
    view = finder.findRequiredView(source, R.id.layout02, "field 'layout02'");
    target.layout02 = (RelativeLayout) finder.castView(view, R.id.layout02, "field 'layout02'");
    view = finder.findRequiredView(source, R.id.show_layout, "field 'showLayout'");
    target.showLayout = (LinearLayout) finder.castView(view, R.id.show_layout, "field 'showLayout'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = (TextView) finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.recyclerView, "field 'recyclerView'");
    target.recyclerView = (RecyclerView) finder.castView(view, R.id.recyclerView, "field 'recyclerView'");
  }

  /**
   * Only the field references are cleared; the click listeners set in bind stay on the views.
   */
  @Override public void unbind(T target) {
    target.ivLeft = null;
    target.title = null;
    target.layout = null;
    target.ivRight = null;
    target.top = null;
    target.icon01 = null;
    target.tvTitleRevicer = null;
    target.ivDog01 = null;
    target.ivNext01 = null;
    target.line1 = null;
    target.layout01 = null;
    target.icon02 = null;
    target.tvTitleRank = null;
    target.ivNext02 = null;
    target.layout02 = null;
    target.showLayout = null;
    target.tvTitle = null;
    target.recyclerView = null;
  }
}
