// Stand-in for the one member of play-services-analytics-impl (com.google.android.gms:play-services-analytics-impl)
// that the code calls: that library is not served by any registry. zzuq is its protobuf writer.
package com.google.android.gms.internal.gtm;

public final class zzuq {
    private zzuq() {
    }

    /** The number of bytes of value written as an unsigned varint (7 bits a byte). */
    public static int zzD(int value) {
        int bytes = 1;
        while ((value >>>= 7) != 0) {
            bytes++;
        }
        return bytes;
    }
}
