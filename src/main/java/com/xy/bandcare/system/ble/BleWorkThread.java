/*
 * Drives one BLE band connection through a step machine. It opens a GATT link to the stored MAC,
 * discovers services, then runs read and write tasks on characteristics of service ff03 one after
 * another through the shared task queue. Callers queue string tags in worklist; workNextTask maps
 * the head tag to curnt_step and submits the matching BleTaskItem. Each GATT read or write
 * callback routes by curnt_step to a handler that checks the trailing checksum byte, advances the
 * step or drops the tag, and calls workNextTask again. A watchdog thread compares send_time and
 * revice_time to re-send stalled work or force a reconnect, and state changes go out through
 * EventBus and handler messages.
 */
package com.xy.bandcare.system.ble;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothProfile;
import android.os.Handler;

import com.xy.bandcare.BaseApp;
import com.xy.bandcare.data.enity.AlarmClock;
import com.xy.bandcare.data.enity.DeviceInfo;
import com.xy.bandcare.data.enity.NowData;
import com.xy.bandcare.data.enity.UserInfo;
import com.xy.bandcare.data.event.ClockEvent;
import com.xy.bandcare.data.event.MainEvent;
import com.xy.bandcare.data.event.ShowData;
import com.xy.bandcare.system.data.DataManager;
import com.xy.bandcare.system.service.BleService;
import com.xy.bandcare.system.utils.BandcareDataUtils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.UUID;

import my.base.library.thread.BleTaskItem;
import my.base.library.thread.BleTaskListener;
import my.base.library.thread.BleTaskQueue;
import my.base.library.utils.L;
import my.base.library.utils.SystemUtils;
import my.base.library.utils.app.SharedPreferencesUtils;
import my.base.library.utils.ble.utils.BleDataleTool;

import org.simple.eventbus.EventBus;

