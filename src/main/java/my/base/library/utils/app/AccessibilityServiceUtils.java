/*
 * Checks whether this app's own accessibility service is enabled, and opens the system
 * accessibility settings so the user can enable it.
 */
package my.base.library.utils.app;

import android.accessibilityservice.AccessibilityServiceInfo;
import android.content.Context;
import android.content.Intent;
import android.provider.Settings;
import android.view.accessibility.AccessibilityManager;

import java.util.List;

public class AccessibilityServiceUtils {

    public static boolean isEnadbleAccessibility(Context context){
        boolean isOpen = false;
        AccessibilityManager accessibilityManager = (AccessibilityManager) context.getSystemService(Context.ACCESSIBILITY_SERVICE);
        // FEEDBACK_ALL_MASK lists enabled services of every feedback type; an id matches only when
        // it exactly equals the package name followed by "/.MonitorService".
        List<AccessibilityServiceInfo> openServices = accessibilityManager.getEnabledAccessibilityServiceList(AccessibilityServiceInfo.FEEDBACK_ALL_MASK);
        for(AccessibilityServiceInfo serviceInfo:openServices){
            String serverId = serviceInfo.getId();
            if(serverId.equals(context.getPackageName() + "/.MonitorService")){
                isOpen = true;
                break;
            }
        }
        return isOpen;
    }

    public static void opeanAccessIbility(Context context){
        // Only opens the system screen; enabling the service is left to the user.
        Intent accessibleIntent = new Intent(Settings.ACTION_ACCESSIBILITY_SETTINGS) ;
        context.startActivity(accessibleIntent) ;
    }
}
