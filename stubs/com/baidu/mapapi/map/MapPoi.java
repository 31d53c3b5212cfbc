// Stand-in for the Baidu map SDK (service not reachable here): a tapped point of interest.
package com.baidu.mapapi.map;

public class MapPoi {
}
