/*
 * Keeps notice rows in the NoticeInfo table through greenDAO, one per day value (Data), user id
 * and a type code from the constants below. AddMainListNotice drives the device-derived notices:
 * it reads the day's synced totals from the sync-data controller, and each helper then inserts,
 * updates or deletes one row found by getNotice. The friend, remind and like methods instead merge
 * a row passed in with any stored match by copying its id before insertOrReplace. Most update
 * methods return false when nothing stored changes, and exceptions from lookups are caught and
 * read as no result.
 */
package com.xy.bandcare.system.data.controller;

import android.text.TextUtils;

import com.xy.bandcare.data.cache.ShowSleepDataClass;
import com.xy.bandcare.data.enity.Alert;
import com.xy.bandcare.data.enity.FriendInfo;
import com.xy.bandcare.data.enity.NoticeInfo;
import com.xy.bandcare.data.enity.NoticeInfoDao;
import com.xy.bandcare.data.enity.NowDataDao;
import com.xy.bandcare.data.enity.SyncData;
import com.xy.bandcare.data.enity.UserInfo;
import com.xy.bandcare.system.data.DataManager;
import com.xy.bandcare.system.data.impl.DataController;

import de.greenrobot.dao.query.QueryBuilder;

import java.util.ArrayList;
import java.util.List;

import my.base.library.utils.SystemUtils;

/**
 *	提示信息数据管理类
 */
public class NoticeInfoController  implements DataController<NoticeInfo> {

    /**
     *	剩余多少步没有完成运动目标
     */
    public   static   final   int   NOTICEINFO_LOCAK_SPORT  =   1   ;

    /**
     *	运动目标完成天数
     */
    public   static   final   int   NOTICEINFO_GOAL_Days   =   2   ;

    /**
     *	今天到现在有没有完成一半运动目标步数
     */
    public   static   final   int   NOTICEINFO_OVALHAVE_SPORTGOGAL   =   3   ;

    /**
     *	昨晚睡眠信息
     *	可是为空 也可以是深睡眠时间或者浅睡眠时间或者无数据
     */
    public static final  int   NOTICEINFO_SLEEP_STATE   =   4   ;

    /**
     * 好友接受界面 收到的添加好友请求
     *
     */
    public  static  final  int  NOTICEINFO_ADD_FRIEND_RECIVER= 5 ;
    /**
     * 好友接受界面 接受过的好友请求
     */
    public  static  final  int  NOTICEINFO_ACCEPTED_FRIEND=6;
    /**
     * 好友接受界面 别人提醒你运动的通知
     */
    public  static  final int NOTICEINFO_REMIND_SPORT=7;
    /**
     * 今天有没有完成全部运动目标步数
     */
    public static final int NOTICEINFO_OVALSPORTGOGAL=8;
    /**
     * 推送界面 点赞
     */
    public static final int NOTICEINFO_SPORT_LIKE=9;
    /**
     * 推送界面 仰卧起坐点赞
     */
    public static final int NOTICEINFO_SITUP_LIKE=10;
    /**
     * 好友接受界面 提醒好友运动 发起提醒
     */
    public static final int NOTICEINFO_REMIND_REQUESt_SPORT=11;
    /**
     *  消耗超过116大卡
     */
    public static final int NOTICEINFO_CARCOIL_TYPE1 =12;
    /**
     *  消耗超过153大卡
     */
    public static final int NOTICEINFO_CARCOIL_TYPE2 =13;
    /**
     *  消耗超过309大卡
     */
    public static final int NOTICEINFO_CARCOIL_TYPE3 =14;


    /**
     * The one DAO that every method here reads and writes; it is set in the constructor and never
     * replaced.
     */
    private  final NoticeInfoDao noticeInfoDao;


    public  NoticeInfoController(  NoticeInfoDao   noticeInfoDao   ) {
        this.noticeInfoDao  = noticeInfoDao;
    }

