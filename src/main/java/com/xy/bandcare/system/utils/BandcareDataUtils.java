/*
 * Translates between the band's byte packets and the app's records. Incoming time, settings,
 * real-time and history packets are decoded. Outgoing settings, notice and alarm packets are built
 * with 0xF5 in byte 0 and a BleDataleTool checksum in the last byte. History packets feed one
 * static SyncData that fills 24 hourly step and distance slots for a day, and that record is
 * written through DataManager when a packet for another day or user arrives. Hourly lists move
 * between memory and storage as comma-separated strings through the helpers at the end.
 */
package com.xy.bandcare.system.utils;

import android.text.TextUtils;

import com.xy.bandcare.BaseApp;
import com.xy.bandcare.data.enity.AlarmClock;
import com.xy.bandcare.data.enity.DeviceInfo;
import com.xy.bandcare.data.enity.NowData;
import com.xy.bandcare.data.enity.SyncData;
import com.xy.bandcare.data.enity.UserInfo;
import com.xy.bandcare.data.event.ShowData;
import com.xy.bandcare.data.event.SysEvent;
import com.xy.bandcare.system.data.DataManager;

import java.util.Calendar;

import my.base.library.utils.L;
import my.base.library.utils.StringUtils;
import my.base.library.utils.ble.utils.BleDataleTool;

import org.simple.eventbus.EventBus;

/**
 * 手环数据解析工具
 */
public class BandcareDataUtils {

	/**
	 * Holds the day record that resolveDataForOldData is filling, kept across calls. It is null
	 * until the first dated packet, and a record is saved only when a later packet names another
	 * day or user.
	 */
	private static SyncData olddata = null;

	/**
	 * 解析手环发来时间包数据
	 * 
	 * @param data
	 * @return true 为手环时间不准确，需要校准时间，false 正确
	 */
	public static boolean resolveDataForTime(byte[] data) {
		// 解析时间信息，与系统时间对比
		int year = 2000 + data[1];// 年
		int month = 1 + data[2];// 月
		int day = 1 + data[3];// 日
		int hour = data[4];// 时
		int min = data[5];// 分
		int sec = data[6];// 秒
		L.d(year + ":" + month + ":" + day + "  " + hour + ":" + min + ":" + sec);
		// Month and day arrive zero-based; the +1 above and the -1 passed to Calendar cancel for
		// the month, which Calendar also counts from zero.
		Calendar calendar = Calendar.getInstance();
		long newtime = System.currentTimeMillis();//系统持续时间
		calendar.set(year, month - 1, day, hour, min, sec);
		long oldtime = calendar.getTimeInMillis();
		// A drift of a full minute or more in either direction asks for recalibration: 30 s off
		// returns false, 90 s off returns true.
		if (Math.abs(newtime - oldtime)  >= 60*1000) {
			return true;
		}
		return false;
	}

	/**
	 * 解析返回的个人信息数据，更新手环配置信息，并与当前用户信息做比较
	 * 
	 * @param data
	 * @return true 手环配置信息为空或者信息一致，false 信息不一致
	 */
	public static boolean resolveDataForUserInfo(byte[] data,
			UserInfo currn_user) {

		DeviceInfo deviceInfo = currn_user.getDeviceInfo();
		// A user with no stored device settings short-circuits to true without the packet being
		// read.
		if (deviceInfo == null) {
			// 手环配置信息为空
			return true;
		}
		UserInfo user = new UserInfo();
		// Bytes 1, 2 and 4 are read unsigned, so a height byte of 0xAF gives 175.
		user.setHeight((double) (data[1] & 0xff));// 身高
		user.setWeight((double) (data[2] & 0xff));// 体重
		user.setAge((int) (data[4] & 0xff));// 年龄
		user.setRun_gogal(BleDataleTool.getDataFor2Byte(data[6], data[5]));// 步数 跑步
																			// 目标

		// 系统配置信息
		byte[] syssets = BleDataleTool.getBooleanArray(data[3]);
		// The flag indices read here mirror the weights written by getByteForSysSets. Index 7 is
		// the weight-1 field (sex), 6 is weight 2 (time mode), 5 is weight 4 (unit), 4 is weight
		// 8, 3 is weight 16, 2 is weight 32 and 1 is weight 64.
		user.setSex((int) syssets[7]);// 性别
		user.setUnit(syssets[5]); // 公英制
		// Flag 1 maps to "01" and any other value to "02", matching getDataForUserInfo, which
		// sends 1 only for "01".
		user.setLanguage_code(syssets[3] == 1 ? "01"
				: "02"); // 语言
		user.setTime_show_modul(syssets[6]);// 时间模式 12小时 24小时

		// Only deviceInfo takes the brightness, date and vibration flags. The band's settings
		// overwrite the stored ones and are saved, and the settings screen is told to refresh
		// before the comparison runs.
		deviceInfo.setTime_show_modul(syssets[6]);// 设置时间模式
		deviceInfo.setShow_unit(syssets[5]); // 公英制

		deviceInfo.setLanguage_code(syssets[3]);// 语言
		deviceInfo.setBrightscreen(syssets[4]);// 亮屏
		deviceInfo.setDisplay_date(syssets[2]);// 日期
		deviceInfo.setVibration_motor(syssets[1]);// 震动
		if (deviceInfo.getType().intValue() == 2) {

		}
		DataManager.getInstantce().getDeviceInfoController().insert(deviceInfo);
		currn_user.setDeviceInfo(deviceInfo);
		// 更新系统设置界面
		EventBus.getDefault().post(new SysEvent(122),
				"update_system_view");
		// The device type is passed as module, so type 1 skips the sit-up goal.
		return comparetoUserInfo(currn_user, user, deviceInfo.getType());
	}

