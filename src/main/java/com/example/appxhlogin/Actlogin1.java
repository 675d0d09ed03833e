/*
 * Shows the login screen by inflating a single layout in onCreate; the activity holds no state of
 * its own.
 */
package com.example.appxhlogin;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

public class Actlogin1 extends AppCompatActivity {//登陆页面

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.login_activity_login1);
    }
}
