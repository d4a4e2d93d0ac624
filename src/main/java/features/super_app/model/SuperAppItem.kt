/*
 * Describes one entry by its type and title, with its logo held as an Int.
 */
package features.super_app.model

data class SuperAppItem(
    val type:String,
    val logo:Int,
    val title:String
)
