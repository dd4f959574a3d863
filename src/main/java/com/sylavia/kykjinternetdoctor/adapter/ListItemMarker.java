/*
 * Declares an empty interface with no methods, so implementing it adds no behavior of its own.
 */
package com.sylavia.kykjinternetdoctor.adapter;

public interface ListItemMarker {
}
