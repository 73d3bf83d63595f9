/*
 * Connects FriendInfoModel's annotated fields and click handlers to the views of a layout. bind
 * looks up each id through the ButterKnife Finder and casts the view to the field's type. It also
 * attaches debounced click listeners for the back, data and avatar views, and unbind clears the
 * same eleven fields. bind must run before the model touches any of these fields.
 */
package com.xy.bandcare.ui.modul;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.xy.bandcare.R;

import my.base.library.ui.view.CircleImageView;

public class FriendInfoModel$$ViewBinder<T extends FriendInfoModel>
  implements ButterKnife.ViewBinder<T>
{
  public void bind(ButterKnife.Finder finder, final T target, Object source)
  {
    // findRequiredView fails with the given description if the id is absent, so every view listed
    // here must exist in the layout. The result is kept in view so the listener can be attached to
    // it after the cast.
    View view = (View)finder.findRequiredView(source, R.id.iv_left, "field 'ivLeft' and method 'exit'");
    target.ivLeft = ((ImageView)finder.castView(view, R.id.iv_left, "field 'ivLeft'"));
    // ButterKnife's debouncing listener suppresses rapid repeated taps, so a quick double tap on
    // the back arrow does not run exit twice.
    view.setOnClickListener(new DebouncingOnClickListener()
    {
      public void doClick(View clickedView)
      {
        target.exit();
      }
    });
    target.title = ((TextView)finder.castView((View)finder.findRequiredView(source, R.id.title, "field 'title'"), R.id.title, "field 'title'"));
    target.layout = ((LinearLayout)finder.castView((View)finder.findRequiredView(source, R.id.layout, "field 'layout'"), R.id.layout, "field 'layout'"));
    // The same local is reused for each view that also gets a click handler. Views without a
    // handler are looked up and cast in one expression.
    view = (View)finder.findRequiredView(source, R.id.iv_right, "field 'ivRight' and method 'toFriendData'");
    target.ivRight = ((ImageView)finder.castView(view, R.id.iv_right, "field 'ivRight'"));
    view.setOnClickListener(new DebouncingOnClickListener()
    {
      public void doClick(View clickedView)
      {
        target.toFriendData();
      }
    });
    view = (View)finder.findRequiredView(source, R.id.iv_logo, "field 'ivLogo' and method 'UserLogo'");
    target.ivLogo = ((CircleImageView)finder.castView(view, R.id.iv_logo, "field 'ivLogo'"));
    view.setOnClickListener(new DebouncingOnClickListener()
    {
      public void doClick(View clickedView)
      {
        target.UserLogo();
      }
    });
    target.tvName = ((TextView)finder.castView((View)finder.findRequiredView(source, R.id.tv_name, "field 'tvName'"), R.id.tv_name, "field 'tvName'"));
    target.ivSex = ((ImageView)finder.castView((View)finder.findRequiredView(source, R.id.iv_sex, "field 'ivSex'"), R.id.iv_sex, "field 'ivSex'"));
    // btReminderDrink gets no listener here; FriendInfoModel attaches its own sendListener in
    // initReminder.
    target.btReminderDrink = ((Button)finder.castView((View)finder.findRequiredView(source, R.id.bt_reminder_drink, "field 'btReminderDrink'"), R.id.bt_reminder_drink, "field 'btReminderDrink'"));
    target.layoutName = ((LinearLayout)finder.castView((View)finder.findRequiredView(source, R.id.layout_name, "field 'layoutName'"), R.id.layout_name, "field 'layoutName'"));
    target.tvLastTime = ((TextView)finder.castView((View)finder.findRequiredView(source, R.id.tv_last_time, "field 'tvLastTime'"), R.id.tv_last_time, "field 'tvLastTime'"));
    target.recyclerlist = ((RecyclerView)finder.castView((View)finder.findRequiredView(source, R.id.recyclerlist, "field 'recyclerlist'"), R.id.recyclerlist, "field 'recyclerlist'"));
  }

  /**
   * Only the field references are nulled; listeners already set on the views remain attached to
   * them.
   */
  public void unbind(T target)
  {
    target.ivLeft = null;
    target.title = null;
    target.layout = null;
    target.ivRight = null;
    target.ivLogo = null;
    target.tvName = null;
    target.ivSex = null;
    target.btReminderDrink = null;
    target.layoutName = null;
    target.tvLastTime = null;
    target.recyclerlist = null;
  }
}
