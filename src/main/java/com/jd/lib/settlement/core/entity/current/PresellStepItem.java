/*
 * One step of a presale payment, with a type code, a label, a value and a changed value, plus a
 * char key and its flag.
 */
package com.jd.lib.settlement.core.entity.current;

import java.io.Serializable;

public class PresellStepItem implements Serializable {
    public int type;
    public String label;
    public String value;
    public String valueChange;
    public String charKey;
    public boolean hasIChar;
}
