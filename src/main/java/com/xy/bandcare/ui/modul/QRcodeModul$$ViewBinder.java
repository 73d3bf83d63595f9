/*
 * Connects QRcodeModul's view fields and click handlers to an inflated layout. bind looks up
 * fourteen views by id, casts each to its field's type and stores it on the target. It gives three
 * of those views debounced click listeners that call the target's exit, showlayout and UserLogo
 * methods. unbind sets the same fourteen fields back to null so the target stops holding the
 * views.
 */
package com.xy.bandcare.ui.modul;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.xy.bandcare.R;

public class QRcodeModul$$ViewBinder<T extends QRcodeModul> implements ButterKnife.ViewBinder<T> {
  /**
   * Each lookup goes through findRequiredView, so a layout that lacks one of these ids fails here,
   * with the quoted field description in the message, instead of leaving a null field. bind must
   * therefore run only after the source holds the inflated layout.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_left, "field 'ivLeft' and method 'exit'");
    target.ivLeft = finder.castView(view, R.id.iv_left, "field 'ivLeft'");
    // The debounced listener ignores clicks that arrive before its re-enable, posted to the main
    // thread, has run. A rapid double tap on the back icon therefore calls exit once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.exit();
      }
    });
    view = finder.findRequiredView(source, R.id.title, "field 'title'");
    target.title = finder.castView(view, R.id.title, "field 'title'");
    view = finder.findRequiredView(source, R.id.layout, "field 'layout'");
    target.layout = finder.castView(view, R.id.layout, "field 'layout'");
    view = finder.findRequiredView(source, R.id.iv_right, "field 'ivRight' and method 'showlayout'");
    target.ivRight = finder.castView(view, R.id.iv_right, "field 'ivRight'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.showlayout();
      }
    });
    view = finder.findRequiredView(source, R.id.top, "field 'top'");
    // top is declared as a plain View, so the found view is stored without a cast.
    target.top = view;
    view = finder.findRequiredView(source, R.id.tv_logo, "field 'tvLogo' and method 'UserLogo'");
    target.tvLogo = finder.castView(view, R.id.tv_logo, "field 'tvLogo'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.UserLogo();
      }
    });
    view = finder.findRequiredView(source, R.id.tv_nickname, "field 'tvNickname'");
    target.tvNickname = finder.castView(view, R.id.tv_nickname, "field 'tvNickname'");
    view = finder.findRequiredView(source, R.id.tv_name, "field 'tvName'");
    target.tvName = finder.castView(view, R.id.tv_name, "field 'tvName'");
    view = finder.findRequiredView(source, R.id.layout_show, "field 'layoutShow'");
    target.layoutShow = finder.castView(view, R.id.layout_show, "field 'layoutShow'");
    view = finder.findRequiredView(source, R.id.iv_qr, "field 'ivQr'");
    target.ivQr = finder.castView(view, R.id.iv_qr, "field 'ivQr'");
    view = finder.findRequiredView(source, R.id.text, "field 'text'");
    target.text = finder.castView(view, R.id.text, "field 'text'");
    view = finder.findRequiredView(source, R.id.show_main, "field 'showMain'");
    target.showMain = finder.castView(view, R.id.show_main, "field 'showMain'");
    view = finder.findRequiredView(source, R.id.recyclerView, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.recyclerView, "field 'recyclerView'");
    view = finder.findRequiredView(source, R.id.layout_botton, "field 'layoutBotton'");
    target.layoutBotton = finder.castView(view, R.id.layout_botton, "field 'layoutBotton'");
  }

  /**
   * Clears every field that bind set. The click listeners stay on the views and still reference
   * the target through their captured final parameter.
   */
  @Override public void unbind(T target) {
    target.ivLeft = null;
    target.title = null;
    target.layout = null;
    target.ivRight = null;
    target.top = null;
    target.tvLogo = null;
    target.tvNickname = null;
    target.tvName = null;
    target.layoutShow = null;
    target.ivQr = null;
    target.text = null;
    target.showMain = null;
    target.recyclerView = null;
    target.layoutBotton = null;
  }
}
