/*
 * Holds app-wide constants: a service base URL with the host and download path derived from it,
 * database name and version, string keys, a few mutable static flags, and a lookup from SDK level
 * to Android version name. Static fields initialize in textual order, so url_service must stay
 * above url_host, and url_host above APK_DOWNLOAD_PATH.
 */
package braverex.sbl.braverex;

public class AppConst {
    /**
     * Read once at class load from the JVM system property service.url, falling back to the
     * default. url_host and APK_DOWNLOAD_PATH are computed from it, so it must hold a scheme, a
     * host and at least one more slash.
     */
    public static final String url_service = System.getProperty("service.url", "http://203.0.113.10/AndroidServiceSPBuild/AndroidService.svc");
    public static final String url_host = url_service.substring(0, url_service.indexOf('/', url_service.indexOf("//") + 2));
    public static final String app_key_str = "APP_KEY_PLACEHOLDER";
    /**
     * Not final, so any code can replace the download location at run time; its starting value is
     * the host from url_host plus a fixed file path.
     */
    public static  String APK_DOWNLOAD_PATH = url_host + "/FileStructure/evapk/hpvsmember/hpvsmemberapp.apk";
    public static final String StringVal = "Response_SMS" ;
    public static final String StringVal_II = "Response_Verify" ;

    public static final int DATABASE_VERSION=1;
    public static final String DATABASE_NAME="braveRexDB";
    public static final int TIMER_RUNTIME=2500;
    public static final String MEMBER_CODE="MEMBER_CODE";
    public static final String GRIEVANCE_STORE = "grievance_store";
    public static final String IMAGE_URL="image_url";
    public static final String SESSION_ID="session_id";
    public static final String ASSEMBLY_ID="assembly_id";
    public static final String ASSEMBLY_SESSION_DATE="assembly_session_date";
    public static final String ASSEMBLY_SESSION_ENDDATE="assembly_session_enddate";
    public static final String PDF_FILE_NAME="pdfFileName";
    public static final String FIRST_NAME="first_name";

    public static final String REGISTERED="registered";
    public static final String ONLINEBUTTONSTATUS="onlinebuttonstatus";
    public static final String SELECTED_DATE="Setlected_date";

    /**
     * Mutable and static, so one value is shared across the whole process and starts as true each
     * time the process starts.
     */
    public static boolean userComingFirstTime = true;
    public static final boolean BUILD_DEBUBG = false;
    /**
     * Protected, so only classes in this package or subclasses of AppConst can read this key.
     */
    protected static final String IS_LOGGED_IN = "isloggedin";

    public static final String CURRENTSESSION = "currentSession";
    public static final String CURRENTASSEMBLY = "currentAssembly";
    public static final String FIN_YEAR = "financialYear";

    /**
     * Maps an SDK level to a readable Android version name, or "" if unknown.
     */
    public static  String getAndroidVersion(int sdk){
        // Stays empty for any level without a case, such as 0 or 27 and above. Each case breaks,
        // so exactly one name is assigned; for example, 21 matches its case and returns "Lollipop
        // (Android 5.0)".
        String androidVersion="";
        switch (sdk) {
            case 1:
                androidVersion = "Android 1.0";
                break;
            case 2:
                androidVersion = "Petit Four (Android 1.1)";
                break;
            case 3:
                androidVersion = "Cupcake (Android 1.5)";
                break;
            case 4:
                androidVersion = "Donut (Android 1.6)";
                break;
            case 5:
                androidVersion = "Eclair (Android 2.0)";
                break;
            case 6:
                androidVersion = "Eclair (Android 2.0.1)";
                break;
            case 7:
                androidVersion = "Eclair (Android 2.1)";
                break;
            case 8:
                androidVersion = "Froyo (Android 2.2)";
                break;
            case 9:
                androidVersion = "Gingerbread (Android 2.3)";
                break;
            case 10:
                androidVersion = "Gingerbread (Android 2.3.3)";
                break;
            case 11:
                androidVersion = "Honeycomb (Android 3.0)";
                break;
            case 12:
                androidVersion = "Honeycomb (Android 3.1)";
                break;
            case 13:
                androidVersion = "Honeycomb (Android 3.2)";
                break;
            case 14:
                androidVersion = "Ice Cream Sandwich (Android 4.0)";
                break;
            case 15:
                androidVersion = "Ice Cream Sandwich (Android 4.0.3)";
                break;
            case 16:
                androidVersion = "Jelly Bean (Android 4.1)";
                break;
            case 17:
                androidVersion = "Jelly Bean (Android 4.2)";
                break;
            case 18:
                androidVersion = "Jelly Bean (Android 4.3)";
                break;
            case 19:
                androidVersion = "KitKat (Android 4.4)";
                break;
            case 20:
                androidVersion = "KitKat Watch (Android 4.4)";
                break;
            case 21:
                androidVersion = "Lollipop (Android 5.0)";
                break;
            case 22:
                androidVersion = "Lollipop (Android 5.1)";
                break;
            case 23:
                androidVersion = "Marshmallow (Android 6.0)";
                break;
            case 24:
                androidVersion = "Nougat (Android 7.0)";
                break;
            case 25:
                androidVersion = "Nougat (Android 7.1.1)";
                break;
            case 26:
                androidVersion = "Oreo (Android 8.0)";
                break;
        }
        return  androidVersion;
    }


}
