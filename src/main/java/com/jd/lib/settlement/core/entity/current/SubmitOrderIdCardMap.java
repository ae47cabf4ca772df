/*
 * Serializable holder for an int check number, a regular expression string and two separate error
 * message strings.
 */
package com.jd.lib.settlement.core.entity.current;

import java.io.Serializable;

public class SubmitOrderIdCardMap implements Serializable {
    public int checkNum;
    public String regExpression;
    public String charErrorMsg;
    public String numErrorMsg;
}
