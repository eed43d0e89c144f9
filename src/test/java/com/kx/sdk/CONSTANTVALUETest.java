/*
 * Checks that CONSTANTVALUE's saved state comes back when initValue reloads it, that the treasure
 * count resets on a new day of the test clock, and how goldToMoney rounds.
 */
package com.kx.sdk;

import static com.kx.game.TestLooper.idle;
import static org.junit.Assert.assertEquals;

import android.app.Application;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

// The treasure count's day is read with System.currentTimeMillis, which runs on the test clock
// only in instrumented classes.
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = "com.kx.sdk")
public class CONSTANTVALUETest {

    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void stateSurvivesARestart() {
        // Opens the preferences and makes the name before any save.
        CONSTANTVALUE.initValue(app);
        String name = CONSTANTVALUE.userName;
        CONSTANTVALUE.saveGoldCoin(4321);
        CONSTANTVALUE.saveFreeTimes(2);
        CONSTANTVALUE.saveDuoBaoCount(1);
        JSONObject row = new JSONObject();
        row.put("name", "用户1000");
        JSONArray rows = new JSONArray();
        rows.add(row);
        CONSTANTVALUE.saveDuoBaoList(rows);
        CONSTANTVALUE.saveDuoBaoRecord(row);
        // Two appends, so two records after the reload.
        CONSTANTVALUE.saveDuoBaoRecord(row);

        // The second initValue acts as a restart: every static is read back from the preferences.
        CONSTANTVALUE.initValue(app);
        // The saved name is non-empty, so no new one is drawn.
        assertEquals(name, CONSTANTVALUE.userName);
        assertEquals(4321, CONSTANTVALUE.getGoldCoin());
        assertEquals(2, CONSTANTVALUE.FREEVIDEOTIMES);
        assertEquals(1, CONSTANTVALUE.DUOBAOCOUNT);
        assertEquals(rows, CONSTANTVALUE.getDuoBaoList());
        assertEquals(2, CONSTANTVALUE.getDuoBaoRecordList().size());
    }

    @Test
    public void treasureCountIsDaily() {
        CONSTANTVALUE.initValue(app);
        // Stores 0 with today's date, and the same-day reload keeps it.
        CONSTANTVALUE.saveDuoBaoCount(0);
        CONSTANTVALUE.initValue(app);
        assertEquals(0, CONSTANTVALUE.DUOBAOCOUNT);
        // 24 hours of test clock make the stored day yesterday, so the reload gives the full 5.
        idle(24 * 60 * 60 * 1000);
        CONSTANTVALUE.initValue(app);
        assertEquals(5, CONSTANTVALUE.DUOBAOCOUNT);
    }

    @Test
    public void goldToMoneyHasTwoDecimals() {
        assertEquals("12.34", CONSTANTVALUE.goldToMoney(123400));
        assertEquals("0.00", CONSTANTVALUE.goldToMoney(49));
        assertEquals("0.10", CONSTANTVALUE.goldToMoney(1000));
    }
}
