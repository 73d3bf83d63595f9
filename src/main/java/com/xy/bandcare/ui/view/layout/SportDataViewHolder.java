/*
 * Fills one row of a RecyclerView list of sport statistics made of a title TextView, a value
 * TextView and a divider view. showData takes a period type (0 day, 1 month, 2 year) and a row
 * position and calls the matching per-period method. That method sets the title resource, formats
 * one ShowSportDataClass field into the value and toggles the divider. Distances go through
 * ConversionTool together with the distanceunits array loaded in the constructor. Day mode has six
 * rows here, one more than SportDataFriendViewHolder, because it adds a goal row at position 4.
 */
package com.xy.bandcare.ui.view.layout;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.xy.bandcare.R;
import com.xy.bandcare.data.cache.ShowSportDataClass;
import com.xy.bandcare.system.utils.ConversionTool;

public class SportDataViewHolder extends RecyclerView.ViewHolder{
    @Bind(R.id.line)
     View line;
    @Bind(R.id.tag_title)
    TextView tagTitle;
    @Bind(R.id.tag_data)
    TextView tagData;

    /**
     * Item view context, used later to fetch format strings for the calorie and day rows.
     */
    Context context;
    /**
     * Unit labels from R.array.distanceunits, read once and reused for every distance row this
     * holder shows.
     */
    String[] unitlist;


    public SportDataViewHolder(View itemView) {
        super(itemView);
        // Fills the three view fields and has to come first, because every later step, including
        // the colour calls in the other constructor, reads them.
        ButterKnife.bind(this,itemView);
        context = itemView.getContext();
        unitlist = context.getResources().getStringArray(R.array.distanceunits);
    }
    /**
     * Adds fixed colours on top of the basic setup: info_color for values, title_color for titles
     * and line_color for the divider background. No show method changes them afterwards.
     */
    public SportDataViewHolder(View itemView,int info_color,int title_color,int line_color) {
        super(itemView);
        ButterKnife.bind(this,itemView);
        context = itemView.getContext();
        unitlist = context.getResources().getStringArray(R.array.distanceunits);
        line.setBackgroundColor(line_color);
        tagTitle.setTextColor(title_color);
        tagData.setTextColor(info_color);
    }

    /**
     * Unknown type values fall through silently, and the row keeps whatever it showed before.
     */
    public void showData(int type,int position,ShowSportDataClass dataClass){
        switch (type){
            case 0://day
                showDayData(position,dataClass);
                break;
            case 1://month
                showMonthData(position,dataClass);
                break;
            case 2://year
                showYearData(position,dataClass);
                break;
        }
    }

