package com.qihoo360.accounts.ui.base.model;

/**
 * A country to pick for a phone number: its name, dialling code and the pattern a local number
 * must match.
 */
public class Country {
    private final String name;
    private final String code;
    private final String pattern;
    private final String initial;

    public Country(String name, String code, String pattern, String initial) {
        this.name = name;
        this.code = code;
        this.pattern = pattern;
        this.initial = initial;
    }

    public String getName() {
        return name;
    }

    public String getCode() {
        return code;
    }

    public String getPattern() {
        return pattern;
    }
}
