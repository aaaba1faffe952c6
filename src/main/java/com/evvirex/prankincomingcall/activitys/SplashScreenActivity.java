/*
 * Declares an empty abstract activity type based on AppCompatActivity.
 */
package com.evvirex.prankincomingcall.activitys;

import androidx.appcompat.app.AppCompatActivity;

public abstract class SplashScreenActivity extends AppCompatActivity {

}
