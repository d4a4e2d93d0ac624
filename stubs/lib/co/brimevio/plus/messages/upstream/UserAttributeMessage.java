/*
 * A small stand-in for the push SDK's own class, which no registry serves: the message that sends
 * the user's attributes, as UserAttributeMessageJsonAdapter builds and writes it. The second
 * constructor is the defaulting one the adapter calls when a key is missing (a set bit in mask);
 * the defaults are what a missing key leaves, null.
 */
package co.brimevio.plus.messages.upstream;

import co.brimevio.plus.messaging.UpstreamMessage;

import java.util.Map;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class UserAttributeMessage extends UpstreamMessage {

    public final Boolean smsOptedIn;
    public final String phoneNumber;
    public final Boolean emailOptedIn;
    public final String email;
    public final String birthDate;
    public final String firstName;
    public final String lastName;
    public final String city;
    public final String region;
    public final String locality;
    public final String postalCode;
    public final String company;
    public final Double lat;
    public final Double lng;
    public final String gender;
    public final Map<String, String> attrs;

    public UserAttributeMessage(Boolean smsOptedIn, String phoneNumber, Boolean emailOptedIn, String email, String birthDate,
            String firstName, String lastName, String city, String region, String locality, String postalCode, String company,
            Double lat, Double lng, String gender, Map<String, String> attrs) {
        this.smsOptedIn = smsOptedIn;
        this.phoneNumber = phoneNumber;
        this.emailOptedIn = emailOptedIn;
        this.email = email;
        this.birthDate = birthDate;
        this.firstName = firstName;
        this.lastName = lastName;
        this.city = city;
        this.region = region;
        this.locality = locality;
        this.postalCode = postalCode;
        this.company = company;
        this.lat = lat;
        this.lng = lng;
        this.gender = gender;
        this.attrs = attrs;
    }

    public UserAttributeMessage(Boolean smsOptedIn, String phoneNumber, Boolean emailOptedIn, String email, String birthDate,
            String firstName, String lastName, String city, String region, String locality, String postalCode, String company,
            Double lat, Double lng, String gender, Map<String, String> attrs, int mask, DefaultConstructorMarker marker) {
        this(smsOptedIn, phoneNumber, emailOptedIn, email, birthDate, firstName, lastName, city, region, locality, postalCode,
                company, lat, lng, gender, attrs);
    }
}
