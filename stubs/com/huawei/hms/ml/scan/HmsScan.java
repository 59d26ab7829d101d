// Stand-in for Huawei HMS ScanKit (not served): only the members this app calls.
// HmsScan: one code the scanner read, its text (originalValue, read by ScanFragment) and its
// format, one bit of the format mask that RemoteView.Builder.setFormat takes.
package com.huawei.hms.ml.scan;

public class HmsScan {
    public static final int FORMAT_QR_CODE = 1;
    public static final int FORMAT_AZTEC = 1 << 1;
    public static final int FORMAT_DATA_MATRIX = 1 << 2;
    public static final int FORMAT_PDF417 = 1 << 3;
    public static final int FORMAT_CODE39 = 1 << 4;
    public static final int FORMAT_CODE93 = 1 << 5;
    public static final int FORMAT_CODE128 = 1 << 6;
    public static final int FORMAT_EAN13 = 1 << 7;
    public static final int FORMAT_EAN8 = 1 << 8;
    public static final int FORMAT_ITF = 1 << 9;
    public static final int FORMAT_UPC_A = 1 << 10;
    public static final int FORMAT_UPC_E = 1 << 11;
    public static final int FORMAT_CODABAR = 1 << 12;
    /** Every format: 8191, the mask ScanFragment passes. */
    public static final int FORMAT_ALL = (1 << 13) - 1;

    private final int scanType;
    private final String originalValue;

    public HmsScan(int scanType, String originalValue) {
        this.scanType = scanType;
        this.originalValue = originalValue;
    }

    public int getScanType() {
        return scanType;
    }

    public String getOriginalValue() {
        return originalValue;
    }

    @Override
    public String toString() {
        return "HmsScan{type=" + scanType + ", value=" + originalValue + "}";
    }
}
