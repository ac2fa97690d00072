/*
 * Application class whose multidex base enables multidex; onCreate only calls super.
 */
package com.pribenia.carsmasher;

import android.support.multidex.MultiDexApplication;

public class MyApplication extends MultiDexApplication {

    @Override
    public void onCreate() {
        super.onCreate();
    }
}