    /**
     * Rows 0 to 4 show aveSteps, aveDisance, aveCarice, allSteps and gogalday. The divider is GONE
     * on rows 0 and 3 and VISIBLE elsewhere, and there is no isHaveData check in this mode.
     */
    private void showYearData(int position,ShowSportDataClass dataClass) {
        switch (position){
            case 0://平均步数
                line.setVisibility(View.GONE);
                tagTitle.setText(R.string.tag_month_title01);
                tagData.setText(" "+dataClass.aveSteps);
                break;
            case 1://平均公里数
                line.setVisibility(View.VISIBLE);
                tagTitle.setText(R.string.tag_month_title02);
                tagData.setText(ConversionTool.getDistanceShowString(ConversionTool.getShowDistanceType(),unitlist,dataClass.aveDisance));
                break;
            case 2://平均卡路里
                line.setVisibility(View.VISIBLE);
                tagTitle.setText(R.string.tag_month_title03);
                // String.format fills the data_show_format_carcol pattern with aveCarice, so the
                // pattern must accept that field's type.
                tagData.setText(String.format(context.getString(R.string.data_show_format_carcol),dataClass.aveCarice));
                break;
            case 3://总步数
                line.setVisibility(View.GONE);
                tagTitle.setText(R.string.tag_month_title04);
                // Empty-string concatenation turns the number into text without the leading space
                // that row 0 adds.
                tagData.setText(""+dataClass.allSteps);
                break;
            case 4://达标天数
                line.setVisibility(View.VISIBLE);
                tagTitle.setText(R.string.tag_month_title05);
                tagData.setText(String.format(context.getString(R.string.gogal_day_unit),dataClass.gogalday));
                break;
        }
    }
    /**
     * Gives the same five rows as showYearData for the same dataClass, with the same titles and
     * fields.
     */
    private void showMonthData(int position,ShowSportDataClass dataClass) {
        switch (position){
            case 0://平均步数
                line.setVisibility(View.GONE);
                tagTitle.setText(R.string.tag_month_title01);
                tagData.setText(" "+dataClass.aveSteps);
                break;
            case 1://平均公里数
                line.setVisibility(View.VISIBLE);
                tagTitle.setText(R.string.tag_month_title02);
                tagData.setText(ConversionTool.getDistanceShowString(ConversionTool.getShowDistanceType(),unitlist,dataClass.aveDisance));
                break;
            case 2://平均卡路里
                line.setVisibility(View.VISIBLE);
                tagTitle.setText(R.string.tag_month_title03);
                tagData.setText(String.format(context.getString(R.string.data_show_format_carcol),dataClass.aveCarice));
                break;
            case 3://总步数
                line.setVisibility(View.GONE);
                tagTitle.setText(R.string.tag_month_title04);
                tagData.setText(""+dataClass.allSteps);
                break;
            case 4://达标天数
                line.setVisibility(View.VISIBLE);
                tagTitle.setText(R.string.tag_month_title05);
                tagData.setText(String.format(context.getString(R.string.gogal_day_unit),dataClass.gogalday));
                break;
        }
    }

    /**
     * Six rows, positions 0 to 5. Each one shows " --- " instead of a value when isHaveData is
     * false, but still sets the title and divider. A position above 5 leaves the row untouched.
     */
    private void showDayData(int position,ShowSportDataClass dataClass) {
        switch (position){
            case 0://步数
                line.setVisibility(View.GONE);
                tagTitle.setText(R.string.tag_day_title01);
                if (dataClass.isHaveData)
                    tagData.setText(" "+dataClass.allSteps);
                else
                    tagData.setText(" --- ");
                break;
            case 1://公里
                line.setVisibility(View.VISIBLE);
                tagTitle.setText(R.string.tag_day_title02);
                if (dataClass.isHaveData)
                    tagData.setText(ConversionTool.getDistanceShowString(ConversionTool.getShowDistanceType(),unitlist,dataClass.allDisancae));
                else
                    tagData.setText(" --- ");
                break;
            case 2://卡路里
                line.setVisibility(View.VISIBLE);

                tagTitle.setText(R.string.tag_day_title03);
                if (dataClass.isHaveData)
                    tagData.setText(String.format(context.getString(R.string.data_show_format_carcol),dataClass.allCarice));
                else
                    tagData.setText(" --- ");
                break;
            case 3://达标%
                line.setVisibility(View.GONE);
                tagTitle.setText(R.string.tag_day_title04);
                if (dataClass.isHaveData)
                    tagData.setText(dataClass.achievementRate+"%");
                else
                    tagData.setText(" --- ");
                break;
            // Goal row: gogalday goes through the gogal_day_unit pattern as in month and year, but
            // here it is guarded by isHaveData.
            case 4://目标
                line.setVisibility(View.VISIBLE);
                tagTitle.setText(R.string.tag_day_title05);
                if (dataClass.isHaveData)
                    tagData.setText(String.format(context.getString(R.string.gogal_day_unit),dataClass.gogalday));
                else
                    tagData.setText(" --- ");
                break;
            // Because the goal row takes position 4, lacksteps sits at position 5 here, so callers
            // must supply six day positions to show it.
            case 5://还有步数
                line.setVisibility(View.VISIBLE);
                tagTitle.setText(R.string.tag_day_title06);
                if (dataClass.isHaveData)
                    tagData.setText(" "+dataClass.lacksteps);
                else
                    tagData.setText(" --- ");
                break;
        }
    }

}
