/*
 * Holds public static, non-final settings, so any code can reassign them at runtime.
 */
package talbenor.mv;

public class Config {
    static public String APP_ID="YOUR_APP_ID";
    static public String ClientToken="YOUR_CLIENT_TOKEN";

    static public boolean taptap=false;

}
