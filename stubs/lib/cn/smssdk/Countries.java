// Part of a plain stand-in for the SMS-code service: the small table of countries it supports.
// Each row: display name, dial code, country id, mobile country code (MCC), phone-number rule.
package cn.smssdk;

public final class Countries {
    public static final String[][] TABLE = {
            {"China", "86", "42", "460", "^1\\d{10}$"},
            {"Hong Kong", "852", "43", "454", "^\\d{8}$"},
            {"Macau", "853", "44", "455", "^\\d{8}$"},
            {"Taiwan", "886", "45", "466", "^\\d{9,10}$"},
            {"United States", "1", "1", "310", "^\\d{10}$"},
            {"Canada", "1", "2", "302", "^\\d{10}$"},
            {"United Kingdom", "44", "3", "234", "^\\d{10,11}$"},
            {"Germany", "49", "4", "262", "^\\d{10,11}$"},
            {"France", "33", "5", "208", "^\\d{9,10}$"},
            {"Japan", "81", "6", "440", "^\\d{10,11}$"},
            {"South Korea", "82", "7", "450", "^\\d{9,11}$"},
            {"Singapore", "65", "8", "525", "^\\d{8}$"},
            {"Australia", "61", "9", "505", "^\\d{9,10}$"},
    };

    private Countries() {
    }
}
