/*
 * Stand-in for com.theartofdev.edmodo:android-image-cropper (CropImageView), which no registry
 * serves (not on Maven Central). Only the crop shape enum that the app names is here.
 */
package com.theartofdev.edmodo.cropper;

public class CropImageView {

    private CropImageView() {
    }

    public enum CropShape {
        RECTANGLE
    }

}
