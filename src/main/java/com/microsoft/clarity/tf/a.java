package com.microsoft.clarity.tf;

import android.content.Context;

import features.super_app.model.CarReminderResponseData;
import features.super_app.model.ChangePasswordResponse;
import features.super_app.model.CheckMobileResponse;
import features.super_app.model.FavoriteResponse;
import features.super_app.model.ForgetPasswordResponse;
import features.super_app.model.LastVisitResponse;
import features.super_app.model.LoginResponse;
import features.super_app.model.MyRatedCommentResponse;
import features.super_app.model.NotificationResponse;
import features.super_app.model.RegisterResponse;
import features.super_app.model.ResendCodeResponse;
import features.super_app.model.SubmitReminder;
import features.super_app.model.UnRatedCommentResponse;
import shared.common.model.CategoriesResponse;
import shared.common.model.Comment;

/**
 * Requests of the account and home screens. Each one is a blocking call made off the main
 * thread; a failure reaches the screen's callback and the method returns null.
 */
public class a extends com.microsoft.clarity.wk.i {

    public a(Context context) {
        super(context);
    }

    public a(Context context, String tag) {
        super(context, tag);
    }

    /** Whether the mobile has an account (exists 1); if not, a register code is sent. */
    public CheckMobileResponse E(String mobile) {
        return post("check_mobile", params("mobile", mobile), CheckMobileResponse.class);
    }

    public LoginResponse N(String mobile, String password, String deviceId) {
        return post("login", params("mobile", mobile, "password", password, "device_id", deviceId), LoginResponse.class);
    }

    /** Sends a code for a password reset. */
    public ForgetPasswordResponse G(String mobile) {
        return post("forget_password", params("mobile", mobile), ForgetPasswordResponse.class);
    }

    /** 1 when the code is the one sent to the mobile, else 0. */
    public Integer D(String mobile, String code) {
        return post("check_code", params("mobile", mobile, "code", code), Integer.class);
    }

    public ResendCodeResponse Q(String mobile) {
        return post("resend_code", params("mobile", mobile), ResendCodeResponse.class);
    }

    public RegisterResponse P(String name, int cityId, String password, String mobile, String code,
                              String deviceId, String email) {
        return post("register", params("name", name, "city_id", cityId, "password", password, "mobile", mobile,
                "code", code, "device_id", deviceId, "email", email), RegisterResponse.class);
    }

    public void R(String mobile, String password, String code) {
        post("reset_password", params("mobile", mobile, "password", password, "code", code), Object.class);
    }

    /** The reply carries the new api key: the old sessions end. */
    public ChangePasswordResponse C(String oldPassword, String newPassword) {
        return post("change_password", params("old_password", oldPassword, "new_password", newPassword),
                ChangePasswordResponse.class);
    }

    /** The user's name and city. */
    public void F(String name, int cityId) {
        post("edit_name", params("name", name, "city_id", cityId), Object.class);
    }

    public void O(String deviceId) {
        post("logout", params("device_id", deviceId), Object.class);
    }

    /** A comment on an ordered item; the images are the names of earlier uploads. */
    public void B(int vendorItemId, int orderId, Comment comment) {
        post("add_comment", params("vendor_item_id", vendorItemId, "order_id", orderId, "comment", comment), Object.class);
    }

    /** The user's comments, page by page from 1. */
    public MyRatedCommentResponse K(int page) {
        return post("my_comments", params("page", page), MyRatedCommentResponse.class);
    }

    /** The user's ordered items that have no comment yet. */
    public UnRatedCommentResponse M() {
        return post("unrated_products", params(), UnRatedCommentResponse.class);
    }

    public NotificationResponse L() {
        return post("notifications", params(), NotificationResponse.class);
    }

    public LastVisitResponse J(int page) {
        return post("last_visits", params("page", page), LastVisitResponse.class);
    }

    public FavoriteResponse I(int page) {
        return post("favorites", params("page", page), FavoriteResponse.class);
    }

    public void S(int productId) {
        post("remove_favorite", params("product_id", productId), Object.class);
    }

    /** The reminder values of one of the user's cars. */
    public CarReminderResponseData H(int carId) {
        return post("car_reminder", params("car_id", carId), CarReminderResponseData.class);
    }

    public void T(SubmitReminder reminder) {
        post("submit_reminder", reminder, Object.class);
    }

    /** The service categories of the home. */
    public CategoriesResponse q() {
        return post("service_categories", params(), CategoriesResponse.class);
    }
}
