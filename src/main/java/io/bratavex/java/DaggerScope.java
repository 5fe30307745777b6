/*
 * Annotation holding one required Class value; it keeps the default class-file retention.
 */
package io.bratavex.java;

public @interface DaggerScope {
    Class<?> value();
}
