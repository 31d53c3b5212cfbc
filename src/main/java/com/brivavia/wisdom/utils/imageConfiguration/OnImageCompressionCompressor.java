package com.brivavia.wisdom.utils.imageConfiguration;

import com.priromex.common.listener.ImageCompressionInterface;

/**
 * 图片选择器的图片压缩
 */
public class OnImageCompressionCompressor implements ImageCompressionInterface {
}
