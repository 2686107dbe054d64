package com.qihoo360.accounts.ui.v;

/**
 * A page whose form has a phone with its country's code.
 */
public interface PhoneForm {
    void setCountryCode(String code);

    String getPhone();
}
