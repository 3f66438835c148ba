/*
 * Declares an empty final class that has no fields or methods.
 */
package cn.welleno.sdk.misc;

public final class Placeholder {
}