    /**
     * Returns one user's friend-screen notices for the given day, newest first by Time. Only the
     * six social types count: friend requests received and accepted, both like kinds, and
     * reminders received and sent. A failed query gives an empty list, never null.
     */
    public List < NoticeInfo   >  getNoticeInfoListNoBind(  int   data ,   String   user_id   ) {

        List < NoticeInfo > list =   null ;

        List<Integer> ovals  =  new   ArrayList<Integer>( );
        ovals.add(  NOTICEINFO_ADD_FRIEND_RECIVER   );
        ovals.add( NOTICEINFO_ACCEPTED_FRIEND );
        ovals.add( NOTICEINFO_SITUP_LIKE ) ;
        ovals.add( NOTICEINFO_SPORT_LIKE );
        ovals.add( NOTICEINFO_REMIND_SPORT );
        ovals.add( NOTICEINFO_REMIND_REQUESt_SPORT );

        QueryBuilder <NoticeInfo   >  qb   =  noticeInfoDao.queryBuilder( );
        // where ANDs its conditions, so a row must match the day, the user and one of the listed
        // types.
        qb.where(  NoticeInfoDao.Properties.Data.eq(  data   ) ,   NoticeInfoDao.Properties.User_id.eq(  user_id   ) ,
                NoticeInfoDao.Properties.Type.in(ovals)  );

        qb.orderDesc(  NoticeInfoDao.Properties.Time   );

        try  {

            list   =   qb.list(   );

        }  catch  (  Exception   e   )  {

        }

        if (   list   ==   null   )  {

            list   =   new   ArrayList  <  NoticeInfo   >(   );

        }

        return   list;

    }
    /**
     * Works like getNoticeInfoListNoBind but with no type filter, so the day's device-derived and
     * social notices come back together, newest first and never null.
     */
    public List < NoticeInfo   >  getNoticeInfoListForAll(  int   data ,   String   user_id   ) {

        List < NoticeInfo > list =   null ;

        QueryBuilder <NoticeInfo   >  qb   =  noticeInfoDao.queryBuilder( );
        qb.where(  NoticeInfoDao.Properties.Data.eq(  data   ) ,   NoticeInfoDao.Properties.User_id.eq(  user_id   ) );

        qb.orderDesc(  NoticeInfoDao.Properties.Time   );

        try  {

            list   =   qb.list(   );

        }  catch  (  Exception   e   )  {

        }

        if (   list   ==   null   )  {

            list   =   new   ArrayList  <  NoticeInfo   >(   );

        }

        return   list;

    }

    /**
     * Deletes every stored device-derived notice of the user across all days: the step-lack,
     * goal-day, half and full goal, sleep and three calorie types. Social notices are kept. user
     * must be non-null because its id is read before the query.
     */
    public  void  deleteNoticeForDevice(  UserInfo   user   )  {

        List < NoticeInfo > list =   null ;

        List<Integer> ovals  =  new   ArrayList<Integer>( );
        ovals.add( NOTICEINFO_GOAL_Days );
        ovals.add( NOTICEINFO_LOCAK_SPORT );
        ovals.add( NOTICEINFO_OVALHAVE_SPORTGOGAL );
        ovals.add( NOTICEINFO_OVALSPORTGOGAL );
        ovals.add( NOTICEINFO_SLEEP_STATE );
        ovals.add( NOTICEINFO_CARCOIL_TYPE1 );
        ovals.add( NOTICEINFO_CARCOIL_TYPE2 );
        ovals.add( NOTICEINFO_CARCOIL_TYPE3 );



        QueryBuilder <NoticeInfo   >  qb   =  noticeInfoDao.queryBuilder( );
        qb.where(  NoticeInfoDao.Properties.User_id.eq(  user.getUser_id()   ) ,  NoticeInfoDao.Properties.Type.in( ovals ) );


        try  {

            // A failed query leaves list null, so the size check below skips the delete for both a
            // failure and an empty result.
            list   =   qb.listLazy(   );

        }  catch  (  Exception   e   )  {

        }
        if( list!=null&& list.size( )>0 ){
              noticeInfoDao.deleteInTx( list );
        }



    }



