/*
 * Countdown for a seckill: the time left as a long and its message.
 */
package com.jd.lib.settlement.core.entity.current;

import java.io.Serializable;

public class SeckillCountDownTime implements Serializable {
    public long leftTime;
    public String countDownTimeMsg;
}
