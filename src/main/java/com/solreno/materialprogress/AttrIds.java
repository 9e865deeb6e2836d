/*
 * Declares an empty final class with no fields or methods.
 */
package com.solreno.materialprogress;

public final class AttrIds {
}
