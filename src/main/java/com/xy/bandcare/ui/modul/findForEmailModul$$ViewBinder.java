/*
 * Binds a findForEmailModul target to its email field and submit button, found in the given source
 * view. Clicks on the button go through a debouncing listener to target.suimt(). bind must run
 * before the target's fields are used, and unbind nulls both fields.
 */
package com.xy.bandcare.ui.modul;

import android.support.v7.widget.AppCompatButton;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.xy.bandcare.R;

import my.base.library.ui.view.EmailAutoCompleteTextView;

public class findForEmailModul$$ViewBinder<T extends findForEmailModul> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.ed_email, "field 'edEmail'");
        target.edEmail = finder.castView(view, R.id.ed_email, "field 'edEmail'");
        view = finder.findRequiredView(source, R.id.bt_login, "field 'btLogin' and method 'suimt'");
        target.btLogin = finder.castView(view, R.id.bt_login, "field 'btLogin'");
        // The debouncing listener ignores extra clicks that arrive right after one it has already
        // handled, which stops a double tap from sending two requests.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.suimt(
                );
            }
        });
    }

    @Override
    public void unbind(T target) {
        target.edEmail = null;
        target.btLogin = null;
    }
}
