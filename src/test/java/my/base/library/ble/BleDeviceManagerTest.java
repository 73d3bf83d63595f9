package my.base.library.ble;

import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.TimeUnit;

import bandstandin.Band;
import my.base.library.ble.exception.BleException;
import my.base.library.ble.exception.ConnectException;
import my.base.library.ble.impl.callback.BleGattCallback;
import my.base.library.ble.impl.scan.PeriodScanCallback;
import my.base.library.utils.ble.utils.BleDataleTool;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J51: the library's manager scans, finds the band stand-in by MAC and connects to it (no caller in the app). */
@RunWith(RobolectricTestRunner.class)
public class BleDeviceManagerTest {
    private Band band;
    private Object manager;
    private final List<String> events = new ArrayList<>();
    private final List<BleException> failures = new ArrayList<>();
    private final List<byte[]> reads = new ArrayList<>();

    /**
     * The caller's callback. The test class is read and verified outside the sandbox, where the
     * Bluetooth LE classes are missing, so its own code only sees the callback as self()'s type.
     */
    private class Caller extends BleGattCallback {
        BleGattCallback self() {
            return this;
        }

        @Override
        public void onConnectSuccess(BluetoothGatt gatt, int status) {
            events.add("connected " + gatt.getDevice().getAddress());
        }

        @Override
        public void onConnectFailure(BleException exception) {
            failures.add(exception);
        }

        @Override
        public void onServicesDiscovered(BluetoothGatt gatt, int status) {
            events.add("services " + status);
        }

        @Override
        public void onCharacteristicRead(BluetoothGatt gatt, BluetoothGattCharacteristic c, int status) {
            reads.add(c.getValue());
        }
    }

    /** A plain 3 s scan that notes what it sees and its timeouts. */
    private static class Scan extends PeriodScanCallback {
        final List<BluetoothDevice> seen = new ArrayList<>();
        int timeouts;

        Scan(BleDeviceManager manager) {
            super(manager, 3000);
        }

        PeriodScanCallback self() {
            return this;
        }

        @Override
        public void onScanTimeout() {
            timeouts++;
        }

        @Override
        public void onLeScan(BluetoothDevice device, int rssi, byte[] scanRecord) {
            seen.add(device);
        }
    }

    @Before
    public void setUp() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        band = Band.install(app);
        manager = new BleDeviceManager(app);
    }

    private BleDeviceManager manager() {
        return (BleDeviceManager) manager;
    }

    /** Lets the band advertise and the main looper run for ms of looper time. */
    private void run(long ms) {
        for (long t = 0; t < ms; t += 100) {
            band.advertise();
            shadowOf(getMainLooper()).idleFor(100, TimeUnit.MILLISECONDS);
        }
    }

    private List<BluetoothAdapter.LeScanCallback> scans() {
        return new ArrayList<>(shadowOf(BluetoothAdapter.getDefaultAdapter()).getLeScanCallbacks());
    }

    /** Scan by MAC (any case) stops the scan at the band, connects, and relays the GATT events to the caller. */
    @Test
    public void scanByMacConnectsAndRelaysGattEvents() {
        assertTrue(manager().scanAndConnect(band.device().getAddress().toLowerCase(), false, new Caller().self()));
        assertTrue(manager().isInScanning());
        run(1500);
        assertTrue(scans().isEmpty());
        assertEquals("connected " + band.device().getAddress(), events.get(0));
        assertTrue(manager().isConnected());
        assertSame(band.device(), manager().getBluetoothGatt().getDevice());

        manager().discoverServices();
        assertEquals("services 0", events.get(1));
        assertTrue(manager().isServiceDiscoered());
        BluetoothGatt gatt = manager().getBluetoothGatt();
        gatt.readCharacteristic(gatt.getService(UUID.fromString(BleDataleTool.returnUUID("0000ff03")))
                .getCharacteristic(UUID.fromString(BleDataleTool.returnUUID("0000f306"))));
        byte[] time = reads.get(0);
        assertEquals(time[time.length - 1], BleDataleTool.CalcCheckSum(time, time.length));
        assertTrue(failures.isEmpty());
    }

    /**
     * A lost link reaches the caller as a connect failure, the manager no longer counts as connected,
     * and the link's GATT is closed.
     */
    @Test
    public void lostLinkIsReportedAsConnectFailure() {
        manager().scanAndConnect(band.device().getAddress(), false, new Caller().self());
        run(1500);
        assertTrue(manager().isConnected());
        BluetoothGatt gatt = manager().getBluetoothGatt();
        band.disconnect();
        run(200);
        assertFalse(manager().isConnected());
        assertTrue(failures.get(0) instanceof ConnectException);
        assertTrue(shadowOf(gatt).isClosed());
    }

    /** No device with that MAC: after 12 s the scan is stopped and the caller gets the timeout. */
    @Test
    public void scanByMacTimesOut() {
        manager().scanAndConnect("AA:BB:CC:DD:EE:FF", false, new Caller().self());
        run(11500);
        assertTrue(failures.isEmpty());
        run(1000);
        assertSame(BleException.TIMEOUT_EXCEPTION, failures.get(0));
        assertTrue(scans().isEmpty());
        assertFalse(manager().isInScanning());
        assertTrue(events.isEmpty());
    }

    /** A plain scan sees the band; when it times out it is stopped, so a new scan can start. */
    @Test
    public void periodScanSeesBandThenTimesOutAndCanRestart() {
        Scan scan = new Scan(manager());
        assertTrue(manager().startLeScan(scan.self()));
        run(3500);
        assertSame(band.device(), scan.seen.get(0));
        assertEquals(1, scan.timeouts);
        assertFalse(manager().isInScanning());
        assertTrue(scans().isEmpty());
        assertTrue(manager().startLeScan(scan.self()));
        assertEquals(1, scans().size());
    }

    @Test(expected = IllegalArgumentException.class)
    public void scanByMacRejectsMalformedMac() {
        manager().scanAndConnect("C0:FF:EE", false, new Caller().self());
    }
}
