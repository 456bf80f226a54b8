/*
 * Converts timestamps into minutes of the day and splits minute or second counts into hour, minute
 * and second text for TextViews, treating zero as no data.
 */
package com.evdevan.xunoversea.mibrofit.util;

import android.widget.TextView;

import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;

public class TimeUtils {


    /**
     * Returns minutes since local midnight in the default time zone; for example, a stamp at 14:35
     * gives 14*60+35 = 875. A zero stamp returns 0 without any conversion.
     */
    public static int getDatMinutes(long dateTimeStampInMilliseconds){
        if(dateTimeStampInMilliseconds == 0){
            return 0;
        }else{
            Calendar calendar = Calendar.getInstance();
            Date date = new Date(dateTimeStampInMilliseconds);
            calendar.setTime(date);
            calendar.setTimeZone(TimeZone.getDefault());

            return (calendar.get(Calendar.HOUR_OF_DAY)*60 + calendar.get(Calendar.MINUTE));
        }
    }

    /**
     * Zero shows "--" in hour and min and leaves title1 as it was. Otherwise 125 shows "2" and
     * "5", while 45 blanks hour and title1 and shows "45".
     */
    public static void setTimeTip(int minute,TextView hour,TextView title1,TextView min){
        if(minute ==0){
            hour.setText("--");
            min.setText("--");
        }else{
            int hou = minute / 60;
            int min1 = minute % 60;
            if(hou == 0){
                hour.setText("");
                title1.setText("");
            }else{
                hour.setText(String.valueOf(hou));
            }
            min.setText(String.valueOf(min1));
        }
    }

    /**
     * Same split done on seconds: 3725 gives 1 hour, (3725-3600)/60 = 2 minutes and 3725-3600-120
     * = 5 seconds. Zero sets "--" only on hour and min and leaves sec unchanged.
     */
    public static void setTimeTip2(int second,TextView hour,TextView title1,TextView min,TextView sec){
        if(second ==0){
            hour.setText("--");
            min.setText("--");
        }else{
            int hou = second / 3600;
            if(hou == 0){
                hour.setText("");
                title1.setText("");
            }else{
                hour.setText(String.valueOf(hou));
            }
            int min1 = (second- hou * 3600) / 60;

            int seconds = (second- hou * 3600 - min1 * 60);

            min.setText(String.valueOf(min1));
            sec.setText(String.valueOf(seconds));
        }
    }
}
