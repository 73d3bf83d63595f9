/*
 * Connects a findForPhoneModul's view fields to the views with matching ids, and later drops those
 * references. bind looks up each required view through the Finder, casts it to the field's
 * declared type and stores it on the target. The login button also gets a click listener that
 * calls suimt. unbind nulls the same twelve fields, so the target no longer holds views after
 * teardown. bind must run before the target touches any of these fields.
 */
package com.xy.bandcare.ui.modul;

import android.support.v7.widget.AppCompatButton;
import android.support.v7.widget.AppCompatEditText;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.xy.bandcare.R;

public class findForPhoneModul$$ViewBinder<T extends findForPhoneModul> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView throws when the id is absent from source, so every one of these views
        // must exist in the layout. The quoted text names the field in that error.
        view = finder.findRequiredView(source, R.id.tv_count, "field 'tvCount'");
        // castView checks that the found view fits the declared type and reports the field name if
        // it does not, so a layout change of widget class fails here rather than later.
        target.tvCount = finder.<AppCompatTextView>castView(view, R.id.tv_count, "field 'tvCount'");
        view = finder.findRequiredView(source, R.id.tv_show_count, "field 'tvShowCount'");
        target.tvShowCount = finder.<AppCompatTextView>castView(view, R.id.tv_show_count, "field 'tvShowCount'");
        view = finder.findRequiredView(source, R.id.layout_county, "field 'layoutCounty'");
        target.layoutCounty = finder.<LinearLayout>castView(view, R.id.layout_county, "field 'layoutCounty'");
        view = finder.findRequiredView(source, R.id.tv_code, "field 'tvCode'");
        target.tvCode = finder.<AppCompatTextView>castView(view, R.id.tv_code, "field 'tvCode'");
        view = finder.findRequiredView(source, R.id.ed_email, "field 'edEmail'");
        target.edEmail = finder.<AppCompatEditText>castView(view, R.id.ed_email, "field 'edEmail'");
        view = finder.findRequiredView(source, R.id.layout_phone, "field 'layoutPhone'");
        target.layoutPhone = finder.<LinearLayout>castView(view, R.id.layout_phone, "field 'layoutPhone'");
        view = finder.findRequiredView(source, R.id.ed_code, "field 'edCode'");
        target.edCode = finder.<AppCompatEditText>castView(view, R.id.ed_code, "field 'edCode'");
        view = finder.findRequiredView(source, R.id.bt_sendCode, "field 'btSendCode'");
        target.btSendCode = finder.<AppCompatButton>castView(view, R.id.bt_sendCode, "field 'btSendCode'");
        view = finder.findRequiredView(source, R.id.layout_code, "field 'layoutCode'");
        target.layoutCode = finder.<LinearLayout>castView(view, R.id.layout_code, "field 'layoutCode'");
        view = finder.findRequiredView(source, R.id.ed_pwd, "field 'edPwd'");
        target.edPwd = finder.<AppCompatEditText>castView(view, R.id.ed_pwd, "field 'edPwd'");
        view = finder.findRequiredView(source, R.id.ed_repwd, "field 'edRepwd'");
        target.edRepwd = finder.<AppCompatEditText>castView(view, R.id.ed_repwd, "field 'edRepwd'");
        // One lookup serves both the field and the click binding, which is why the description
        // names both btLogin and suimt.
        view = finder.findRequiredView(source, R.id.bt_login, "field 'btLogin' and method 'suimt'");
        target.btLogin = finder.<AppCompatButton>castView(view, R.id.bt_login, "field 'btLogin'");
        // DebouncingOnClickListener ignores repeat clicks that arrive in quick succession, so a
        // fast double tap does not submit twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // target is final so the anonymous listener can capture it and reach suimt when
                // the button is clicked.
                target.suimt();
            }
        });
    }

    @Override
    public void unbind(T target) {
        // Only the field references are cleared here. The click listener set in bind stays
        // attached to the button view.
        target.tvCount = null;
        target.tvShowCount = null;
        target.layoutCounty = null;
        target.tvCode = null;
        target.edEmail = null;
        target.layoutPhone = null;
        target.edCode = null;
        target.btSendCode = null;
        target.layoutCode = null;
        target.edPwd = null;
        target.edRepwd = null;
        target.btLogin = null;
    }
}
