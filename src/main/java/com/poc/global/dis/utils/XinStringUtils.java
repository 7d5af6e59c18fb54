/*
 * Declares a class with no members.
 */
package com.poc.global.dis.utils;

public class XinStringUtils {

}
