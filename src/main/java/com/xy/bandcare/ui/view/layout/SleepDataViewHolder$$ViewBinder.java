/*
 * Finds the divider and the two text views of a SleepDataViewHolder in the source view and stores
 * them in its fields. unbind clears them again. The divider is kept as a plain View without a
 * cast, while both text views are cast. A missing id makes the required lookup fail and report the
 * quoted field name.
 */
package com.xy.bandcare.ui.view.layout;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.xy.bandcare.R;

public class SleepDataViewHolder$$ViewBinder<T extends SleepDataViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.line, "field 'line'");
    target.line = view;
    view = (View) finder.findRequiredView(source, R.id.tag_title, "field 'tagTitle'");
    target.tagTitle = (TextView) finder.castView(view, R.id.tag_title, "field 'tagTitle'");
    view = (View) finder.findRequiredView(source, R.id.tag_data, "field 'tagData'");
    target.tagData = (TextView) finder.castView(view, R.id.tag_data, "field 'tagData'");
  }

  @Override public void unbind(T target) {
    target.line = null;
    target.tagTitle = null;
    target.tagData = null;
  }
}
