package com.melrelix.android.provider;

import unnamed.BaseFileProvider;

/**
 * Adds no behaviour to BaseFileProvider, and every method is inherited unchanged.
 */
public class GenericFileProvider extends BaseFileProvider {
}