    /**
     *	更新推送通知的状态 将当前数据的通知更新到数据库
     *	@param   user   用户基本信息
     *	@param   times   当前时间相关
     */
    public  void  AddMainListNotice(  UserInfo   user ,  int[]   times   )  {
        //更新当日剩余多少步完成运动目标
        updateSportLackForGogal( user.getUser_id( ), user.getRun_gogal( ),times[3]);


        //更新运动天数
        int   day   =   DataManager.getInstantce(   ).getSyncDataController(   ).getSportGogalDays( user.getUser_id( ), user.getRun_gogal( ),times[3]);
        // times[3] is the day key for every notice written in this method. day here is the
        // goal-day count from the sync controller, and a count of 0 removes the goal-days notice
        // instead of storing it.
        addSportGogalDays(  user.getUser_id( ) ,  day   ,  times[3]  );

        //更新消耗分卡
        addSportCarllor(  user.getUser_id( ), user.getWeight( ),times[3]);

        //添加 是否跑过半
        updateSportOvalHalfGogalState(  user.getUser_id( ), user.getRun_gogal( ),times[3]);

        //添加 是否跑过全
        updateSportOvalGogalState(  user.getUser_id( ), user.getRun_gogal( ),times[3]);

        //添加昨晚的睡眠状态
        saveSleepState(  user.getUser_id( ), user.getSleep_start_time( ), user.getSleep_end_time( ), times   );


    }

    /**
     * 更新消耗是否超过 116
     * @param user
     * @param weight
     * @param day
     */
    private void addSportCarllor(String user,double weight,int day){
        // Null means the user has no synced data for that day, and then all three calorie notices
        // of the day are removed.
        SyncData syncData = DataManager.getInstantce().getSyncDataController().getDataForOld( user,day );

        if( syncData==null) {
            //没有数据 以下的提示都应该删除
            deleteSportCarllor( user,day );
        }else {
            //计算消耗的卡路里数据
            int carllor =  SyncDataController.getCarice( weight, syncData.getAlldistances() );
            // The calories come from SyncDataController.getCarice using the weight and the day's
            // total distance. The thresholds nest at 116, 153 and 309 kcal, so a total of 200
            // stores TYPE1 and TYPE2 but not TYPE3. A level that already has a row is left
            // unchanged, so its Time stays at the first crossing.
            if(carllor>=116){
                //超过了116
                NoticeInfo info1 = getNotice( day,NOTICEINFO_CARCOIL_TYPE1,user );
                if( info1==null ){
                    info1 = new NoticeInfo( );
                    info1.setData( day );
                    info1.setUser_id( user );
                    info1.setType( NOTICEINFO_CARCOIL_TYPE1 );
                    // Insert_time and Servicetime are zero for locally made notices. The social
                    // notices instead carry a Servicetime from the passed-in row, and that value
                    // is used for matching.
                    info1.setInsert_time( new Long(0l));
                    info1.setServicetime( new Long( 0l ) );
                    info1.setTime( SystemUtils.getDeviceTime() );
                    // No id is set, so insertOrReplace adds a new row. The null check above keeps
                    // one row per day, user and level.
                    noticeInfoDao.insertOrReplace( info1 );
                }

                if(carllor>=153){
                    //超过了153
                    NoticeInfo infoa = getNotice( day,NOTICEINFO_CARCOIL_TYPE2,user );
                    if( infoa==null ){
                        infoa = new NoticeInfo( );
                        infoa.setData( day );
                        infoa.setUser_id( user );
                        infoa.setType( NOTICEINFO_CARCOIL_TYPE2 );
                        infoa.setInsert_time( new Long( 0l));
                        infoa.setServicetime( new Long( 0l ) );
                        infoa.setTime( SystemUtils.getDeviceTime() );
                        noticeInfoDao.insertOrReplace( infoa );
                    }

                    if(carllor>=309){
                        //超过了309
                        NoticeInfo info = getNotice( day,NOTICEINFO_CARCOIL_TYPE3,user );
                        if( info==null ){
                            info = new NoticeInfo( );
                            info.setData( day );
                            info.setUser_id( user );
                            info.setType( NOTICEINFO_CARCOIL_TYPE3 );
                            info.setInsert_time( new Long( 0l));
                            info.setServicetime( new Long( 0l ) );
                            info.setTime( SystemUtils.getDeviceTime() );
                            noticeInfoDao.insertOrReplace( info );
                       }

                    }
                }

            }
        }
    }

