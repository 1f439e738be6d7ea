/*
 * Lets an element report the annotations attached to it as a list.
 */
package com.prirato.sdk.core.reflect

public interface Annotated {
    public fun getAnnotations(): List<Annotation>
}
