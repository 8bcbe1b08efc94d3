package io.idc.sp.adrt;

/**
 * The instrumented files of this project, as parallel arrays indexed by file position: the id that
 * each file passes to ADRT.onClassLoad and ADRT.onMethodEnter, its name in the form that
 * ADRTThread.getStackTrace gives, the files it calls and the files that call it (null where none).
 */
public class ADRTMetadata {

    public static final int[] FILE_IDS = { 45, 46, 55 };

    public static final String[] FILE_NAMES = {
            "io/config/AppInfoDialog.java",
            "io/config/google.java",
            "io/config/BuildConfig.java" };

    // google.showUpdateDialog calls AppInfoDialog.showDialog.
    public static final int[][] FILE_CALLED_FILES = { null, { 45 }, null };

    public static final int[][] FILE_CALLING_FILES = { { 46 }, null, null };
}
