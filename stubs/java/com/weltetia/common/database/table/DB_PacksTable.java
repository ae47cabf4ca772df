package com.weltetia.common.database.table;

import android.util.Log;

/**
 * Stand-in for the host's local copy of the cart's packs. The host's cart database is not part of
 * this module, so there is nothing to clear; the request is logged.
 */
public class DB_PacksTable {

    public static void delAllPacksCart() {
        Log.i("DB_PacksTable", "clear the local cart packs");
    }
}
