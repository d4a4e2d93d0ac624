package features.super_app.modules.main

import com.microsoft.clarity.ib.a
import shared.common.model.Lottery

/**
 * Exists only so its generic superclass records ArrayList<Lottery>? for the Gson call in
 * initViews.
 */
class LotteryListType : a<ArrayList<Lottery>?>() {

}
