package com.weltetia.common.database.table;

import android.util.Log;

/**
 * Stand-in for the host's local copy of the cart's products. The host's cart database is not part
 * of this module, so there is nothing to clear; the request is logged.
 */
public class DB_CartTable {

    public static void delAllCart() {
        Log.i("DB_CartTable", "clear the local cart");
    }
}
