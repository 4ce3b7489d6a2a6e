// Stand-in for Singular's SDK (ad-revenue attribution, a server): logs what it would send.
package com.singular.sdk;

import android.util.Log;

public final class Singular {
    private Singular() {
    }

    public static void adRevenue(SingularAdData data) {
        Log.i("Singular", "adRevenue " + data);
    }
}
