// The phone's check for a literal IP address (not part of the app): under Robolectric,
// android.net.InetAddresses.isNumericAddress resolves through the host, so a host name such as
// "localhost" counts as an address; on a phone only IPv4 and IPv6 literals do. The storage SDK
// reads it to choose the Host header of an upload, and sends none for an address.
package bandstandin;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(className = "android.net.InetAddresses", isInAndroidSdk = false)
public class ShadowInetAddresses {

    @Implementation
    protected static boolean isNumericAddress(String address) {
        return address.matches("\\d{1,3}(\\.\\d{1,3}){3}") || address.contains(":");
    }
}
