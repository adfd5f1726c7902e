/*
 * Round-trips a Serializable HashMap through SharedPrefrenceUtils.putObject and getObject. The map
 * read back must equal the one stored, including its Chinese key.
 */
package com.dornenor.car;

import com.dornenor.car.data.sp.SharedPrefrenceUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.HashMap;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class PrefsTest {

    @Test
    public void serializableObjectRoundTrips() {
        HashMap<String, Integer> seats = new HashMap<>();
        seats.put("北京", 3);
        SharedPrefrenceUtils.putObject("seats", seats);
        assertEquals(seats, SharedPrefrenceUtils.getObject("seats"));
    }
}
