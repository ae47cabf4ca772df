/*
 * Groups a seckill's picture address with its countdown, history-price and progress-bar blocks
 * into one object.
 */
package com.jd.lib.settlement.core.entity.current;

import java.io.Serializable;

public class SeckillPromotion implements Serializable {
    public String onePicUrl;
    public SeckillCountDownTime countDownTime;
    public SeckillHistoryPrice historyPrice;
    public SeckillProgressBar progressBar;
}
