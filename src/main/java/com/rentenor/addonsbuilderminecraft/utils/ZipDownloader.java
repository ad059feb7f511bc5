/*
 * Declares an empty class with no fields or methods.
 */
package com.rentenor.addonsbuilderminecraft.utils;

public class ZipDownloader {
}
