/*
 * Row holder for a list of friend requests, each shown with an avatar, a nickname and an accept
 * button. showData stores the FriendInfo and loads the avatar or a sex-based default icon. It also
 * styles the button by whether the request is already accepted and caches that state in the is
 * flag. The button forwards clicks with the FriendInfo as its tag only while is is false, and long
 * clicks on the row go to a second listener.
 */
package com.xy.bandcare.ui.view.layout;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.xy.bandcare.R;
import com.xy.bandcare.data.enity.FriendInfo;
import com.xy.bandcare.system.utils.DecideUtils;

import my.base.library.ui.view.CircleImageView;
import my.base.library.utils.picasso.PicassoUtils;

public class AppleViewHolder extends RecyclerView.ViewHolder {

    @Bind(R.id.logo)
    protected CircleImageView mLogo;
    @Bind(R.id.tv_name)
    protected TextView mTvName;
    @Bind(R.id.line1)
    protected View mLine1;
    @Bind(R.id.bt)
    protected Button bt;

    /**
     * Mirrors info.getIsrevicer() from the last showData; while it is true the accept button
     * ignores clicks.
     */
    private boolean is = false;
    public FriendInfo info;
    private Context mcontext;

    public AppleViewHolder(View itemView, final View.OnClickListener listener,
                           final View.OnLongClickListener onLongClickListener) {
        super(itemView);
        ButterKnife.bind(this, itemView);
        mcontext = itemView.getContext();
        bt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!is && listener != null) {
                    v.setTag(info);
                    listener.onClick(v);
                }
            }
        });
        itemView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(final View v) {
                // Long clicks are forwarded only for requests that have not been accepted; rows
                // whose info has not been set by showData are skipped.
                if (onLongClickListener != null && info != null && !info.getIsrevicer()) {
                    v.setTag(info);
                    onLongClickListener.onLongClick(v);
                }
                return false;
            }
        });
    }

    public void showData(FriendInfo info) {
        // With null, only the avatar is reset; info, the name, the button and is keep their values
        // from the previous bind.
        if (info == null) {
            mLogo.setImageResource(R.mipmap.user_falme_icon);
        } else {
            this.info = info;
            String picPath = this.info.getLogo();
            int icon_id = DecideUtils.getUserSexIconID(this.info.getSex());
            // A null or empty path shows the sex icon at once instead of starting a load.
            if (picPath == null || picPath.isEmpty()) {
                mLogo.setImageResource(icon_id);
            } else {
                PicassoUtils.dispaly(mcontext, picPath, icon_id, icon_id, mLogo);
            }
            // Concatenating with an empty string shows a null nickname as the word null.
            mTvName.setText("" + this.info.getNickname());
            is = info.getIsrevicer();
            // Accepted rows get a plain button with no background and the accepted label; other
            // rows get the accept background, color and label.
            if (is) {
                bt.setBackground(null);
                bt.setTextColor(mcontext.getResources().getColor(R.color.tv_text_color));
                bt.setText(R.string.main_bt_accepted);
            } else {
                bt.setBackgroundResource(R.drawable.bt_revicer_bg);
                bt.setTextColor(mcontext.getResources().getColor(R.color.show_bt_text_color));
                bt.setText(R.string.main_bt_accept);

            }
        }
    }
}