public class BleWorkThread {
	private static final String TAG = BleWorkThread.class.getSimpleName();
	private BleService mService;// 服务
	private BleManager bleManager;
	private Handler mHandler;
	private BleTaskQueue mAbTaskQueue;
	private String user_id;
	private BluetoothGatt gatt;// 蓝牙
	/**
	 * Current step, -1 before any session. Steps 0 to 4 form the today chain (time read, time
	 * write, user-info read, user-info write, current-data read), 5 reads history and 6 polls
	 * current data. Steps 7 to 10 read alarms, write alarms, write user info and write a notice.
	 * workForRead and workForWirte use it to pick the handler for each callback.
	 */
	private int curnt_step = -1;
	/**
	 * Pending job tags "1" to "7". Handlers drop their tag with remove(0), which relies on
	 * workNextTask having sorted that tag to the head; duplicates occur for "5", "6" and "7".
	 */
	private ArrayList<String> worklist = null;
	/**
	 * Notices waiting to be written; startwriteNotice adds one per "7" tag and writeNoticeResult
	 * removes the head after a verified write.
	 */
	private ArrayList<ShowData> noticelist = null;
	/**
	 * Clock array handed to getClockDataForBytes together with write_clock_index for each of the
	 * two write packets.
	 */
	private AlarmClock[] alarmclocks = null;
	/**
	 * Verified alarm packets in the current read; the read ends at 2 and the counter is parked at
	 * -1 until startReadAlarmcoloc resets it.
	 */
	private int read_clock_index = 0;
	private int write_clock_index = 0;
	private UserInfo currn_user = null;
	public String ConnectMac;
	private boolean isAutoConnect = true;
	/**
	 * History packet counter: -1 when idle, 0 just before the first history read of a pass, then
	 * one more per verified packet.
	 */
	private int readolddata = -1;
	/**
	 * Set when the link drops, so the next history read posts MainEvent(19) again even mid-pass.
	 */
	private boolean issendSyningc = false;
	/**
	 * Connection attempts since the last success or startBleWork; ConnectDeviceForMac gives up at
	 * 2, so one attempt plus its timeout are made before message 1 is sent.
	 */
	private int isConnectionindex = 0;
	private ArrayList<AlarmClock> clockList;
	private boolean ischeckwork=true;
	/**
	 * Every time_next*30 ms (15 s) the loop checks a connected link for a request that has gone
	 * unanswered for more than time_next*40 ms (20 s). It then re-sends the next task, retries
	 * discovery once, or drops and reconnects.
	 */
	private Thread checkWorkThread=new Thread(){
		public void run() {
			while (ischeckwork) {
				if(bleManager.isConnected()){
					if(send_time>revice_time){
						// send_time later than revice_time means the last read or write is still
						// unanswered; equal stamps, as set on connect, mean nothing is pending.
						if(Math.abs(System.currentTimeMillis()-send_time)>time_next*40){
							L.d("蓝牙没有工作");
							if(bleManager.isServiceDiscoered()){
								workNextTask();
							}else{
								if(gatt!=null){
									if(discoverServiceIndex<1){
										// Posted so discoverServices runs on the handler rather
										// than this loop thread; discoverServiceIndex allows one
										// retry before the reconnect branch.
										mHandler.post(new Runnable() {
											
											@Override
											public void run() {
												discoverServiceIndex++;
												gatt.discoverServices();
											}
										});
									}else{
										// The watchdog keeps running through the reconnect.
										disCurrnConnect();
										// Reconnect after time_next*6 ms (3 s) only while
										// auto-connect is on and fewer than two attempts were
										// made; otherwise the handler gets message 1.
										if (isAutoConnect&&isConnectionindex<=1) {
											mHandler.postDelayed(new Runnable() {
												
												@Override
												public void run() {
													if (!bleManager.isConnected()) {
														bleManager.connectionState=1;
														ConnectDeviceForMac();
													}
												}
											}, time_next*6);
										} else {
											mHandler.obtainMessage(1).sendToTarget();
										}
									}
								}else{
									// No GATT object to retry discovery on, so the handler gets
									// message 1.
									mHandler.obtainMessage(1).sendToTarget();
								}
							}
						}else{
							L.d("蓝牙工作中。。。。。");
						}
					}else{
						L.d("蓝牙工作中。。。。。");
					}
				}
				try {
					// The sleep also runs while disconnected; the loop only exits once
					// disconnect() sets ischeckwork to false.
					Thread.sleep(time_next*30);
				} catch (Exception e) {
				}
			}
		};
	};
	private DeviceInfo deviceinfo = null;
	/**
	 * Time given to a connect attempt before connectRunable tries again.
	 */
	private long connecttime =12 * 1000;
	/**
	 * Stamped by every readData and writeData call, while revice_time is stamped by every GATT
	 * callback; the watchdog compares the two.
	 */
	private long send_time = 0;
	private long revice_time = 0;
	/**
	 * Base delay in ms; the other delays in this class are multiples of it.
	 */
	private long time_next = 500;
	private int discoverServiceIndex=0;
	/**
	 * Shared by the connect timeout and the delayed reconnect; each place that posts it removes
	 * the pending copy first, so only one is queued.
	 */
	private Runnable connectRunable=new Runnable() {
		
		@Override
		public void run() {
			if (!bleManager.isConnected()) {
				 bleManager.connectionState = 1;
				 ConnectDeviceForMac();
			}
		}
	};
	private BluetoothGattCallback MyBluetoothGatt = new BluetoothGattCallback() {
		@Override
		public void onConnectionStateChange(BluetoothGatt gatt, int paramInt1,
				int paramInt2) {
			L.d("当前蓝牙的状态：" + paramInt1 + "：接下来的状态：" + paramInt2);
			String mac = gatt.getDevice().getAddress();
			// A state result has arrived, so the pending timeout or reconnect is cancelled.
			mHandler.removeCallbacks(connectRunable);
			if (paramInt1 == BluetoothGatt.GATT_SUCCESS
					&& paramInt2 == BluetoothProfile.STATE_CONNECTED) {
				isConnectionindex = 0;
				// Step -1 means a fresh session, so the today chain starts at the time read; a
				// step kept from before a drop is resumed.
				if (curnt_step == -1) {
					curnt_step = 0;
				}
				bleManager.connectionState = 3;
				EventBus.getDefault().post(true, "device_connect_state");
				// Equal stamps tell the watchdog that nothing is pending while discovery runs.
				send_time=System.currentTimeMillis();
				revice_time=send_time;
				gatt.discoverServices();
			} else {
				// Makes the next history read post MainEvent(19) again after reconnecting.
				issendSyningc = true;
				// Zeroed stamps keep the watchdog quiet while disconnected.
				send_time=0;
				revice_time=send_time;
				bleManager.connectionState = 1;
				EventBus.getDefault().post(false, "device_connect_state");
				L.d("当前断开的蓝牙工作状态值：" + curnt_step);
				// The closed GATT object is discarded so connectDevice builds a new one rather
				// than calling connect on it.
				gatt.close();
				BleWorkThread.this.gatt = null;
				// Reconnect after 3 s while auto-connect is on and no more than one attempt was
				// made; disconnect() turns auto-connect off.
				if (isAutoConnect && isConnectionindex <= 1) {
					mHandler.postDelayed(connectRunable, time_next*6);
				} else {
					mHandler.obtainMessage(1).sendToTarget();
				}
			}

		}

		@Override
		public void onServicesDiscovered(BluetoothGatt gatt, int status) {
			// A failed discovery is retried once, then the link is dropped so that it reconnects.
			if (status == BluetoothGatt.GATT_SUCCESS) {
				// Counts as a reply for the watchdog, and the retry count is reset before the
				// first task is sent.
				revice_time=System.currentTimeMillis();
				bleManager.connectionState=4;
				discoverServiceIndex = 0;
				workNextTask();
			} else {
				if(discoverServiceIndex<1){
					L.d("重新搜索服务");
					discoverServiceIndex++;
					gatt.discoverServices();
				}else{
					L.d("重新连接");
					gatt.disconnect();
				}
			}
		}

		@Override
		public void onCharacteristicRead(BluetoothGatt gatt,
				BluetoothGattCharacteristic characteristic, int status) {
			// Stamped even on failure, so a failed reply is not treated as a stall.
			revice_time=System.currentTimeMillis();
			if (status == BluetoothGatt.GATT_SUCCESS) {
				StringBuffer sb = new StringBuffer();
				// Logs the bytes as "-b0-b1-..." using signed byte values.
				for (int i = 0; i < characteristic.getValue().length; i++) {
					sb.append("-").append(characteristic.getValue()[i]);
				}
				L.e(TAG, characteristic.getUuid().toString() + ",data:"
						+ sb);
				workForRead(characteristic.getUuid().toString(),
						characteristic.getValue());
			} else {
				// A failed read leaves curnt_step and worklist unchanged, so workNextTask picks
				// the same step again from the same head tag.
				nextWork();
			}
		}

		@Override
		public void onCharacteristicWrite(BluetoothGatt gatt,
				BluetoothGattCharacteristic characteristic, int status) {
			revice_time=System.currentTimeMillis();
			if (status == BluetoothGatt.GATT_SUCCESS) {
				StringBuffer sb = new StringBuffer();
				for (int i = 0; i < characteristic.getValue().length; i++) {
					sb.append("-").append(characteristic.getValue()[i]);
				}
				L.e(TAG, characteristic.getUuid().toString() + ",data:"
						+ sb);
				workForWirte(characteristic.getUuid().toString(),
						characteristic.getValue());
			} else {
				// Same for a failed write: nothing advances before the task is picked again.
				nextWork();
			}

		}

	};
	private void nextWork(){
		workNextTask();
	}
	/**
	 * Anything compares as before a "2" or "3", and anything other than "1" compares as after a
	 * "7". All other pairs compare equal, and Collections.sort is stable, so they keep their queue
	 * order.
	 */
	Comparator<? super String> taskcomparator = new Comparator<String>() {

		@Override
		public int compare(String lhs, String rhs) {
			int i = 0;
			if (rhs.equals("2") || rhs.equals("3")) {
				i = -1;
			} else if (rhs.equals("7")) {
				if (!lhs.equals("1")) {
					i = 1;
				}
			}
			return i;
		}
	};

