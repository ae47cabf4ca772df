/*
 * Holds only the image address of one sku in a package.
 */
package com.jd.lib.settlement.core.entity.current;

import java.io.Serializable;

public class PackageSkuVo implements Serializable {
    public String skuImgUrl;
}
