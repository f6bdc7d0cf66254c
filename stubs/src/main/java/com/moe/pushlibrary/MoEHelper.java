// Stand-in for the helper of an older MoEngage SDK (com.moe.pushlibrary), which the registry does not serve.
// The one caller (home/profile/ProfileViewModel.kt, on logout) names its members by letters: MoEHelper.a(context)
// gives the helper and c() is called while every user store is cleared, so c() forgets the user here too.
package com.moe.pushlibrary;

import android.content.Context;
import com.moengage.core.MoECoreHelper;

public final class MoEHelper {
    private final Context context;

    private MoEHelper(Context context) {
        this.context = context;
    }

    public static MoEHelper a(Context context) {
        return new MoEHelper(context);
    }

    public void c() {
        MoECoreHelper.logoutUser(context);
    }
}
