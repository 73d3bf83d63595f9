/*
 * Shows one global ranking row: nickname, avatar, rank and a data value taken from a UserGlobal,
 * with the value's text colour chosen by a threshold. The constructor binds the views and reads
 * the two colours once. showData then fills the views each time the row is bound.
 */
package com.xy.bandcare.ui.view.layout;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.xy.bandcare.R;
import com.xy.bandcare.data.enity.UserGlobal;
import com.xy.bandcare.system.utils.DecideUtils;

import my.base.library.ui.view.CircleImageView;
import my.base.library.utils.picasso.PicassoUtils;

public class RankGobleLikeViewHodler  extends RecyclerView.ViewHolder  {

    @Bind(R.id.tv_index)
    TextView tvIndex;
    @Bind(R.id.logo)
    CircleImageView logo;
    @Bind(R.id.tv_name)
    TextView tvName;
    @Bind(R.id.tv_data)
    TextView tvData;
    private Context mcontext=null;
    UserGlobal info=null;
    private int textcolor1;
    private int textcolor2;

    public RankGobleLikeViewHodler(View itemView)
    {
        super(itemView);
        ButterKnife.bind(this, itemView);
        mcontext=itemView.getContext();
        // Colours are resolved once here, so each showData call only picks between the two stored
        // ints.
        textcolor1 = mcontext.getResources().getColor(R.color.friend_select_tab_color);
        textcolor2 = mcontext.getResources().getColor(R.color.backgound_color);
    }

    public void showData(UserGlobal data,int type)
    {

        // A null entry returns without touching the views, so a recycled row keeps whatever it
        // showed before.
        if (data!=null)
        {
            info=data;
            tvName.setText(""+info.getNickname());
            String url=info.getUser_pic_url();
            int icon_id = DecideUtils.getUserSexIconID(info.getSex());
            // A null or empty URL skips the image loader and sets the sex-based icon directly.
            if (!TextUtils.isEmpty(url))
            {
                PicassoUtils.dispalyTag(mcontext,url,icon_id, icon_id,logo, "load_friend_user_logo");
            }
            else
            {
                logo.setImageResource(icon_id);
            }
            int showdata=0;
            if(type==5){
                // Counts of 10000 or more use the highlight colour: 12000 gets textcolor1 and 9999
                // gets textcolor2.
                if(data.getSport_num()>=10000){
                    tvData.setTextColor(textcolor1);
                }else{
                    tvData.setTextColor(textcolor2);
                }
                tvData.setText(""+(data.getSport_num()));
            }else{
                if(showdata>=100){
                    tvData.setTextColor(textcolor1);
                }else{
                    tvData.setTextColor(textcolor2);
                }

                tvData.setText(""+(0));
            }
            // The rank number comes from the data itself, not from the adapter position.
            tvIndex.setText(""+(data.getRank()));
        }
    }

}
