/*
 * Finds the share icon image view in the source and assigns it to the holder's field; unbind
 * clears it. The lookup throws if the id is missing.
 */
package com.xy.bandcare.ui.view.layout;

import android.support.v7.widget.AppCompatImageView;
import android.view.View;

import butterknife.ButterKnife;

import com.xy.bandcare.R;

public class ShareViewHodler$$ViewBinder<T extends ShareViewHodler> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_icon, "field 'mIvIcon'");
    target.mIvIcon = finder.castView(view, R.id.iv_icon, "field 'mIvIcon'");
  }

  @Override public void unbind(T target) {
    target.mIvIcon = null;
  }
}
