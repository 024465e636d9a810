package com.draravex.google.auto;

import android.graphics.Bitmap;
import android.net.Uri;
import android.util.DisplayMetrics;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.core.graphics.drawable.IconCompat;

import com.draravex.Application;
import com.draravex.djandroidauto.CarViewportService;
import com.draravex.djandroidauto.Raster;

import java.nio.Buffer;
import java.nio.ByteBuffer;

abstract class NvtIcon {
    /**
     * Multiplies before dividing, so a fractional density ratio is kept: 88 dp gives 66 px at dpi
     * 120 and 132 px at dpi 240.
     */
    private static int convertDP2Pixels(final int dp, final int dpi) {
        return dp * dpi / DisplayMetrics.DENSITY_DEFAULT;
    }

    /**
     * Square POI icon, 88 dp per side, converted to pixels for both width and height. Any
     * exception from the builder is only logged, and null is returned, which the public caller
     * turns into a null icon.
     */
    private static Uri createSmallPOI(final String resId, final int dpi) {
        Uri uri = null;
        final int targetSize = 88;

        try {
            final Uri.Builder builder = new Uri.Builder();
            final String size = String.valueOf(convertDP2Pixels(targetSize, dpi));

            builder.scheme("nvt")
                    .authority("load")
                    .appendQueryParameter("name", resId)
                    .appendQueryParameter("width", size)
                    .appendQueryParameter("height", size)
                    .appendQueryParameter("type", NvtIconType.POI.toString());

            uri= builder.build();

        } catch (final Exception e) {
            Log.e("NvtIcon", "Failed to create small icon for " + resId);
        }

        return uri;
    }

    /**
     * Same construction as createSmallPOI but 128 dp per side and type "maneuver", so at dpi 320
     * both width and height are "256".
     */
    private static Uri createManeuver(final String resId, final int dpi) {
        final int targetSize = 128;

        Uri uri = null;

        try {
            final Uri.Builder builder = new Uri.Builder();
            final String size = String.valueOf(convertDP2Pixels(targetSize, dpi));

            builder.scheme("nvt")
                    .authority("load")
                    .appendQueryParameter("name", resId)
                    .appendQueryParameter("width", size)
                    .appendQueryParameter("height", size)
                    .appendQueryParameter("type", NvtIconType.MANEUVER.toString());

            uri= builder.build();

        } catch (final Exception e) {
            Log.e("NvtIcon", "Failed to create maneuver icon for " + resId);
        }

        return uri;
    }

    

    /**
     * Accepts the raster only when both sides are non-zero and the data holds exactly 4 bytes per
     * pixel; for example 10 by 10 needs 400 bytes, and anything else yields null.
     */
    private static Bitmap createBitmapFromRaster(final Raster raster) {
        final byte[] data = raster.getData();

        final int width = raster.getSx();
        final int height = raster.getSy();

        if (width != 0 && height != 0 && data.length == width * height * 4) {
            final ByteBuffer buffer = ByteBuffer.wrap(data);

            ((Buffer) buffer).rewind();

            final Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);

            // copyPixelsFromBuffer copies the bytes as they are into the ARGB_8888 pixels, so the
            // raster must already be in that bitmap's memory layout.
            bitmap.copyPixelsFromBuffer(buffer);

            return bitmap;
        }

        return null;
    }

    private static IconCompat createIconFromRaster(final Raster raster) {
        IconCompat icon = null;

        final Bitmap bitmap = createBitmapFromRaster(raster);

        if (bitmap != null) {
            icon = IconCompat.createWithBitmap(bitmap);
        }

        return icon;
    }

    /**
     * Returns null rather than failing when no viewport service is currently available, and it
     * also passes a null bitmap result through as a null icon.
     */
    private static IconCompat getIconFromSkin(final Uri uri) {
        final CarViewportService carViewport = Application.carViewport().get();
        if (carViewport != null) {
            return createIconFromRaster(carViewport.getRaster(uri.toString()));
        }

        return null;
    }

    public static IconCompat getSmallIconFromSkin(final String resId, final int dpi) {
        final Uri uri = createSmallPOI(resId, dpi);
        
        return uri != null ? getIconFromSkin(uri) : null;
    }

    public static IconCompat getManeuverFromSkin(final String resId, final int dpi) {
        final Uri uri = createManeuver(resId, dpi);
        
        return uri != null ? getIconFromSkin(uri) : null;
    }

    
    /**
     * Its toString gives the lowercase value written into the URI's "type" parameter.
     */
    private enum NvtIconType {
        POI("poi"),
        MANEUVER("maneuver");
        
        private final String name;

        NvtIconType(final String name) {
            this.name = name;
        }

        @NonNull
        @Override
        public String toString() {
            return name;
        }
    }
};
