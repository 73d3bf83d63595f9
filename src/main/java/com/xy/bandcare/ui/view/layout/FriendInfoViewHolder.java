/*
 * Row holder for a friend's daily summary. Position 0 fills the icon and two title and value pairs
 * with the sport goal and step total, and position 1 fills them with sleep figures. All values
 * come from one ShowFriendInfoDataClass passed in at construction and read again on each showData
 * call, so changes to that object show on the next bind.
 */
package com.xy.bandcare.ui.view.layout;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.xy.bandcare.R;
import com.xy.bandcare.data.cache.ShowFriendInfoDataClass;

public class FriendInfoViewHolder extends RecyclerView.ViewHolder {

    @Bind(R.id.iv_sport)
    ImageView ivSport;
    @Bind(R.id.title_day_gogal)
    TextView titleDayGogal;
    @Bind(R.id.tv_day_gogal)
    TextView tvDayGogal;
    @Bind(R.id.layout_sport_gogal)
    LinearLayout layoutSportGogal;
    @Bind(R.id.title_day_steps)
    TextView titleDaySteps;
    @Bind(R.id.tv_day_steps)
    TextView tvDaySteps;
    @Bind(R.id.layout_sport_steps)
    LinearLayout layoutSportSteps;
    private ShowFriendInfoDataClass showdata;
    String str;

    public FriendInfoViewHolder(View itemView, ShowFriendInfoDataClass showdata) {
        super(itemView);
        ButterKnife.bind(this, itemView);
        this.showdata = showdata;
        // The format string is read once and reused for both sleep values in case 1.
        str = itemView.getResources().getString(R.string.sleep_deep_unit1);
    }


    public void showData(int pos) {
        // Positions other than 0 and 1 leave every view as it was.
        switch (pos) {
            case 0:
                ivSport.setImageResource(R.mipmap.running_icon_preesed);
                titleDayGogal.setText(R.string.friend_info_day_sport_gogal);
                tvDayGogal.setText("" + showdata.sport_gogal);
                titleDaySteps.setText(R.string.friend_info_day_sport_steps);
                tvDaySteps.setText("" + showdata.allsteps);
                break;
            case 1:
                ivSport.setImageResource(R.mipmap.sleep_icon_pressed);
                titleDayGogal.setText(R.string.friend_info_day_sleeptime);
                tvDayGogal.setText(String.format(str, showdata.sleepAllTime));
                titleDaySteps.setText(R.string.data_type_sleeptime);
                // numberDeep is cast to int before formatting, unlike sleepAllTime, which is
                // passed as it is.
                tvDaySteps.setText(String.format(str, (int) showdata.numberDeep));
                break;

        }
    }
}
