/*
 * Lets the user pick height and weight on two wheels and passes them on. initShowUi fills both
 * wheels from ConversionTool's lists and preselects 175 and 65. The init button reads the chosen
 * rows back, writes them onto the current user from BaseApp and opens CompleUserInfoActivity for a
 * result. The back icon instead returns RESULT_CANCELED and finishes the activity. The lists are
 * built in the constructor, so initShowUi can only use them after it, and the views it touches
 * come from the binder.
 */
package com.xy.bandcare.ui.modul;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.AppCompatButton;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.xy.bandcare.BaseApp;
import com.xy.bandcare.R;
import com.xy.bandcare.data.enity.UserInfo;
import com.xy.bandcare.system.utils.ConversionTool;
import com.xy.bandcare.ui.activity.CompleUserInfoActivity;
import com.xy.bandcare.ui.base.BaseActivity;
import com.xy.bandcare.ui.base.modul.BaseModul;

import java.util.ArrayList;

import com.xy.bandcare.ui.view.wheel.DataWheelAdapter;
import com.xy.bandcare.ui.view.wheel.WheelView;

public class InitUser2Modul extends BaseModul {
    @Bind(R.id.top)
    View top;
    @Bind(R.id.iv_left)
    ImageView ivLeft;
    @Bind(R.id.title)
    TextView title;
    @Bind(R.id.layout)
    LinearLayout layout;
    @Bind(R.id.iv_right)
    ImageView ivRight;
    @Bind(R.id.tv_height)
    AppCompatTextView tvHeight;
    @Bind(R.id.wheel_height)
    WheelView wheelHeight;
    @Bind(R.id.tv_weight)
    AppCompatTextView tvWeight;
    @Bind(R.id.wheel_weight)
    WheelView wheelWeight;
    @Bind(R.id.layout_main)
    LinearLayout layoutMain;
    @Bind(R.id.init_bt)
    AppCompatButton initBt;
    /**
     * Captured once when the module is built; nextInfo writes to this object, not to whatever
     * BaseApp returns later.
     */
    private UserInfo user = BaseApp.getCurrn_user();
    /**
     * Only the starting wheel positions use these defaults; nextInfo overwrites them with the
     * picked values.
     */
    double height = 175, weight = 65;
    private ArrayList<String> weightlist, heightlist;

    public InitUser2Modul(BaseActivity activity, View item) {
        super(activity, item);
        weightlist = ConversionTool.getMetricWeight();
        heightlist = ConversionTool.getMetricHeight();
    }

    @Override
    public void initShowUi() {
        top.setBackgroundResource(R.color.backgound_color);
        wheelWeight.setVisibleItems(3);
        wheelWeight.setViewAdapter(new DataWheelAdapter(activity, weightlist));
        // getWeightIndex turns the value 65 into a row of weightlist, so the wheel opens on that
        // weight rather than on the first row.
        wheelWeight.setCurrentItem(ConversionTool.getWeightIndex(weight));

        wheelHeight.setVisibleItems(3);
        wheelHeight.setViewAdapter(new DataWheelAdapter(activity, heightlist));
        wheelHeight.setCurrentItem(ConversionTool.getHeightIndex(height));
    }

    @Override
    public void exit() {
        // The incoming intent is passed back unchanged as the cancel result.
        activity.setResult(Activity.RESULT_CANCELED, activity.getIntent());
        activity.finish();
    }


    @OnClick({R.id.iv_left, R.id.init_bt})
    public void onClick(View view) {
        if (view.getId() == R.id.iv_left) {
            exit();
        } else if (view.getId() == R.id.init_bt) {
            nextInfo();
        }
    }

    private void nextInfo() {
        // The wheel position is mapped back to a value, the reverse of the index lookups in
        // initShowUi.
        weight = ConversionTool.getShowWeight(wheelWeight.getCurrentItem());
        height = ConversionTool.getShowHeight(wheelHeight.getCurrentItem());
        user.setWeight(weight);
        user.setHeight(height);
        Intent intent = new Intent(activity, CompleUserInfoActivity.class);
        // The result comes back to the activity under request code 9.
        activity.startActivityForResult(intent, 9);
    }
}
