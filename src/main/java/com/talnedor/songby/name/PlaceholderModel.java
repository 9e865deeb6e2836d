/*
 * Empty public class with no fields or methods.
 */
package com.talnedor.songby.name;

public class PlaceholderModel {
}
