/*
 * Records a device seen in a scan by name, MAC string and scan time, with an optional id, and lets
 * an instance be compared directly with an Android BluetoothDevice through equals.
 */
package com.xy.bandcare.data.enity;

import android.bluetooth.BluetoothDevice;

public class BleScanDeviceInfo {

    private Long id;
    private String name;
    private String mac;
    private Long scan_time;

    public BleScanDeviceInfo() {
    }

    public BleScanDeviceInfo(Long id) {
        this.id = id;
    }

    public BleScanDeviceInfo(Long id, String name, String mac, Long scan_time) {
        this.id = id;
        this.name = name;
        this.mac = mac;
        this.scan_time = scan_time;
    }

    /**
     * Leaves id null; only the four-argument constructor and setId give it a value.
     */
    public BleScanDeviceInfo(String name, String mac, Long scan_time) {
        this.name = name;
        this.mac = mac;
        this.scan_time = scan_time;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getMac() {
        return mac;
    }

    public void setMac(String mac) {
        this.mac = mac;
    }

    public Long getScan_time() {
        return scan_time;
    }

    public void setScan_time(Long scan_time) {
        this.scan_time = scan_time;
    }

    @Override
    public boolean equals(Object o) {
        if (o instanceof BluetoothDevice) {
            BluetoothDevice device = (BluetoothDevice) o;
            return mac.equalsIgnoreCase(device.getAddress());
        }
        return super.equals(o);
    }
}
