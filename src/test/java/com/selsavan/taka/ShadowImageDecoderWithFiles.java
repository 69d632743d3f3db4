package com.selsavan.taka;

import android.graphics.ImageDecoder;
import android.os.Build;

import java.io.FileDescriptor;
import java.io.FileInputStream;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.GraphicsShadowPicker;
import org.robolectric.shadows.ShadowImageDecoder;
import org.robolectric.shadows.ShadowNativeImageDecoder;

/**
 * An image file or content Uri (ImageView.setImageURI, as the annotation screen shows its snapshot) is decoded by
 * ImageDecoder from the file's descriptor. Robolectric's legacy graphics decode streams and byte arrays but leave the
 * descriptor form of SDK 34 and later without a decoder (null, which ImageDecoder then dereferences); here it reads
 * the same file as a stream, as the legacy shadow does for a stream. Native graphics keep their own decoder.
 */
@Implements(value = ImageDecoder.class, isInAndroidSdk = false, minSdk = Build.VERSION_CODES.P,
        shadowPicker = ShadowImageDecoderWithFiles.Picker.class)
public class ShadowImageDecoderWithFiles extends ShadowImageDecoder {

    @Implementation(minSdk = Build.VERSION_CODES.UPSIDE_DOWN_CAKE)
    protected static ImageDecoder nCreate(FileDescriptor fileDescriptor, long length, boolean preferAnimation,
            ImageDecoder.Source source) {
        return ImageDecoder_nCreateInputStream(new FileInputStream(fileDescriptor), new byte[0], source);
    }

    /** This shadow under legacy graphics, Robolectric's native decoder under native graphics. */
    public static final class Picker extends GraphicsShadowPicker<Object> {
        public Picker() {
            super(ShadowImageDecoderWithFiles.class, ShadowNativeImageDecoder.class);
        }
    }
}
