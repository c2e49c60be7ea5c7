/*
 * Pairs a raw phone number with a display form built by hidePhoneMidNumber. toString returns the
 * display form, while getRealPhone returns the raw number.
 */
package com.zalbenor.business.basic.model.user;

import java.io.Serializable;

public class PhoneNumber implements Serializable {
    public String phone;
    public String hidePhone;

    public PhoneNumber(String purePhone, String hidePhone) {
        this.phone = purePhone;
        this.hidePhone = hidePhone;
    }

    public String getRealPhone() {
        return phone;
    }

    @Override
    public String toString() {
        return hidePhone;
    }


    /**
     * Only an 11-character input is masked: indices 3 to 7 become stars, so 12345678901 gives
     * 123*****901. Null becomes an empty string, and any other length is kept as is in both
     * fields.
     */
    public static PhoneNumber hidePhoneMidNumber(String purePhone) {
        if (purePhone != null && purePhone.length() == 11) {
            StringBuilder builder = new StringBuilder();
            for (int i = 0; i < purePhone.length(); i++) {
                if (i >= 3 && i <= 7) {
                    builder.append("*");
                } else {
                    builder.append(purePhone.charAt(i));
                }
            }
            return new PhoneNumber(purePhone, builder.toString());
        }

        String phone = purePhone == null ? "" : purePhone;
        return new PhoneNumber(phone, phone);
    }
}