	/**
	 * Time of the last current-data event, used to post at most one per 3 s; now_time is scratch
	 * for that check.
	 */
	private long read_new_time = 0;
	private long now_time = 0;
	BleTaskItem read_time = new BleTaskItem(0, new BleTaskListener() {
		public void get() {
			readData(BleDataleTool.returnUUID("0000ff03"),
					BleDataleTool.returnUUID("0000f306"));
		};
	});
	BleTaskItem write_time = new BleTaskItem(1, new BleTaskListener() {
		public void get() {
			// Packet: 0xF5 marker, year minus 2000, month, day, hour, minute, second, then a
			// CalcCheckSum byte over the array.
			byte[] date = new byte[8];
			Calendar calendar = Calendar.getInstance();
			date[0] = (byte) 0xF5;
			date[1] = (byte) (calendar.get(Calendar.YEAR) - 2000);
			// Calendar.MONTH is zero-based and the day is lowered by one, so both go out
			// zero-based.
			date[2] = (byte) (calendar.get(Calendar.MONTH));
			date[3] = (byte) (calendar.get(Calendar.DAY_OF_MONTH) - 1);
			date[4] = (byte) calendar.get(Calendar.HOUR_OF_DAY);
			date[5] = (byte) calendar.get(Calendar.MINUTE);
			date[6] = (byte) calendar.get(Calendar.SECOND);
			date[7] = BleDataleTool.CalcCheckSum(date, date.length);
			writeData(BleDataleTool.returnUUID("0000ff03"),
					BleDataleTool.returnUUID("0000f306"), date);
		};
	});
	BleTaskItem read_userinfo = new BleTaskItem(2, new BleTaskListener() {

		public void get() {
			readData(BleDataleTool.returnUUID("0000ff03"),
					BleDataleTool.returnUUID("0000f303"));
		};
	});
	/**
	 * Shared by steps 3 and 9; the payload is rebuilt from the current user and its DeviceInfo on
	 * every run.
	 */
	BleTaskItem write_user_info = new BleTaskItem(3, new BleTaskListener() {

		public void get() {
			writeData(
					BleDataleTool.returnUUID("0000ff03"),
					BleDataleTool.returnUUID("0000f303"),
					BandcareDataUtils.getDataForUserInfo(BaseApp.getCurrn_user(),BaseApp.getCurrn_user().getDeviceInfo()));
		};
	});
	BleTaskItem read_only_nowdata = new BleTaskItem(4, new BleTaskListener() {
		public void get() {
			readData(BleDataleTool.returnUUID("0000ff03"),
					BleDataleTool.returnUUID("0000f309"));
		};
	});
	BleTaskItem read_old_data = new BleTaskItem(5, new BleTaskListener() {
		public void get() {
			// readolddata is 0 only before the first history packet of a pass, so MainEvent(19) is
			// posted once per pass, plus once after a link drop via issendSyningc.
			if (readolddata == 0) {
				issendSyningc = false;
				EventBus.getDefault().post(new MainEvent(19),
						"update_main_view");
			}
			if (issendSyningc) {
				issendSyningc = false;
				EventBus.getDefault().post(new MainEvent(19),
						"update_main_view");
			}
			readData(BleDataleTool.returnUUID("0000ff03"),
					BleDataleTool.returnUUID("0000f304"));
		};
	});
	BleTaskItem read_now_data = new BleTaskItem(6, new BleTaskListener() {
		public void get() {
			try {
				// Waits time_next*2 ms (1 s) before each read, pacing the step-6 loop that runs
				// whenever worklist is empty.
				Thread.sleep(time_next*2);
			} catch (Exception e) {
			}
			readData(BleDataleTool.returnUUID("0000ff03"),
					BleDataleTool.returnUUID("0000f309"));
		};
	});

