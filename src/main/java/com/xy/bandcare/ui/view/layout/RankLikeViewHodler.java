/*
 * Shows one friend ranking row with a like checkbox and forwards user actions to two listeners
 * supplied by the owner. The constructor binds the views and installs inner listeners that tag the
 * clicked view with the current FriendInfo before calling out. showData fills the views with
 * either sport data (type 5) or the other kind. It raises init while it runs, so its own
 * setChecked calls are not reported as user likes.
 */
package com.xy.bandcare.ui.view.layout;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.xy.bandcare.R;
import com.xy.bandcare.data.enity.FriendInfo;
import com.xy.bandcare.system.utils.DecideUtils;

import my.base.library.ui.view.CircleImageView;
import my.base.library.utils.picasso.PicassoUtils;

public class RankLikeViewHodler extends RecyclerView.ViewHolder  {

    @Bind(R.id.tv_index)
    TextView tvIndex;
    @Bind(R.id.logo)
    CircleImageView logo;
    @Bind(R.id.tv_name)
    TextView tvName;
    @Bind(R.id.tv_like_num)
    TextView tvLikeNum;
    @Bind(R.id.checkbox_like)
    CheckBox checkboxLike;
    @Bind(R.id.layout_like)
    LinearLayout layoutLike;
    @Bind(R.id.tv_data)
    TextView tvData;
    private Context mcontext=null;
    /**
     * Holds the entry last passed to showData. The inner listeners read it at event time, so after
     * recycling they report the row's current entry.
     */
    FriendInfo info=null;
    private View.OnClickListener onClickListener=null;
    // true while showData updates the views, so programmatic changes don't fire the listeners
    private boolean init=false;
    private CompoundButton.OnCheckedChangeListener onCheckedChangeListener=null;
    private int textcolor1, textcolor2;

    public RankLikeViewHodler(View itemView, View.OnClickListener listener,CompoundButton.OnCheckedChangeListener listener1)
    {
        super(itemView);
        ButterKnife.bind(this, itemView);
        mcontext=itemView.getContext();
        onClickListener=listener;
        onCheckedChangeListener=listener1;
        textcolor1 = mcontext.getResources().getColor(R.color.friend_select_tab_color);
        textcolor2 = mcontext.getResources().getColor(R.color.backgound_color);
        checkboxLike.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Only a change to checked is forwarded; unchecking never reaches the outer
                // listener.
                if (((!init)&&isChecked)&&(onCheckedChangeListener!=null))
                {
                    // The entry is stored as a keyed tag so the outer listener can read it with
                    // getTag(R.id.link_friend_id).
                    buttonView.setTag(R.id.link_friend_id,info);
                    onCheckedChangeListener.onCheckedChanged(buttonView,isChecked);
                }
            }
        });
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if ((!init)&&(onClickListener!=null))
                {
                    v.setTag(R.id.link_friend_id,info);
                    onClickListener.onClick(v);
                }
            }
        });
    }

    /**
     * index is the zero-based position and is shown one higher, so index 0 displays "1". Type 5
     * selects the sport fields; any other value selects the situps like fields.
     */
    public void showData(FriendInfo data,int index,int type)
    {
        init=true;
        // The try lets the finally reset init even when a getter throws, such as a
        // NullPointerException if getFriend_id() returns null at the equals check.
        try {
        if (data!=null)
        {
            info=data;
            tvName.setText(""+info.getNickname());
            String url=info.getLogo();
            int icon_id = DecideUtils.getUserSexIconID(info.getSex());
            if (!TextUtils.isEmpty(url))
            {
                PicassoUtils.dispalyTag(mcontext,url,icon_id, icon_id,logo, "load_friend_user_logo");
            }
            else
            {
                logo.setImageResource(icon_id);
            }
            tvIndex.setText(""+(index+1));

            if(type==5){
                int showdata=  data.getSport_num();;
                // 10000 or more gets the highlight colour: 10000 gives textcolor1 and 9999 gives
                // textcolor2.
                if(showdata>=10000){
                    tvData.setTextColor(textcolor1);
                }else{
                    tvData.setTextColor(textcolor2);
                }
                tvData.setText(""+(showdata));

                // An entry already liked stays checked and disabled. Otherwise a row whose friend
                // id equals its user id is unchecked and disabled, so it cannot be liked, and
                // every other row is unchecked and enabled. The like status is tested first, so a
                // liked own row shows checked.
                if (data.getSport_like_status())
                {
                    checkboxLike.setChecked(true);
                    checkboxLike.setEnabled(false);
                }
                else
                {
                    if (data.getFriend_id().equals(data.getUser_id()))
                    {
                        checkboxLike.setChecked(false);
                        checkboxLike.setEnabled(false);
                    }
                    else
                    {
                        checkboxLike.setChecked(false);
                        checkboxLike.setEnabled(true);
                    }
                }

                tvLikeNum.setText(""+data.getSport_like_num());
            }else{
                int showdata= 0;
                if(showdata>=100){
                    tvData.setTextColor(textcolor1);
                }else{
                    tvData.setTextColor(textcolor2);
                }
                tvData.setText(""+(showdata));

                // Same three cases as the sport branch, driven by the situps like status.
                if (data.getSitups_like_status())
                {
                    checkboxLike.setChecked(true);
                    checkboxLike.setEnabled(false);
                }
                else
                {
                    if (data.getFriend_id().equals(data.getUser_id()))
                    {
                        checkboxLike.setChecked(false);
                        checkboxLike.setEnabled(false);
                    }
                    else
                    {
                        checkboxLike.setChecked(false);
                        checkboxLike.setEnabled(true);
                    }
                }

                tvLikeNum.setText(""+data.getSitups_like_num());
            }

        }
        } finally {
            // Cleared when showData ends, so later taps reach the listeners again.
            init=false;
        }
    }

}
