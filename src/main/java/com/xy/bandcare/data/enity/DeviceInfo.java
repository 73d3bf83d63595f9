/*
 * Keeps the settings of one device keyed by its MAC string: a name, a type, several byte-sized
 * options, a language code and a bind value. DeviceInfoDao maps each field to a column of the
 * DEVICE_INFO table, in the order the full constructor takes them.
 */
package com.xy.bandcare.data.enity;

public class DeviceInfo {
    /**
     * Must be non-null before the entity is saved, because DeviceInfoDao uses it as the primary
     * key and binds it without a null check.
     */
    private String mac;
    private String name;
    private Integer type;
    /**
     * These three defaults apply only with the no-argument and MAC constructors. The full
     * constructor overwrites them, with null if null is passed, and that is what an entity loaded
     * from a row with NULL in these columns ends up holding.
     */
    private Byte brightscreen = 1;
    private Byte time_show_modul;
    private Byte display_date = 1;
    private Byte vibration_motor = 0;
    private Byte show_unit;
    private Byte language_code;
    private Long bind_data;

    public DeviceInfo() {
    }

    public DeviceInfo(String mac) {
        this.mac = mac;
    }

    /**
     * Argument order matches the order DeviceInfoDao.readEntity reads columns, from mac at
     * position 0 to bind_data at position 9.
     */
    public DeviceInfo(String mac, String name, Integer type, Byte brightscreen, Byte time_show_modul, Byte display_date, Byte vibration_motor, Byte show_unit, Byte language_code, Long bind_data) {
        this.mac = mac;
        this.name = name;
        this.type = type;
        this.brightscreen = brightscreen;
        this.time_show_modul = time_show_modul;
        this.display_date = display_date;
        this.vibration_motor = vibration_motor;
        this.show_unit = show_unit;
        this.language_code = language_code;
        this.bind_data = bind_data;
    }

    public String getMac() {
        return mac;
    }

    public void setMac(String mac) {
        this.mac = mac;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public Integer getType() {
        return type;
    }

    public void setType(Integer type) {
        this.type = type;
    }

    public Byte getBrightscreen() {
        return brightscreen;
    }

    public void setBrightscreen(Byte brightscreen) {
        this.brightscreen = brightscreen;
    }

    public Byte getTime_show_modul() {
        return time_show_modul;
    }

    public void setTime_show_modul(Byte time_show_modul) {
        this.time_show_modul = time_show_modul;
    }

    public Byte getDisplay_date() {
        return display_date;
    }

    public void setDisplay_date(Byte display_date) {
        this.display_date = display_date;
    }

    public Byte getVibration_motor() {
        return vibration_motor;
    }

    public void setVibration_motor(Byte vibration_motor) {
        this.vibration_motor = vibration_motor;
    }

    public Byte getShow_unit() {
        return show_unit;
    }

    public void setShow_unit(Byte show_unit) {
        this.show_unit = show_unit;
    }

    public Byte getLanguage_code() {
        return language_code;
    }

    public void setLanguage_code(Byte language_code) {
        this.language_code = language_code;
    }

    public Long getBind_data() {
        return bind_data;
    }

    public void setBind_data(Long bind_data) {
        this.bind_data = bind_data;
    }
}
