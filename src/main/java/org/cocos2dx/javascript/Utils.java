/*
 * Static helpers for the real-name check: a name test that allows only Han characters, an 18-digit
 * ID number test that checks the date and the check character, an 18th-birthday test, an hour
 * test, and a blocking HTTP GET that turns every failure into an empty string. Dates are read with
 * Calendar in the device's default time zone.
 */
package org.cocos2dx.javascript;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class Utils {
    // 身份证号前 17 位的加权因子与校验码（GB 11643，ISO 7064 MOD 11-2）
    private static final int[] ID_CARD_WEIGHTS = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
    /**
     * Indexed by sum % 11, so a remainder of 0 gives 1, 2 gives X and 10 gives 2.
     */
    private static final String ID_CARD_CHECK_CODES = "10X98765432";

    // 每个字符都是汉字
    public static boolean checkStrChese(String str) {
        // The whole string must match and + needs at least one character, so an empty string gives
        // false, as does Tom.
        return str.matches("\\p{IsHan}+");
    }

    // 18 位身份证号：17 位数字加校验位，第 7 到 14 位是存在的出生日期
    public static boolean checkIDCard(String idCard) {
        if (!idCard.matches("\\d{17}[\\dX]")) {
            return false;
        }
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyyMMdd");
        // Non-lenient parsing rejects impossible days, such as the 30th of February in digits 7 to
        // 14 of 110105194902300012.
        simpleDateFormat.setLenient(false);
        try {
            simpleDateFormat.parse(idCard.substring(6, 14));
        } catch (ParseException e) {
            return false;
        }
        int sum = 0;
        // The regex has already ensured that the first 17 characters are digits, so charAt(i) -
        // '0' is always 0 to 9.
        for (int i = 0; i < 17; i++) {
            // For 11010519491231002X the sum is 167, and 167 % 11 = 2, which picks X.
            sum += (idCard.charAt(i) - '0') * ID_CARD_WEIGHTS[i];
        }
        return idCard.charAt(17) == ID_CARD_CHECK_CODES.charAt(sum % 11);
    }

    // 今天已满 18 周岁
    public static boolean checkAdult(Date birthday) {
        Calendar adultDay = Calendar.getInstance();
        adultDay.setTime(birthday);
        // Calendar moves a 29 February birthday to 28 February in a target year that has no 29th.
        adultDay.add(Calendar.YEAR, 18);
        return !adultDay.getTime().after(new Date());
    }

    // 现在是否在未成年人可游戏的时段 20:00-21:00 内
    public static boolean checkGameTime() {
        // True from 20:00:00 through 20:59:59; at 21:00 the hour is 21 and the result is false.
        return getHour(new Date()) == 20;
    }

    // 返回响应正文；请求失败时返回空字符串
    public static String httpGet(String url) {
        try {
            // getInputStream throws for status 400 and above, so a 404 also gives an empty string.
            HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
            conn.setConnectTimeout(6000);
            conn.setReadTimeout(6000);
            BufferedReader reader = new BufferedReader(new InputStreamReader(conn.getInputStream(), "UTF-8"));
            StringBuilder body = new StringBuilder();
            String line;
            while ((line = reader.readLine()) != null) {
                // readLine drops line breaks, so the lines are joined with nothing between them.
                body.append(line);
            }
            reader.close();
            return body.toString();
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * Hour of day, 0 to 23.
     */
    public static int getHour(Date date) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        return calendar.get(Calendar.HOUR_OF_DAY);
    }

    public static int getMinute(Date date) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        return calendar.get(Calendar.MINUTE);
    }
}
