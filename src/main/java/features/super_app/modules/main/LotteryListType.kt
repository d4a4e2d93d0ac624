/*
 * Gson type token that keeps the ArrayList<Lottery> element type at runtime.
 */
package features.super_app.modules.main

import com.google.gson.reflect.TypeToken
import shared.common.model.Lottery

class LotteryListType : TypeToken<ArrayList<Lottery>?>() {

}
