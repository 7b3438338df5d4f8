package com.jalrevio.commons;

/**
 * This module has no data-binding layout in these sources, so it maps nothing.
 */
public class DataBinderMapperImpl extends androidx.databinding.library.baseAdapters.DataBinderMapperImpl {
}
