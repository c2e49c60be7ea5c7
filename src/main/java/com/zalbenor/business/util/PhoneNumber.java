/*
 * Pairs a phone number with its display form. 11-character numbers have their middle digits
 * masked, and toString returns the masked form for direct display.
 */
package com.zalbenor.business.util;

import java.io.Serializable;

public class PhoneNumber implements Serializable {
    public String phone;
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
        return hidePhone;
    }

    public static PhoneNumber hidePhoneMidNumber(String number) {
        // A null number becomes an empty string, and any length other than 11 is kept unmasked in
        // both fields.
        if (number == null || number.length() != 11) {
            number = number == null ? "" : number;
            return new PhoneNumber(number, number);
        }
        StringBuilder phone = new StringBuilder();
        for (int i = 0; i < number.length(); i++) {
            // Masks indices 3 to 7, so 13812345678 becomes 138*****678.
            if (i >= 3 && i <= 7) {
                phone.append("*");
            } else {
                phone.append(number.charAt(i));
            }
        }
        return new PhoneNumber(number, phone.toString());
    }
}
