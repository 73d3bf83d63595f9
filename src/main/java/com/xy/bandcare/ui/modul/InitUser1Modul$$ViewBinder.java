/*
 * Binds each annotated view field of InitUser1Modul to the view found under its resource id in the
 * given source, and sends clicks on five of those views to the module's submit method. bind looks
 * up every id as a required view, casts it to the field's type and stores it on the target. unbind
 * later clears the same eleven fields. bind must run before the module touches any of these
 * fields, because they stay null until then.
 */
package com.xy.bandcare.ui.modul;

import android.support.v7.widget.AppCompatButton;
import android.support.v7.widget.AppCompatEditText;
import android.support.v7.widget.AppCompatImageView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.xy.bandcare.R;

import my.base.library.ui.view.CircleImageView;

public class InitUser1Modul$$ViewBinder<T extends InitUser1Modul> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        // findRequiredView fails with the quoted description when the id is absent from the
        // source, so a layout missing any of these ids stops binding at that point; top is stored
        // as a plain View and needs no cast.
        View view = (View) finder.findRequiredView(source, R.id.top, "field 'top'");
        target.top = view;
        // The description names both the field and submit because this one lookup feeds the field
        // and also the click listener set just below.
        View view1 = (View) finder.findRequiredView(source, R.id.iv_left, "field 'ivLeft' and method 'submit'");
        target.ivLeft = (ImageView) finder.castView(view1, R.id.iv_left, "field 'ivLeft'");
        // The debouncing listener keeps a quick double tap from reaching submit twice; submit then
        // tells the five views apart by getId, so all of them can share one handler.
        view1.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.submit(clicked);
            }
        });
        View view2 = (View) finder.findRequiredView(source, R.id.title, "field 'title'");
        target.title = (TextView) finder.castView(view2, R.id.title, "field 'title'");
        View view3 = (View) finder.findRequiredView(source, R.id.layout, "field 'layout'");
        target.layout = (LinearLayout) finder.castView(view3, R.id.layout, "field 'layout'");
        View view4 = (View) finder.findRequiredView(source, R.id.iv_right, "field 'ivRight'");
        target.ivRight = (ImageView) finder.castView(view4, R.id.iv_right, "field 'ivRight'");
        View view5 = (View) finder.findRequiredView(source, R.id.iv_logo, "field 'ivLogo' and method 'submit'");
        target.ivLogo = (CircleImageView) finder.castView(view5, R.id.iv_logo, "field 'ivLogo'");
        view5.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.submit(clicked);
            }
        });
        View view6 = (View) finder.findRequiredView(source, R.id.ed_name, "field 'edName'");
        target.edName = (AppCompatEditText) finder.castView(view6, R.id.ed_name, "field 'edName'");
        View view7 = (View) finder.findRequiredView(source, R.id.cb_man, "field 'cbMan' and method 'submit'");
        target.cbMan = (AppCompatImageView) finder.castView(view7, R.id.cb_man, "field 'cbMan'");
        view7.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.submit(clicked);
            }
        });
        View view8 = (View) finder.findRequiredView(source, R.id.cb_woman, "field 'cbWoman' and method 'submit'");
        target.cbWoman = (AppCompatImageView) finder.castView(view8, R.id.cb_woman, "field 'cbWoman'");
        view8.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.submit(clicked);
            }
        });
        View view9 = (View) finder.findRequiredView(source, R.id.init_bt, "field 'initBt' and method 'submit'");
        target.initBt = (AppCompatButton) finder.castView(view9, R.id.init_bt, "field 'initBt'");
        view9.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.submit(clicked);
            }
        });
        // layoutMain gets no listener; the module only changes its background colour when the sex
        // selection changes.
        View view10 = (View) finder.findRequiredView(source, R.id.layout_main, "field 'layoutMain'");
        target.layoutMain = (LinearLayout) finder.castView(view10, R.id.layout_main, "field 'layoutMain'");
    }

    @Override
    public void unbind(T target) {
        // Clearing the fields drops the target's references to the views; the click listeners set
        // in bind stay attached to the views themselves.
        target.top = null;
        target.ivLeft = null;
        target.title = null;
        target.layout = null;
        target.ivRight = null;
        target.ivLogo = null;
        target.edName = null;
        target.cbMan = null;
        target.cbWoman = null;
        target.initBt = null;
        target.layoutMain = null;
    }

}
