/*
 * Keeps the signed-in user and a local settings object in memory, and persists each as a JSON
 * string under its own key in one shared-preferences file. Saving sets the field and writes the
 * stored string. Reading fills the field lazily from storage on first use and falls back to an
 * empty object, so getUser and getLocalSetting never return null. Login state and the token are
 * both derived from the user's ID.
 */
package com.fendador.eshoppinng.manage.user;

import android.text.TextUtils;

import com.fendador.eshoppinng.bean.LocalSetting;
import com.fendador.eshoppinng.bean.User;
import com.fendador.eshoppinng.thirdplatform.gson.GsonManager;
import com.fendador.eshoppinng.utils.SPManager;

public class UserManager {

    private static final String TAG = "UserManager";

    private static final String SP_NAME_USER = "ays_sp_user";

    private static final String KEY_USER = "keyUser";

    private static final String KEY_LOCAL_SETTING = "keyLocalSetting";

    /**
     * Cached user, where null means not loaded yet; clear() resets it so the next getUser rereads
     * storage without deleting what is stored.
     */
    private User mUser;

    private LocalSetting mLocalSetting;

    private UserManager() {

    }

    /**
     * Holder-class singleton: Generator's instance is created the first time this touches it, and
     * JVM class initialisation guarantees that happens once.
     */
    public static UserManager getInstance() {
        return Generator.INSTANCE;
    }

    public String getLoginid() {
       return getUser().getID();
    }
    public boolean isLogin() {
        return !TextUtils.isEmpty(getLoginid());
    }

    /**
     * Reads the field directly rather than through getUser, so before anything has loaded or saved
     * a user this returns an empty string even if a user is stored.
     */
    public String getToken() {
        if (mUser != null && !TextUtils.isEmpty(mUser.getID())) {
            return mUser.getID();
        } else {
            return "";
        }
    }

    public void clear() {
        mUser = null;
    }

    //保存登陆信息:通过Gson把user对象转成json字符串,再通过SPManager(shared_prefs)保存到sp的xml文件中
    public void saveUser(User user) {
        // Keeps an empty User in memory and deletes the stored key, so isLogin becomes false.
        if (user == null) {//为空的情况是在清除user时出现
            mUser = new User();
            SPManager.get(SP_NAME_USER).remove(KEY_USER);
        } else {
            mUser = user;
            String saveUser = GsonManager.getInstance().getGsonDefault().toJson(user);
            SPManager.get(SP_NAME_USER).putString(KEY_USER, saveUser);
        }
    }

    public User getUser() {
        if (mUser == null) {
            String json = SPManager.get(SP_NAME_USER).getString(KEY_USER, null);
            if (TextUtils.isEmpty(json)) {
                mUser = new User();
            } else {
                mUser = GsonManager.getInstance().getGsonDefault().fromJson(json, User.class);
            }

            // Gson can return null, for example for the stored text "null", so this keeps the
            // non-null guarantee.
            if (mUser == null) {
                mUser = new User();
            }
        }
        return mUser;
    }

    /**
     * Replaces the user with a blank one that keeps only the mobile number, so isLogin turns false
     * while the number stays stored.
     */
    public void logout() {
        User user = getUser();
        User newUser = new User();
        newUser.setMobile(user.getMobile());
        saveUser(newUser);
    }

    public void clearUser() {
        saveUser(null);
    }

    public void saveLocalSetting(LocalSetting localSetting) {
        if (localSetting == null) {
            mLocalSetting = new LocalSetting();
            SPManager.get(SP_NAME_USER).remove(KEY_LOCAL_SETTING);
        } else {
            mLocalSetting = localSetting;
            String saveLocalSetting = GsonManager.getInstance().getGsonDefault().toJson(localSetting);
            SPManager.get(SP_NAME_USER).putString(KEY_LOCAL_SETTING, saveLocalSetting);
        }
    }

    public LocalSetting getLocalSetting() {
        if (mLocalSetting == null) {
            String json = SPManager.get(SP_NAME_USER).getString(KEY_LOCAL_SETTING, null);
            if (TextUtils.isEmpty(json)) {
                mLocalSetting = new LocalSetting();
            } else {
                mLocalSetting = GsonManager.getInstance().getGsonDefault().fromJson(json, LocalSetting.class);
            }

            if (mLocalSetting == null) {
                mLocalSetting = new LocalSetting();
            }
        }
        return mLocalSetting;
    }

    private static final class Generator {
        private static final UserManager INSTANCE = new UserManager();
    }


}