	BleTaskItem read_alarm_clock = new BleTaskItem(7, new BleTaskListener() {
		public void get() {
			readData(BleDataleTool.returnUUID("0000ff03"),
					BleDataleTool.returnUUID("0000f307"));
		};
	});

	BleTaskItem write_notice = new BleTaskItem(10, new BleTaskListener() {
		public void get() {
			writeData(
					BleDataleTool.returnUUID("0000ff03"),
					BleDataleTool.returnUUID("0000f308"),
					BandcareDataUtils.getNoticeData(noticelist.get(0)));
		};
	});
	BleTaskItem write_alarm_clock = new BleTaskItem(8, new BleTaskListener() {
		public void get() {
			byte[] data = BandcareDataUtils.getClockDataForBytes(
					write_clock_index, alarmclocks);
			writeData(BleDataleTool.returnUUID("0000ff03"),
					BleDataleTool.returnUUID("0000f307"), data);
		};
	});

	/**
	 * Resets all session state, sets the connection state to 1 and starts the watchdog; connecting
	 * only begins through startBleWork.
	 */
	public BleWorkThread(BleService service,Handler handler, BleTaskQueue taskQueue,BleManager bleManager, String user_id) {
		this.mService = service;
		this.bleManager=bleManager;
		this.mHandler = handler;
		this.user_id = user_id;
		this.mAbTaskQueue=taskQueue;
		deviceinfo = null;
		curnt_step = -1;
		bleManager.connectionState=1;
		worklist = new ArrayList<String>();
		clockList=new ArrayList<AlarmClock>();
		noticelist = new ArrayList<ShowData>();
		read_clock_index = 0;
		readolddata = -1;
		isAutoConnect = true;
		isConnectionindex = 0;
		discoverServiceIndex = 0;
		ischeckwork=true;
		checkWorkThread.start();
	}

	public void setDeviceInfo(DeviceInfo deviceinfo) {
		// Must run before the assignment: a MAC change calls disconnect(), which sets deviceinfo
		// to null.
		updateConnectDevice(deviceinfo.getMac());
		this.deviceinfo = deviceinfo;
	}

	private void updateConnectDevice(String mac) {
		if (this.ConnectMac == null) {
			this.ConnectMac = mac;
		} else {
			// Switching to another band ends the session, stops the watchdog and turns off
			// auto-connect before the new MAC is stored.
			if (!this.ConnectMac.equals(mac)) {
				disconnect();
			}
			this.ConnectMac = mac;
		}
	}

	public void startSyncToday() {
		// Step -1 means no session yet, so both the today chain and history are queued. During
		// other steps only "1" is added, and during history only "2".
		if ((curnt_step < 5 || curnt_step > 5)&&!worklist.contains("1")) {
			worklist.add("1");
		}
		if ((curnt_step == 5 || curnt_step == -1)&&!worklist.contains("2")) {
			worklist.add("2");
		}
	}

	private void ConnectDeviceForMac() {
		L.d("开始连接设备");
		isConnectionindex++;
		mHandler.removeCallbacks(connectRunable);
		// Example: startBleWork sets 0, the first call makes 1 and waits 12 s, and the timeout
		// call makes 2 and lands here.
		if (isConnectionindex >= 2) {
			disCurrnConnect();
			mHandler.obtainMessage(1).sendToTarget();
		} else {
			mHandler.obtainMessage(5).sendToTarget();
			if (connectDevice()) {
				mHandler.postDelayed(connectRunable, connecttime);
			} else {
				// connectDevice could not start, so connectRunable runs at once; if still
				// disconnected, its call pushes the counter to 2 and ends with message 1.
				mHandler.post(connectRunable);
			}
		}
	}

