/*
 * Holds one notification's title, description, jtime and type strings, plus an integer item_id.
 */
package features.super_app.model

data class Notification(
    val title : String,
    val description : String,
    val jtime : String,
    val type : String,
    val item_id : Int
)
