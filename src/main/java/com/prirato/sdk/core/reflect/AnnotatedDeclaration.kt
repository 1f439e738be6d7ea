/*
 * Marks declarations as annotated elements, adding nothing to Annotated.
 */
package com.prirato.sdk.core.reflect

public interface AnnotatedDeclaration : Annotated
