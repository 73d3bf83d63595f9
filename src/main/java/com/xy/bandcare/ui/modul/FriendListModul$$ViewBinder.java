/*
 * Binds FriendListModul's fields to its ranking layout. bind finds each required view by id, casts
 * it where the field needs a specific type, and attaches debounced click listeners. These call
 * exit for the back arrow and toGlobleRank for the right-hand view, and unbind clears the nine
 * fields again.
 */
package com.xy.bandcare.ui.modul;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.xy.bandcare.R;

public class FriendListModul$$ViewBinder<T extends FriendListModul>
        implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = (View) finder.findRequiredView(source, R.id.iv_left, "field 'ivLeft' and method 'exit'");
        target.ivLeft = (ImageView) finder.castView(view, R.id.iv_left, "field 'ivLeft'");
        ((View) view).setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.exit();
            }
        });
        target.title = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.title, "field 'title'"), R.id.title, "field 'title'");
        target.layout = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.layout, "field 'layout'"), R.id.layout, "field 'layout'");
        // iv_right is cast to TextView, so in this layout the id must belong to a TextView or a
        // subclass, or castView fails with the given description.
        view = (View) finder.findRequiredView(source, R.id.iv_right, "field 'ivRight' and method 'toGlobleRank'");
        target.ivRight = (TextView) finder.castView(view, R.id.iv_right, "field 'ivRight'");
        ((View) view).setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.toGlobleRank();
            }
        });
        // top, line1 and line2 need no cast because their fields are plain View, but
        // findRequiredView still fails if any of them is missing.
        target.top = (View) finder.findRequiredView(source, R.id.top, "field 'top'");
        target.line1 = (View) finder.findRequiredView(source, R.id.line1, "field 'line1'");
        // The field name tablayout differs from its id, tab_FindFragment_title; the description
        // string reports the field name in any failure.
        target.tablayout = (TabLayout) finder.castView((View) finder.findRequiredView(source, R.id.tab_FindFragment_title, "field 'tablayout'"), R.id.tab_FindFragment_title, "field 'tablayout'");
        target.line2 = (View) finder.findRequiredView(source, R.id.line2, "field 'line2'");
        target.viewPager = (ViewPager) finder.castView((View) finder.findRequiredView(source, R.id.vp_FindFragment_pager, "field 'viewPager'"), R.id.vp_FindFragment_pager, "field 'viewPager'");
    }

    @Override
    public void unbind(T target) {
        // Nulls only the references; the click listeners stay on the views.
        target.ivLeft = null;
        target.title = null;
        target.layout = null;
        target.ivRight = null;
        target.top = null;
        target.line1 = null;
        target.tablayout = null;
        target.line2 = null;
        target.viewPager = null;
    }
}