	/**
	 * 连接蓝牙
	 */
	private boolean connectDevice() {
		// An existing GATT object is reused: states 2 and 3 need nothing and state 1 reconnects
		// it, while any other state falls through to a new connectGatt.
		if (gatt != null) {
			if (bleManager.connectionState==3) {
				return true;
			} else if (bleManager.connectionState==1) {
				gatt.connect();
				bleManager.connectionState=2;
				return true;
			} else if (bleManager.connectionState==2) {
				return true;
			}
		}
		if (bleManager.getBluetoothAdapter() == null || ConnectMac == null) {
			return false;
		}
		if (!bleManager.getBluetoothAdapter().isEnabled()){
			return false;
		}
		BluetoothDevice device = bleManager.getBluetoothAdapter().getRemoteDevice(ConnectMac);
		if (device == null) {
			return false;
		}
		bleManager.connectionState = 2;
		// autoConnect false requests a direct connection; results arrive in MyBluetoothGatt.
		gatt = device.connectGatt(mService, false, MyBluetoothGatt);
		return true;
	}

	/**
	 * 断开当前连接并关闭gatt
	 */
	private void disCurrnConnect() {
		// Unlike disconnect(), this keeps worklist, curnt_step, auto-connect and the watchdog, so
		// a later reconnect resumes the queued work.
		mHandler.removeCallbacks(connectRunable);
		bleManager.connectionState = 1;
		if (gatt != null) {
			gatt.disconnect();
			gatt.close();
			gatt = null;
		}
		EventBus.getDefault().post(false, "device_connect_state");
	}

	/**
	 * 断开连接，外部调用此方法则会注销内存中的所有信息
	 */
	public void disconnect() {
		// The watchdog leaves its loop after its current sleep, and with isAutoConnect false the
		// callbacks schedule no reconnect.
		ischeckwork=false;
		worklist.clear();
		curnt_step = -1;
		isAutoConnect = false;
		mHandler.removeCallbacks(connectRunable);
		bleManager.connectionState = 1;
		if (gatt != null) {
			gatt.disconnect();
		}
		if (gatt != null) {
			gatt.close();
		}
		if (gatt != null)
		{
			gatt = null;
		}
		deviceinfo = null;
		EventBus.getDefault().post(false, "device_connect_state");
	}

	public synchronized void writeData(String uuidservice, String uuidchar,
			byte[] data) {
		// Stamped before the GATT checks, so a missing service or characteristic leaves a request
		// with no callback, and the watchdog re-sends after 20 s.
		send_time=System.currentTimeMillis();
		if (gatt != null) {
			BluetoothGattService gattservice = gatt.getService(UUID
					.fromString(uuidservice));
			if (gattservice != null) {
				BluetoothGattCharacteristic gattCharacteristic = gattservice
						.getCharacteristic(UUID.fromString(uuidchar));
				if (gattCharacteristic != null) {
					gattCharacteristic.setValue(data);
					if (gatt != null) {
						gatt.writeCharacteristic(gattCharacteristic);
					}
				}
			}
		}
	}

	public synchronized void readData(String uuidservice, String uuidchar) {
		send_time=System.currentTimeMillis();
		if (gatt != null) {
			BluetoothGattService gattservice = gatt.getService(UUID
					.fromString(uuidservice));
			if (gattservice != null) {
				BluetoothGattCharacteristic gattCharacteristic = gattservice
						.getCharacteristic(UUID.fromString(uuidchar));
				if (gattCharacteristic != null && gatt != null) {
					gatt.readCharacteristic(gattCharacteristic);
				}
			}
		}
	}

	private void workNextTask() {
		// Nothing is sent until services are discovered; onServicesDiscovered calls this again.
		if(bleManager.isServiceDiscoered()){
		Collections.sort(worklist, taskcomparator);
		if (worklist.size() > 0) {
			String tag = worklist.get(0);
			// Tag "1" keeps the today-chain step the handlers set and restarts at 0 only from a
			// step past 5.
			if (tag.equals("1")) {
				if (curnt_step > 5) {
					curnt_step = 0;
				}
			} else if (tag.equals("2")) {
				curnt_step = 5;
			} else if (tag.equals("3")) {
				curnt_step = 6;
			} else if (tag.equals("4")) {
				curnt_step = 7;
			} else if (tag.equals("5")) {
				curnt_step = 8;
			} else if (tag.equals("6")) {
				curnt_step = 9;
			} else if (tag.equals("7")) {
				curnt_step = 10;
			}
		} else {
			// An empty list falls back to step 6, polling current data.
			curnt_step = 6;
		}
		// Step 9 reuses write_user_info, but its result goes to writeUserSysResult instead of
		// WriteUserInfoResult.
		switch (curnt_step) {
		case 0:
			mAbTaskQueue.execute(read_time);
			break;
		case 1:
			mAbTaskQueue.execute(write_time);
			break;
		case 2:
			mAbTaskQueue.execute(read_userinfo);
			break;
		case 3:
			mAbTaskQueue.execute(write_user_info);
			break;
		case 4:
			mAbTaskQueue.execute(read_only_nowdata);
			break;
		case 5:
			mAbTaskQueue.execute(read_old_data);
			break;
		case 6:
			mAbTaskQueue.execute(read_now_data);
			break;
		case 7:
			mAbTaskQueue.execute(read_alarm_clock);
			break;
		case 8:
			mAbTaskQueue.execute(write_alarm_clock);
			break;
		case 9:
			mAbTaskQueue.execute(write_user_info);
			break;
		case 10:
			mAbTaskQueue.execute(write_notice);
			break;
		default:
			mAbTaskQueue.execute(read_now_data);
			break;
		}
		}
	}

