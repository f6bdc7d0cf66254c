// Stand-in for the Razorpay Custom UI SDK's com.razorpay.ApplicationDetails (not served by the registry): one UPI app
// on the device, as Razorpay.getAppsWhichSupportUpi lists it. Written from vittie ui/items/payment/UpiOptionItem.kt.
package com.razorpay;

public class ApplicationDetails {
    private final String appName;
    private final String packageName;
    private final String iconBase64;

    public ApplicationDetails(String appName, String packageName, String iconBase64) {
        this.appName = appName;
        this.packageName = packageName;
        this.iconBase64 = iconBase64;
    }

    public String getAppName() {
        return appName;
    }

    public String getPackageName() {
        return packageName;
    }

    public String getIconBase64() {
        return iconBase64;
    }
}
