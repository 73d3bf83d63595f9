/*
 * Shows one share-target icon chosen by an integer code and reports taps with that code as the
 * view's tag.
 */
package com.xy.bandcare.ui.view.layout;

import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.xy.bandcare.R;

public class ShareViewHodler extends RecyclerView.ViewHolder {

    @Bind(R.id.iv_icon)
    protected AppCompatImageView mIvIcon;

    private int type;

    public ShareViewHodler(View itemView, final View.OnClickListener listener) {
        super(itemView);
        ButterKnife.bind(this, itemView);
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    // type is boxed into an Integer tag. It holds the value from the last showData
                    // call, or 0 before any call.
                    v.setTag(type);
                    listener.onClick(v);
                }
            }
        });
    }

    public void showData(int type) {
        this.type = type;
        // Codes 1 to 7 each select their own icon. Any other value leaves the previous image in
        // place, yet type is still stored and reported on tap, so showData(9) tags clicks with 9.
        switch (type) {
            case 1:
                mIvIcon.setImageResource(R.mipmap.share_weixin_select);
                break;
            case 2:
                mIvIcon.setImageResource(R.mipmap.share_pengyouquan_select);
                break;
            case 3:
                mIvIcon.setImageResource(R.mipmap.share_weibo_select);
                break;
            case 4:
                mIvIcon.setImageResource(R.mipmap.share_qq_zone_select);
                break;
            case 5:
                mIvIcon.setImageResource(R.mipmap.share_qq_select);
                break;
            case 6:
                mIvIcon.setImageResource(R.mipmap.share_facebook);
                break;
            case 7:
                mIvIcon.setImageResource(R.mipmap.share_twitter);
                break;
        }
    }
}
