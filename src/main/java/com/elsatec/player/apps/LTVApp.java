/*
 * Application subclass that holds app-wide state in static fields: category, favorite and item
 * lists, a content type, timing values and the application context. onCreate records the
 * framework-created instance and its context. getInstance returns that instance, or builds a bare
 * one if onCreate has not run yet.
 */
package com.elsatec.player.apps;

import android.content.Context;

import com.elsatec.player.NovaEngine;

import java.util.ArrayList;

import base.BaseApplication;

public class LTVApp extends BaseApplication {

    public static ArrayList movieCategories = new ArrayList();
    public static ArrayList favorites = new ArrayList();
    public static ArrayList seriesCategories = new ArrayList();
    public static ArrayList liveCategories = new ArrayList();
    public static LTVApp instance;
    public static String version = "5.4";

    public static String catchUpChannelName;

    public ArrayList channelItems = new ArrayList();
    public ArrayList episodeItems = new ArrayList();
    public ArrayList movieItems = new ArrayList();
    public static int contentType = 1;
    public static long startTime;
    public static int count = 0;
    public static long timeOffset;
    public static Context appContext;

    public static LTVApp getInstance() {
        NovaEngine.ensureInit();
        if (instance == null) {
            // appContext is set only in onCreate, so an instance created here leaves it unset.
            instance = new LTVApp();
        }
        return instance;
    }

    @Override

    public final void onCreate() {
        super.onCreate();
        // Replaces any instance that getInstance built earlier with the framework's own.
        instance = this;
        appContext = getApplicationContext();
        NovaEngine.ensureInit();

    }


}
