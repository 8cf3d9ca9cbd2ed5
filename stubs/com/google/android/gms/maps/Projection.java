// Stand-in for Maps' Projection (com.google.android.gms:play-services-maps): Web Mercator screen positions for one camera and view size.
package com.google.android.gms.maps;

import android.graphics.Point;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;

public final class Projection {
    /** Size of the whole world at zoom 0, in dp, as map tiles are. */
    private static final double TILE_DP = 256.0;
    private static final double MAX_LATITUDE = 85.05112878;

    private final double worldSize;
    private final double centerX;
    private final double centerY;
    private final int width;
    private final int height;

    Projection(CameraPosition camera, int width, int height, float density) {
        this.worldSize = TILE_DP * density * Math.pow(2.0, camera.zoom);
        this.centerX = worldX(camera.target.longitude);
        this.centerY = worldY(camera.target.latitude);
        this.width = width;
        this.height = height;
    }

    public Point toScreenLocation(LatLng location) {
        double x = worldX(location.longitude) - centerX;
        // Take the shorter way round the world.
        if (x > worldSize / 2) {
            x -= worldSize;
        } else if (x < -worldSize / 2) {
            x += worldSize;
        }
        double y = worldY(location.latitude) - centerY;
        return new Point((int) Math.round(x + width / 2.0), (int) Math.round(y + height / 2.0));
    }

    public LatLng fromScreenLocation(Point point) {
        double x = centerX + point.x - width / 2.0;
        double y = centerY + point.y - height / 2.0;
        double longitude = x / worldSize * 360.0 - 180.0;
        double n = Math.PI * (1.0 - 2.0 * y / worldSize);
        double latitude = Math.toDegrees(Math.atan(Math.sinh(n)));
        return new LatLng(latitude, longitude);
    }

    private double worldX(double longitude) {
        return (longitude + 180.0) / 360.0 * worldSize;
    }

    private double worldY(double latitude) {
        double lat = Math.toRadians(Math.max(-MAX_LATITUDE, Math.min(MAX_LATITUDE, latitude)));
        double mercator = Math.log(Math.tan(Math.PI / 4 + lat / 2));
        return (1.0 - mercator / Math.PI) / 2.0 * worldSize;
    }
}
