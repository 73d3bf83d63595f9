/*
 * Shows the help screen. initShowUi sets the title, hides the right icon and places a fixed image
 * in the help view, which sits inside a scroll view. exit, bound to the back button, closes the
 * activity with a canceled result and a back animation.
 */
package com.xy.bandcare.ui.modul;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.xy.bandcare.R;
import com.xy.bandcare.ui.base.BaseActivity;
import com.xy.bandcare.ui.base.modul.BaseModul;

/**
 * 类描述：帮助与反馈主界面
 */
public class HelpModul extends BaseModul{
    @Bind(R.id.iv_left)
    ImageView ivLeft;
    @Bind(R.id.title)
    TextView title;
    @Bind(R.id.layout)
    LinearLayout layout;
    @Bind(R.id.iv_right)
    ImageView ivRight;
    @Bind(R.id.help_iv)
    ImageView helpIv;
    @Bind(R.id.scrollView1)
    ScrollView scrollView1;
    public HelpModul(BaseActivity activity, View item) {
        super(activity, item);
    }

    @Override
    public void initShowUi() {
        title.setText(R.string.about_help);
        ivRight.setVisibility(View.GONE);
        helpIv.setBackgroundResource(R.mipmap.help_bg);
    }

    @Override
    @OnClick(R.id.iv_left)
    public void exit(){
        // Returns the activity's own launching intent along with RESULT_CANCELED.
        activity.setResult(Activity.RESULT_CANCELED, activity.getIntent());
        activity.finish();
        // Called right after finish, so the closing uses these back animations in place of the
        // default ones.
        activity.overridePendingTransition(R.anim.activity_men_back_in, R.anim.activity_men_back_out);
    }
}
