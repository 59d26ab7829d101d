/*
 * Dagger scope annotation, kept at runtime for Java and Kotlin, marking bindings shared within a
 * service-scoped component.
 */
package app.scope;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import javax.inject.Scope;

import kotlin.annotation.AnnotationRetention;

@Scope
@Retention(RetentionPolicy.RUNTIME)
@kotlin.annotation.Retention(AnnotationRetention.RUNTIME)
public @interface ServiceScope {}
