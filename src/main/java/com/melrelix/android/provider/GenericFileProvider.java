package com.melrelix.android.provider;

import android.support.v4.content.FileProvider;

/**
 * Adds no behaviour to FileProvider, and every method is inherited unchanged.
 */
public class GenericFileProvider extends FileProvider {
}
