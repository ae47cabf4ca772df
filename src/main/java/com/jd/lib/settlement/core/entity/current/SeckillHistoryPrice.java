/*
 * History-price note for a seckill: a message, the nday text and an image.
 */
package com.jd.lib.settlement.core.entity.current;

import java.io.Serializable;

public class SeckillHistoryPrice implements Serializable {
    public String historyPriceMsg;
    public String nday;
    public String showImg;
}
