/*
 * An annotated, marked element with a name; T appears in no member.
 */
package com.prirato.sdk.core.reflect

public interface NamedElement<out T> : Annotated, Marker {
    /**
     * Element name.
     */
    public fun getName(): String
}
