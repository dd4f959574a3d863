package com.sylavia.kykjinternetdoctor.callback;

/**
 * Empty marker interface.
 */
public interface Marker {
}
