/*
 * Keeps the profile in the "user" SharedPreferences file, one key per field: the getters read it
 * back and the setters write it one key at a time. Most values are strings, several of them JSON
 * kept as text; the city and province ids are ints. Each write is its own apply(), and a() wipes
 * the file.
 */
package com.microsoft.clarity.pl;

import android.content.Context;
import android.content.SharedPreferences;

/** The user's profile, as the splash request last gave it, and the JSON lists it carries. */
public class l {

    private static final String DOCUMENTS = "DOCUMENTS";
    private static final String CITY_ID = "CITY_ID";
    private static final String CITY_NAME = "CITY_NAME";
    private static final String CYCLE_GIFTS = "CYCLE_GIFTS";
    private static final String LOTTERY = "LOTTERY";
    private static final String NAME = "NAME";
    private static final String ORGANS = "ORGANS";
    private static final String ORGAN_DOCUMENT = "ORGAN_DOCUMENT";
    private static final String PHONE = "PHONE";
    private static final String POINTS = "POINTS";
    private static final String PROVINCE_ID = "PROVINCE_ID";
    private static final String PROVINCE_NAME = "PROVINCE_NAME";
    private static final String REMINDER_BADGES = "REMINDER_BADGES";
    private static final String POINTS_PATTERN = "POINTS_PATTERN";
    private static final String CAN_PAY_CASH = "CAN_PAY_CASH";

    private final SharedPreferences preferences;

    public l(Context context) {
        // Every instance opened on the same name shares one SharedPreferences object in the
        // process, so separate l instances see each other's writes.
        preferences = context.getSharedPreferences("user", Context.MODE_PRIVATE);
    }

    private String get(String key) {
        // null for a key never written, or cleared by a().
        return preferences.getString(key, null);
    }

    private void put(String key, String value) {
        // apply() updates memory at once and writes to disk in the background, so a read right
        // after sees the new value.
        preferences.edit().putString(key, value).apply();
    }

    /** Forgets the whole profile. */
    public void a() {
        // Removes every key, ints too, so c() then gives 0 and the string getters null.
        preferences.edit().clear().apply();
    }

    public String b() {
        return get(DOCUMENTS);
    }

    public int c() {
        // Reads with getInt because q() stores an int; a string under CITY_ID would make this
        // throw ClassCastException.
        return preferences.getInt(CITY_ID, 0);
    }

    public String d() {
        return get(CITY_NAME);
    }

    public String e() {
        return get(CYCLE_GIFTS);
    }

    public String f() {
        return get(LOTTERY);
    }

    public String g() {
        return get(NAME);
    }

    public String h() {
        return get(ORGANS);
    }

    public String i() {
        return get(ORGAN_DOCUMENT);
    }

    public String j() {
        return get(PHONE);
    }

    public String k() {
        return get(POINTS);
    }

    public String l() {
        return get(PROVINCE_NAME);
    }

    public String m() {
        return get(REMINDER_BADGES);
    }

    public String n() {
        return get(POINTS_PATTERN);
    }

    public void o(String canPayCash) {
        put(CAN_PAY_CASH, canPayCash);
    }

    /**
     * The JSON text is stored unchanged; nothing here parses or checks it.
     */
    public void p(String documentsJson) {
        put(DOCUMENTS, documentsJson);
    }

    public void q(int cityId) {
        preferences.edit().putInt(CITY_ID, cityId).apply();
    }

    public void r(String cityName) {
        put(CITY_NAME, cityName);
    }

    public void s(String cycleGiftsJson) {
        put(CYCLE_GIFTS, cycleGiftsJson);
    }

    public void t(String lotteryJson) {
        put(LOTTERY, lotteryJson);
    }

    public void u(String name) {
        put(NAME, name);
    }

    public void v(String organsJson) {
        put(ORGANS, organsJson);
    }

    public void w(String organDocumentJson) {
        put(ORGAN_DOCUMENT, organDocumentJson);
    }

    public void x(String phone) {
        put(PHONE, phone);
    }

    public void y(String points) {
        put(POINTS, points);
    }

    public void z(int provinceId) {
        preferences.edit().putInt(PROVINCE_ID, provinceId).apply();
    }

    public void A(String provinceName) {
        put(PROVINCE_NAME, provinceName);
    }

    public void B(String reminderBadgesJson) {
        put(REMINDER_BADGES, reminderBadgesJson);
    }

    /**
     * Each setter applies on its own, so storing a full profile takes one apply() per field.
     */
    public void C(String pointsPatternJson) {
        put(POINTS_PATTERN, pointsPatternJson);
    }
}
