/*
 * Groups two small Parcelable print-option holders, each carrying two boolean flags, together with
 * two string key constants. Each holder writes its flags as one byte apiece and its parcel
 * constructor reads them back in the same order.
 */
package com.zalbenor.business.basic.db.entity;

import android.os.Parcel;
import android.os.Parcelable;

public final class JavaLocalEntity {

    /**
     * Only the strings are defined here; which holder goes under which key is left to the code
     * that stores and reads them.
     */
    public static final String KEY_PRINT_NAME_BEAN = "key_print_name_bean";
    public static final String KEY_PRINT_DRAFT_BEAN = "key_print_draft_bean";

    public static class NameDTO implements Parcelable {
        /**
         * 打印二维码
         */
        public boolean checkQrcode;

        /**
         * 打印欠款小票
         */
        public boolean checkDebt;

        public void setCheckQrcode(boolean checkQrcode) {
            this.checkQrcode = checkQrcode;
        }

        public void setCheckDebt(boolean checkDebt) {
            this.checkDebt = checkDebt;
        }

        public NameDTO() {
        }

        /**
         * Reads in exactly the order writeToParcel writes: checkQrcode then checkDebt. With
         * checkQrcode true and checkDebt false the bytes are 1 then 0, and any nonzero byte reads
         * back as true.
         */
        protected NameDTO(Parcel in) {
            checkQrcode = in.readByte() != 0;
            checkDebt = in.readByte() != 0;
        }

        @Override
        public int describeContents() {
            // 0 means the parcel holds no file descriptors.
            return 0;
        }

        @Override
        public void writeToParcel(Parcel parcel, int i) {
            parcel.writeByte((byte) (checkQrcode ? 1 : 0));
            parcel.writeByte((byte) (checkDebt ? 1 : 0));
        }

        /**
         * Android rebuilds a NameDTO from a parcel through this public static CREATOR field;
         * newArray only sizes an empty array.
         */
        public static final Creator<NameDTO> CREATOR = new Creator<NameDTO>() {
            @Override
            public NameDTO createFromParcel(Parcel in) {
                return new NameDTO(in);
            }

            @Override
            public NameDTO[] newArray(int size) {
                return new NameDTO[size];
            }
        };
    }

    public static class DraftDTO implements Parcelable {
        /**
         * 自动打印商品价格
         */
        public boolean checkPrice;
        /**
         * 自动打印商品主题
         */
        public boolean checkTitle;

        public void setCheckPrice(boolean checkPrice) {
            this.checkPrice = checkPrice;
        }

        public void setCheckTitle(boolean checkTitle) {
            this.checkTitle = checkTitle;
        }

        public DraftDTO() {
        }

        /**
         * Same order rule as NameDTO: checkPrice first, then checkTitle; swapping either side
         * alone would swap the two flags.
         */
        protected DraftDTO(Parcel in) {
            checkPrice = in.readByte() != 0;
            checkTitle = in.readByte() != 0;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel parcel, int i) {
            parcel.writeByte((byte) (checkPrice ? 1 : 0));
            parcel.writeByte((byte) (checkTitle ? 1 : 0));
        }


        public static final Creator<DraftDTO> CREATOR = new Creator<DraftDTO>() {
            @Override
            public DraftDTO createFromParcel(Parcel in) {
                return new DraftDTO(in);
            }

            @Override
            public DraftDTO[] newArray(int size) {
                return new DraftDTO[size];
            }
        };
    }
}