    /**
     * Removes the day's calorie notices at all three levels for the user and skips any level that
     * has no row.
     */
    public void deleteSportCarllor(String user,int day){
        //清理今天的消耗超标的提示
        NoticeInfo info1 = getNotice( day,NOTICEINFO_CARCOIL_TYPE1,user );
        if( info1!=null){
            noticeInfoDao.delete( info1 );
        }
        info1 = getNotice( day,NOTICEINFO_CARCOIL_TYPE2,user );
        if( info1!=null){
            noticeInfoDao.delete( info1 );
        }
        info1 = getNotice( day,NOTICEINFO_CARCOIL_TYPE3,user );
        if( info1!=null){
            noticeInfoDao.delete( info1 );
        }
    }

    /**
     *   保存睡眠到通知之中
     * @param user
     * @param start_time
     * @param endtime
     * @param times
     *  @return
     */
    public  boolean   saveSleepState(  String   user ,  int   start_time ,  int   endtime ,  int[]   times   )  {
        // ischang reports whether the stored sleep notice was written or deleted. It starts true
        // and is cleared on each path that changes nothing.
        boolean  ischang   =   true ;

        // times[0] to times[3] go straight to the sleep lookup, and times[3] is also the day key
        // of the notice.
        ShowSleepDataClass   showdata   =   DataManager.getInstantce(   ).getSyncDataController(   )
                                            .getSleepDataForDay(  user ,   start_time ,  endtime , times[0], times[1], times[2], times[3] );


        NoticeInfo   info   =   getNotice(  times[3] , NOTICEINFO_SLEEP_STATE,   user  );

        if( showdata.isHaveData  ){
            if( info   !=   null  )  {

                // Values holds the sleep state and Obj the deep-sleep figure, both as decimal
                // strings written by this method. A non-numeric value would make parseInt throw
                // out of the method.
                int state = Integer.parseInt(   info.getValues(   )  );
                int  time  =  Integer.parseInt( info.getObj( ) );
                if(  state   ==  showdata.state   &&  time ==  showdata.numberDeep )  {

                    //没有更新新的提示

                    ischang   =   false ;

                }   else  {


                    //更新新的提示
                    info.setObj(  String.valueOf(  (  int   )  showdata.numberDeep  )  );
                    // Time is refreshed only when the state or figure differs, which moves the
                    // notice up in the lists ordered by Time.
                    info.setTime( SystemUtils.getDeviceTime( ) );
                    info.setValues(  String.valueOf(  showdata.state  )  );
                    noticeInfoDao.insertOrReplace(  info  );
                }

            }   else  {

                // This is the first notice for the day. A state of 0 is not saved and counts as no
                // change; any other state is inserted.
                info   =   new   NoticeInfo(   );

                info.setData( times[3] );

                info.setUser_id(  user   );
                info.setType(  NOTICEINFO_SLEEP_STATE   );
                info.setInsert_time(  0l  );
                info.setServicetime(  0l  );
                info.setObj(  String.valueOf(  (  int   )  showdata.numberDeep  )  );
                info.setTime(  SystemUtils.getDeviceTime(   )  );
                info.setValues(  String.valueOf( showdata.state )  );

                //没有睡眠状态过度 过去
                if(  showdata.state   ==   0   )  {
                    ischang   =   false ;
                } else {
                    //保存睡眠数据
                    noticeInfoDao.insertOrReplace(  info  );

                }

            }
        }   else  {


            // There is no sleep data for the day. An existing notice is deleted and reported as a
            // change; otherwise nothing happens and false is returned.
            if( info   !=   null  )  {

                detelte( info );

            }   else  {

                ischang   =   false ;

            }

        }

        return   ischang ;

    }

