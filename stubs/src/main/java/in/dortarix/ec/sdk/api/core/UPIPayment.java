// Stand-in for the renamed payment SDK's UPI collect payment (not served by the registry): the payer's UPI address.
package in.dortarix.ec.sdk.api.core;

public class UPIPayment extends AbstractPayment {
    @Override
    public String[] getRequiredKeys() {
        return new String[]{"upi_vpa"};
    }

    public UPIPayment setVpa(String vpa) {
        apiRequestFields.put("upi_vpa", vpa);
        return this;
    }
}
