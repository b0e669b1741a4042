/*
 * Loads image resources, and can recolor one by converting it to gray and multiplying each channel
 * by a tint color. Both methods return null when the resource cannot be loaded.
 */
package unnamed;

import java.io.IOException;

import javax.microedition.lcdui.Image;

public final class Images {
    public static final int[] palette = {
        0xFF9999, 0xFFCC66, 0xFFFF99, 0x99FF99, 
        0x99CCFF, 0xCC99FF, 0xFFFFFF,
    };
    
    Images() {
    }
    
    static Image loadTinted(String name, int tint) {
        Image image = Images.loadImage(name);
        if (image == null) {
            return null;
        }
        int w = image.getWidth();
        int h = image.getHeight();
        int[] rgb = new int[w * h];
        image.getRGB(rgb, 0, w, 0, 0, w, h);
        for (int i = 0; i < rgb.length; ++i) {
            int p = rgb[i];
            int r = (p >> 16) & 255;
            int g = (p >> 8) & 255;
            int b = p & 255;
            // Alpha is kept in place, so transparent areas stay transparent after tinting.
            int alpha = p & 0xFF000000;
            // The weights 11, 16 and 5 add up to 32, so white stays white. For example, (255*11 +
            // 255*16 + 255*5) / 32 = 255.
            int gray = (r * 11 + (g << 4) + b * 5) / 32;
            rgb[i] = (gray << 16) | (gray << 8) | gray | alpha;
        }
        for (int i = 0; i < rgb.length; ++i) {
            int p = rgb[i];
            int gray = p & 255;
            // Scales gray by each tint channel. For example, gray 200 with tint 0xFF9999 gives r =
            // 200 and g = b = 200*153/255 = 120. A tint of 0 gives a black shape.
            int r = gray * ((tint >> 16) & 255) / 255;
            int g = gray * ((tint >> 8) & 255) / 255;
            int b = gray * (tint & 255) / 255;
            int alpha = p & 0xFF000000;
            rgb[i] = (r << 16) | (g << 8) | b | alpha;
        }
        return Image.createRGBImage(rgb, w, h, true);
    }
    
    public static Image loadImage(String name) {
        try {
            return Image.createImage(name);
        } catch (IOException e) {
            return null;
        }
    }
}
