/*
 * Declares an empty public class with no fields or methods.
 */
package io.config;

public class BuildConfig$0$debug {
}
