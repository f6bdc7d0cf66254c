/*
 * Exposes the SDK version string as a compile-time constant on a companion object.
 */
package unnamed

class Version {
    companion object {

        /**
         * SDK version
         */
        const val SDK_VERSION = "1.2.1"
    }
}
