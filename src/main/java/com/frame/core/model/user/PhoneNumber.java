/*
 * Pairs a phone number with a display form built by hidePhoneMidNumber, in which five middle
 * characters of an 11-character number are masked.
 */
package com.frame.core.model.user;

import java.io.Serializable;

/**
 * description   : 隐藏电话号码部分的字符
 */
public class PhoneNumber implements Serializable {
    public String hidePhone;
    public String phone;

    public PhoneNumber(String phone, String hidePhone) {
        this.phone = phone;
        this.hidePhone = hidePhone;
    }

    /**
     * 获取真实手机号
     */
    public String getRealPhone() {
        return phone;
    }

    /**
     * 获取隐藏的手机号
     */
    @Override
    public String toString() {
        // String concatenation and logging therefore show the masked form, and getRealPhone gives
        // the full number.
        return hidePhone;
    }

    /**
     * 将11位手机号第4到第8位替换为 *
     */
    public static PhoneNumber hidePhoneMidNumber(String phone) {
        // Indices 3 to 7 are replaced, so 12345678901 becomes 123*****901. Other lengths are kept
        // unmasked, and null becomes an empty string in both fields.
        if (phone != null && phone.length() == 11) {
            StringBuilder builder = new StringBuilder();
            for (int i = 0; i < phone.length(); i++) {
                if (i >= 3 && i <= 7) {
                    builder.append("*");
                } else {
                    builder.append(phone.charAt(i));
                }
            }
            return new PhoneNumber(phone, builder.toString());
        } else {
            if (phone == null) {
                phone = "";
            }
            return new PhoneNumber(phone, phone);
        }
    }
}
