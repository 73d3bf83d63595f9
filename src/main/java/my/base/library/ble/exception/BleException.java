package my.base.library.ble.exception;

/**
 * Why a BLE operation failed: a code and a description.
 */
public class BleException {
    public static final int ERROR_CODE_TIMEOUT = 1;
    public static final int ERROR_CODE_GATT = 2;

    /**
     * A scan or a request got no answer in time.
     */
    public static final BleException TIMEOUT_EXCEPTION = new BleException(ERROR_CODE_TIMEOUT, "Timeout Exception Occurred!");

    private final int code;
    private final String description;

    public BleException(int code, String description) {
        this.code = code;
        this.description = description;
    }

    @Override
    public String toString() {
        return getClass().getSimpleName() + "{code=" + code + ", description='" + description + "'}";
    }
}
