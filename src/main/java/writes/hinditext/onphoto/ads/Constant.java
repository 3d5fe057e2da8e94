/*
 * Shared constants: keys under which PrefUtils stores ad counters and cached values, names for
 * request fields, and fixed app values.
 */
package writes.hinditext.onphoto.ads;

public class Constant {

    public static final String pDEVICE_ID = "device_id";
    public static final String pTOKEN = "token";
    public static final String pAPPLICATION_NAME = "application_name";


    public static final String DEFAULT_START_APP_ID = "YOUR_STARTAPP_APP_ID";

    public static boolean rater = false;
    /**
     * Pattern with day, month and year fields separated by spaces.
     */
    public static final String DATE_FORMAT_GOOGLE_ADMOB = "dd MM yyyy";
    /**
     * Key for the count of received ads, shared by banner and interstitial loading.
     */
    public static final String sLOAD_LIMIT = "sLOAD_LIMIT";
    public static final String sTODAYS_CLICK = "sTODAYS_CLICK";
    public static final String sBANNER_TODAYS_CLICK = "sBANNER_TODAYS_CLICK";
    public static final String sCURRENT_DATE = "sCURRENT_DATE";
    public static final String sADS_RESPONSE = "sADS_RESPONSE";
    public static final String APPLICATION_NAME = "Write Hindi Text on photo";
    public static final String TOKEN = "YOUR_API_TOKEN";


}
