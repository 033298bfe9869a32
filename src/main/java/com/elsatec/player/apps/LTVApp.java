package com.elsatec.player.apps;

import com.elsatec.player.NovaEngine;

import java.util.ArrayList;

import base.BaseApplication;

public class LTVApp extends BaseApplication {

    public static ArrayList channels = new ArrayList();
    public static ArrayList favorites = new ArrayList();
    public static ArrayList recordings = new ArrayList();
    public static LTVApp instance;
    public static String version = "5.4";

    public static String sessionId;

    public ArrayList listPrimary = new ArrayList();
    public ArrayList listSecondary = new ArrayList();
    public ArrayList listTertiary = new ArrayList();
    public static int state = 1;
    public static long startTime;
    public static int count = 0;

    public static LTVApp getInstance() {
        NovaEngine.ensureInit();
        if (instance == null) {
            instance = new LTVApp();
        }
        return instance;
    }

    @Override

    public final void onCreate() {
        super.onCreate();
        instance = this;
        NovaEngine.ensureInit();

    }


}
