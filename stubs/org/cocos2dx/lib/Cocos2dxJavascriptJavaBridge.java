// Stand-in for the Cocos engine's script bridge: no script engine runs here, so it logs
// the script it was handed.
package org.cocos2dx.lib;

import android.util.Log;

public class Cocos2dxJavascriptJavaBridge {

    /**
     * The engine's bridge runs the script in its JavaScript engine.
     */
    public static void evalString(String script) {
        Log.d("Cocos2dxJavascriptJavaBridge", script);
    }
}