    /**
     *	更新运动超过一半目标  没有更新任何的值 返回false
     *	@param   user
     *	@param   gogal
     *	@param   day
     *	@return
     */
    public  boolean   updateSportOvalHalfGogalState(  String   user ,  int   gogal, int day  )  {
        // Returns true only when a row is inserted or deleted, because an existing half-goal
        // notice is never updated.
        boolean  ischang   =   true ;

        SyncData   data   =   DataManager.getInstantce(   ).getSyncDataController(   ).getDataForOld( user , day  );

        NoticeInfo   info   =   getNotice( day,NOTICEINFO_OVALHAVE_SPORTGOGAL,   user  );

        // Without synced data for the day, the notice is removed if it exists.
        if(  data   ==   null  )  {

            if(  info   !=   null  )  {

                detelte( info );

            }   else  {

                ischang   =   false ;

            }

        }   else  {

            // gogal/2 uses integer division, so a goal of 7001 needs 3500 steps. Once the row is
            // stored it stays, even if a later step count is lower.
            int   walks   =   data.getAllsteps( );

            //跑的步数大于一半目标值 并且 没有保存数据进数据库  可以进行保存
            if(  walks   >=  gogal/2  &&   info   ==   null   )  {

                info   =   new   NoticeInfo(   );
                info.setData(  day  );
                info.setUser_id(  user   );
                info.setType( NOTICEINFO_OVALHAVE_SPORTGOGAL );
                info.setInsert_time(  0l  );
                info.setServicetime(  0l  );
                info.setTime(  SystemUtils.getDeviceTime(   )  );

                noticeInfoDao.insertOrReplace ( info );

            }   else  {

                ischang   =   false ;

            }

        }

        return   ischang ;

    }

    /**
     *	更新跑日的状态
     *	@param   user
     *	@param   gogal
     *	@param   day
     *	@return
     */
    public  boolean   updateSportOvalGogalState(  String   user , int gogal,  int day )  {
        // Follows the same pattern as the half-goal method but against the full goal. The row is
        // inserted the first time steps reach gogal, for example 8000 steps against a goal of
        // 8000, and it is deleted only when the day has no synced data.
        boolean  ischang   =   true ;

        SyncData   data   =   DataManager.getInstantce(   ).getSyncDataController(   ).getDataForOld( user , day  );

        NoticeInfo   info   =   getNotice(  day,NOTICEINFO_OVALSPORTGOGAL,   user  );

        if(  data   ==   null  )  {

            if(  info   !=   null  )  {

                detelte( info );

            }   else  {

                ischang   =   false ;

            }

        }   else  {

            int   walks   =   data.getAllsteps( );


            //跑的步数达到目标值 并且 没有保存数据进数据库
            if(  walks >=  gogal    &&   info   ==   null   )  {

                info   =   new   NoticeInfo(   );
                info.setData(  day  );
                info.setUser_id(  user   );
                info.setType( NOTICEINFO_OVALSPORTGOGAL );
                info.setInsert_time(  0l  );
                info.setServicetime(  0l  );
                info.setTime(  SystemUtils.getDeviceTime(   )  );

                noticeInfoDao.insertOrReplace ( info );

            }   else  {

                ischang   =   false ;

            }

        }

        return   ischang ;

    }

    /**
     *	跟新当日的 剩余步数
     *	@return   值没有更新 就 返回false
     */
    public  boolean   updateSportLackForGogal(  String   userid , int sport_gogal, int day  )  {

        boolean  ischang   =   true ;

        // The lack starts at the full goal, so with no synced data it equals the goal. With data
        // it is goal minus steps, clamped at 0: a goal of 10000 with 10500 steps gives 0.
        int   lack_steps   =   sport_gogal;

        SyncData   data   =   DataManager.getInstantce(   ).getSyncDataController(   ).getDataForOld( userid , day);

        if(  data   !=   null  )  {
            //得到剩余步数
            lack_steps   =   sport_gogal   -  data.getAllsteps( );

        }

        //如果剩余步数是 负数则转为 0
        if( lack_steps<0) lack_steps = 0;

        // A missing row is built here but is only saved further down, after Values is set.
        NoticeInfo  info   =   getNotice(  day,NOTICEINFO_LOCAK_SPORT ,   userid  );

        if(  info   ==   null  )  {

            info   =   new   NoticeInfo(   );
            info.setData( day  );
            info.setUser_id( userid );
            info.setType( NOTICEINFO_LOCAK_SPORT );
            info.setInsert_time(  0l  );
            info.setServicetime(  0l  );
            info.setTime(  SystemUtils.getDeviceTime(   )  );

        }

        // Empty Values marks a new row. Otherwise the stored count is compared: an equal count
        // returns false without writing, and a different one updates Values and Time.
        if(  TextUtils.isEmpty( info.getValues(   )  )  )  {

            info.setValues(  String.valueOf(  lack_steps  )  );

        }   else  {

            int  olddata  =  Integer.parseInt( info.getValues( )   );

            //与原数据一样 没有改变数据
            if( lack_steps  ==  olddata )  {

                return   false ;

            }   else  {

                info.setValues(  String.valueOf(  lack_steps  )   );
                info.setTime(  SystemUtils.getDeviceTime(   )   );

            }

        }

        // Reached for a new row or a changed count. ischang is never cleared in this method, so
        // this path returns true.
        noticeInfoDao.insertOrReplace( info );

        return   ischang;

    }

