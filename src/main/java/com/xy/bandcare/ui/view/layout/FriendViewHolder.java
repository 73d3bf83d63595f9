/*
 * Row holder for a friend list showing an avatar and a nickname. showData keeps the FriendInfo and
 * fills the row, loading the avatar from its logo URL through PicassoUtils with a request tag, or
 * showing a sex-based icon when there is no URL. Clicks and long clicks on the row are passed on
 * with that FriendInfo as the view's tag, so one shared listener can tell the rows apart.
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
import com.xy.bandcare.data.enity.FriendInfo;
import com.xy.bandcare.system.utils.DecideUtils;

import my.base.library.ui.view.CircleImageView;
import my.base.library.utils.picasso.PicassoUtils;

public class FriendViewHolder extends RecyclerView.ViewHolder {

    @Bind(R.id.logo)
    protected CircleImageView mLogo;
    @Bind(R.id.tv_name)
    protected TextView mTvName;
    @Bind(R.id.line1)
    protected View mLine1;

    private View.OnClickListener listener;
    private FriendInfo info;
    private Context mcontext;

    public FriendViewHolder(View itemView, final View.OnClickListener listener, final View.OnLongClickListener longClickListener) {
        super(itemView);
        this.listener = listener;
        ButterKnife.bind(this, itemView);
        mcontext = itemView.getContext();

        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    // Before the first showData, info is null, so the listener receives a null
                    // tag.
                    v.setTag(info);
                    listener.onClick(v);
                }
            }
        });
        itemView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if (longClickListener != null) {
                    v.setTag(info);
                    longClickListener.onLongClick(v);
                }
                // Returning true consumes the long click, so no normal click follows.
                return true;
            }
        });
    }

    public void showData(FriendInfo info) {
        // A null info leaves the row and the stored info unchanged, so clicks keep reporting the
        // previous friend.
        if (info != null) {
            this.info = info;
            mTvName.setText("" + this.info.getNickname());
            String url = this.info.getLogo();
            int icon_id = DecideUtils.getUserSexIconID(this.info.getSex());
            // TextUtils.isEmpty treats null and empty URLs alike, and both show the sex icon
            // without loading.
            if (!TextUtils.isEmpty(url)) {
                // Every avatar load from this holder passes the same tag string, shared across all
                // rows.
                PicassoUtils.dispalyTag(mcontext, url,
                        icon_id, icon_id, mLogo, "load_friend_user_logo");
            } else {
                mLogo.setImageResource(icon_id);
            }
        }
    }
}
