/*
 * Holds an int check number, a regular expression and one error message string.
 */
package com.jd.lib.settlement.core.entity.current;

import java.io.Serializable;

public class SubmitOrderPhoneMap implements Serializable {
    public int checkNum;
    public String regExpression;
    public String numErrorMsg;
}