    /**
     *	跟新运动完成目标的天数
     *	@return   值没有更新 就 返回false
     */
    public  boolean   addSportGogalDays(  String   user_id , int count, int day  )  {

        boolean  ischang   =   true ;

        // count is the goal-day total from the sync controller. A count of 0 deletes the day's row
        // and returns true, or returns false when there is no row.
        NoticeInfo  info   =   getNotice( day ,   NOTICEINFO_GOAL_Days ,   user_id  );


        //没有完成运动目标的天数 删除消息
        if( count == 0){
            if( info   !=   null  )  {
                detelte(  info  );
            }  else  {
                //本来就没有 保存消息 不改
                return   false;
            }
        }  else  {


            if(  info   ==   null  )  {

                info   =   new   NoticeInfo(   );
                info.setData( day  );
                info.setUser_id(  user_id   );
                info.setType(  NOTICEINFO_GOAL_Days   );
                info.setInsert_time(  0l  );
                info.setServicetime(  0l  );
                info.setTime(  SystemUtils.getDeviceTime(   )   );

            }

            // Uses the same compare-and-write rule as the step-lack notice: a stored "3" with
            // count 3 returns false and writes nothing.
            if(  TextUtils.isEmpty( info.getValues(   )   )   )  {

                info.setValues(  String.valueOf(  count  )   );

            }   else  {

                int  olddata  =  Integer.parseInt( info.getValues( )   );

                //与原数据一样 没有改变数据
                if( count  ==  olddata )  {

                    return   false ;

                }   else  {

                    info.setValues(  String.valueOf(  count  )   );
                    info.setTime(  SystemUtils.getDeviceTime(   )   );

                }

            }
            // Saves a new row or a row whose count changed; both cases return true.
            noticeInfoDao.insertOrReplace( info );
        }

        return   ischang;

    }

    /**
     *	获取某个数据
     *	@param   data
     *	@param   type
     *	@param   userid
     *	@return
     */
    private  NoticeInfo   getNotice(   Integer   data ,   int   type ,   String   userid   )  {

        NoticeInfo  info   =   null ;

        // Looks up the single row for day, type and user. unique() returns null when nothing
        // matches and throws when several rows match; that exception is caught, so duplicates also
        // read as null.
        QueryBuilder <NoticeInfo>   qb   =  noticeInfoDao.queryBuilder( );
        qb.where(  NoticeInfoDao.Properties.Data.eq(  data   ) ,   NoticeInfoDao.Properties.Type.eq(  type  ) ,   NoticeInfoDao.Properties.User_id.eq(  userid  )  );

        try  {

            info   =   qb.unique(   );

        }  catch  (  Exception   e   )  {

        }

        return   info ;

    }


    /**
     *	删除某个通知
     *	@param   info
     */
    private  void  detelte(  NoticeInfo   info   )  {

        try  {

            // Exceptions from the delete are caught and not passed on to callers.
            noticeInfoDao.delete(  info  );

        }  catch  (  Exception   e   )  {

        }

    }

    /**********************************************************************************************************************   其它    **************************************************************************************************/

