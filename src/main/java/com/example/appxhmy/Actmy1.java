/*
 * Hosts the mine fragment inside a container layout and adds it only when the activity is not
 * being restored.
 */
package com.example.appxhmy;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentTransaction;

public class Actmy1 extends AppCompatActivity {//切换壳子

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.saoma_activity_saoma1);



        // After a restore the fragment manager re-adds the fragment itself, so adding again would
        // stack a second copy; the class name is the tag for later lookup.
        if (savedInstanceState == null) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        MineFragment2.Companion companion = MineFragment2.Companion;
        MineFragment2 instance = companion.getInstance(new Bundle());
        transaction.add(R.id.container_framelayout, instance, MineFragment2.class.getName()).show(instance).commit();
        }
    }
}
