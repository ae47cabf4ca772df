/** Stand-in for the host app's entity of the "follow this shop" offer on the order-success page. */
package com.weltetia.common.entity;

import java.io.Serializable;

public class OrderContinueShowAttention implements Serializable {
    public int shopId;
    public String shopName;
    public String shopLogoUrl;
    public String shopIndexUrl;
    public String topMessage;
    public String followCount;
    public boolean isAttention;
    public String[] shopTags;
    public String scoreInfo;
}