    /**
     * 添加好友推送通知
     * @param info
     */
    public  boolean addFriendPushNotice(NoticeInfo info ) {
       // Matches a stored row by user, friend and type only, so there is one row per friend and
       // type, whatever the day. The result is false only when the stored Servicetime equals the
       // incoming one.
       boolean ischang = true;
        QueryBuilder<NoticeInfo> qb = noticeInfoDao.queryBuilder();
        qb.where(
                NoticeInfoDao.Properties.User_id.eq(info.getUser_id()),
                NoticeInfoDao.Properties.Friend_id.eq(info.getFriend_id()),
                NoticeInfoDao.Properties.Type.eq(info.getType())
        );
        NoticeInfo d = null;
        try {
            d=qb.unique();
        }catch (Exception e){

        }
        if(d!=null){
            // Copying the stored id makes insertOrReplaceInTx overwrite that row instead of adding
            // a second one.
            info.setId( d.getId() );
            // Both rows must carry a non-null Servicetime, since longValue is called on each.
            if(d.getServicetime().longValue()==info.getServicetime().longValue()){
                //数值没有发生变化
                ischang = false;
            }
        }
        noticeInfoDao.insertOrReplaceInTx( info);


        return ischang;
    }

    /**
     * 添加好友通知界面的 通知
     * @param info
     */
    public  boolean  addFriendReviceNotice(NoticeInfo info ) {
      // Servicetime is part of the match here, so each distinct server time gets its own row. A
      // match with a non-empty Obj is reported as unchanged, but the incoming info still
      // overwrites it, Obj included.
      boolean ischang = true;
        QueryBuilder<NoticeInfo> qb = noticeInfoDao.queryBuilder();
        qb.where(
                NoticeInfoDao.Properties.Servicetime.eq(info.getServicetime()),
                NoticeInfoDao.Properties.User_id.eq(info.getUser_id()),
                NoticeInfoDao.Properties.Friend_id.eq(info.getFriend_id()),
                NoticeInfoDao.Properties.Type.eq(info.getType())
        );
        NoticeInfo d = null;
        try {
            d=qb.unique();
        }catch (Exception e){

        }
        if(d!=null){
             info.setId( d.getId() );
            if(!TextUtils.isEmpty( d.getObj() )){
                ischang = false;
            }
        }
        noticeInfoDao.insertOrReplaceInTx( info );

        return ischang;
    }

    /**
     * 接受好友后 将今天的添加好友通知标记为已处理
     *
     */
    public void updateFriendShipForAccespted(FriendInfo info){

        // Only today's received friend request from that friend is touched, with today taken from
        // SystemUtils.getTodayData. Setting Iswork to false marks it handled while keeping the
        // row.
        QueryBuilder<NoticeInfo> qb = noticeInfoDao.queryBuilder();
        qb.where(
                NoticeInfoDao.Properties.Data.eq( SystemUtils.getTodayData() ),
                NoticeInfoDao.Properties.User_id.eq(info.getUser_id()),
                NoticeInfoDao.Properties.Friend_id.eq(info.getFriend_id()),
                NoticeInfoDao.Properties.Type.eq(NOTICEINFO_ADD_FRIEND_RECIVER)
        );
        NoticeInfo d =  null;
        try { d =  qb.unique();}catch (Exception e){}

        if( d!=null ){
            d.setIswork( false );
            noticeInfoDao.insertOrReplace( d );
        }

    }

