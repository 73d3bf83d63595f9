/*
 * Fills one row of a RecyclerView list of sport statistics, where a row is a title TextView, a
 * value TextView and a divider view. A caller picks the period with showData's type (0 day, 1
 * month, 2 year) and the row with position. showData hands off to a per-period method that sets
 * the title resource, formats the matching ShowSportDataClass field and shows or hides the
 * divider. Distance text comes from ConversionTool, using the distanceunits array loaded once per
 * holder. For a known type and position, every branch sets all three views, so a recycled holder
 * keeps none of the previous item's text.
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

public class SportDataFriendViewHolder extends RecyclerView.ViewHolder{
    @Bind(R.id.line)
     View line;
    @Bind(R.id.tag_title)
    TextView tagTitle;
    @Bind(R.id.tag_data)
    TextView tagData;

    /**
     * Taken from the item view and used to read format strings each time a row is shown.
     */
    Context context;
    /**
     * Loaded in both constructors from R.array.distanceunits and passed unchanged to
     * ConversionTool.getDistanceShowString for every distance row.
     */
    String[] unitlist;


    public SportDataFriendViewHolder(View itemView) {
        super(itemView);
        // Must run before any view field is read: it fills line, tagTitle and tagData through the
        // generated $$ViewBinder, which fails if the layout lacks one of the ids.
        ButterKnife.bind(this,itemView);
        context = itemView.getContext();
        unitlist = context.getResources().getStringArray(R.array.distanceunits);
    }
    /**
     * Same setup as the one-argument constructor, then fixed colours: info_color for the value
     * text, title_color for the title and line_color as the divider background. The show methods
     * never touch colours, so these last for the holder's life.
     */
    public SportDataFriendViewHolder(View itemView,int info_color,int title_color,int line_color) {
        super(itemView);
        ButterKnife.bind(this,itemView);
        context = itemView.getContext();
        unitlist = context.getResources().getStringArray(R.array.distanceunits);
        line.setBackgroundColor(line_color);
        tagTitle.setTextColor(title_color);
        tagData.setTextColor(info_color);
    }

    /**
     * A type other than 0, 1 or 2 matches no case and leaves the row as it was, which for a
     * recycled holder means the previous item's content.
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
     * Five rows, positions 0 to 4, with the divider hidden on rows 0 and 3 and shown on the
     * others. Values are printed whatever isHaveData says, unlike day mode, and a position outside
     * 0 to 4 changes nothing.
     */
    private void showYearData(int position,ShowSportDataClass dataClass) {
        switch (position){
            case 0://平均步数
                line.setVisibility(View.GONE);
                tagTitle.setText(R.string.tag_month_title01);
                // Concatenation puts a leading space before the number: aveSteps 8000 shows "
                // 8000", while row 3 shows allSteps with no space.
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
                // The data_show_format_carcol resource serves as a String.format pattern with
                // aveCarice as its only argument, so any placeholder in it must suit that field's
                // type.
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
     * Produces exactly the same rows, titles and fields as showYearData for the same dataClass;
     * the two differ only in which type value routes here.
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
     * Day mode has five rows and checks isHaveData on each. When it is false, the value reads "
     * --- " while the title and divider are still set. Rows 0 and 3 hide the divider.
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
                // Day distance reads allDisancae rather than the aveDisance field used by month
                // and year.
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
                // achievementRate is followed by a percent sign, so 75 becomes "75%", with no
                // leading space.
                if (dataClass.isHaveData)
                    tagData.setText(dataClass.achievementRate+"%");
                else
                    tagData.setText(" --- ");
                break;
            // Last day row, showing lacksteps under tag_day_title06. This holder has no row with
            // tag_day_title05.
            case 4://还有步数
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
