/*
 * Holds one product's ids, prices, images, slug and vendor; only stoke is mutable, all other
 * fields stay fixed.
 */
package features.super_app.model

data class Product(
    val id :Int,
    val order_id :Int,
    val item_id :Int,
    var stoke :Int,
    val price :String,
    val old_price :Int,
    val percent_price:Float,
    val name :String,
    val pic :String,
    val image :String,
    val slug :String,
    val vendor_id :Int
)
