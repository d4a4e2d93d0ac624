package com.microsoft.clarity.ae;

import android.content.Context;

import shared.common.model.CarsResponse;

/** The store's requests. */
public class a extends com.microsoft.clarity.wk.i {

    public a(Context context) {
        super(context);
    }

    public a(Context context, String tag) {
        super(context, tag);
    }

    /** "my_cars": the customer's cars. */
    public CarsResponse s() {
        return post("my_cars", params(), CarsResponse.class);
    }

    /** "delete_car": removes one of the customer's cars. */
    public void i(int carId) {
        post("delete_car", params("car_id", carId), Object.class);
    }

    /** "vendor": a vendor's card. */
    public features.store.model.VendorResponse f0(int vendorId) {
        return post("vendor", params("vendor_id", vendorId), features.store.model.VendorResponse.class);
    }

    /** "kachar_data": the store's about-us and rules texts. */
    public features.store.model.KacharData Q() {
        return post("kachar_data", params(), features.store.model.KacharData.class);
    }

    /** "tags": the products of a special tag. */
    public features.store.model.TagsResponse c0(String tagId) {
        return post("tags", params("tag_id", tagId), features.store.model.TagsResponse.class);
    }

    /** "store": the store home of a city. */
    public features.store.model.StoreData b0(int cityId) {
        return post("store", params("city_id", cityId), features.store.model.StoreData.class);
    }

    /** "car_brands": the car brands, each with its cars (the first step of the part request). */
    public CarsResponse n() {
        return post("car_brands", params(), CarsResponse.class);
    }

    /** "brand_cars": the cars of one brand. */
    public CarsResponse o(int brandId) {
        return post("brand_cars", params("brand_id", brandId), CarsResponse.class);
    }

    /** "search": products, categories and brands matching a query. */
    public features.store.model.SearchFullResponse q0(String query) {
        return post("search", params("query", query), features.store.model.SearchFullResponse.class);
    }

    /** "product": a product's page; the slug may carry "?variant_id=N". */
    public features.store.model.ProductResponse X(String slug) {
        return post("product", params("slug", slug), features.store.model.ProductResponse.class);
    }

    /** "organ_product": a product's page as sold to an organisation's staff (by national code). */
    public features.store.model.Product V(String slug, String nationalCode) {
        return post("organ_product", params("slug", slug, "national_code", nationalCode), features.store.model.Product.class);
    }

    /** "notify_me" / "delete_notify_me": tell the customer when the product is back. */
    public void m0(int productId) {
        post("notify_me", params("product_id", productId), Object.class);
    }

    public void D(int productId) {
        post("delete_notify_me", params("product_id", productId), Object.class);
    }

    /** "fav" / "un_fav": the customer's favourite products. */
    public void E(int productId) {
        post("fav", params("product_id", productId), Object.class);
    }

    public void w0(int productId) {
        post("un_fav", params("product_id", productId), Object.class);
    }

    /** "add_to_cart_log" / "remove_from_cart_log": cart changes, logged by the server. */
    public void C(int productId) {
        post("add_to_cart_log", params("product_id", productId), Object.class);
    }

    public void o0(int productId) {
        post("remove_from_cart_log", params("product_id", productId), Object.class);
    }
    // ---- store-contracts
    /** "contract_rules": the rules of buying on installments. */
    public shared.common.model.ContractRulesResponse K() {
        return post("contract_rules", params(), shared.common.model.ContractRulesResponse.class);
    }

    /** "installment_info": the installments of a vendor item under an organ's contract for a month count. */
    public features.store.model.InstallmentCalc O(int contractId, int vendorItemId, int monthCount, int type) {
        return post("installment_info", params("contract_id", contractId, "vendor_item_id", vendorItemId, "month", monthCount, "type", type),
                features.store.model.InstallmentCalc.class);
    }

    /** "documents": the documents a contract asks for. */
    public shared.common.model.DocumentsResponse M(int contractId) {
        return post("documents", params("contract_id", contractId), shared.common.model.DocumentsResponse.class);
    }

    /** "contract_order": sends an installment contract with its documents. */
    public void s0(shared.common.model.ContractOrder order) {
        post("contract_order", order, Object.class);
    }

