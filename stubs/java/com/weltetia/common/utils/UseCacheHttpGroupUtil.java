package com.weltetia.common.utils;

import com.weltetia.cleanmvp.engine.HttpGroupUtil;

/**
 * Stand-in for the host library's request pool that may answer from a local cache. The cache is
 * not rebuilt: requests always go to the backend.
 */
public class UseCacheHttpGroupUtil extends HttpGroupUtil {

    public void setOnlyUseCache(boolean onlyUseCache) {
    }
}
