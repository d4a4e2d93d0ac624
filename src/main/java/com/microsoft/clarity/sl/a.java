package com.microsoft.clarity.sl;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;

import ir.zalredor.kacharcar.modules.splash.SplashActivity;

import java.util.List;

/**
 * The Application: hands out the navigators that open each part's screens. A navigator method
 * whose target the code doesn't tell does nothing (see the README).
 */
public class a extends Application {

    /** Opens the store's screens. */
    public static class Store {
        /** A shortcut of the club's home; its screen is not known yet. */
        public void a(Activity activity) {
        }

        /** The store's home. */
        public void b(Activity activity) {
            activity.startActivity(new Intent(activity, features.store.modules.store.StoreActivity.class));
        }

        /** The cart. */
        public void c(Activity activity) {
            activity.startActivity(new Intent(activity, features.store.modules.cart.CartActivity.class));
        }

        /** A product's page. */
        public void d(Activity activity, int productId, String slug) {
            activity.startActivity(new Intent(activity, features.store.modules.product_detail.ProductActivity.class)
                    .putExtra("PRODUCT_SLUG", slug).putExtra("PRODUCT_ID", productId).putExtra("IS_ORGAN", false));
        }

        /** The user's cars. */
        public void e(Activity activity) {
            activity.startActivity(new Intent(activity, ir.zalredor.kacharcar.modules.my_cars.MyCarsActivity.class));
        }

        /** Shopping by car. */
        public void f(Activity activity) {
            activity.startActivity(new Intent(activity, features.store.modules.car.CarsActivity.class));
        }

        /** The store's home, from the super-app home. */
        public void g(Activity activity) {
            activity.startActivity(new Intent(activity, features.store.modules.store.StoreActivity.class));
        }

        /** A category's products. */
        public void h(Activity activity, int categoryId) {
            activity.startActivity(new Intent(activity, features.store.modules.category.CategoryActivity.class)
                    .putExtra("CATEGORY_ID", categoryId));
        }

        /** A problem report about an ordered item, to its vendor. */
        public void i(Activity activity, int itemVendorId, int vendorId, String name, int orderItemId) {
            activity.startActivity(new Intent(activity, features.store.modules.support.issue.NewIssueActivity.class)
                    .putExtra("PRODUCT_NAME", name).putExtra("VENDOR_ITEM_ID", itemVendorId).putExtra("VENDOR_ID", vendorId));
        }

        /** The categories, opened at one of them. */
        public void j(Activity activity, int categoryId, List<shared.navigator.model.Category> categories, int position) {
            activity.startActivity(new Intent(activity, features.store.modules.category.CategoryActivity.class)
                    .putExtra("CATEGORY_ID", categoryId)
                    .putExtra("CATEGORY_POSITION", position));
        }
    }

    /** Opens the customers club's screens. */
    public static class Club {
        /** The club's home. */
        public void a(Activity activity) {
            activity.startActivity(new Intent(activity, features.customers_club.modules.main.CustomerClubActivity.class));
        }
    }

    /** The navigator that the club's shortcut buttons call as b(); their screen is not known yet. */
    public static class Other {
        public void a(Activity activity) {
        }

        /** A comment on an item of the product order the activity shows (ProductOrderDetailActivity). */
        public void b(Activity activity, int itemVendorId) {
            activity.startActivity(new Intent(activity, features.super_app.modules.comment.AddCommentActivity.class)
                    .putExtra("VENDOR_ITEM_ID", itemVendorId).putExtra("ORDER_ID", activity.getIntent().getIntExtra("ORDER_ID", 0)));
        }

        public void c(Activity activity) {
            activity.startActivity(new Intent(activity, features.store.modules.cart.CartActivity.class));
        }
    }

    /** Opens the mechanic and roadside services. */
    public static class Service {
        /** The services' home. */
        public void a(Activity activity) {
            activity.startActivity(new Intent(activity, features.service.modules.main.MainActivity.class));
        }
    }

    /** Opens the account, home and order screens. */
    public static class App {
        /** The app's home, over the screens opened on top of it. */
        public void a(Activity activity) {
            activity.startActivity(new Intent(activity, ir.zalredor.kacharcar.modules.main.MainActivity.class)
                    .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP));
        }

        /** The user's product orders. */
        public void d(Activity activity) {
            activity.startActivity(new Intent(activity, ir.zalredor.kacharcar.modules.product_orders.ProductOrdersActivity.class));
        }

        /** The start again, as a new task: after login, register, logout or a change of city. */
        public void b(Activity activity) {
            activity.startActivity(new Intent(activity, SplashActivity.class)
                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
        }

        /** The user's orders. */
        public void c(Activity activity) {
            activity.startActivity(new Intent(activity, ir.zalredor.kacharcar.modules.orders.OrdersActivity.class));
        }

        /** An order's details. */
        public void f(Activity activity, int orderId) {
            activity.startActivity(new Intent(activity,
                    ir.zalredor.kacharcar.modules.order_detail.product_order_detail.ProductOrderDetailActivity.class)
                    .putExtra("ORDER_ID", orderId));
        }
    }

    private final Store store = new Store();
    private final Club club = new Club();
    private final Other other = new Other();
    private final Service service = new Service();
    private final App app = new App();

    public Store a() {
        return store;
    }

    public Other b() {
        return other;
    }

    public Club c() {
        return club;
    }

    public Service d() {
        return service;
    }

    public App e() {
        return app;
    }
}
