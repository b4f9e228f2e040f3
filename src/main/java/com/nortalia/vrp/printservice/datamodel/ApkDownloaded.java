/*
 * Declares a type with no fields or methods, so an instance carries nothing beyond its type.
 */
package com.nortalia.vrp.printservice.datamodel;

public class ApkDownloaded {
}
