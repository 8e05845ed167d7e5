/*
 * Builds the data for a three-level date, hour and minute picker. The date labels run from today
 * to the end of next year, and every date leads to one shared hour list, which leads to one shared
 * minute list. getDefaultSelection turns the current time plus an offset into indices into these
 * lists.
 */
package com.baidu.live.master.utils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

public class DateSelectorUtils {
    public static DateSelectorData buildDateData() {
        DateSelectorData data = new DateSelectorData();

        List<String> firstLevel = new ArrayList<>();

        HashMap<String, List<String>> join2 = new HashMap<>();

        // This gives 24 hour labels, "00时" to "23时", and 60 minute labels, "00分" to "59分".
        data.secondLevel = buildNumberList(0, 23, "时");
        data.thirdLevel = buildNumberList(0, 59, "分");

        // Covers the rest of the current year and all of next year. Only the current year starts
        // from today's month, and only the current month starts from today.
        for (int year = getCurrentYear(); year <= getCurrentYear() + 1; year++) {
            for (int month = getStartMonth(year); month <= 12; month++) {
                for (int day = getStartDay(year, month); day <= getDaysInMonth(year, month); day++) {
                    // Month and day are zero-padded, so year Y, month 3, day 5 gives "Y年03月05日".
                    // getDefaultSelection must build its labels the same way for indexOf to match.
                    firstLevel.add(year + "年" + ((month < 10) ? ("0" + month) : month) + "月" +
                            ((day < 10) ? ("0" + day) : day) + "日");
                    // Every date key maps to the same hour list instance, so changing that list
                    // changes it for every date.
                    join2.put(firstLevel.get(firstLevel.size() - 1), data.secondLevel);
                }
            }
        }

        data.startYear = getCurrentYear();

        data.firstLevel = firstLevel;
        data.secondJoinLevel = join2;
        data.thirdJoinLevel = buildJoinMap(data.secondLevel, data.thirdLevel);

        return data;
    }

    private static int getStartMonth(int year) {
        return year == getCurrentYear() ? getCurrentMonth() : 1;
    }

    private static int getStartDay(int year, int month) {
        return (year == getCurrentYear() && month == getCurrentMonth()) ? getCurrentDay() : 1;
    }

    private static List<String> buildNumberList(int from, int to, String section) {
        List<String> res = new ArrayList<>();
        for (int i = from; i <= to; i++) {
            if (i < 10) {
                res.add("0" + i + section);
            } else {
                res.add(String.valueOf(i) + section);
            }
        }
        return res;
    }

    private static HashMap<String, List<String>> buildJoinMap(List<String> keys, List<String> values) {
        HashMap<String, List<String>> res = new HashMap<>();
        // Every hour key shares the single values list.
        for (int i = 0; i < keys.size(); i++) res.put(keys.get(i), values);
        return res;
    }

    /**
     * Takes a 1-based month. The method sets day 1 and then rolls the day back by one. Roll wraps
     * around within the same month, so it lands on the month's last day, for example 29 for
     * February in a leap year.
     */
    public static int getDaysInMonth(int year, int month) {
        Calendar cal = Calendar.getInstance();
        cal.set(Calendar.YEAR, year);
        cal.set(Calendar.MONTH, month - 1);
        cal.set(Calendar.DAY_OF_MONTH, 1);
        cal.roll(Calendar.DAY_OF_MONTH, -1);
        int maxDays = cal.get(Calendar.DAY_OF_MONTH);
        return maxDays;
    }

    private static int getCurrentMonth() {
        return Calendar.getInstance().get(Calendar.MONTH) + 1;
    }

    private static int getCurrentDay() {
        return Calendar.getInstance().get(Calendar.DAY_OF_MONTH);
    }

    public static int getCurrentYear() {
        return Calendar.getInstance().get(Calendar.YEAR);
    }

    /**
     * offsetTime is in milliseconds. res[0] is the date's index in firstLevel, or -1 when the
     * shifted date is not listed, such as before today or past next year. res[1] and res[2] are
     * the hour and minute, which equal their indices because those lists start at 00.
     */
    public static int[] getDefaultSelection(DateSelectorData data, int offsetTime) {
        int[] res = new int[3];
        Date now = new Date(System.currentTimeMillis() + offsetTime);
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(now);
        String month = calendar.get(Calendar.MONTH) + 1 >= 10 ? String.valueOf(calendar.get(Calendar.MONTH) + 1) : "0" + (calendar.get(Calendar.MONTH) + 1);
        String day = calendar.get(Calendar.DAY_OF_MONTH) >= 10 ? String.valueOf(calendar.get(Calendar.DAY_OF_MONTH)) : "0" + calendar.get(Calendar.DAY_OF_MONTH);
        String timeString = calendar.get(Calendar.YEAR) + "年" + month + "月" + day + "日";
        int index = data.firstLevel.indexOf(timeString);
        res[0] = index;
        res[1] = calendar.get(Calendar.HOUR_OF_DAY);
        res[2] = calendar.get(Calendar.MINUTE);
        return res;
    }

    /**
     * firstLevel holds the date labels. The join maps take a label from one level to the list for
     * the next level.
     */
    public static class DateSelectorData {
        public List<String> firstLevel;
        public List<String> secondLevel;
        public List<String> thirdLevel;

        public HashMap<String, List<String>> secondJoinLevel;
        public HashMap<String, List<String>> thirdJoinLevel;

        public int startYear;
    }

}
