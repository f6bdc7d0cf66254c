/*
 * Models which kind of home screen is in effect: STATIC, DYNAMIC or PENDING. Callers pass around
 * and compare the shared INSTANCE of each state.
 */
package com.brabevex.android.home.model;

// Closed set of home states, one shared instance each.
public abstract class CurrentHome {
    /**
     * Being private, only the nested classes below can extend it.
     */
    private CurrentHome() {

    }

    public static final class STATIC extends CurrentHome {
        /**
         * Created once when the class loads, so identity checks against it hold.
         */
        public static final STATIC INSTANCE = new STATIC();

        private STATIC() {
            super();
        }
    }

    public static final class DYNAMIC extends CurrentHome {
        public static final DYNAMIC INSTANCE = new DYNAMIC();

        private DYNAMIC() {
            super();
        }
    }

    public static final class PENDING extends CurrentHome {
        public static final PENDING INSTANCE = new PENDING();

        private PENDING() {
            super();
        }
    }
}
