// Band stand-in (not part of the app): the wristband is a device and is not rebuilt. This plain
// stand-in lets the app's own Bluetooth code run under Robolectric: it sets the phone up as one with
// Bluetooth LE on, location on and the app's permissions granted, advertises a "Glamor" band at the
// MAC of band.properties to the LE scans the app registers, and answers the app's GATT reads and
// writes on service 0000ff03 from its own state: the clock it was set to, the user info last written,
// today's live totals, a week of hourly steps and distances, eight alarm slots, and the notices sent.
// Its state starts from band.properties (path: -Dband.config; each key also -Dband.<key>).
package bandstandin;

import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothManager;
import android.bluetooth.BluetoothProfile;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.location.LocationManager;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowBluetoothAdapter;
import org.robolectric.shadows.ShadowBluetoothDevice;
import org.robolectric.shadows.ShadowBluetoothGatt;

import java.io.FileInputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Properties;
import java.util.TreeMap;
import java.util.UUID;

import my.base.library.utils.ble.utils.BleDataleTool;

import static org.robolectric.Shadows.shadowOf;

public final class Band {
    private static final String SERVICE = "0000ff03", TIME = "0000f306", USER = "0000f303",
            LIVE = "0000f309", HISTORY = "0000f304", ALARMS = "0000f307", NOTICE = "0000f308";
    private static final String[] CHARS = {TIME, USER, LIVE, HISTORY, ALARMS, NOTICE};

    private final Properties settings;
    private final Application app;
    private final BluetoothAdapter adapter;
    private final BluetoothDevice device;
    private final Handler main = new Handler(Looper.getMainLooper());
    private final byte[] scanRecord;
    private final int rssi, days, advertiseEvery;
    private final double stepsPerMinute;

    private long clockSetTo, clockSetAt;                 // band clock = clockSetTo + real time since clockSetAt
    private byte[] user;                                 // user info packet it holds
    private final TreeMap<Integer, int[][]> week = new TreeMap<>(); // F2K date -> {steps[24], distance cm[24]}
    private long lastTick;
    private double stepCarry;
    private int historyCursor, alarmReads;
    private final byte[] alarms = new byte[32];          // 8 slots of {type, flags, hour, min}
    private final List<Integer> notices = new ArrayList<>();
    private boolean inRange = true;
    private long lastAdvertised = -1;
    private Link link;

