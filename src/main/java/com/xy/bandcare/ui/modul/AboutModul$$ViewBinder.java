/*
 * ButterKnife binder for AboutModul: bind looks up eleven views in the source by resource id and
 * stores each one, cast, in the matching field of the target. It also makes the back image call
 * exit on click. unbind sets those same eleven fields to null. Any required view missing from the
 * source makes bind fail, using the description string for the error.
 */
package com.xy.bandcare.ui.modul;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.xy.bandcare.R;

public class AboutModul$$ViewBinder<T extends AboutModul> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails when the id is absent, and the string names the field and method in
    // that error message.
    view = finder.findRequiredView(source, R.id.iv_left, "field 'ivLeft' and method 'exit'");
    target.ivLeft = finder.castView(view, R.id.iv_left, "field 'ivLeft'");
    // DebouncingOnClickListener ignores clicks that come too soon after one it has just handled,
    // so rapid taps do not run exit more than once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.exit();
      }
    });
    // The local view variable is reused for each lookup; only the back image has a listener
    // attached.
    view = finder.findRequiredView(source, R.id.title, "field 'title'");
    target.title = finder.castView(view, R.id.title, "field 'title'");
    view = finder.findRequiredView(source, R.id.layout, "field 'layout'");
    target.layout = finder.castView(view, R.id.layout, "field 'layout'");
    view = finder.findRequiredView(source, R.id.iv_right, "field 'ivRight'");
    target.ivRight = finder.castView(view, R.id.iv_right, "field 'ivRight'");
    view = finder.findRequiredView(source, R.id.iv_logo, "field 'ivLogo'");
    target.ivLogo = finder.castView(view, R.id.iv_logo, "field 'ivLogo'");
    view = finder.findRequiredView(source, R.id.tv1, "field 'tv1'");
    target.tv1 = finder.castView(view, R.id.tv1, "field 'tv1'");
    view = finder.findRequiredView(source, R.id.layout_feed, "field 'layoutFeed'");
    target.layoutFeed = finder.castView(view, R.id.layout_feed, "field 'layoutFeed'");
    view = finder.findRequiredView(source, R.id.tv_checkupdate, "field 'tvCheckupdate'");
    target.tvCheckupdate = finder.castView(view, R.id.tv_checkupdate, "field 'tvCheckupdate'");
    view = finder.findRequiredView(source, R.id.update_tips, "field 'updateTips'");
    target.updateTips = finder.castView(view, R.id.update_tips, "field 'updateTips'");
    view = finder.findRequiredView(source, R.id.layout_update, "field 'layoutUpdate'");
    target.layoutUpdate = finder.castView(view, R.id.layout_update, "field 'layoutUpdate'");
    view = finder.findRequiredView(source, R.id.layout_help, "field 'layoutHelp'");
    target.layoutHelp = finder.castView(view, R.id.layout_help, "field 'layoutHelp'");
  }

  @Override
  public void unbind(T target) {
    // Only the field references are cleared; the click listener set in bind stays on the iv_left
    // view.
    target.ivLeft = null;
    target.title = null;
    target.layout = null;
    target.ivRight = null;
    target.ivLogo = null;
    target.tv1 = null;
    target.layoutFeed = null;
    target.tvCheckupdate = null;
    target.updateTips = null;
    target.layoutUpdate = null;
    target.layoutHelp = null;
  }
}
