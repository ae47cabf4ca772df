package com.weltetia.jdsdk.utils;

import java.util.regex.Pattern;

/** Stand-in for the host SDK's string checks: mobile and phone numbers, e-mail addresses, numbers. */
public class JdStringUtils {

    private static final Pattern MOBILE = Pattern.compile("1\\d{10}");
    private static final Pattern PHONE = Pattern.compile("1\\d{10}|0\\d{2,3}-?\\d{7,8}");
    private static final Pattern EMAIL = Pattern.compile("[\\w.+-]+@[\\w-]+(\\.[\\w-]+)+");

    /** An 11-digit mobile number. */
    public static boolean checkPhoneNumber(String text) {
        return text != null && MOBILE.matcher(text).matches();
    }

    /** A mobile number or a landline number with its area code. */
    public static boolean checkPhone(String text) {
        return text != null && PHONE.matcher(text).matches();
    }

    /** An e-mail address whose domain has a suffix, such as name@host.com. */
    public static boolean checkEmailWithSuffix(String text) {
        return text != null && EMAIL.matcher(text).matches();
    }

    /** The digits of a pasted number, without separators or the +86 country code. */
    public static String getPhoneNumber(String text) {
        String digits = text.replaceAll("\\D", "");
        if (digits.length() == 13 && digits.startsWith("86")) {
            digits = digits.substring(2);
        }
        return digits;
    }

    public static double string2Double(String text) {
        try {
            return Double.parseDouble(text);
        } catch (Exception e) {
            return 0;
        }
    }
}
