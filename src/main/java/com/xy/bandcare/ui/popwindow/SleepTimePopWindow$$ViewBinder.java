/*
 * ButterKnife view binder for SleepTimePopWindow. bind looks up the two wheels and the confirm and
 * cancel buttons in the inflated layout and assigns them to the target's package-private fields,
 * and unbind sets those fields back to null.
 */
package com.xy.bandcare.ui.popwindow;

import android.view.View;
import android.widget.Button;

import butterknife.ButterKnife;

import com.xy.bandcare.R;
import com.xy.bandcare.ui.view.wheel.WheelView;

public class SleepTimePopWindow$$ViewBinder<T extends SleepTimePopWindow> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView fails with the quoted field name when an id is absent from the layout, so
   * these four ids must stay in step with it.
   */
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.starth, "field 'starth'");
    target.starth = finder.castView(view, R.id.starth, "field 'starth'");
    view = finder.findRequiredView(source, R.id.endh, "field 'endh'");
    target.endh = finder.castView(view, R.id.endh, "field 'endh'");
    view = finder.findRequiredView(source, R.id.pop_sure, "field 'popSure'");
    target.popSure = finder.castView(view, R.id.pop_sure, "field 'popSure'");
    view = finder.findRequiredView(source, R.id.pop_dismiss, "field 'popDismiss'");
    target.popDismiss = finder.castView(view, R.id.pop_dismiss, "field 'popDismiss'");
  }

  @Override public void unbind(T target) {
    target.starth = null;
    target.endh = null;
    target.popSure = null;
    target.popDismiss = null;
  }
}
