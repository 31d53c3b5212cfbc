/*
 * Computes the distance between two latitude/longitude points given in degrees. It repeatedly
 * refines the longitude difference on the auxiliary sphere until the value settles. It then
 * applies the series correction for the ellipsoid.
 */
package com.brivavia.wisdom.utils;

/**
 * 用 Vincenty 公式（WGS-84 椭球）计算两点间的距离，单位为米
 */
public class DistanceCalculateOfVincentyUtil {

    /**
     * A and B are the ellipsoid's equatorial and polar radii in meters, and F is its flattening.
     */
    private static final double A = 6378137;
    private static final double B = 6356752.314245;
    private static final double F = 1 / 298.257223563;

    public static double getDistance(double lat1, double lon1, double lat2, double lon2) {
        double l = Math.toRadians(lon2 - lon1);
        // Reduced latitudes: the tangent of each geodetic latitude is scaled by (1 - F).
        double u1 = Math.atan((1 - F) * Math.tan(Math.toRadians(lat1)));
        double u2 = Math.atan((1 - F) * Math.tan(Math.toRadians(lat2)));
        double sinU1 = Math.sin(u1), cosU1 = Math.cos(u1);
        double sinU2 = Math.sin(u2), cosU2 = Math.cos(u2);
        double lambda = l;
        double lambdaP;
        double sinSigma, cosSigma, sigma, cosSqAlpha, cos2SigmaM;
        // Caps the refinement at 100 passes. If lambda has not settled by then, the values from
        // the last pass are used.
        int iterations = 100;
        do {
            double sinLambda = Math.sin(lambda), cosLambda = Math.cos(lambda);
            sinSigma = Math.sqrt((cosU2 * sinLambda) * (cosU2 * sinLambda)
                    + (cosU1 * sinU2 - sinU1 * cosU2 * cosLambda) * (cosU1 * sinU2 - sinU1 * cosU2 * cosLambda));
            // A zero sinSigma, as for identical points, returns 0 before sinAlpha would divide by
            // it.
            if (sinSigma == 0) {
                return 0;
            }
            cosSigma = sinU1 * sinU2 + cosU1 * cosU2 * cosLambda;
            sigma = Math.atan2(sinSigma, cosSigma);
            double sinAlpha = cosU1 * cosU2 * sinLambda / sinSigma;
            cosSqAlpha = 1 - sinAlpha * sinAlpha;
            // cosSqAlpha is 0 when both points lie on the equator. Setting cos2SigmaM to 0 then
            // avoids dividing by zero.
            cos2SigmaM = cosSqAlpha == 0 ? 0 : cosSigma - 2 * sinU1 * sinU2 / cosSqAlpha;
            double c = F / 16 * cosSqAlpha * (4 + F * (4 - 3 * cosSqAlpha));
            lambdaP = lambda;
            lambda = l + (1 - c) * F * sinAlpha
                    * (sigma + c * sinSigma * (cos2SigmaM + c * cosSigma * (-1 + 2 * cos2SigmaM * cos2SigmaM)));
        } while (Math.abs(lambda - lambdaP) > 1e-12 && --iterations > 0);
        double uSq = cosSqAlpha * (A * A - B * B) / (B * B);
        double bigA = 1 + uSq / 16384 * (4096 + uSq * (-768 + uSq * (320 - 175 * uSq)));
        double bigB = uSq / 1024 * (256 + uSq * (-128 + uSq * (74 - 47 * uSq)));
        double deltaSigma = bigB * sinSigma * (cos2SigmaM + bigB / 4 * (cosSigma * (-1 + 2 * cos2SigmaM * cos2SigmaM)
                - bigB / 6 * cos2SigmaM * (-3 + 4 * sinSigma * sinSigma) * (-3 + 4 * cos2SigmaM * cos2SigmaM)));
        // Gives the length in meters along the ellipsoid.
        return B * bigA * (sigma - deltaSigma);
    }
}