	/**
	 * 判断2个用户信息是否一致
	 * 
	 * @param currn_user
	 * @param user
	 * @param module
	 * @return
	 */
	public static boolean comparetoUserInfo(UserInfo currn_user, UserInfo user,
			int module) {
		// Fields are compared as ints, so heights of 170.4 and 170.9 count as equal. Module 1
		// checks eight fields, any other module also checks the sit-up goal, and language goes
		// through checkLangue.
		boolean data = true;
		if (module == 1) {
			if (currn_user.getWeight().intValue() != user.getWeight().intValue()
					|| currn_user.getHeight().intValue() != user.getHeight().intValue()
					|| currn_user.getAge().intValue() != user.getAge().intValue()
					|| currn_user.getRun_gogal().intValue() != user.getRun_gogal().intValue()
					|| currn_user.getSex().intValue() != user.getSex().intValue()
					|| currn_user.getTime_show_modul().intValue() != user
							.getTime_show_modul().intValue()
					|| currn_user.getUnit().intValue() != user.getUnit().intValue()
					|| !checkLangue(currn_user.getLanguage_code(),
							user.getLanguage_code())
			) {
				data = false;
			}
		} else {
			if (currn_user.getWeight().intValue() != user.getWeight().intValue()
					|| currn_user.getHeight().intValue() != user.getHeight().intValue()
					|| currn_user.getAge().intValue() != user.getAge().intValue()
					|| currn_user.getRun_gogal().intValue() != user.getRun_gogal().intValue()
					|| currn_user.getSex().intValue() != user.getSex().intValue()
					|| currn_user.getTime_show_modul().intValue() != user
							.getTime_show_modul().intValue()
					|| currn_user.getUnit().intValue() != user.getUnit().intValue()
					|| !checkLangue(currn_user.getLanguage_code(),
							user.getLanguage_code())
					|| currn_user.getSitups_gogal().intValue() != user.getSitups_gogal().intValue()) {
				data = false;
			}
		}
		return data;

	}

	/**
	 * Both codes must be non-null. They match when both or neither equal "01", so "02" and "03"
	 * count as the same.
	 */
	private static boolean checkLangue(String currn_code, String book_code) {
		boolean is = true;
		if (book_code.equals("01")) {
			if (!currn_code.equals("01")) {
				is = false;
			}
		} else {
			if (currn_code.equals("01")) {
				is = false;
			}
		}
		return is;
	}

	/**
	 * 系统设置byte
	 * 
	 * @param sex
	 * @param time_show_modul
	 * @param unit
	 * @param brightscreen
	 * @param language_settings
	 *            0 英文 ，1 简体中文
	 * @param display_date
	 * @param vibration_motor
	 * @return
	 */
	public static byte getByteForSysSets(byte sex, byte time_show_modul,
			byte unit, byte brightscreen, byte language_settings,
			byte display_date, byte vibration_motor) {
		// Each argument must be 0 or 1 and lands on its own bit, from weight 1 up to weight 64,
		// with bit 7 left clear. Sex 1 with time mode 1 and the rest 0 gives 3; a value of 2 would
		// spill into the next field's bit.
		byte SysSets = (byte) (sex * 1 + time_show_modul * 2 + unit * 4
				+ brightscreen * 8 + language_settings * 16 + display_date * 32 + vibration_motor * 64 + 0);
		return SysSets;
	}

