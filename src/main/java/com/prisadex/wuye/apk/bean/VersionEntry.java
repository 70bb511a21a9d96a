/*
 * Declares an empty type that has no fields or methods.
 */
package com.prisadex.wuye.apk.bean;

public class VersionEntry {
}
