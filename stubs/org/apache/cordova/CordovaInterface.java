// Stand-in for Cordova's CordovaInterface: the host hands it to the plug-in.
package org.apache.cordova;

import android.app.Activity;
import android.content.Context;

public interface CordovaInterface {
    Activity getActivity();

    Context getContext();
}