	public void startBleWork() {
		isConnectionindex = 0;
		if(!bleManager.isConnected()){
			ConnectDeviceForMac();
		}
	}

	/**
	 * 往蓝牙中写入数据后的回调结果
	 */
	private void workForWirte(String uuid, byte[] data) {
		// Handlers are chosen by curnt_step, and each one skips a packet from another
		// characteristic; an exception from a handler, such as a short packet, goes straight to
		// workNextTask.
		if (curnt_step == 1) {
			try {
				WriteTimeResult(uuid, data);
			} catch (Exception e) {
				e.printStackTrace();
				workNextTask();
			}
		}
		if (curnt_step == 3) {
			try {
				WriteUserInfoResult(uuid, data);
			} catch (Exception e) {
				e.printStackTrace();
				workNextTask();
			}
		}
		if (curnt_step == 8) {
			try {
				writeClockData(uuid, data);
			} catch (Exception e) {
				e.printStackTrace();
				workNextTask();
			}
		}
		if (curnt_step == 9) {
			try {
				writeUserSysResult(uuid, data);
			} catch (Exception e) {
				e.printStackTrace();
				workNextTask();
			}
		}
		if (curnt_step == 10) {
			try {
				writeNoticeResult(uuid, data);
			} catch (Exception e) {
				e.printStackTrace();
				workNextTask();
			}
		}
	}

	/**
	 * 从蓝牙中读到的数据结果
	 */
	private void workForRead(String uuid, byte[] data) {
		if (curnt_step == 0) {
			try {
				checkDeviceTime(uuid, data);
			} catch (Exception e) {
				e.printStackTrace();
				workNextTask();
			}
		}
		if (curnt_step == 2) {
			try {
				readUserInfo(uuid, data);
			} catch (Exception e) {
				e.printStackTrace();
				workNextTask();
			}

		}
		if (curnt_step == 4) {
			try {
				readOnlyNowData(uuid, data);
			} catch (Exception e) {
				e.printStackTrace();
				workNextTask();
			}
			// The blocks below test curnt_step after readOnlyNowData has changed it; returning
			// keeps the same f309 packet from also reaching readNowData.
			return;
		}
		if (curnt_step == 5) {
			try {
				readOldData(uuid, data);
			} catch (Exception e) {
				e.printStackTrace();
				workNextTask();
			}
		}
		if (curnt_step == 6) {				
			try {
				readNowData(uuid, data);
			} catch (Exception e) {
				e.printStackTrace();
				workNextTask();
			}			
		}
		if (curnt_step == 7) {
			try {
				readAlarmData(uuid, data);
			} catch (Exception e) {
				e.printStackTrace();
				workNextTask();
			}
		}

	}

	/**
	 * 读取闹钟数据
	 */
	private void readAlarmData(String uuid, byte[] data) {
		if (uuid.equals(BleDataleTool.returnUUID("0000f307"))) {
			// On a checksum mismatch the packet is not counted and nextWork sends the same read
			// again.
			byte SUM = BleDataleTool.CalcCheckSum(data, data.length);
			if (SUM == data[data.length - 1]) {
				read_clock_index++;
				// data[1] is a group number. Each packet carries four 4-byte clock slots at
				// offsets 2 to 17, so a packet shorter than 18 bytes throws and is skipped.
				int sum = (int) data[1];
				for (int i = 0; i < 4; i++) {
					byte[] s = new byte[4];
					s[0] = data[i * 4 + 2];
					s[1] = data[i * 4 + 3];
					s[2] = data[i * 4 + 4];
					s[3] = data[i * 4 + 5];
					boolean ishave = BleDataleTool.checkisHaveClock(s);
					if (ishave) {
						AlarmClock clock = new AlarmClock();
						clock.setMac(deviceinfo.getMac());
						int type = s[0] & 0xff;
						// Type 4 is stored as 3, and any type other than 1, 2 or 4 as 1.
						if (type == 1 || type == 2 || type == 4) {
							clock.setType(type == 4 ? 3 : type);
						} else {
							clock.setType(1);
						}
						// Clock number counts from 1 across groups: group 1, slot 2 gives 1*4+2+1
						// = 7.
						clock.setSum(sum * 4 + i + 1);
						clock.setHour(s[2] & 0xff);
						clock.setMin(s[3] & 0xff);
						clock.setIsopen(BleDataleTool
								.getIsOpenClock(s[1] & 0xff));
						clock.setRepeat(BleDataleTool.getDayForClock(s[1] & 0xff));
						clockList.add(clock);
					}
				}
				// Two packets complete a read; the stored clocks for this MAC are replaced by the
				// ones collected.
				if (read_clock_index == 2) {
					L.d("读取闹钟的结束时间："+System.currentTimeMillis());
					DataManager.getInstantce().getAlarmClockController().deleteAllClocksForUser(deviceinfo.getMac());
					DataManager.getInstantce().getAlarmClockController().saveAlarmClockList(clockList);
					read_clock_index = -1;
					clockList.clear();
					EventBus.getDefault().post(
							new ClockEvent(122), "update_clock_view");
					if (worklist.contains("4")) {
						worklist.remove(0);
					}
				}
			}
			nextWork();
		}
	}

