// A plain stand-in for the social sign-in and share service's account record: the account set in
// the local setting "sharesdk_stand_in" (keys id, name, gender "m"/"f", icon).
package cn.sharesdk.framework;

import android.content.SharedPreferences;

public class PlatformDb {
    private final SharedPreferences account;

    PlatformDb(SharedPreferences account) {
        this.account = account;
    }

    public String getUserId() {
        return account.getString("id", null);
    }

    public String getUserName() {
        return account.getString("name", null);
    }

    public String getUserGender() {
        return account.getString("gender", null);
    }

    public String getUserIcon() {
        return account.getString("icon", null);
    }
}
