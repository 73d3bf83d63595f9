/*
 * Implements the ButterKnife binder for inputReminderDialog. bind looks up four required views by
 * id in source and casts them into the dialog's package-private fields, and unbind nulls the same
 * four fields. findRequiredView throws when an id is missing, quoting the field description in its
 * message, so the dialog's layout must contain all four ids.
 */
package com.xy.bandcare.ui.dialog;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.xy.bandcare.R;

public class inputReminderDialog$$ViewBinder<T extends inputReminderDialog> implements ButterKnife.ViewBinder<T> {

  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.ed_content, "field 'edContent'");
    target.edContent = finder.castView(view, R.id.ed_content, "field 'edContent'");
    view = finder.findRequiredView(source, R.id.bt_send, "field 'btSend'");
    target.btSend = finder.castView(view, R.id.bt_send, "field 'btSend'");
    view = finder.findRequiredView(source, R.id.recyclerView, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.recyclerView, "field 'recyclerView'");
    view = finder.findRequiredView(source, R.id.dialog_layout, "field 'dialogLayout'");
    target.dialogLayout = finder.castView(view, R.id.dialog_layout, "field 'dialogLayout'");
  }

  @Override public void unbind(T target) {
    target.edContent = null;
    target.btSend = null;
    target.recyclerView = null;
    target.dialogLayout = null;
  }

}
