// Stand-in for the renamed payment SDK's HTTP settings (not served by the registry): connect and read time-outs.
package in.dortarix.ec.sdk.netutils;

public class NetUtils {
    public final int connectTimeout;
    public final int readTimeout;

    public NetUtils(int connectTimeout, int readTimeout) {
        this.connectTimeout = connectTimeout;
        this.readTimeout = readTimeout;
    }
}
