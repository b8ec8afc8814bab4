package com.garrilix.common;

/**
 * Data-binding mapper of this module; it has no bound layouts of its own.
 */
public class DataBinderMapperImpl extends androidx.databinding.library.baseAdapters.DataBinderMapperImpl {
}
