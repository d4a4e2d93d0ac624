package com.microsoft.clarity.jd;

import android.content.Context;

import features.service.model.CertificateResponse;
import features.service.model.CheckRequestResponse;
import features.service.model.CommentsResponse;
import features.service.model.EmergencyIndexResponse;
import features.service.model.EmergencyOrderDetailResponse;
import features.service.model.EmergencyRequest;
import features.service.model.EmergencyServicesResponse;
import features.service.model.MechanicResponse;
import features.service.model.MechanicsResponse;
import features.service.model.OrderResponse;
import features.service.model.OrdersResponse;
import features.service.model.ReserveEmergencyResponse;
import features.service.model.ReserveRequest;
import features.service.model.SearchParams;
import features.service.model.ShiftsResponse;
import shared.common.model.CategoriesResponse;

/**
 * Requests of the service screens: mechanics, reservations, service orders and roadside
 * emergency. Each one is a blocking call made off the main thread; a failure reaches the
 * screen's callback and the method returns null.
 */
public class a extends com.microsoft.clarity.wk.i {

    public a(Context context) {
        super(context);
    }

    public a(Context context, String tag) {
        super(context, tag);
    }

    // ---- mechanics and reservations

    /** The service categories: the mechanic finder's chips and category dialog. */
    public CategoriesResponse q() {
        return post("service_categories", params(), CategoriesResponse.class);
    }

    /** The mechanics that fit the search (category, type, rate, suggested, distance from lat/lang). */
    public MechanicsResponse getMechanics(SearchParams searchParams) {
        return post("mechanics", searchParams, MechanicsResponse.class);
    }

    /** A mechanic with its services, working days and guild prices. */
    public MechanicResponse M(int mechanicId) {
        return post("mechanic", params("mechanic_id", mechanicId), MechanicResponse.class);
    }

    /** A mechanic's comments. */
    public CommentsResponse H(int mechanicId) {
        return post("mechanic_comments", params("mechanic_id", mechanicId), CommentsResponse.class);
    }

    /** The mechanic's coming working days with their free hours, for a "static" or "dynamic" service. */
    public ShiftsResponse R(int mechanicId, String type) {
        return post("mechanic_shifts", params("mechanic_id", mechanicId, "type", type), ShiftsResponse.class);
    }

    /** Reserves a day and hour of the mechanic; it becomes a service request of the caller. */
    public void U(ReserveRequest request) {
        post("reserve_mechanic", request, Object.class);
    }

    /** Reserves a service of the mechanic with a discount code. */
    public void E(String code, int mechanicId, int serviceId) {
        post("reserve_with_code", params("code", code, "mechanic_id", mechanicId, "service_id", serviceId), Object.class);
    }

    // ---- service orders and requests, certificates

    /** The caller's finished, cancelled and rejected service orders. */
    public OrdersResponse F() {
        return post("service_orders_archive", params(), OrdersResponse.class);
    }

    /** The caller's current service requests and orders. */
    public OrdersResponse I() {
        return post("service_orders_current", params(), OrdersResponse.class);
    }

    /** One of the caller's service orders or requests. */
    public OrderResponse Q(int orderId) {
        return post("service_order", params("order_id", orderId), OrderResponse.class);
    }

    /** Cancels a service request or an order not yet done. */
    public void C(int orderId) {
        post("cancel_service_order", params("order_id", orderId), Object.class);
    }

    /** A mechanic's certificates. */
    public CertificateResponse getCertificates(int mechanicId) {
        return post("mechanic_certificates", params("mechanic_id", mechanicId), CertificateResponse.class);
    }

    // ---- roadside emergency

    /** The caller's active emergency request or order, if any. */
    public EmergencyIndexResponse J() {
        return post("emergency_index", params(), EmergencyIndexResponse.class);
    }

    /** The emergency services, those with sub-services ("roadsideCar") holding them. */
    public EmergencyServicesResponse L() {
        return post("emergency_services", params(), EmergencyServicesResponse.class);
    }

    /** Sends an emergency request; the reply is the request, waiting for a mechanic. */
    public ReserveEmergencyResponse T(EmergencyRequest request) {
        return post("emergency_request", request, ReserveEmergencyResponse.class);
    }

    /** Whether a mechanic has taken the emergency request (is_accepted 1, with the order). */
    public CheckRequestResponse D(int requestId) {
        return post("check_emergency_request", params("request_id", requestId), CheckRequestResponse.class);
    }

    /** Withdraws an emergency request that no mechanic has taken yet. */
    public void B(int requestId) {
        post("cancel_emergency_request", params("request_id", requestId), Object.class);
    }

    /** The caller's emergency orders, the latest first. */
    public OrdersResponse K() {
        return post("emergency_orders", params(), OrdersResponse.class);
    }

    /** One of the caller's emergency orders. */
    public EmergencyOrderDetailResponse P(int orderId) {
        return post("emergency_order", params("order_id", orderId), EmergencyOrderDetailResponse.class);
    }
}
