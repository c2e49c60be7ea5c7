// Stand-in for the Xprinter SDK (net.posprinter): how a picture becomes printer dots.
package net.posprinter.utils;

public final class BitmapToByteData {

    private BitmapToByteData() {
    }

    /** Threshold: a pixel darker than mid-grey prints as a dot. */
    public enum BmpType {
        Threshold
    }

    /** Where the picture stands across the paper. */
    public enum AlignType {
        Left, Center, Right
    }
}
