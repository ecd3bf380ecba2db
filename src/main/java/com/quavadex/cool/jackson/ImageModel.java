/*
 * Holds one picture's path with a folder name and count; toString falls back to Object's default
 * form while the path is null or empty.
 */
package com.quavadex.cool.jackson;

import android.text.TextUtils;

public class ImageModel {

    public String imagePath;
    public String folderName;
    public int imageCount = 0;
    public void setImagePath(String imagePath) {
        this.imagePath = imagePath;
    }


    @Override
    public String toString() {
        if (TextUtils.isEmpty(this.imagePath)) {
            return super.toString();
        }
        return "Model_Image { "+"imagePath=" + imagePath + ","+"folderName=" + folderName + ","+"imageCount=" + imageCount + " }";
    }



}
