/*
 * Keeps the shopping cart in one SQLite table keyed by vendor item id, one row per cart line. A
 * model is stored by turning it into a Gson tree and writing each field as text into the column of
 * the same name. Reading reverses this: it builds a JSON object from a row's non-null columns and
 * lets Gson map it back. The synchronized factory shares one instance per application context.
 */
package com.microsoft.clarity.vk;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import shared.common.model.cart.CartProduct;

/** The local cart: one row per vendor item, in SQLite. */
public class a extends SQLiteOpenHelper {

    /** A cart left untouched for longer than this is emptied at the start. */
    private static final long CART_LIFETIME_MILLIS = 24L * 60 * 60 * 1000;

    private static final String TABLE = "cart";
    /**
     * Column names must match the JSON field names Gson produces for CartProduct, because writes
     * and reads pair fields with columns by name alone.
     */
    private static final String SCHEMA = "CREATE TABLE cart ("
            + "vendorItemId INTEGER PRIMARY KEY, id INTEGER, productId INTEGER, vendorId INTEGER,"
            + " vendorName TEXT, name TEXT, pic TEXT, price INTEGER, count INTEGER,"
            + " needInstall INTEGER, isInstallment INTEGER, is_organization INTEGER, is_tire INTEGER,"
            + " sjt_docs_required INTEGER, depotId INTEGER, addressId INTEGER, address TEXT,"
            + " serviceAddress TEXT, serviceTime TEXT, serviceType TEXT)";

    private static a instance;
    private final Context context;
    private final Gson gson = new Gson();

    private a(Context context) {
        super(context.getApplicationContext(), "cart.db", null, 1);
        this.context = context.getApplicationContext();
    }

    public static synchronized a k(Context context) {
        // A new helper is made only when none exists or the application context differs; the
        // stored context is already the application one, so the identity check compares like with
        // like.
        if (instance == null || instance.context != context.getApplicationContext()) {
            instance = new a(context);
        }
        return instance;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL(SCHEMA);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    /** Empties the cart. */
    public void a() {
        getWritableDatabase().delete(TABLE, null, null);
    }

    /** Removes a vendor item. */
    public void d(int vendorItemId) {
        getWritableDatabase().delete(TABLE, "vendorItemId = ?", new String[]{String.valueOf(vendorItemId)});
    }

    /** Every cart line, in the order they were added. */
    public List<CartProduct> h() {
        // The query orders by rowid. Because vendorItemId is the INTEGER PRIMARY KEY, it is the
        // rowid, so lines come back sorted by vendor item id.
        return query(null, null);
    }

    /** The line of a vendor item, or null. */
    public CartProduct p(int vendorItemId) {
        List<CartProduct> found = query("vendorItemId = ?", new String[]{String.valueOf(vendorItemId)});
        return found.isEmpty() ? null : found.get(0);
    }

    /** Adds a line, or replaces the line of the same vendor item. */
    public void u(CartProduct product) {
        ContentValues values = new ContentValues();
        // Fields that Gson leaves out of the tree, such as null ones by default, get no value, so
        // their columns are NULL in the new row.
        for (Map.Entry<String, JsonElement> field : gson.toJsonTree(product).getAsJsonObject().entrySet()) {
            values.put(field.getKey(), field.getValue().getAsString());
        }
        // REPLACE deletes the row with the same vendorItemId and inserts the new one, so a
        // re-added line keeps none of its old column values.
        getWritableDatabase().insertWithOnConflict(TABLE, null, values, SQLiteDatabase.CONFLICT_REPLACE);
    }

    /** Empties the cart when its last change is older than a day. */
    public void y(long lastModifyTime) {
        // The comparison is strictly greater than 86,400,000 ms. A cart last changed 25 hours ago
        // (90,000,000 ms) is emptied; one changed exactly 24 hours ago is kept.
        if (System.currentTimeMillis() - lastModifyTime > CART_LIFETIME_MILLIS) {
            a();
        }
    }

    /** Sets the count of a vendor item. */
    public void z(int vendorItemId, int count) {
        ContentValues values = new ContentValues();
        values.put("count", count);
        getWritableDatabase().update(TABLE, values, "vendorItemId = ?", new String[]{String.valueOf(vendorItemId)});
    }

    private List<CartProduct> query(String where, String[] args) {
        List<CartProduct> products = new ArrayList<>();
        try (Cursor cursor = getReadableDatabase().query(TABLE, null, where, args, null, null, "rowid")) {
            while (cursor.moveToNext()) {
                JsonObject row = new JsonObject();
                for (int column = 0; column < cursor.getColumnCount(); column++) {
                    // Null columns are skipped so the model's fields keep Gson's defaults; every
                    // other value goes in as a string for Gson to convert to the field's type.
                    if (!cursor.isNull(column)) {
                        row.addProperty(cursor.getColumnName(column), cursor.getString(column));
                    }
                }
                products.add(gson.fromJson(row, CartProduct.class));
            }
        }
        return products;
    }
}
