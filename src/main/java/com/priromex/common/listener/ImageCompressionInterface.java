package com.priromex.common.listener;

/**
 * The compressor the picker is given through GlobalSetting.setOnImageCompressionListener.
 */
public interface ImageCompressionInterface {
}
