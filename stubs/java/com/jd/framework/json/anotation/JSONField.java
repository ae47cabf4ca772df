/**
 * Stand-in for the host library's JSON field annotation: names the JSON key of a field. JDJSON's
 * parse calls hand it on to fastjson.
 */
package com.jd.framework.json.anotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface JSONField {
    String name();
}