	/**
	 * 解析实时数据
	 * 
	 * @param data
	 * @param module
	 * @return 实时数据
	 */
	public static NowData resolveDataForNowData(byte[] data, int module) {
		NowData nowdata = new NowData();
		// The packet needs at least 18 bytes. Bytes 1 and 2 form the date, low byte first, while
		// the hour, minute and second bytes are taken signed.
		nowdata.setData((data[2] & 0xff) * 256 + (data[1] & 0xff));
		nowdata.setUser_id(BaseApp.getCurrn_user().getUser_id());
		nowdata.setMac(BaseApp.getCurrn_user().getMac());
		nowdata.setHour((int) data[3]);
		nowdata.setMin((int) data[4]);
		nowdata.setSec((int) data[5]);
		nowdata.setWalks(getDataForAll(data[6], data[7], data[8], data[9]));
		// Distance and calories are scaled down by integer division, so a raw distance of 1234
		// stores 123 and raw calories of 199 store 1.
		nowdata.setDisantes(getDataForAll(data[10], data[11], data[12],
				data[13]) / 10);
		nowdata.setCaloirs(getDataForAll(data[14], data[15], data[16],
				data[17]) / 100);
		return nowdata;

	}

	// 4个字节按小端序组合成整数
	private static int getDataForAll(byte byte6, byte byte7, byte byte8,
			byte byte9) {
		int data = 0;
		// Bytes 0x10, 0x27, 0 and 0 give 10000. A top byte of 0x80 or more overflows into a
		// negative int.
		data = (byte6 & 0xff) + (byte7 & 0xff) * 256 + (byte8 & 0xff) * 256
				* 256 + (byte9 & 0xff) * 256 * 256 * 256;
		return data;
	}

	/**
	 * 解析手环的历史数据
	 * 
	 * @param data
	 * @param user_id
	 * @param currntday
	 */
	public static void resolveDataForOldData(byte[] data, String user_id,
			int currntday) {
		// 2.3为 日期
		int day = BleDataleTool.getF2KDate(data[3], data[2]);
		L.d("日期：" + day);
		// Packets with a non-positive date are ignored entirely and leave olddata untouched.
		if (day > 0) {
			// On the first packet since olddata was cleared, the stored record for that day is
			// resumed with its hourly lists unpacked; if none is stored, an empty 24-slot record
			// is started.
			if (olddata == null) {
				olddata = DataManager.getInstantce().getSyncDataController()
						.getDataForOld(user_id, day);
				if (olddata == null) {
					olddata = new SyncData();
					olddata.setData(day);
					olddata.setUser_id(user_id);
					initData(olddata);
				} else {
					// 把历史表中的数据取出 封装成 list
					getListForString(olddata);
				}
			} else {
				int currntday2 = olddata.getData();
				// Only the record whose day equals currntday keeps the larger of the stored and
				// summed totals; other days are overwritten with the sums. A record held for
				// another user (before a change of login) is written out like another day's.
				if (currntday2 != day || !user_id.equals(olddata.getUser_id())) {
					// 把之前的数据写入数据库
					resultListToString(olddata,currntday2==currntday);
					// The finished record is saved before olddata is replaced by the record for
					// the new day.
					DataManager.getInstantce().getSyncDataController()
							.insert(olddata);
					olddata = null;
					olddata = DataManager.getInstantce().getSyncDataController()
							.getDataForOld(user_id, day);
					if (olddata == null) {
						olddata = new SyncData();
						olddata.setData(day);
						olddata.setUser_id(user_id);
						initData(olddata);
					} else {
						// 把历史表中的数据取出 封装成 list
						getListForString(olddata);
						
						 // A reloaded record for currntday gets isupdate cleared, the same value
						 // initData gives a new record.
						 if(olddata.getData() == currntday){
							 olddata.setIsupdate(false);
						 }
						
					}

				}
			}

			// 数据类型
			int modul = getOldDataModulFor(data[1]);
			// 数据类型 内部 分的第 index 组数据
			int index = getOldDataIndexFor(data[1]);
			// The low nibble of byte 1 picks the target: 0 to 3 are step groups and 4 to 7 are
			// distance groups, with the group index being that nibble folded onto 0 to 3. Each
			// group holds six 2-byte values from byte 4 on and fills slots index*6 to index*6+5,
			// so four groups cover the 24 slots. For example, byte 1 = 0x05 writes distances into
			// slots 6 to 11.
			if (modul == 0) {
				for (int i = 0; i < 6; i++) {
					int step = BleDataleTool.getDataFor2Byte(data[i * 2 + 5],
							data[i * 2 + 4]);
					int d = index * 6 + i;
					olddata.steps_list[d] = step;
				}
				
			}
			if (modul == 1) {
				for (int i = 0; i < 6; i++) {
					int distance = BleDataleTool.getDataFor2Byte(
							data[i * 2 + 5], data[i * 2 + 4]);
					int d = index * 6 + i;
					olddata.distance_list[d] = distance;
				}
			}
		}

	}