    /** "comments": a page of a product's comments. */
    public features.store.model.CommentResponse J(String productId, int page) {
        return post("comments", params("product_id", productId, "page", page), features.store.model.CommentResponse.class);
    }

    /** "add_product_comment": the customer's review of a product. */
    public void B(int vendorItemId, int productId, shared.common.model.Comment comment) {
        post("add_product_comment", params("vendor_item_id", vendorItemId, "product_id", productId, "comment", comment), Object.class);
    }

    /** "new_ticket_to_vendor": a ticket to the vendor of one of a product's vendor items. */
    public void l0(String title, String description, String image, int vendorItemId, int vendorId) {
        post("new_ticket_to_vendor", params("title", title, "description", description, "image", image,
                "vendor_item_id", vendorItemId, "vendor_id", vendorId), Object.class);
    }

    /** "new_ticket_to_vendor": a ticket to a vendor. */
    public void k0(String title, String description, String image, int vendorId) {
        post("new_ticket_to_vendor", params("title", title, "description", description, "image", image, "vendor_id", vendorId), Object.class);
    }

    /** "deliver_times": the days and hours the given vendor items can be delivered (and installed). */
    public java.util.List<shared.common.model.Day> T(org.json.JSONArray vendorItemIds) {
        java.util.List<Integer> ids = new java.util.ArrayList<>();
        for (int n = 0; n < vendorItemIds.length(); n++) {
            ids.add(vendorItemIds.optInt(n));
        }
        return post("deliver_times", params("vendor_item_ids", ids),
                new com.google.gson.reflect.TypeToken<java.util.List<shared.common.model.Day>>() { }.getType());
    }

    /** "agencies": the agencies that install at their place. */
    public features.store.model.AgenciesResponse F() {
        return post("agencies", params(), features.store.model.AgenciesResponse.class);
    }

    /** "slots": the documents a limited product's order asks for. */
    public java.util.List<features.store.model.LimitedProductSlot> R() {
        return post("slots", params(),
                new com.google.gson.reflect.TypeToken<java.util.List<features.store.model.LimitedProductSlot>>() { }.getType());
    }

    /** "wheel_lottery": spins the lucky wheel; the server draws the prize. */
    public shared.common.model.WheelLotteryResponse n0() {
        return post("wheel_lottery", params(), shared.common.model.WheelLotteryResponse.class);
    }

    /** "sale": a page of the golden (false) or special (true) sale. */
    public features.store.model.SaleData Z(boolean special, int page) {
        return post("sale", params("special", special, "page", page), features.store.model.SaleData.class);
    }

    /** "referral": the customer's referral code and how many used it. */
    public features.store.model.Referral Y() {
        return post("referral", params(), features.store.model.Referral.class);
    }

    /** "send_referral": invites a phone number with the customer's code. */
    public void r0(String mobile) {
        post("send_referral", params("mobile", mobile), Object.class);
    }
    // ---- end store-contracts

    // ---- store-support
    /** "tickets": the customer's support tickets, the latest first. */
    public shared.common.model.TicketsResponse e0() {
        return post("tickets", params(), shared.common.model.TicketsResponse.class);
    }

    /** "ticket_detail": one of the customer's tickets with its messages. */
    public shared.common.model.TicketResponse d0(int ticketId) {
        return post("ticket_detail", params("ticket_id", ticketId), shared.common.model.TicketResponse.class);
    }

    /** "new_message": a reply of the customer to a ticket, with an optional uploaded image. */
    public void h0(int ticketId, String message, String image) {
        post("new_message", params("ticket_id", ticketId, "message", message, "image", image), Object.class);
    }

    /** "new_ticket": a new support ticket with its first message and an optional uploaded image. */
    public void j0(String title, String description, String image) {
        post("new_ticket", params("title", title, "description", description, "image", image), Object.class);
    }

    /** "popular_cars": a page of the cars to shop by. */
    public features.store.model.CarResponse H(int page) {
        return post("popular_cars", params("page", page), features.store.model.CarResponse.class);
    }

    /** "brand": a brand with a page of its products and the filter options. */
    public features.store.model.BrandResponse G(int brandId, int page) {
        return post("brand", params("brand_id", brandId, "page", page), features.store.model.BrandResponse.class);
    }

