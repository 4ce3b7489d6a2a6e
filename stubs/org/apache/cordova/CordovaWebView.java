// Stand-in for Cordova's CordovaWebView: the host hands it to the plug-in.
package org.apache.cordova;

public interface CordovaWebView {
    void loadUrl(String url);
}
