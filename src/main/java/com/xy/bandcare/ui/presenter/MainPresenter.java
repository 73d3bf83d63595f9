/*
 * Fetches today's push messages for the logged-in user from MainService and turns each one into a
 * NoticeInfo saved through the notice controller. It also answers friend requests and movement
 * reminders. onViewAttached must run first, because it builds mainService and reads the access
 * value and app name that every request sends. getPushList allows only one request at a time,
 * using the isGetPushing flag. Its callbacks run on io threads and signal the main screen by
 * posting to EventBus under "update_main_view", not through the attached view. decetePush is
 * static, so it depends only on its argument and the current user, not on this presenter's state.
 */
package com.xy.bandcare.ui.presenter;

import android.text.TextUtils;

import com.xy.bandcare.BaseApp;
import com.xy.bandcare.R;
import com.xy.bandcare.data.enity.NoticeInfo;
import com.xy.bandcare.data.event.MainEvent;
import com.xy.bandcare.data.jsonclass.PushJson;
import com.xy.bandcare.data.jsonclass.getPushInfoList;
import com.xy.bandcare.data.jsonclass.returnStatue;
import com.xy.bandcare.system.data.DataManager;
import com.xy.bandcare.system.htpps.api.MainService;
import com.xy.bandcare.ui.base.Presenter;
import com.xy.bandcare.ui.modul.MainModul;

import java.util.List;

import my.base.library.https.utils.RetrofitUtils;
import my.base.library.utils.SystemUtils;
import my.base.library.utils.ble.utils.BleDataleTool;

import org.simple.eventbus.EventBus;