    /**
     * 删除添加加好友信息
     * @param user
     */
    public void updateFriendShipForRefulse(FriendInfo user) {
        // Uses the same lookup as the accepted case, but deletes the request row instead of
        // flagging it.
        QueryBuilder<NoticeInfo> qb = noticeInfoDao.queryBuilder();
        qb.where(
                NoticeInfoDao.Properties.Data.eq( SystemUtils.getTodayData() ),
                NoticeInfoDao.Properties.User_id.eq(user.getUser_id()),
                NoticeInfoDao.Properties.Friend_id.eq(user.getFriend_id()),
                NoticeInfoDao.Properties.Type.eq(NOTICEINFO_ADD_FRIEND_RECIVER)
        );

        NoticeInfo d =  null;
        try { d =  qb.unique();}catch (Exception e){}
        if( d!=null ){
            noticeInfoDao.delete(  d );
        }
    }
    /**
     * 添加提醒通知
     * @param info
     */
    public boolean addRemindNotice(NoticeInfo info) {
        // Matches on server time, user, friend and type. A stored row with a non-empty Obj makes
        // the result false, and either way the incoming info replaces the stored row through the
        // copied id.
        boolean ischang = true;

        QueryBuilder<NoticeInfo> qb = noticeInfoDao.queryBuilder( );
        qb.where( NoticeInfoDao.Properties.Servicetime.eq( info.getServicetime() )
            ,  NoticeInfoDao.Properties.User_id.eq(info.getUser_id())
            ,  NoticeInfoDao.Properties.Friend_id.eq(info.getFriend_id())
            ,  NoticeInfoDao.Properties.Type.eq(info.getType() )
        );

        NoticeInfo d  = null;
        try{ d =  qb.unique( );}catch( Exception e){}
        if( d!=null ){
            if(!TextUtils.isEmpty( d.getObj() )){
                ischang = false;
            }
            info.setId( d.getId() );
        }
        noticeInfoDao.insertOrReplace( info );


        return ischang;

    }

    /**
     * 添加点赞的通知
     * @param info
     */
    public boolean addLikeNotice(NoticeInfo info) {
        // Follows the same merge rule as addRemindNotice, applied to the two like types.
        boolean ischang = true;

        QueryBuilder<NoticeInfo> qb = noticeInfoDao.queryBuilder( );
        qb.where( NoticeInfoDao.Properties.Servicetime.eq( info.getServicetime() )
                ,  NoticeInfoDao.Properties.User_id.eq(info.getUser_id())
                ,  NoticeInfoDao.Properties.Friend_id.eq(info.getFriend_id())
                ,  NoticeInfoDao.Properties.Type.eq(info.getType() )
        );

        NoticeInfo d  = null;
        try{ d =  qb.unique( );}catch( Exception e){}
        if( d!= null ){

            if(!TextUtils.isEmpty( d.getObj() )){
                ischang = false;
            }
            info.setId( d.getId() );
        }
        noticeInfoDao.insertOrReplace( info );
        return ischang;
    }

    /***
     * 获取睡眠状态的通知
     * @param user_id
     * @param today
     */
    public NoticeInfo isHaveSleepState(String user_id, int today) {
        // Returns the day's sleep notice, or null when no row or more than one row matches.
        return  getNotice( today, NOTICEINFO_SLEEP_STATE,user_id );
    }

    public void deleteSleepNotice(String user_id, int today) {
        // Unlike detelte, this delete is not wrapped, so a failure reaches the caller.
        NoticeInfo info  =  getNotice( today,NOTICEINFO_SLEEP_STATE,user_id );
        if( info!=null ){
            noticeInfoDao.delete( info );
        }
    }

    /**
     * 清理运动达标的数据
     * @param user_id
     * @param today
     */
    public void deleteGogalSport(String user_id, int today) {

        // Clears both the half-goal and full-goal notices for the day, so the next update calls
        // can insert them again.
        NoticeInfo info  =  getNotice( today,NOTICEINFO_OVALHAVE_SPORTGOGAL,user_id );
        if( info!=null ){
            noticeInfoDao.delete( info );
        }

        info  =  getNotice( today,NOTICEINFO_OVALSPORTGOGAL,user_id );
        if( info!=null ){
            noticeInfoDao.delete( info );
        }

    }

    /**
     * 清理不是今天的历史数据
     * @param alert
     */
    public void deleteNotice(Alert alert) {
        List<NoticeInfo>  list =  null;
        QueryBuilder<NoticeInfo> qb =  noticeInfoDao.queryBuilder();
        // Deletes every notice row, for any user and type, whose day differs from today's value
        // from SystemUtils.getTodayData.
        int day  = SystemUtils.getTodayData();
        qb.where( NoticeInfoDao.Properties.Data.notEq( day ) );
        try{
            list = qb.list();
        }catch ( Exception e){

        }
        if( list!=null&&list.size()>0 )
          noticeInfoDao.deleteInTx( list );

    }
}
