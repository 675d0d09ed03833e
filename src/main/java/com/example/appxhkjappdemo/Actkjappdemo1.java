/*
 * Activity that only shows the kjappdemo_activity_kjappdemo1 layout after the standard AppCompat
 * creation.
 */
package com.example.appxhkjappdemo;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

public class Actkjappdemo1 extends AppCompatActivity {


    @Override

    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        setContentView(R.layout.kjappdemo_activity_kjappdemo1);




    }
}
