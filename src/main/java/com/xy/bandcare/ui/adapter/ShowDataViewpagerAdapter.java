/*
 * Pages a list of BaseShowData views in a ViewPager. Page 0 shows walking data such as steps,
 * distance and calories, and page 1 shows sleep. initShowData sets both goals, then fills the
 * pages from today's stored sleep notice and sync record when the user has a device, or resets
 * them to their initial display when not. Most methods index pages 0 and 1 directly, so the list
 * must hold at least two pages first.
 */
package com.xy.bandcare.ui.adapter;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import com.xy.bandcare.BaseApp;
import com.xy.bandcare.data.enity.NoticeInfo;
import com.xy.bandcare.data.enity.NowData;
import com.xy.bandcare.data.enity.SyncData;
import com.xy.bandcare.data.enity.UserInfo;
import com.xy.bandcare.system.data.DataManager;
import com.xy.bandcare.system.service.BleService;
import com.xy.bandcare.system.utils.DecideUtils;
import com.xy.bandcare.ui.view.showview.impl.BaseShowData;

import java.util.List;

import my.base.library.utils.SystemUtils;
import my.base.library.utils.ble.utils.BleDataleTool;

public class ShowDataViewpagerAdapter extends PagerAdapter {

    private List<BaseShowData> list;
    /**
     * Position most recently passed to instantiateItem, read back through getShow_index.
     */
    private int show_index=0;

    public ShowDataViewpagerAdapter(List<BaseShowData> list) {
        this.list = list;
    }

    @Override
    public int getCount() {
        return list!=null&&list.size()>0?list.size():0;
    }

    public void setList(List<BaseShowData> list){
        this.list=list;
        notifyDataSetChanged();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // instantiateItem returns the page view itself, so an identity check is enough to match
        // them.
        return view==object;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        show_index=position;
         BaseShowData view=list.get(position);
        container.addView(view);
        return list.get(position);
    }

    @Override
    public int getItemPosition(Object object) {
        // POSITION_NONE makes the ViewPager drop and rebuild every page on notifyDataSetChanged,
        // so setList shows the new views.
        return POSITION_NONE;
    }

    public void setGogalForDevice(UserInfo user){
        // Page 0's goal is the user's run goal. Page 1's goal is the sleep duration worked out
        // from the current app user's sleep start and end times, not from the user passed in.
        list.get(0).setGogal(user.getRun_gogal());
        list.get(1).setGogal(DecideUtils.getSleepTimeForAll(BaseApp.getCurrn_user().getSleep_start_time(),
                BaseApp.getCurrn_user().getSleep_end_time()));

    }

    public void setNowData(NowData data){
        list.get(0).updateData(data);
        // Both pages get the live BLE state each time new data arrives.
        list.get(0).updateBleConnectState(BleService.isBleConnect());
        list.get(1).updateBleConnectState(BleService.isBleConnect());
    }

    public void updateConnect(Boolean connectstatus){
            for(int i=0;i<list.size();i++){
                list.get(i).updateBleConnectState(connectstatus);
            }
    }

    public int getShow_index() {
        return show_index;
    }

    public void initShowData(UserInfo user){
        setGogalForDevice(user);
        showSleepState(user);
        showOldSportData(user);
    }


    private void showOldSportData(UserInfo user){
        if(user.getDeviceInfo()!=null){
        // Looks up today's stored record for this user. When there is none, page 0 keeps what it
        // already shows.
        SyncData olddata= DataManager.getInstantce().getSyncDataController().getSyncDataForOneDay(user.getUser_id(), SystemUtils.getTodayData());
         if(olddata!=null){
             NowData data  =new NowData();
             // Calories are worked out from the user's weight and the day's total distance.
             data.setCaloirs(BleDataleTool.getCarice(user.getWeight(),olddata.getAlldistances()));
             data.setWalks(olddata.getAllsteps());
             data.setDisantes(olddata.getAlldistances());
             list.get(0).updateData(data);
         }
        }else{
         // With no device bound, page 0 goes back to its initial display.
         list.get(0).showInitData();
        }
    }

    /**
     * 显示睡眠数据
     */
    public void showSleepState(UserInfo user){
        if(user.getDeviceInfo()!=null){
            // A null result means no sleep state is stored for today, and page 1 is left
            // unchanged.
            NoticeInfo info=DataManager.getInstantce().getNoticeInfoController().isHaveSleepState(user.getUser_id(),SystemUtils.getTodayData());
            if(info!=null){
                list.get(1).updateData(info);
            }
        }else{
            list.get(1).showInitData();
        }
    }


    public void updateUnit(boolean unit){
      // Only page 0 receives the unit flag.
      list.get(0).setUnitShow(unit);
    }

}
