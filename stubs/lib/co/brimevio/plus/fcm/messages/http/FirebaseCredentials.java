/*
 * A small stand-in for the push SDK's own class, which no registry serves: the push credentials, as
 * FirebaseCredentialsJsonAdapter builds and writes them. The second constructor is the defaulting
 * one the adapter calls when an optional key is missing (a set bit in mask); the defaults are what a
 * missing key leaves, null.
 */
package co.brimevio.plus.fcm.messages.http;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class FirebaseCredentials {

    public final String projectId;
    public final String applicationId;
    public final String apiKey;
    public final String senderId;
    public final String syncUrl;

    public FirebaseCredentials(String projectId, String applicationId, String apiKey, String senderId, String syncUrl) {
        this.projectId = projectId;
        this.applicationId = applicationId;
        this.apiKey = apiKey;
        this.senderId = senderId;
        this.syncUrl = syncUrl;
    }

    public FirebaseCredentials(String projectId, String applicationId, String apiKey, String senderId, String syncUrl,
            int mask, DefaultConstructorMarker marker) {
        this(projectId, applicationId, apiKey, senderId, syncUrl);
    }
}
