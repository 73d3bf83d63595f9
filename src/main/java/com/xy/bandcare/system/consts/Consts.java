/*
 * Holds app-wide constants as static fields, with no methods or other state. Integer fields serve
 * as codes (screen targets, request results, server status values) and string fields as names or
 * tags that other code compares against, so a value changed here must change in step with whatever
 * produces or stores it. Public static final primitives and strings are compile-time constants
 * copied into each class that reads them, so a change takes effect only once those classes are
 * recompiled.
 */
package com.xy.bandcare.system.consts;

//@类型标识:所有的常量,从数字,字符串如果项目越来越大，可以把那种直接写入到strings文件数
public class Consts {

    /**
     * 11111 matches no other integer here, so it cannot be mistaken for a NET_ status code or an
     * ACTIVITY_TO_ target.
     */
    public static final int SUCESSFUL_STATE       = 11111;

    public static final String BAIDU_KEY          = "api_key";

    /**
     * 1014 and 1015 follow straight on from NET_ERROR03 (1013), so the two groups form one run of
     * numbers and any new code in this span must take an unused value.
     */
    public static final int LOGING_FOR_SERVICE    = 1014;

    public static final int GET_PUSH_LIST_INFO    = 1015;

    public static final String BIND_PUSH_ID = "bind_push_service";//读取 百度推送的唯一id

    public static  final int GOGLE_NUMBER = 2000;

    //下一页标识
    public static final int ACTIVITY_TO_NEXT = 0;
    //注册页面
    public static final int ACTIVITY_TO_REGIT = 1;
    //绑定设备页面
    public static final int ACTIVITY_TO_BIND_DEVICE = 2;
    //历史记录
    public static final int ACTIVITY_TO_HISTORICAL = 3;
    //修改密码
    public static final int ACTIVITY_TO_PASSWORD = 4;
    //添加闹钟
    public static final int ACTIVITY_TO_ADDALARMCLOCK = 5;
    //修改闹钟
    public static final int ACTIVITY_TO_UPDATEALARMCLOCK = 6;
    //扫描二维码
    public static final int ACTIVITY_TO_GET_QR_CODE = 7;
    //注册第二
    public static final int ACTIVITY_TO_SECORD_USERINFO = 8;
    //完善信息
    public static final int ACTIVITY_TO_COMPLE_USERINFO = 9;
    //找回密码
    public static final int ACTIVITY_TO_FIND_PWD = 10;
    //添加好友
    public static final int ACTIVITY_TO_FRIEND_INFO = 11;
    //添加好友页面
    public static final int ACTIVITY_TO_APPLE_FRIEND_LIST = 12;
    //world rank
    public static final int ACTIVITY_TO_GLOBLERANK = 13;
    //应用分享
    public static final int ACTIVITY_TO_SHARE = 14;
    //点击好友,显示sleep & step
    public static final int  ACTIVITY_TO_FRIEND_DATA =15;
    //设置
    public static final int ACTIVITY_TO_NOTICESETS = 16;
    //关于
    public final static int ACTIVITY_TO_ABOUT = 17;
    //发送请求页面
    public static final int SEND_ACTIVITY_REQUWAT  = 10002;

    //是否推送
    public static final String IS_PUSH = "is_open_push";

    /**
     * If these strings are used as stored keys, changing the text rather than just the field name
     * leaves earlier data under the old name.
     */
    public static final String TAG_NET_CONNECT_STATE  = "net_connect_state";
    public static final String GET_BLE_WORK   = "updatebleworkstate";
    public static final String OPEN_BLE_RESULT= "open_BLE_REsult_for_app";
    public static final String SMS_APP_KEY    = "sms_app_key";
    public static final String SMS_APP_SERCET = "sms_app_secret";
    public static final String SELECT_SEX     = "user_sex";
    public static final String SELECT_LOGO     = "logo_path";
    public static final String TAG_DEVICE_CONNECT_STATE = "device_connect_state";
    //重新获取一条通知
    public static final int RESHEN_DATA_ONE_NOTICE   = 112;

    //设备连接后，更改BleAdapter 状态
    public static final String BLEADAPTER_STATE_CHANGE = "update_bleadapter_open_state";
    /**
     * SHARETYPE and SHAREDATA, like the alarm and friend-info names further down, lack final, so
     * they are not compile-time constants and readers fetch the field's current value at run time.
     */
    public static String SHARETYPE = "share_type";
    public static String SHAREDATA = "share_data";

