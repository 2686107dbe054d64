package com.qihoo360.accounts.base.utils;

import android.text.TextUtils;

/**
 * Checks typed input; each check returns 0 when it passes, else the code of the first rule
 * broken.
 */
public class InputChecker {

    /**
     * 1 empty, 2 has a space, 3 shorter than 6, 4 longer than 20, 5 has Chinese characters,
     * 6 one repeated character, 7 a run of consecutive characters (123456, abcdef), 8 only digits
     * or only letters and shorter than 8.
     */
    public static int isPasswordValid(String pwd) {
        if (TextUtils.isEmpty(pwd)) {
            return 1;
        }
        if (pwd.contains(" ")) {
            return 2;
        }
        if (pwd.length() < 6) {
            return 3;
        }
        if (pwd.length() > 20) {
            return 4;
        }
        if (pwd.matches(".*[\\u4e00-\\u9fa5].*")) {
            return 5;
        }
        boolean same = true;
        boolean up = true;
        boolean down = true;
        for (int i = 1; i < pwd.length(); i++) {
            int step = pwd.charAt(i) - pwd.charAt(i - 1);
            same &= step == 0;
            up &= step == 1;
            down &= step == -1;
        }
        if (same) {
            return 6;
        }
        if (up || down) {
            return 7;
        }
        if (pwd.length() < 8 && pwd.matches("\\d+|[a-zA-Z]+")) {
            return 8;
        }
        return 0;
    }

    /**
     * 1 empty, 2 has a space, 3 doesn't match regexp.
     */
    public static int isPhoneNumberValid(String phone, String regexp) {
        if (TextUtils.isEmpty(phone)) {
            return 1;
        }
        if (phone.contains(" ")) {
            return 2;
        }
        return phone.matches(regexp) ? 0 : 3;
    }

    /**
     * 1 empty, 2 has a space, 3 not name@domain.tld.
     */
    public static int isEmailValid(String email) {
        if (TextUtils.isEmpty(email)) {
            return 1;
        }
        if (email.contains(" ")) {
            return 2;
        }
        return email.matches("[^@]+@[^@]+\\.[^@.]+") ? 0 : 3;
    }
}