import rx.Subscriber;
import rx.functions.Action0;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class MainPresenter implements Presenter<MainModul> {
    private MainModul view;
    private MainService mainService;
    /**
     * Access value of the user who was current at attach time; every later request reuses it
     * rather than reading the user again.
     */
    private String access;
    private String appname;
    /**
     * True while a getPushList request is outstanding; whichever of the success, error or
     * completion callbacks runs clears it.
     */
    private boolean isGetPushing = false;

    @Override
    public void onViewAttached(MainModul view) {
        this.view = view;
        // Built from the attached activity; the request methods below dereference it, so they fail
        // if called before attach.
        mainService = RetrofitUtils.createApiForRxjava(view.getActivity(), MainService.class);
        access = BaseApp.getCurrn_user().getAccess();
        appname = view.getActivity().getResources().getString(R.string.app_smart_name);
    }

    @Override
    public void onViewDetached() {

    }

    @Override
    public void onDestroyed() {
        // Only the view is dropped; mainService, access and appname stay set, and requests already
        // under way are not cancelled.
        view = null;
    }


    /**
     * Requests today's push list and stores each entry through decetePush; a second call while one
     * is pending returns without doing anything.
     */
    public void getPushList() {
        if (!isGetPushing) {
            isGetPushing = true;
            // SystemUtils.getTodayTime supplies the day sent to the server; the callbacks below
            // run on io-scheduler threads, so they do not touch the view directly.
            mainService.getPushInfoList(access, SystemUtils.getTodayTime())
                    .observeOn(Schedulers.io())
                    .subscribeOn(Schedulers.io())
                    .observeOn(Schedulers.io())
                    .subscribe(new Action1<getPushInfoList>() {
                        @Override
                        public void call(getPushInfoList getPushInfoList) {
                            // Only status "0" is processed; any other status skips storage but
                            // still reaches the flag reset below.
                            if (getPushInfoList.getStatus().equals("0")) {
                                List<PushJson> list = getPushInfoList.getPush_info_list();
                                boolean ischang = false;
                                if (list != null&&list.size()>0) {
                                    for(int i=0;i<list.size();i++)
                                    {
                                        // decetePush runs before the flag is tested, so every
                                        // entry is stored even after an earlier one has reported a
                                        // change.
                                        boolean is=decetePush(list.get(i));
                                        // The flag ends true if any entry returned true: results
                                        // false, true, false leave it false, then true, then true.
                                        if(ischang==true||is==true)
                                        {
                                            ischang=true;
                                        }else{
                                            ischang=false;
                                        }
                                    }
                                    if(ischang)
                                    {
                                        // One refresh event per batch, however many entries
                                        // changed.
                                        EventBus.getDefault().post(new MainEvent(33), "update_main_view");
                                    }
                                }

                            }
                            isGetPushing = false;
                        }
                    }, new Action1<Throwable>() {
                        @Override
                        public void call(Throwable throwable) {
                            isGetPushing = false;
                        }
                    }, new Action0() {
                        @Override
                        public void call() {
                            isGetPushing = false;
                        }
                    });
        }
    }

    /**
     * Maps one push to a NoticeInfo and saves it, returning what the controller's add method
     * reports, or false for a type outside 1 to 6. Push types map to stored types as 1→5, 2→6,
     * 3→7, 4→11, 5→9 and 6→10.
     */
    public static boolean decetePush(PushJson json) {
        boolean ischang=false;
        // The server time is split into two values, stored as data and time, while the raw value
        // is also kept as servicetime.
        int[] times=BleDataleTool.getDataAndTimeFor(json.getTime());
        String user_id=BaseApp.getCurrn_user().getUser_id();
        switch (json.getType()) {
            case 1:
                NoticeInfo info1=new NoticeInfo();
                info1.setUser_id(user_id);
                info1.setType(5);
                info1.setFriend_id(json.getFriend_id());
                info1.setValues(json.getFriend_name());
                info1.setObj(json.getPush_content());
                info1.setData(times[0]);
                info1.setTime(times[1]);
                info1.setServicetime(json.getTime());
                info1.setIswork(true);
               // A push_status of "1" clears iswork; an empty or any other status leaves it true.
               // For example, type 1 with status "1" is stored as type 5 with iswork false.
               if (!TextUtils.isEmpty(json.getPush_status()))
               {
                   if(json.getPush_status().equals("1"))
                   {
                       info1.setIswork(false);
                   }
               }
                ischang=DataManager.getInstantce().getNoticeInfoController().addFriendPushNotice(info1);
                break;
            case 2:
                NoticeInfo info2=new NoticeInfo();
                info2.setUser_id(user_id);
                info2.setType(6);
                info2.setFriend_id(json.getFriend_id());
                info2.setValues(json.getFriend_name());
                info2.setObj(json.getPush_content());
                info2.setData(times[0]);
                info2.setTime(times[1]);
                info2.setServicetime(json.getTime());
                // Type 2 entries are always stored with iswork false and go through their own add
                // method.
                info2.setIswork(false);
                ischang=DataManager.getInstantce().getNoticeInfoController().addFriendReviceNotice(info2);
                break;
            case 3:
                NoticeInfo info3=new NoticeInfo();
                info3.setUser_id(user_id);
                info3.setType(7);
                info3.setIswork(true);
              // Same push_status rule as type 1, but the entry is saved through addRemindNotice.
              if (!TextUtils.isEmpty(json.getPush_status()))
              {
                  if(json.getPush_status().equals("1"))
                  {
                      info3.setIswork(false);
                  }
              }
                info3.setFriend_id(json.getFriend_id());
                info3.setValues(json.getFriend_name());
                info3.setObj(json.getPush_content());
                info3.setData(times[0]);
                info3.setTime(times[1]);
                info3.setServicetime(json.getTime());
                ischang=DataManager.getInstantce().getNoticeInfoController().addRemindNotice(info3);
                break;
            case 4:
                NoticeInfo info4=new NoticeInfo();
                info4.setUser_id(user_id);
                // Type 4 shares addRemindNotice with type 3 but is stored as type 11, with iswork
                // always false.
                info4.setType(11);
                info4.setIswork(false);
                info4.setFriend_id(json.getFriend_id());
                info4.setValues(json.getFriend_name());
                info4.setObj(json.getPush_content());
                info4.setData(times[0]);
                info4.setTime(times[1]);
                info4.setServicetime(json.getTime());
                ischang=DataManager.getInstantce().getNoticeInfoController().addRemindNotice(info4);
                break;
            case 5:
                NoticeInfo info5=new NoticeInfo();
                info5.setUser_id(user_id);
                // Types 5 and 6 both go to addLikeNotice and differ only in the stored type (9 or
                // 10); iswork is always true.
                info5.setType(9);
                info5.setIswork(true);
                info5.setFriend_id(json.getFriend_id());
                info5.setValues(json.getFriend_name());
                info5.setObj(json.getPush_content());
                info5.setData(times[0]);
                info5.setTime(times[1]);
                info5.setServicetime(json.getTime());
                ischang=DataManager.getInstantce().getNoticeInfoController().addLikeNotice(info5);
                break;
            case 6:
                NoticeInfo info6=new NoticeInfo();
                info6.setUser_id(user_id);
                info6.setType(10);
                info6.setIswork(true);
                info6.setFriend_id(json.getFriend_id());
                info6.setValues(json.getFriend_name());
                info6.setObj(json.getPush_content());
                info6.setData(times[0]);
                info6.setTime(times[1]);
                info6.setServicetime(json.getTime());
                ischang=DataManager.getInstantce().getNoticeInfoController().addLikeNotice(info6);
                break;
        }
        return ischang;
    }

    /**
     * Sends "1" with the friend id of currnt to updateFriendshipObservable. Errors and completion
     * are ignored, so a failed request leaves currnt unchanged and unsaved.
     */
    public void accepteForFriend(final NoticeInfo currnt) {
        mainService.updateFriendshipObservable(access, currnt.getFriend_id(), "1", appname)
                .observeOn(Schedulers.io())
                .subscribeOn(Schedulers.io())
                .subscribe(new Subscriber<returnStatue>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(returnStatue returnStatue) {
                        // On status "0" the notice is saved as passed in. Any other status marks
                        // it iswork true, saves it and posts MainEvent(25) so the main view
                        // refreshes.
                        if (returnStatue.getStatus().equals("0")) {
                            DataManager.getInstantce().getNoticeInfoController().addFriendPushNotice(currnt);
                        } else {
                            currnt.setIswork(true);
                            DataManager.getInstantce().getNoticeInfoController().addFriendPushNotice(currnt);
                            EventBus.getDefault().post(new MainEvent(25), "update_main_view");
                        }
                    }
                });
    }

    /**
     * Replies to a movement reminder with the fixed arguments "4" and an empty string. The result
     * handling is the same as in accepteForFriend, but saving goes through addRemindNotice.
     */
    public void resultForReminder(final NoticeInfo currnt) {
        mainService.replyMovementRemind(access, "4", currnt.getFriend_id(), "", appname)
                .observeOn(Schedulers.io())
                .subscribeOn(Schedulers.io())
                .subscribe(new Subscriber<returnStatue>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(returnStatue returnStatue) {
                        if (returnStatue.getStatus().equals("0")) {
                            DataManager.getInstantce().getNoticeInfoController().addRemindNotice(currnt);
                        }else{
                            currnt.setIswork(true);
                            DataManager.getInstantce().getNoticeInfoController().addRemindNotice(currnt);
                            EventBus.getDefault().post(new MainEvent(25), "update_main_view");
                        }
                    }
                });
    }
}
