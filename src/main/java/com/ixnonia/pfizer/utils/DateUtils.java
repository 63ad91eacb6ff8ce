/*
 * Date helpers built on Joda-Time, used for a child's age, vaccine due dates and yyyy-MM-dd text.
 * Every value that depends on the current time comes from today(), which wraps DateTime.now().
 * Months are counted by adding calendar months to the birth date, and fractional months are turned
 * into days at 30 days per month.
 */
package com.ixnonia.pfizer.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import org.joda.time.DateTime;
import org.joda.time.Days;
import org.joda.time.Duration;

public class DateUtils {

    public static DateTime today() {
        return DateTime.now();
    }

    /**
     * Counts the whole months after which birth plus n months is still strictly before now.
     * Example: born 10 January, now 15 March: 10 February and 10 March both pass, 10 April does
     * not, so the result is 2. Under one month gives the fixed label instead.
     */
    public static String getChildMonths(Date birthDate) {
        DateTime today = today();
        DateTime birth = new DateTime(birthDate);
        int months = 0;
        DateTime oneMonth = birth.plusMonths(1);
        while (oneMonth.isBefore(today)) {
            months++;
            oneMonth = oneMonth.plusMonths(1);
        }
        return months > 0 ? String.format("%d月龄", months) : "未满月";
    }

    /**
     * The birthday must be in a form that DateTime.parse accepts, such as ISO yyyy-MM-dd.
     */
    public static String getChildMonths(String birthday) {
        DateTime today = today();
        DateTime birth = DateTime.parse(birthday);

        int months = 0;
        DateTime oneMonth = birth.plusMonths(1);
        while (oneMonth.isBefore(today)) {
            months++;
            oneMonth = oneMonth.plusMonths(1);
        }

        String result = "";
        if (months > 0) {
            result = String.format("%d月龄", months);
        } else {
            // Under one month the age is shown in days, counting the birth day as day 1. Example:
            // born 36 hours ago, the standard days are 1, so the result is 2.
            Duration dur = new Duration(birth, today);
            long days = dur.getStandardDays() + 1;
            result = String.format("%d天", days);
        }
        return result;
    }

    public static Date getRecommendedDate(Date birthDate, float months) {
        DateTime birth = new DateTime(birthDate);
        int intMonths = (int) months;
        // The fraction is scaled at 30 days per month and truncated. Example: 1.5 months gives 1
        // month plus 15 days.
        int days = (int) ((months - intMonths) * 30);

        DateTime ret = birth.plusMonths(intMonths).plusDays(days);
        return ret.toDate();
    }
    public static Date getRecommendedDate(String birthDay, float months) {
        DateTime birth = DateTime.parse(birthDay);
        int intMonths = (int) months;
        int days = (int) ((months - intMonths) * 30);

        DateTime ret = birth.plusMonths(intMonths).plusDays(days);
        return ret.toDate();
    }

    public static boolean isExpired(Date actualDate, Date appointmentDate) {
        // Returns true only when the actual date, moved back three days, is strictly after the
        // appointment, so a grace period of up to three days counts as not expired.
        DateTime actual = new DateTime(actualDate).minusDays(3);
        DateTime appointment = new DateTime(appointmentDate);
        return actual.isAfter(appointment);
    }

    public static String formatDateWithPrefix(String prefix, Date date) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
        return String.format("%s : %s", prefix, sdf.format(date));
    }
    /**
     * @param date1
     * @param date2
     * @return 相等返回0，date1在date2之前返回-1，date1在date2之后返回1
     */
    public static int compareDate(Date date1, Date date2) {
        DateTime dateTime1 = new DateTime(date1);
        DateTime dateTime2 = new DateTime(date2);
        // Whole days between the two instants, so times less than one full day apart compare
        // equal.
        int days = Days.daysBetween(dateTime1, dateTime2).getDays();
        if(days == 0){
            return 0;// 相等
        }else if(dateTime1.isAfter(dateTime2)){
            return 1;// date1在date2之后
        }else {
            // date1在date2之前
            return -1;
        }
    }

    /**
     * Returns null when the text cannot be parsed; the stack trace is printed and nothing is
     * thrown.
     */
    public static Date strToDate(String date) {
        SimpleDateFormat formatDate = new SimpleDateFormat("yyyy-MM-dd");
        Date time = null;
        try {
            time = formatDate.parse(date);
        } catch (ParseException e) {
            e.printStackTrace();
        }
       return time;
    }
}
