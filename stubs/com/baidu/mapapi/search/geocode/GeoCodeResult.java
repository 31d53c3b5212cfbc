// Stand-in for the Baidu search SDK (service not reachable here): a geocoding result.
package com.baidu.mapapi.search.geocode;

public class GeoCodeResult {
}