	/**
	 * 读取当前时间的数据
	 */
	private void readNowData(String uuid, byte[] data) {		
		if (uuid.equals(BleDataleTool.returnUUID("0000f309"))) {
			byte SUM = BleDataleTool.CalcCheckSum(data, data.length);
			if (SUM == data[data.length - 1]) {
				if (worklist.contains("3")) {
					worklist.remove(0);
				}
				now_time = System.currentTimeMillis();
				// Posts at most one MainEvent(21) per 3 s; packets in between are checked but not
				// decoded.
				if (now_time - read_new_time > 3 * 1000) {
					read_new_time = now_time;
					NowData now = BandcareDataUtils.resolveDataForNowData(data,deviceinfo.getType().intValue());					
					EventBus.getDefault().post(new MainEvent(21, now),
							"update_main_view");
				}
			}
			nextWork();
		}		
	}

	/**
	 * 读取历史数据
	 */
	private void readOldData(String uuid, byte[] data) {
		if (uuid.equals(BleDataleTool.returnUUID("0000f304"))) {
			byte SUM = BleDataleTool.CalcCheckSum(data, data.length);
			if (SUM == data[data.length - 1]) {
				// The pass ends on the packet seen with readolddata at 57: counting from 0, that
				// is the 58th verified packet. It is still decoded below, and the counter goes to
				// -1 and then 0.
				if (readolddata > 56) {
					readolddata = -1;
					curnt_step = 6;
					SharedPreferencesUtils.getInstance().saveLastSyncDataTime(BaseApp.getCurrn_user().getUser_id());
					if (worklist.contains("2")) {
						worklist.remove(0);
					}
					mHandler.obtainMessage(4).sendToTarget();

				}
				readolddata++;
				long start=System.currentTimeMillis();
				BandcareDataUtils.resolveDataForOldData(data, user_id,SystemUtils.getTodayData());
				L.d("耗时时间："+(System.currentTimeMillis()-start));
			}
			nextWork();
		}		
	}

	/**
	 * 仅读取当前数据
	 */
	private void readOnlyNowData(String uuid, byte[] data) {		
		if (uuid.equals(BleDataleTool.returnUUID("0000f309"))) {
			byte SUM = BleDataleTool.CalcCheckSum(data, data.length);
			if (SUM == data[data.length - 1]) {
				NowData nowdata = BandcareDataUtils.resolveDataForNowData(data,deviceinfo.getType());
				EventBus.getDefault().post(new MainEvent(21, nowdata),"update_main_view");
				if (worklist.contains("1")) {
					worklist.remove(0);
				}
				// History follows at step 5 unless this user's last history sync was within 8
				// minutes (480000 ms). In that case tag "2" is removed, message 4 is sent and
				// polling at step 6 follows.
				readolddata = 0;
				curnt_step = 5;
				long last_time = SharedPreferencesUtils.getInstance().getLastSyncDataTime(BaseApp.getCurrn_user().getUser_id());
				long time = System.currentTimeMillis();
				if (time - last_time <= 8 * 60 * 1000) {
					if (worklist.contains("2")) {
						worklist.remove("2");
					}
					mHandler.obtainMessage(4).sendToTarget();
					if (worklist.contains("2")) {
						worklist.remove("2");
					}
					readolddata = -1;
					curnt_step = 6;
				}
			}
			nextWork();
		}		
	}

	/**
	 * 写通知到手环
	 */
	private void writeNoticeResult(String uuid, byte[] data) {
		if (uuid.equals(BleDataleTool.returnUUID("0000f308"))) {
			byte SUM = BleDataleTool.CalcCheckSum(data, data.length);
			if (SUM == data[data.length - 1]) {
				if (worklist.contains("7")) {
					worklist.remove(0);
				}
				// Notices and "7" tags are added in pairs, so removing one of each keeps them
				// aligned; a checksum mismatch writes the same notice again.
				noticelist.remove(0);
			}
			nextWork();
		}		
	}

	/**
	 * 写闹钟数据命令
	 */
	private void writeClockData(String uuid, byte[] data) {
		if (uuid.equals(BleDataleTool.returnUUID("0000f307"))) {
			byte SUM = BleDataleTool.CalcCheckSum(data, data.length);
			if (SUM == data[data.length - 1]) {
				// Two verified packets finish a clock write, and the index selects the packet each
				// write_alarm_clock run builds.
				write_clock_index++;
				if (write_clock_index == 2) {
					write_clock_index = 0;
					if (worklist.contains("5")) {
						worklist.remove(0);
					}
				}
			}
			nextWork();
		}
	}

