package my.base.library.utils.ble.utils;

import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.content.Intent;
import android.provider.Settings;

public class BluetoothUtil {

    /**
     * Asks the user to turn Bluetooth on; the answer comes to onActivityResult with requestCode
     * (RESULT_OK when it was turned on).
     */
    public static void enableBluetooth(Activity activity, int requestCode) {
        Intent intent = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * Opens the location settings; the caller checks the location state again in
     * onActivityResult with requestCode.
     */
    public static void enableLocation(Activity activity, int requestCode) {
        Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
        activity.startActivityForResult(intent, requestCode);
    }
}
