/*
 * Checks TimeUtil's conversions for the rush lists: parsing an API date-time string as Beijing
 * time into milliseconds or seconds, turning a rush length in hours into milliseconds, and
 * formatting a count of seconds as hours, minutes and seconds.
 */
package com.weldavex.shoppingguide.everyrush;

import static org.junit.Assert.assertEquals;

import com.weldavex.shoppingguide.util.time.TimeUtil;

import org.junit.Test;

/** The rush lists' time rules: API times are Beijing time, server_time and counts are seconds. */
public class TimeUtilTest {

    @Test
    public void apiTimesAreBeijingTimeInMillisAndSeconds() {
        // 2024-05-01 10:00:00 in Beijing is 02:00:00 UTC.
        assertEquals(1714528800000L, TimeUtil.parseTimeMillis("2024-05-01 10:00:00"));
        assertEquals(1714528800L, TimeUtil.parseTime("2024-05-01 10:00:00"));
        assertEquals(0L, TimeUtil.parseTimeMillis(null));
        // A time without the date part gives 0, as a null string does.
        assertEquals(0L, TimeUtil.parseTime("10:00"));
    }

    @Test
    public void qiangSortIsTheRushLengthInHours() {
        assertEquals(2 * 3600_000L, TimeUtil.qiangSortToMillis("2"));
        assertEquals(5400_000L, TimeUtil.qiangSortToMillis("1.5"));
        assertEquals(0L, TimeUtil.qiangSortToMillis(""));
        assertEquals(0L, TimeUtil.qiangSortToMillis(null));
    }

    @Test
    public void countdownShowsHoursMinutesSeconds() {
        assertEquals("01:02:05", TimeUtil.formatCountdown(3725));
        // Hours do not wrap at 24: 90000 seconds is 25 hours.
        assertEquals("25:00:00", TimeUtil.formatCountdown(90000));
        assertEquals("00:00:00", TimeUtil.formatCountdown(-5));
    }
}