	/**
	 * 写用户系统字节
	 */
	private void writeUserSysResult(String uuid, byte[] data) {
		if (uuid.equals(BleDataleTool
				.returnUUID("0000f303"))) {
			byte SUM = BleDataleTool.CalcCheckSum(data, data.length);
			if (SUM == data[data.length - 1]) {
				if (worklist.contains("6")) {
					worklist.remove(0);
				}
			}
			nextWork();
		}
	}

	/**
	 * 写用户基本信息
	 */
	private void WriteUserInfoResult(String uuid, byte[] data) {
		if (uuid.equals(BleDataleTool
				.returnUUID("0000f303"))) {
			byte SUM = BleDataleTool.CalcCheckSum(data, data.length);
			if (SUM == data[data.length - 1]) {
				// After the write, the chain reads user info again at step 2; a checksum mismatch
				// repeats the write.
				curnt_step = 2;
			}
			nextWork();
		}
	}

	/**
	 * 读取设备中的用户信息
	 */
	private void readUserInfo(String uuid, byte[] data) {
		if (uuid.equals(BleDataleTool
				.returnUUID("0000f303"))) {
			byte SUM = BleDataleTool.CalcCheckSum(data, data.length);
			if (SUM == data[data.length - 1]) {
				boolean isupdateUserInfo = BandcareDataUtils
						.resolveDataForUserInfo(data, BaseApp.getCurrn_user());
				// When resolveDataForUserInfo returns true the write is skipped and step 4
				// follows. Otherwise the user's display settings are copied into DeviceInfo and
				// saved, and step 3 writes user info.
				if (isupdateUserInfo) {
					curnt_step = 4;
				} else {
					UserInfo user = BaseApp.getCurrn_user();
					DeviceInfo deviceInfo = user.getDeviceInfo();
					if (deviceInfo != null) {
						deviceInfo.setTime_show_modul(user.getTime_show_modul());
						deviceInfo.setShow_unit(user.getUnit());
						// Language byte is 1 when the user code is "01", else 0.
						deviceInfo.setLanguage_code((byte) (user.getLanguage_code().equals("01") ? 1
								: 0));
						DataManager.getInstantce().getDeviceInfoController().saveDeviceInfo(deviceInfo);
					}
					curnt_step = 3;
				}
			}
			nextWork();
		}
	}

	/**
	 * 比对设备时间并保持当前最新的时间
	 */
	private void checkDeviceTime(String uuid, byte[] data) {

		if (uuid.equals(BleDataleTool.returnUUID("0000f306"))) {
			byte SUM = BleDataleTool.CalcCheckSum(data, data.length);
			if (SUM == data[data.length - 1]) {
				boolean iswritetime = BandcareDataUtils.resolveDataForTime(data);
				// resolveDataForTime decides between writing the time at step 1 and going on to
				// user info at step 2.
				if (iswritetime) {
					curnt_step = 1;
				} else {
					curnt_step = 2;
				}
			}
			nextWork();
		}
		return;
	}

	/**
	 * 再次校准时间
	 */
	private void WriteTimeResult(String uuid, byte[] data) {
		if (uuid.equals(BleDataleTool.returnUUID("0000f306"))) {
			byte SUM = BleDataleTool.CalcCheckSum(data, data.length);
			if (SUM == data[data.length - 1]) {
				// After a time write the chain reads the time again at step 0; a checksum mismatch
				// repeats the write.
				curnt_step = 0;
			}
			nextWork();
		}
	}

	public void startWriteUserInfo() {
		if (!worklist.contains("6")) {
			worklist.add("6");
		} else {
			// A second "6" is queued only while step 9 runs, so another write follows the one in
			// progress.
			if (curnt_step == 9) {
				worklist.add("6");
			}
		}
	}

	public void startwriteNotice(ShowData type) {
		// Every call queues one tag and one notice, so repeated notices are all written in order.
		worklist.add("7");
		noticelist.add(type);
	}

	public void startReadAlarmcoloc() {
		if (!worklist.contains("4")) {
			worklist.add("4");
			read_clock_index = 0;
			// A fresh empty 8-slot array is made only when no clock write is pending; a pending
			// write keeps its array.
			if (!worklist.contains("5")) {
				alarmclocks = new AlarmClock[8];
			}
		}
	}

	public void startWirteClockList(AlarmClock[] alarmdata) {
		if (!worklist.contains("5")) {
			worklist.add("5");
			write_clock_index = 0;
			alarmclocks = alarmdata;
		} else {
			// As with "6", a second tag is added only during step 8. alarmclocks is replaced in
			// both branches, so the second packet of a write in progress is built from the new
			// array.
			if (curnt_step == 8) {
				worklist.add("5");
			}
			alarmclocks = alarmdata;
		}
	}

	public void restartSync() {
		// Zero makes the next history read post MainEvent(19), and the "2" tag runs history again
		// at step 5.
		readolddata = 0;
		if (!worklist.contains("2")) {
			worklist.add("2");
		}
	}
}
