/*
 * Wraps PrintTypeDTO, which holds two boolean flags that Android can pass through a Parcel; the
 * outer final class holds nothing else.
 */
package com.zalbenor.data.entity.dao;

import android.os.Parcel;
import android.os.Parcelable;

public final class JavaLocalBean {

    public static class PrintTypeDTO implements Parcelable {

        public boolean checkPrice;
        public boolean checkTitle;

        protected PrintTypeDTO(Parcel in) {
            // Reads the flags in the order writeToParcel writes them, price first and then title.
            // Swapping the order on either side would give each flag the other's value.
            checkPrice = in.readByte() != 0;
            checkTitle = in.readByte() != 0;
        }

        /**
         * Android needs this public static CREATOR to rebuild instances from a Parcel and to
         * allocate arrays of them.
         */
        public static final Creator<PrintTypeDTO> CREATOR = new Creator<PrintTypeDTO>() {
            @Override
            public PrintTypeDTO createFromParcel(Parcel in) {
                return new PrintTypeDTO(in);
            }

            @Override
            public PrintTypeDTO[] newArray(int size) {
                return new PrintTypeDTO[size];
            }
        };

        public void setCheckPrice(boolean checkPrice) {
            this.checkPrice = checkPrice;
        }

        public void setCheckTitle(boolean checkTitle) {
            this.checkTitle = checkTitle;
        }

        public PrintTypeDTO() {
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Each flag is written as one byte, 1 for true and 0 for false; the reader treats any
            // nonzero byte as true.
            dest.writeByte((byte) (checkPrice ? 1 : 0));
            dest.writeByte((byte) (checkTitle ? 1 : 0));
        }
    }
}
