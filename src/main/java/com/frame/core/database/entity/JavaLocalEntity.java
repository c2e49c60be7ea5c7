/*
 * Groups three key strings with three small Parcelable option holders, each made of boolean flags.
 * Each holder writes one byte per flag in field order, and its Parcel constructor reads them back
 * in the same order, which keeps written and read values aligned; adding a flag means updating
 * both methods together.
 */
package com.frame.core.database.entity;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Final, with only static members, so no instance is needed to reach the keys or the nested
 * classes.
 */
public final class JavaLocalEntity {
    public static final String KEY_PRINT_DRAFT_BEAN="key_print_draft_bean";
    public static final String KEY_PRINT_REP_BEAN="key_print_rep_bean";
    public static final String KEY_PRINT_NAME_BEAN="key_print_name_bean";

     /**
      * Flags are public fields and also have setters; there are no getters, so readers use the
      * fields directly.
      */
     public static class DraftDTO implements Parcelable{
        /**
         * checkPrice : true
         * checkTitle : false
         */

        public boolean checkPrice;
        public boolean checkTitle;

        public void setCheckPrice(boolean checkPrice) {
            this.checkPrice = checkPrice;
        }

        public void setCheckTitle(boolean checkTitle) {
            this.checkTitle = checkTitle;
        }

         /**
          * A new instance starts with both flags false.
          */
         public DraftDTO() {
         }

         /**
          * Returns 0 because no flag needs special Parcel handling such as file descriptors.
          */
         @Override
         public int describeContents() {
             return 0;
         }

         @Override
         public void writeToParcel(Parcel dest, int flags) {
             // Example: checkPrice true and checkTitle false write the bytes 1 then 0.
             dest.writeByte(this.checkPrice ? (byte) 1 : (byte) 0);
             dest.writeByte(this.checkTitle ? (byte) 1 : (byte) 0);
         }

         protected DraftDTO(Parcel in) {
             // Any non-zero byte reads as true, so the bytes written above restore the same flags.
             this.checkPrice = in.readByte() != 0;
             this.checkTitle = in.readByte() != 0;
         }

         /**
          * Android looks up this static CREATOR field to rebuild instances from a Parcel;
          * createFromParcel delegates to the protected constructor.
          */
         public static final Creator<DraftDTO> CREATOR = new Creator<DraftDTO>() {
             @Override
             public DraftDTO createFromParcel(Parcel source) {
                 return new DraftDTO(source);
             }

             @Override
             public DraftDTO[] newArray(int size) {
                 return new DraftDTO[size];
             }
         };
     }
     public static class RepDTO implements Parcelable{
        /**
         * checkPrice : true
         */

        public boolean checkPrice;

        public void setCheckPrice(boolean checkPrice) {
            this.checkPrice = checkPrice;
        }

         public RepDTO() {
         }

         @Override
         public int describeContents() {
             return 0;
         }

         @Override
         public void writeToParcel(Parcel dest, int flags) {
             // A RepDTO takes exactly one byte in the Parcel, and its constructor reads exactly
             // one back.
             dest.writeByte(this.checkPrice ? (byte) 1 : (byte) 0);
         }

         protected RepDTO(Parcel in) {
             this.checkPrice = in.readByte() != 0;
         }

         public static final Creator<RepDTO> CREATOR = new Creator<RepDTO>() {
             @Override
             public RepDTO createFromParcel(Parcel source) {
                 return new RepDTO(source);
             }

             @Override
             public RepDTO[] newArray(int size) {
                 return new RepDTO[size];
             }
         };
     }

     public static class NameDTO implements Parcelable{
        /**
         * checkQrcode : false
         * checkDebt : true
         */

        public boolean checkQrcode;
        public boolean checkDebt;

        public void setCheckQrcode(boolean checkQrcode) {
            this.checkQrcode = checkQrcode;
        }

        public void setCheckDebt(boolean checkDebt) {
            this.checkDebt = checkDebt;
        }

         public NameDTO() {
         }

         @Override
         public int describeContents() {
             return 0;
         }

         @Override
         public void writeToParcel(Parcel dest, int flags) {
             // checkQrcode is written before checkDebt, the same order the constructor reads them.
             dest.writeByte(this.checkQrcode ? (byte) 1 : (byte) 0);
             dest.writeByte(this.checkDebt ? (byte) 1 : (byte) 0);
         }

         protected NameDTO(Parcel in) {
             this.checkQrcode = in.readByte() != 0;
             this.checkDebt = in.readByte() != 0;
         }

         public static final Creator<NameDTO> CREATOR = new Creator<NameDTO>() {
             @Override
             public NameDTO createFromParcel(Parcel source) {
                 return new NameDTO(source);
             }

             @Override
             public NameDTO[] newArray(int size) {
                 return new NameDTO[size];
             }
         };
     }
}