    /** Sets the phone up and puts the band beside it; call before the app's BleService starts. */
    public static Band install(Application app) throws Exception {
        shadowOf(app.getPackageManager()).setSystemFeature(PackageManager.FEATURE_BLUETOOTH, true);
        shadowOf(app.getPackageManager()).setSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE, true);
        PackageInfo info = app.getPackageManager().getPackageInfo(app.getPackageName(), PackageManager.GET_PERMISSIONS);
        if (info.requestedPermissions != null) shadowOf(app).grantPermissions(info.requestedPermissions);
        LocationManager location = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        shadowOf(location).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        shadowOf(location).setProviderEnabled(LocationManager.NETWORK_PROVIDER, true);
        BluetoothAdapter adapter = ((BluetoothManager) app.getSystemService(Context.BLUETOOTH_SERVICE)).getAdapter();
        shadowOf(adapter).setEnabled(true);
        return new Band(app, adapter, load());
    }

    private static Properties load() throws Exception {
        Properties p = new Properties();
        try (InputStream in = new FileInputStream(System.getProperty("band.config", "stubs/band/band.properties"))) {
            p.load(in);
        }
        for (String key : System.getProperties().stringPropertyNames()) {
            if (key.startsWith("band.") && !key.equals("band.config")) p.setProperty(key.substring(5), System.getProperty(key));
        }
        return p;
    }

    private Band(Application app, BluetoothAdapter adapter, Properties settings) {
        this.settings = settings;
        this.app = app;
        this.adapter = adapter;
        rssi = num("rssi");
        days = num("days");
        advertiseEvery = num("advertise.every.ms");
        stepsPerMinute = Double.parseDouble(settings.getProperty("steps.per.minute"));
        long now = System.currentTimeMillis();
        clockSetTo = now + 1000L * num("clock.offset.seconds");
        clockSetAt = now;
        lastTick = now;
        user = new byte[8];
        user[0] = (byte) 0xF5;
        user[1] = (byte) num("user.height");
        user[2] = (byte) num("user.weight");
        user[3] = (byte) num("user.settings");
        user[4] = (byte) num("user.age");
        user[5] = (byte) (num("user.goal") & 0xff);
        user[6] = (byte) (num("user.goal") >> 8);
        fillWeek(nums("steps.hourly"), nums("days.percent"));

        String name = settings.getProperty("name");
        byte[] n = name.getBytes();
        scanRecord = new byte[62];
        scanRecord[0] = 2; scanRecord[1] = 0x01; scanRecord[2] = 0x06;          // flags: LE general discoverable
        scanRecord[3] = (byte) (n.length + 1); scanRecord[4] = 0x09;              // complete local name
        System.arraycopy(n, 0, scanRecord, 5, Math.min(n.length, 57));
        device = adapter.getRemoteDevice(settings.getProperty("mac").toUpperCase());
        ShadowBluetoothDevice shadowDevice = Shadow.extract(device);
        shadowDevice.setName(name);
        shadowDevice.setGattConnectionInterceptor(new ShadowBluetoothDevice.BluetoothGattConnectionInterceptor() {
            @Override
            public void onNewGattConnection(BluetoothGatt gatt) {
                attach(gatt);
            }
        });
    }

    private int num(String key) {
        return Integer.parseInt(settings.getProperty(key).trim());
    }

    private int[] nums(String key) {
        String[] parts = settings.getProperty(key).split(",");
        int[] v = new int[parts.length];
        for (int i = 0; i < parts.length; i++) v[i] = Integer.parseInt(parts[i].trim());
        return v;
    }

    /** The days it has stored at power-on: the hourly profile scaled per day; today up to now. */
    private void fillWeek(int[] profile, int[] percent) {
        Calendar c = clockCalendar();
        int hour = c.get(Calendar.HOUR_OF_DAY), minute = c.get(Calendar.MINUTE);
        c.add(Calendar.DAY_OF_MONTH, -(days - 1));
        for (int d = 0; d < days; d++) {
            int[][] day = new int[2][24];
            boolean today = d == days - 1;
            for (int h = 0; h < 24; h++) {
                int steps = profile[h] * (d < percent.length ? percent[d] : 100) / 100;
                if (today && h > hour) steps = 0;
                if (today && h == hour) steps = steps * minute / 60;
                count(day, h, steps);
            }
            week.put(f2k(c), day);
            c.add(Calendar.DAY_OF_MONTH, 1);
        }
    }

    private Calendar clockCalendar() {
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(clockSetTo + System.currentTimeMillis() - clockSetAt);
        return c;
    }

    private static int f2k(Calendar c) {
        return BleDataleTool.DateToF2KDate(c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH) - 1);
    }

    /** Counts steps into an hour, with the distance of the stride it works out from the height it holds. */
    private void count(int[][] day, int hour, int steps) {
        day[0][hour] += steps;
        day[1][hour] += steps * (user[1] & 0xff) * 415 / 1000;
    }

    /** Moves today's count on by the real time gone; a new day starts a new record, the oldest is dropped. */
    private void tick() {
        long now = System.currentTimeMillis();
        stepCarry += (now - lastTick) / 60000.0 * stepsPerMinute;
        lastTick = now;
        Calendar c = clockCalendar();
        int today = f2k(c);
        if (!week.containsKey(today)) {
            week.put(today, new int[2][24]);
            while (week.size() > days) week.pollFirstEntry();
        }
        int add = (int) stepCarry;
        stepCarry -= add;
        count(week.get(today), c.get(Calendar.HOUR_OF_DAY), add);
    }

    private static byte[] seal(byte[] p) {
        p[p.length - 1] = BleDataleTool.CalcCheckSum(p, p.length);
        return p;
    }

    private static void le(byte[] p, int at, int value, int bytes) {
        for (int i = 0; i < bytes; i++) p[at + i] = (byte) (value >> (8 * i));
    }

    /** The band's answer to a read of a characteristic. */
    synchronized byte[] reply(String uuid) {
        tick();
        Calendar c = clockCalendar();
        if (uuid.equals(TIME)) {
            return seal(new byte[]{(byte) 0xF5, (byte) (c.get(Calendar.YEAR) - 2000), (byte) c.get(Calendar.MONTH),
                    (byte) (c.get(Calendar.DAY_OF_MONTH) - 1), (byte) c.get(Calendar.HOUR_OF_DAY),
                    (byte) c.get(Calendar.MINUTE), (byte) c.get(Calendar.SECOND), 0});
        }
        if (uuid.equals(USER)) {
            return seal(user.clone());
        }
        if (uuid.equals(LIVE)) {
            int date = f2k(c);
            int[][] day = week.get(date);
            int steps = 0, cm = 0;
            for (int h = 0; h < 24; h++) {
                steps += day[0][h];
                cm += day[1][h];
            }
            byte[] p = new byte[19];
            p[0] = (byte) 0xF5;
            le(p, 1, date, 2);
            p[3] = (byte) c.get(Calendar.HOUR_OF_DAY);
            p[4] = (byte) c.get(Calendar.MINUTE);
            p[5] = (byte) c.get(Calendar.SECOND);
            le(p, 6, steps, 4);
            le(p, 10, cm / 10, 4);                                            // distance x10, in metres
            le(p, 14, (int) ((user[2] & 0xff) * (long) cm * 1036 / 1000000), 4); // kcal x100 from weight and distance
            return seal(p);
        }
        if (uuid.equals(HISTORY)) {
            List<Integer> dates = new ArrayList<>(week.keySet());
            historyCursor %= 8 * dates.size();
            int date = dates.get(historyCursor / 8), kind = historyCursor % 8;
            historyCursor++;
            int[] values = week.get(date)[kind < 4 ? 0 : 1];
            byte[] p = new byte[17];
            p[0] = (byte) 0xF5;
            p[1] = (byte) kind;
            le(p, 2, date, 2);
            for (int i = 0; i < 6; i++) le(p, 4 + 2 * i, kind < 4 ? values[kind * 6 + i] : values[(kind - 4) * 6 + i] / 100, 2);
            return seal(p);
        }
        if (uuid.equals(ALARMS)) {
            int index = alarmReads++ % 2;
            byte[] p = new byte[19];
            p[0] = (byte) 0xF5;
            p[1] = (byte) index;
            System.arraycopy(alarms, index * 16, p, 2, 16);
            return seal(p);
        }
        return seal(new byte[]{(byte) 0xF5, 0, 0});
    }

    /** Takes a packet the app wrote; packets without the head or with a wrong checksum are ignored. */
    synchronized void take(String uuid, byte[] v) {
        if (v == null || v.length < 3 || v[0] != (byte) 0xF5 || v[v.length - 1] != BleDataleTool.CalcCheckSum(v, v.length)) {
            System.out.println("[band] ignored a packet on " + uuid);
            return;
        }
        tick();
        if (uuid.equals(TIME) && v.length >= 8) {
            Calendar c = Calendar.getInstance();
            c.clear();
            c.set(2000 + v[1], v[2], v[3] + 1, v[4], v[5], v[6]);
            clockSetTo = c.getTimeInMillis();
            clockSetAt = System.currentTimeMillis();
            System.out.println("[band] clock set to " + c.getTime());
        } else if (uuid.equals(USER)) {
            user = v.clone();
            System.out.println("[band] user info: height " + (v[1] & 0xff) + ", weight " + (v[2] & 0xff)
                    + ", age " + (v[4] & 0xff) + ", goal " + ((v[5] & 0xff) + (v[6] & 0xff) * 256));
        } else if (uuid.equals(ALARMS) && v.length == 19 && (v[1] == 0 || v[1] == 1)) {
            System.arraycopy(v, 2, alarms, v[1] * 16, 16);
            System.out.println("[band] alarms " + (v[1] * 4 + 1) + "-" + (v[1] * 4 + 4) + " written");
        } else if (uuid.equals(NOTICE)) {
            notices.add(v[1] & 0xff);
            System.out.println("[band] notice type " + (v[1] & 0xff));
        }
    }

    /** Runs inside the app's connectGatt: offers the service and answers through the app's callback. */
    private void attach(BluetoothGatt gatt) {
        ShadowBluetoothGatt shadowGatt = Shadow.extract(gatt);
        BluetoothGattService service = new BluetoothGattService(uuid(SERVICE), BluetoothGattService.SERVICE_TYPE_PRIMARY);
        for (String c : CHARS) {
            BluetoothGattCharacteristic ch = new BluetoothGattCharacteristic(uuid(c),
                    BluetoothGattCharacteristic.PROPERTY_READ | BluetoothGattCharacteristic.PROPERTY_WRITE,
                    BluetoothGattCharacteristic.PERMISSION_READ | BluetoothGattCharacteristic.PERMISSION_WRITE);
            ch.setValue(new byte[0]);   // the shadow sends no read callback for a null value; reads get fresh replies below
            service.addCharacteristic(ch);
        }
        shadowGatt.addDiscoverableService(service);
        final Link l = new Link(gatt, shadowGatt.getGattCallback());
        shadowGatt.setGattCallback(l);
        synchronized (this) {
            link = l;
        }
        if (inRange && adapter.isEnabled()) {
            main.postDelayed(new Runnable() {
                @Override
                public void run() {
                    System.out.println("[band] connected");
                    l.onConnectionStateChange(l.gatt, BluetoothGatt.GATT_SUCCESS, BluetoothProfile.STATE_CONNECTED);
                }
            }, 300);
        }
    }

    private static UUID uuid(String head) {
        return UUID.fromString(BleDataleTool.returnUUID(head));
    }

    private static String head(BluetoothGattCharacteristic c) {
        return c.getUuid().toString().substring(0, 8);
    }

    /** Wraps the app's callback: each read is answered from the band's state, each write taken into it. */
    private final class Link extends BluetoothGattCallback {
        final BluetoothGatt gatt;
        final BluetoothGattCallback app;

        Link(BluetoothGatt gatt, BluetoothGattCallback app) {
            this.gatt = gatt;
            this.app = app;
        }

        @Override
        public void onConnectionStateChange(BluetoothGatt g, int status, int newState) {
            app.onConnectionStateChange(g, status, newState);
        }

        @Override
        public void onServicesDiscovered(BluetoothGatt g, int status) {
            app.onServicesDiscovered(g, status);
        }

        @Override
        public void onCharacteristicRead(BluetoothGatt g, BluetoothGattCharacteristic c, byte[] value, int status) {
            byte[] r = reply(head(c));
            c.setValue(r);
            app.onCharacteristicRead(g, c, r, status);
        }

        @Override
        public void onCharacteristicRead(BluetoothGatt g, BluetoothGattCharacteristic c, int status) {
            c.setValue(reply(head(c)));
            app.onCharacteristicRead(g, c, status);
        }

        @Override
        public void onCharacteristicWrite(BluetoothGatt g, BluetoothGattCharacteristic c, int status) {
            take(head(c), c.getValue());
            app.onCharacteristicWrite(g, c, status);
        }

        @Override
        public void onCharacteristicChanged(BluetoothGatt g, BluetoothGattCharacteristic c) {
            app.onCharacteristicChanged(g, c);
        }
    }

    /** One advertising step: call it from the looper loop; it reaches every LE scan the app runs. */
    public void advertise() {
        long now = SystemClock.uptimeMillis();
        if (!inRange || !adapter.isEnabled() || (lastAdvertised >= 0 && now - lastAdvertised < advertiseEvery)) return;
        lastAdvertised = now;
        ShadowBluetoothAdapter shadowAdapter = shadowOf(adapter);
        for (BluetoothAdapter.LeScanCallback cb : new ArrayList<>(shadowAdapter.getLeScanCallbacks())) {
            cb.onLeScan(device, rssi, scanRecord);
        }
    }

    /** The band goes out of range: the link drops and it is not seen until reconnect(). */
    public void disconnect() {
        final Link l;
        synchronized (this) {
            inRange = false;
            l = link;
            link = null;
        }
        if (l != null) {
            main.post(new Runnable() {
                @Override
                public void run() {
                    System.out.println("[band] link lost");
                    l.onConnectionStateChange(l.gatt, 8, BluetoothProfile.STATE_DISCONNECTED);   // 8: link timeout
                }
            });
        }
    }

    /** The band is back in range: it advertises again and accepts the app's next connection. */
    public void reconnect() {
        inRange = true;
    }

    /** Turns the phone's Bluetooth off or on, with the broadcasts Android sends. */
    public void setBluetooth(boolean on) {
        if (on) {
            shadowOf(adapter).setEnabled(true);
            broadcast(BluetoothAdapter.STATE_TURNING_ON);
            broadcast(BluetoothAdapter.STATE_ON);
        } else {
            broadcast(BluetoothAdapter.STATE_TURNING_OFF);
            boolean wasInRange = inRange;
            disconnect();
            inRange = wasInRange;
            shadowOf(adapter).setEnabled(false);
            broadcast(BluetoothAdapter.STATE_OFF);
        }
    }

    private void broadcast(int state) {
        app.sendBroadcast(new Intent(BluetoothAdapter.ACTION_STATE_CHANGED).putExtra(BluetoothAdapter.EXTRA_STATE, state));
    }

    public BluetoothDevice device() {
        return device;
    }

    public synchronized List<Integer> notices() {
        return new ArrayList<>(notices);
    }

    /** The eight alarm slots, each {type, flags (b7 on, b6..b0 days), hour, minute}. */
    public synchronized byte[][] alarmSlots() {
        byte[][] slots = new byte[8][4];
        for (int i = 0; i < 8; i++) System.arraycopy(alarms, i * 4, slots[i], 0, 4);
        return slots;
    }

    public synchronized byte[] userInfo() {
        return user.clone();
    }

    public synchronized int stepsToday() {
        tick();
        int steps = 0;
        for (int s : week.get(f2k(clockCalendar()))[0]) steps += s;
        return steps;
    }

    /** The band's clock, in milliseconds. */
    public synchronized long clock() {
        return clockSetTo + System.currentTimeMillis() - clockSetAt;
    }
}
