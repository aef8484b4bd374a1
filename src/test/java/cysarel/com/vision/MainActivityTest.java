package cysarel.com.vision;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.mockito.ArgumentMatchers.any;

import java.time.Instant;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.List;
import java.util.TimeZone;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.mockito.MockedStatic;
import org.mockito.Mockito;
import org.robolectric.RobolectricTestRunner;

/** Each job of MainActivity as a user runs it, through the phone's part that the start uses. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    private static final String WELCOME = "Welcome Sir, setup initialized.., Vision is ready..";

    @Test
    public void startSpeaksWelcomeAndShowsTheQuoteFromHalfASecondToThreeAndAHalf() {
        Phone phone = new Phone();
        assertEquals(List.of("says: " + WELCOME), phone.run("wait:450").events);
        assertEquals("dialog opens", phone.run("wait:100").events.get(1));
        assertEquals(2, phone.run("wait:2900").events.size());
        assertEquals("dialog closes", phone.run("wait:100").events.get(2));
    }

    @Test
    public void timeIsSpokenOnTheTwelveHourClockOfGmtPlus530() {
        assertEquals("sir, today is  04/Mar    Two thousand26 and 02:05 PM", sayTimeAt("2026-03-04T08:35:00Z"));
    }

    @Test
    public void dateIsTakenInGmtPlus530WhateverTheDeviceZone() {
        TimeZone zone = TimeZone.getDefault();
        TimeZone.setDefault(TimeZone.getTimeZone("UTC"));
        try {
            assertEquals("sir, today is  01/Jan    Two thousand27 and 01:30 AM", sayTimeAt("2026-12-31T20:00:00Z"));
        } finally {
            TimeZone.setDefault(zone);
        }
    }

    private static String sayTimeAt(String instant) {
        long when = Instant.parse(instant).toEpochMilli();
        Phone phone = new Phone();
        try (MockedStatic<Calendar> clock = Mockito.mockStatic(Calendar.class, Mockito.CALLS_REAL_METHODS)) {
            clock.when(Calendar::getInstance).thenAnswer(call -> at(when, TimeZone.getDefault()));
            clock.when(() -> Calendar.getInstance(any(TimeZone.class))).thenAnswer(call -> at(when, call.getArgument(0)));
            return phone.run("time_img").lastSaid();
        }
    }

    private static Calendar at(long when, TimeZone zone) {
        Calendar calendar = new GregorianCalendar(zone);
        calendar.setTimeInMillis(when);
        return calendar;
    }

    @Test
    public void batteryRemarkFollowsTheLevelRange() {
        Phone phone = new Phone();
        String[][] remarks = {
                {"14", "Device need to be connected to charger immediately.."},
                {"15", "Device should turn in power saving mode"}, {"29", "Device should turn in power saving mode"},
                {"30", "Device needs to be charged"}, {"40", "Device needs to be charged"}, {"59", "Device needs to be charged"},
                {"60", "Device is running great"}, {"89", "Device is running great"},
                {"90", "Device has enough power"}};
        for (String[] remark : remarks) {
            phone.run("battery:" + remark[0] + ":none", "charging");
            assertEquals("sir, Battery level is " + remark[0] + "%,," + remark[1] + ",Charger is not plugged in..", phone.lastSaid());
        }
    }

    @Test
    public void chargerCountsAsPluggedOnAcUsbAndWireless() {
        Phone phone = new Phone();
        for (String plug : new String[] {"ac", "usb", "wireless"}) {
            assertTrue(phone.run("battery:95:" + plug, "charging").lastSaid().endsWith(",Charger is plugged in.."));
        }
    }
}
