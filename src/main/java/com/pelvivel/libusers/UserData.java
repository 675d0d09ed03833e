package com.pelvivel.libusers;

import com.pelvivel.libutils.app.BaseApp;

/**
 * The signed-in user's fields (user_token, user_userId, ...), kept in the application's "user_data"
 * preferences file. UserProvider shares them with other processes.
 */
public class UserData extends UserSpUtils {

    private static volatile UserData instance;

    private UserData() {
        super(BaseApp.get(), "user_data");
    }

    public static UserData get() {
        if (instance == null) {
            synchronized (UserData.class) {
                if (instance == null) {
                    instance = new UserData();
                }
            }
        }
        return instance;
    }
}