	/**
	 * 取出 当前数据为历史数据的 index 位置
	 * 
	 * @param i
	 * @return
	 */
	private static int getOldDataIndexFor(byte i) {
		// Takes the low nibble and folds 4 to 7 onto 0 to 3; for example, 0x16 gives 6 and then 2.
		int j = (i & 0xff) % 16;
		if (j >= 4) {
			j = j - 4;
		}
		return j;
	}

	/**
	 * 判断当前包为步数数据还是距离数据
	 * 
	 * @param i
	 * @return 0:步数  ，1:距离
	 */
	private static int getOldDataModulFor(byte i) {
		// Only the low nibble counts: 0x23 is steps (3) and 0x25 is distance (5).
		int j = (i & 0xff);
		int k = (j % 16);
		if (k < 4) {
			return 0;
		} else {
			return 1;
		}

	}
	
	public  static byte[] getDataForUserInfo(UserInfo use,DeviceInfo deviceInfo){
		byte[] datas=null;
		// Type 1 devices get an 8-byte packet and others get 10 bytes. Byte 0 is 0xF5 and the last
		// byte is the checksum; bytes 7 and 8 stay zero in the longer form.
		if(deviceInfo.getType().intValue()==1){
			 datas=new byte[8];
		}else{
			datas=new byte[10];
		}
		datas[0]=(byte)0xf5;
		datas[1]=(byte)(use.getHeight().intValue());
		datas[2]=(byte)(use.getWeight().intValue());
		// Only "01" sends language flag 1. Sex and time mode come from the user, while unit,
		// brightness, date and vibration come from deviceInfo.
		byte language_set=(byte)(use.getLanguage_code().equals("01")?1:0);
		datas[3]=BandcareDataUtils.getByteForSysSets(use.getSex().byteValue(), use.getTime_show_modul(), deviceInfo.getShow_unit(), deviceInfo.getBrightscreen(), language_set, deviceInfo.getDisplay_date(), deviceInfo.getVibration_motor());
		// 计算年龄
		if (use.getAge() == null) {
			// A missing age is derived from the birth date to today and saved before byte 4 is
			// written, so later calls skip this step.
			use.setAge(StringUtils.getDateLength(use.getBrith(),
					StringUtils.dateToString(System.currentTimeMillis())));
			DataManager.getInstantce().getUserController().insert(use);
		}

		// Height, weight and age are truncated to one byte each; 175 is sent as 0xAF and read back
		// unsigned by resolveDataForUserInfo.
		datas[4]=(byte)(use.getAge().byteValue());
		byte[] rg=BleDataleTool.get2ByteForData(use.getRun_gogal());
		datas[5]=rg[0];
		datas[6]=rg[1];
		if(deviceInfo.getType().intValue()==2){
		}
		
		// The checksum is computed last, after every other byte is set.
		datas[datas.length-1]=BleDataleTool.CalcCheckSum(datas, datas.length);
		return datas;
	}
	/**
	 * 封装通知数据
	 * @param type
	 * @return
	 */
	public static byte[] getNoticeData(ShowData type){
		// Builds a fixed 18-byte packet carrying only the 0xF5 header, the notice type in byte 1
		// and the checksum; bytes 2 to 16 stay zero.
		byte[] data = new byte[18];
    	data[0] = (byte) 0xF5;
    	data[1] = (byte) type.type;
    	data[data.length - 1] = BleDataleTool.CalcCheckSum(data, data.length);
		return data;
		
	}
	
	/**
	 * 发送列表中的闹钟  到手环
	 * @param index  发送闹钟组的index
	 * @param alarmclocks 所有闹钟
	 * @return 封装好的数据
	 */
	public static byte[] getClockDataForBytes(int index,AlarmClock[] alarmclocks){
		// The group index selects alarms index*4 to index*4+3 (index 1 sends entries 4 to 7), so
		// the array needs at least that many slots. Each alarm takes 4 bytes from byte 2 on, and
		// byte 18 holds the checksum.
		byte[] data = new byte[19];
    	data[0] = (byte) 0xF5;
    	data[1] = (byte)index;
    	for(int i=0;i<4;i++){
    		AlarmClock a=alarmclocks[index*4+i];
    		// An empty slot is sent as four zero bytes.
    		if(a==null){
    			data[2+i*4]=(byte)0x00;//类型
    			data[3+i*4]=(byte)0x00;//重复和开关组合
    			data[4+i*4]=(byte)0x00;//小时
    			data[5+i*4]=(byte)0x00;//分钟
    			
    		}else{
    			int type=a.getType();
    			// Type 3 is sent as 4; other types pass through unchanged.
    			if(type==3)type=4;
    			data[2+i*4]=(byte)type;//类型
    			data[3+i*4]=BleDataleTool.getCLockDayAndIsOpen(a.getIsopen(), a.getRepeat());//重复和开关组合
    			data[4+i*4]=(byte)(a.getHour().intValue());//小时
    			data[5+i*4]=(byte)(a.getMin().intValue());//分钟
    		}
    		
    	}
    	data[data.length - 1] = BleDataleTool.CalcCheckSum(data, data.length);
    	return data;
	}
	
