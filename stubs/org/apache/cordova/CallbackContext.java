// Stand-in for Cordova's CallbackContext: the host hands one in with each action and answers the
// page through it.
package org.apache.cordova;

import org.json.JSONObject;

/**
 * Cordova's CallbackContext is a class; here an interface.
 */
public interface CallbackContext {
    void success(JSONObject message);

    void error(String message);
}
