/*
 * Keeps a phone number together with a display copy whose middle digits are masked; toString
 * yields the masked copy.
 */
package com.zalbenor.data.model;

import java.io.Serializable;

public class PhoneNumber implements Serializable {
    // 真实的手机号码
    public String phone;
    // 隐藏的手机号码，用于显示
    public String hidePhone;

    public PhoneNumber(String phone, String hidePhone) {
        this.phone = phone;
        this.hidePhone = hidePhone;
    }

    public String getRealPhone() {
        return phone;
    }


    @Override
    public String toString() {
        // Returns the masked form, so string concatenation and logging show it and not the real
        // number.
        return hidePhone;
    }


    /**
     * A null input becomes "". Any length other than 11 is stored unmasked in both fields. For 11
     * characters, indices 3 to 7 are starred: "12345678901" gives "123*****901".
     */
    public static PhoneNumber hidePhoneMidNumber(String phone) {
        if (phone == null) {
            phone = "";
        }

        //判断是否为手机号
        if (phone.length() != 11) {
            return new PhoneNumber(phone, phone);
        }


        StringBuilder resultPhone = new StringBuilder();
        for (int i = 0; i < phone.length(); i++) {
            if (i >= 3 && i <= 7) {
                resultPhone.append("*");
            } else {
                resultPhone.append(phone.charAt(i));
            }
        }

        return new PhoneNumber(phone, resultPhone.toString());
    }
}
