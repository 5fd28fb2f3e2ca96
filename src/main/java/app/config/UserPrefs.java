/*
 * Wraps the USER_DETAILS shared preferences file, opening it and one editor in the constructor;
 * the getters read the stored image name and user name, each with its own default.
 */
package app.config;

import android.content.Context;
import android.content.SharedPreferences;

public class UserPrefs {


    public SharedPreferences mPreferences;


    public SharedPreferences.Editor mEditor;
    public int PRIVATE_MODE = 0;


    public UserPrefs(Context context) {
        mPreferences = context.getSharedPreferences("USER_DETAILS", PRIVATE_MODE);
        // One editor per instance, shared by callers, who must commit or apply their own writes.
        mEditor = mPreferences.edit();
    }



    public String getImageName() {
        String str = "";
        return this.mPreferences.getString("image_name", str);
    }

    public String getUserName() {
        String str = "Name";
        return this.mPreferences.getString("Name", str);
    }




}
