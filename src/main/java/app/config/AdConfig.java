/*
 * Holds the ad placement identifiers as public static, non-final strings, so any class can read or
 * reassign them without creating an instance of this activity subclass.
 */
package app.config;

import androidx.appcompat.app.AppCompatActivity;

public class AdConfig extends AppCompatActivity {
    public static String adIdOne = "YOUR_PLACEMENT_ID_1";
    public static String adIdTwo = "YOUR_PLACEMENT_ID_2";
    public static String adIdThree = "YOUR_PLACEMENT_ID_3";
    public static String adIdFour = "YOUR_PLACEMENT_ID_4";
    public static String adIdFive = "YOUR_PLACEMENT_ID_5";
    public static String adIdFallback = "";

}
