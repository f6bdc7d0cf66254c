// Stand-in for the Mappls (MapmyIndia) SDK, which the registry does not serve.
// Written from the app's callers (maps/*, address/viewmodel/AddressViewModel.2.kt): one reverse-geocoded place;
// Place() is an empty one.
package com.mappls.sdk.services.api;

public class Place {
    private String formattedAddress;
    private String houseNumber;
    private String houseName;
    private String subLocality;
    private String locality;
    private String city;
    private String pincode;

    public Place() {
    }

    public Place(String formattedAddress, String houseNumber, String houseName, String subLocality, String locality,
                 String city, String pincode) {
        this.formattedAddress = formattedAddress;
        this.houseNumber = houseNumber;
        this.houseName = houseName;
        this.subLocality = subLocality;
        this.locality = locality;
        this.city = city;
        this.pincode = pincode;
    }

    public String getFormattedAddress() {
        return formattedAddress;
    }

    public String getHouseNumber() {
        return houseNumber;
    }

    public String getHouseName() {
        return houseName;
    }

    public String getSubLocality() {
        return subLocality;
    }

    public String getLocality() {
        return locality;
    }

    public String getCity() {
        return city;
    }

    public String getPincode() {
        return pincode;
    }
}
