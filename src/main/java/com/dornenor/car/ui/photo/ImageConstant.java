/*
 * Holds the preset width and height for a single image, both 3.
 */
package com.dornenor.car.ui.photo;

public class ImageConstant {

    public static final int WIDTH = 3;// 单张图片预设的宽度

    public static final int HEIGHT = 3;// 单张图片预设的高度

}
