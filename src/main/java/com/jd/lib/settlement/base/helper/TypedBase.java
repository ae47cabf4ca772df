/*
 * Empty abstract generic base with type parameter T that declares no members.
 */
package com.jd.lib.settlement.base.helper;

public abstract class TypedBase<T> {
}
