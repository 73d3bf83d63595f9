/*
 * Looks up the row container and its message text view in the source and assigns them to the
 * holder; unbind clears both fields again.
 */
package com.xy.bandcare.ui.view.layout;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.xy.bandcare.R;

public class ReminderSelectHelpHolder$$ViewBinder<T extends ReminderSelectHelpHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Throws if either id is missing from the layout, naming the field in the message.
    view = finder.findRequiredView(source, R.id.main, "field 'mMain'");
    target.mMain = finder.castView(view, R.id.main, "field 'mMain'");
    view = finder.findRequiredView(source, R.id.tv_msg, "field 'mTvMsg'");
    target.mTvMsg = finder.castView(view, R.id.tv_msg, "field 'mTvMsg'");
  }

  @Override public void unbind(T target) {
    target.mMain = null;
    target.mTvMsg = null;
  }
}