    public static final int BLE_NEXT_WORKTIME = 1000;//下次工作的时间

    /*网络状态*/
    public static final int NET_SUSSFUL      = 0 ; //网络请求成功
    /**
     * The numeric suffix in these names is not the code value: ERROR08 to ERROR11 jump to 100,
     * 101, 102 and 200, then ERROR12 drops back to 8 and ERROR17 is 11, so compare against the
     * value, never the name order.
     */
    public static final int NET_STATE_ERROR01 = 1 ; //用户密码错误
    public static final int NET_STATE_ERROR02  = 2 ; //参数不能为空
    public static final int NET_STATE_ERROR03  = 3 ; //目标用户不存在
    public static final int NET_STATE_ERROR04 = 4 ; //凭证无效
    public static final int NET_STATE_ERROR05 = 5 ; //手机号码已被注册
    public static final int NET_STATE_ERROR06 = 6 ; //验证码已过期
    public static final int NET_STATE_ERROR07 = 7 ; //邮箱已被注册
    public static final int NET_STATE_ERROR08 = 100 ; //帐号不存在
    public static final int NET_STATE_ERROR09 = 101 ; //帐号名重复
    public static final int NET_STATE_ERROR10 = 102 ; //用户被禁用
    public static final int NET_STATE_ERROR11 = 200 ; //密码错误
    public static final int NET_STATE_ERROR12 = 8 ; //凭证非法或过期
    public static final int NET_STATE_ERROR13 = 9 ; //身份非法或过期
    public static final int NET_STATE_ERROR14 = 10 ; //昵称已被使用
    public static final int NET_STATE_ERROR15 = 1001 ; //非法的缓存key
    public static final int NET_STATE_ERROR16 = 1002 ; //缓存为空
    public static final int NET_STATE_ERROR17 = 11 ; //操作失败
    /**
     * ACTIVITY_TO_NEXT shares the value 0 with NET_SUSSFUL, so a status must be tested only
     * against this NET_ group.
     */
    public static final int NET_ERROR01 = 1011 ; //网络异常
    public static final int NET_ERROR02 = 1012 ; //服务器异常
    public static final int NET_ERROR03 =1013 ; //网络请求连接异常

    /**
     * Each tag only needs text distinct from the others it is compared with; two fields with the
     * same text could not be told apart.
     */
    public static final String TAG_UPDAT_CALIBRATION = "tag_update_calibration";

    public static String ALARM_SIZE = "alarm_numbers";
    public static String ALARM_NEX_ALARM = "alarm_add_alarm";
    public static String ALARM_UPDATE_ALARM = "alarm_update_alarm";

    public static final String TAG_CLOSE_DRAWERS_MENU = "close_menu_draswers";

    public static final String TAG_UPDATE_FRIENDLIST_INFO = "update_friendslist_info";

    /**
     * Held as a String rather than an int, so it compares as text with equals and code needing the
     * number must parse it to get 42.
     */
    public static final String DEFLAT_COUNT_ID = "42";
    //保存一个计数id值
    public static final String TAG_COUNT_ID    ="count_id";

    //读取用户是否在绑定过体重,和当前绑定的体重
    public static final String TAG_SCALES_WEITH = "update_scales_weight";
    //读取闹钟状态，然后进行提示
    public static final String TAG_UPDATE_ALARMCLOCK ="update_alarm_clockinfo";
    //加载好友头像
    public static final String LOAD_FRIEND_LOGO = "load_friend_user_logo";
    //读取亮度设置
    public static final String LIGHT_SETS       = "read_light_sets";

    //在刷新最新的数据前先清空前几天的缓存数据
    public static final long CLEARM_DATA_TIME = 1453277469001L;
    //好友信息的key值
    public static String FRIEND_INFO = "firend_info_id";
    //通知
    public static final String TAG_UPDATE_NEW_FRIENDAPPLE = "update_show_have_nex_friendapple";
    //http 请求缓存文件的大小
    public  static  final long RESPONSE_CACHE_SIZE=10240;
    //http连接的超时时间 单位为毫秒
    public  static  final long HTTP_CONNECT_TIMEOUT=10000;
    //调整读取的超时时间 单位为毫秒
    public  static  final long HTTP_READ_TIMEOUT=10000;
}