	public static void initData(SyncData olddata){
		// Resets a record to 24 empty hourly slots with zero totals, the shape the history parser
		// indexes into.
		olddata.steps_list = new int[24];
		olddata.distance_list = new int[24];
		olddata.situp_list = new int[24];
		olddata.setAlldistances(0);
		olddata.setAllsitups(0);
		olddata.setAllsteps(0);
		olddata.setIsupdate(false);
	}
	
	public static void resultListToString(SyncData olddata, boolean istoday) {
		// Lists are stored as comma strings. The sit-up list is saved, but its total is not
		// recomputed here.
		olddata.setSteps(getStringForList(olddata.steps_list));
		olddata.setDistances(getStringForList(olddata.distance_list));
		olddata.setSitups(getStringForList(olddata.situp_list));
		int count1 = getAllDataFor(olddata.steps_list);
		int count2 = getAllDataFor(olddata.distance_list);
		if (istoday) {
			if (count1>=olddata.getAllsteps()) {
				olddata.setAllsteps(count1);
			}
			if (count2>=olddata.getAlldistances()) {
				olddata.setAlldistances(count2);
			}
		} else {
			olddata.setAllsteps(count1);
			olddata.setAlldistances(count2);
		}

	}

	public static Integer getAllDataFor(int[] data) {
		int count = 0;
		for (int i = 0; i < data.length; i++) {
			count += data[i];
		}

		return count;
	}

	public static String getStringForList(int[] data) {
		if (data == null) {
			// A null list is written as 24 zeros, the same shape initData creates.
			return "0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0";
		}
		StringBuffer sb = new StringBuffer();
		for (int i = 0; i < data.length; i++) {
			sb.append(data[i]).append(",");
		}
		// Removes the comma after the last value.
		sb.deleteCharAt(sb.length() - 1);
		return sb.toString();
	}

	public static void getListForString(SyncData olddata) {
		olddata.steps_list = getIntForString(olddata.getSteps());
		olddata.distance_list = getIntForString(olddata.getDistances());
		olddata.situp_list = getIntForString(olddata.getSitups());

	}

	public static int[] getIntForString(String str) {
		// Always returns 24 slots, and a null or empty string gives all zeros. Entries are parsed
		// in order, so a non-numeric entry throws NumberFormatException.
		int data[] = new int[24];
		if (!TextUtils.isEmpty(str)) {
			String[] list = str.split(",");
			for (int i = 0; i < list.length; i++) {
				data[i] = Integer.parseInt(list[i]);
			}

		}
		return data;

	}

	public static int[] getIntForStringData(String str, int allsteps) {
		int data[] = new int[24];
		// Returns null when there is no hourly data (an empty string or all zeros) and allsteps is
		// not positive; with a positive total it returns 24 zeros instead. For example, all zeros
		// with allsteps 500 gives a zero array, and with allsteps 0 gives null.
		if (TextUtils.isEmpty(str)) {
			if (allsteps > 0) {
				data = new int[24];
			} else {
				data = null;
			}

		} else {
			String[] list = str.split(",");
			int count = 0;
			for (int i = 0; i < list.length; i++) {
				data[i] = Integer.parseInt(list[i]);
				count += data[i];
			}
			if (count == 0) {
				if (allsteps > 0) {
					data = new int[24];
				} else {
					data = null;
				}
			}
		}
		return data;

	}

	/**
	 * 得到睡眠时间
	 * 
	 * @param aver
	 * @return
	 */
	public static int[] getSleepTime(double aver) {
		int[] data = new int[2];
		// Fractional hours are cut to whole minutes: 7.75 gives 465 minutes, so {7, 45}, and 7.999
		// gives 479 minutes, so {7, 59}.
		int i = (int) (aver * 60);
		data[0] = i / 60;
		data[1] = i % 60;

		return data;

	}
	
	

}
