/*
 * Declares an empty public class with no fields, methods or state.
 */
package com.fendeno;

public class AppConfig {
}
