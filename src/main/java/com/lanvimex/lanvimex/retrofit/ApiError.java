/*
 * Declares an empty class with no fields or methods.
 */
package com.lanvimex.lanvimex.retrofit;

public class ApiError {
}
