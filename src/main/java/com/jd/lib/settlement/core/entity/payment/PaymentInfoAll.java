package com.jd.lib.settlement.core.entity.payment;

import java.io.Serializable;

public class PaymentInfoAll implements Serializable {
}
