// Stand-in for Cordova's CordovaPlugin: the host (Cordova, or the example) sets the fields and
// calls initialize before any action.
package org.apache.cordova;

import org.json.JSONException;

public class CordovaPlugin {
    public CordovaInterface cordova;
    public CordovaWebView webView;

    public void initialize(CordovaInterface cordova, CordovaWebView webView) {
    }

    /**
     * Here rawArgs is ignored; Cordova parses it as JSON.
     */
    public boolean execute(String action, String rawArgs, CallbackContext callbackContext) throws JSONException {
        return false;
    }
}
