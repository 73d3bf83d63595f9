/*
 * Lays out share targets, given as Integer values, in item_share cells that split the screen width
 * evenly between them. Each holder gets the click listener when it is made and its Integer on
 * bind.
 */
package com.xy.bandcare.ui.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.xy.bandcare.R;
import com.xy.bandcare.ui.view.layout.ShareViewHodler;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.ArrayList;

import my.base.library.utils.app.ScreenUtils;

public class ShareAdapter extends RecyclerView.Adapter<ShareViewHodler> {

    private View.OnClickListener listener;
    private ArrayList<Integer> list;

    public ShareAdapter(View.OnClickListener listener,ArrayList<Integer> data){
            this.listener=listener;
             list=data;
    }

    @Override
    public ShareViewHodler onCreateViewHolder(ViewGroup parent, int viewType) {
        View view= LayoutInflater.from(parent.getContext()).inflate(R.layout.item_share,parent,false);
        AutoUtils.autoSize(view);
       if(list!=null&&list.size()>0){
           // Example: a 1080 pixel wide screen with 4 entries gives each cell 270 pixels. Integer
           // division drops any remainder, and the height follows the parent's current height.
           int width= ScreenUtils.getScreenWidth(parent.getContext())/list.size();
           // With a null or empty list this step is skipped and the inflated size stays.
           ViewGroup.LayoutParams lp=new LinearLayout.LayoutParams(width,parent.getHeight());
           view.setLayoutParams(lp);
       }
        return new ShareViewHodler(view,listener);
    }

    @Override
    public void onBindViewHolder(ShareViewHodler holder, int position) {
        holder.showData(list.get(position));
    }

    @Override
    public int getItemCount() {
        return list!=null?list.size():0;
    }
}