    /** "shipping_types": the ways of delivery in a city. */
    public java.util.List<features.store.model.ShippingType> a0(int cityId) {
        return post("shipping_types", params("city_id", cityId),
                new com.google.gson.reflect.TypeToken<java.util.List<features.store.model.ShippingType>>() { }.getType());
    }
    /** "cat_items": a page of a category's products with its filter options. */
    public features.store.model.CategoryData I(int categoryId, int page) {
        return post("cat_items", params("category_id", categoryId, "page", page), features.store.model.CategoryData.class);
    }

    /** "filter": a page of a category's products that pass the applied filters, the fixed filter, in a sort order. */
    public features.store.model.CategoryData N(int categoryId, java.util.List<features.store.model.AppliedFilter> applied,
            features.store.model.FixFilter filter, int sortId, int page) {
        return post("filter", params("category_id", categoryId, "filters", applied, "fix_filter", filter, "sort", sortId,
                "page", page), features.store.model.CategoryData.class);
    }

    /** "search_products": the products whose name matches the text. */
    public features.store.model.SearchResponse p0(String query) {
        return post("search_products", params("query", query), features.store.model.SearchResponse.class);
    }
    // ---- store-checkout
    /** "installment_products": a page of the products sold on installments. */
    public features.store.model.CategoryData P(int page) {
        return post("installment_products", params("page", page), features.store.model.CategoryData.class);
    }

    /** "organ_product_pay_info": the prices of an order paid by an organisation's credit. */
    public features.store.model.ProductPayInfo U(java.util.List<features.store.model.ProductOrderItem> items, int addressId,
            String discountCode, String nationalId, int isOrgan) {
        return post("organ_product_pay_info", params("items", items, "address_id", addressId, "discount_code", discountCode,
                "national_id", nationalId, "is_organ", isOrgan), features.store.model.ProductPayInfo.class);
    }

    /** "product_pay_info": the prices of an order: items, shipping, install service, discount and installments. */
    public features.store.model.ProductPayInfo W(java.util.List<features.store.model.ProductOrderItem> items, int addressId,
            int depotId, int shipping, String discountCode, int allOrganItems) {
        return post("product_pay_info", params("items", items, "address_id", addressId, "depot_id", depotId,
                "shipping", shipping, "discount_code", discountCode, "all_organ_items", allOrganItems),
                features.store.model.ProductPayInfo.class);
    }

    /** "product_order": places the order; the reply says whether and where to pay. */
    public shared.common.model.SubmitOrderResponse v0(features.store.model.ProductOrder order) {
        return post("product_order", order, shared.common.model.SubmitOrderResponse.class);
    }

    /** "submit_docs": the car documents of an order, with the chassis number. */
    public void u0(java.util.List<shared.common.model.Document> documents, String chassisNumber) {
        post("submit_docs", params("documents", documents, "chassis_number", chassisNumber), Object.class);
    }

    /** "credit_docs": the credit documents of an order paid in cash on credit. */
    public void t0(java.util.List<shared.common.model.Document> documents) {
        post("credit_docs", params("documents", documents), Object.class);
    }
    /** "vendor_off_days": the days (Jalali yyyy/mm/dd in Day.date) the vendor does not deliver. */
    public java.util.List<shared.common.model.Day> getOffDays(int vendorId) {
        return post("vendor_off_days", params("vendor_id", vendorId),
                new com.google.gson.reflect.TypeToken<java.util.List<shared.common.model.Day>>() { }.getType());
    }

    /** "hours": the vendor's free delivery hours on a Jalali date. */
    public java.util.List<shared.common.model.Hour> getHours(int vendorId, String date) {
        return post("hours", params("vendor_id", vendorId, "date", date),
                new com.google.gson.reflect.TypeToken<java.util.List<shared.common.model.Hour>>() { }.getType());
    }

    /** "vendor_addresses": the vendor's fixed places of delivery. */
    public shared.common.model.AddressResponse getVendorAddresses(int vendorId) {
        return post("vendor_addresses", params("vendor_id", vendorId), shared.common.model.AddressResponse.class);
    }
}
