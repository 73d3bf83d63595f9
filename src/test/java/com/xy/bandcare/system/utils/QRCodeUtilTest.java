package com.xy.bandcare.system.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.nio.file.Files;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** The QR picture the app saves for its account reads back as the same text; a picture without a code reads as none. */
@RunWith(RobolectricTestRunner.class)
// Robolectric's own pictures: they write and read real PNG pixels, on every platform (its native
// graphics have no Linux Arm build).
@GraphicsMode(GraphicsMode.Mode.LEGACY)
public class QRCodeUtilTest {
    @Rule
    public TemporaryFolder dir = new TemporaryFolder();

    private static final String TEXT = "Bandcare friend###{\"type\":1,\"id\":\"u-42\"}";

    @Test
    public void writtenCodeReadsBack() throws Exception {
        String path = new File(dir.getRoot(), "qr.png").getPath();
        assertTrue(QRCodeUtil.createQRImage(TEXT, 300, 300, null, path));
        assertEquals(TEXT, QRCodeUtil.readImage(picture(path)));
    }

    /** The saved picture, read as the PNG bytes on disk. */
    private static Bitmap picture(String path) throws Exception {
        byte[] png = Files.readAllBytes(new File(path).toPath());
        return BitmapFactory.decodeByteArray(png, 0, png.length);
    }

    @Test
    public void pictureWithoutCodeReadsNone() {
        Bitmap plain = Bitmap.createBitmap(200, 200, Bitmap.Config.ARGB_8888);
        plain.eraseColor(Color.WHITE);
        assertNull(QRCodeUtil.readImage(plain));
    }
}
