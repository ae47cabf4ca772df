package com.jd.lib.settlement.core.payship.entity;

import java.io.Serializable;

/**
 * SOP比选配送时效
 */
public class PromiseSopObject implements Serializable {
}
