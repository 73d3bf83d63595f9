// A plain stand-in for the analytics service's settings: records nothing.
package com.umeng.analytics;

public class AnalyticsConfig {
    public static void enableEncrypt(boolean enable) {
    }
}
