/*
 * Mutable statics for the reward screens' tuning, plus the player's gold, free opens, daily
 * treasure count, name, treasure list and win records, mirrored into the "kx_sdk"
 * SharedPreferences. initValue must run first, since prefs is null until then; each save sets the
 * static and then writes with apply. Lists are stored as JSON array text and parsed afresh on
 * every read.
 */
package com.kx.sdk;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.format.DateFormat;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.Locale;
import java.util.Random;

/**
 * The reward screens' settings and the player's saved state. initValue reads the state back from
 * SharedPreferences; every save writes it there.
 */
public class CONSTANTVALUE {

    /** Demo mode: no ads are shown and their results are faked. Only a test sets it. */
    public static boolean isTest = false;

    /** Free red-envelope opens before a rewarded video is needed. */
    public static int FREETIMES = 3;
    /** Free opens used so far. */
    public static int FREEVIDEOTIMES = 0;
    /** Give-ups that close without an interstitial; the next one shows it. */
    public static int CLOSETIMES = 2;
    /** Seconds before a reward dialog can be closed. */
    public static int CLOSECOUNTDOWN = 4;
    /** Treasure attempts left today. */
    public static int DUOBAOCOUNT = 5;
    /** Gold coins per yuan. */
    public static float GOLD_TO_MOMEY = 10000f;
    /** The player's name in the treasure duel. */
    public static String userName = "";

    private static final int DUOBAO_DAY_COUNT = 5;
    private static final String PREFS = "kx_sdk";
    /**
     * Opened on the application context by initValue; every save and list read uses it.
     */
    private static SharedPreferences prefs;
    private static int goldCoin = 0;

    public static void initValue(Context context) {
        prefs = context.getApplicationContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        goldCoin = prefs.getInt("goldCoin", 0);
        FREEVIDEOTIMES = prefs.getInt("freeTimes", 0);
        // The treasure count is a daily one: a new day starts again from the full count.
        DUOBAOCOUNT = today().equals(prefs.getString("duoBaoDay", ""))
                ? prefs.getInt("duoBaoCount", DUOBAO_DAY_COUNT) : DUOBAO_DAY_COUNT;
        userName = prefs.getString("userName", "");
        if (userName.isEmpty()) {
            // nextInt(9000) + 1000 gives a four-digit 1000 to 9999; it is saved at once so later
            // runs keep the same name.
            userName = "用户" + (new Random().nextInt(9000) + 1000);
            prefs.edit().putString("userName", userName).apply();
        }
    }

    private static String today() {
        // The day is taken in the device's default time zone, so the treasure count resets at
        // local midnight.
        return DateFormat.format("yyyy-MM-dd", System.currentTimeMillis()).toString();
    }

    public static int getGoldCoin() {
        return goldCoin;
    }

    public static void saveGoldCoin(int gold) {
        goldCoin = gold;
        prefs.edit().putInt("goldCoin", gold).apply();
    }

    /** A reward of 1000 to 4999 gold, i.e. 0.10 to 0.49 yuan. */
    public static int randomGoldCoin() {
        // nextInt(4000) gives 0 to 3999, shifted to 1000 to 4999.
        return new Random().nextInt(4000) + 1000;
    }

    /** Gold as yuan with two decimals, e.g. 123400 gives "12.34". */
    public static String goldToMoney(int gold) {
        // Float division, then rounding to two places, e.g. 49 gives 0.0049 and so "0.00";
        // Locale.US keeps the separator a dot on any device.
        return String.format(Locale.US, "%.2f", gold / GOLD_TO_MOMEY);
    }

    public static void saveFreeTimes(int times) {
        FREEVIDEOTIMES = times;
        prefs.edit().putInt("freeTimes", times).apply();
    }

    public static void saveDuoBaoCount(int count) {
        DUOBAOCOUNT = count;
        prefs.edit().putInt("duoBaoCount", count).putString("duoBaoDay", today()).apply();
    }

    public static JSONArray getDuoBaoList() {
        return JSONArray.parseArray(prefs.getString("duoBaoList", "[]"));
    }

    public static void saveDuoBaoList(JSONArray list) {
        prefs.edit().putString("duoBaoList", list.toJSONString()).apply();
    }

    public static JSONArray getDuoBaoRecordList() {
        return JSONArray.parseArray(prefs.getString("duoBaoRecord", "[]"));
    }

    /** Appends one win to the saved records. */
    public static void saveDuoBaoRecord(JSONObject record) {
        // Reads the whole stored list, appends, and writes it all back, so records build up across
        // calls.
        JSONArray records = getDuoBaoRecordList();
        records.add(record);
        prefs.edit().putString("duoBaoRecord", records.toJSONString()).apply();
    }
}
