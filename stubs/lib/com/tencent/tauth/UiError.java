// A plain stand-in for the QQ share service's error report.
package com.tencent.tauth;

public class UiError {
}
